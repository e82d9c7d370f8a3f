/*
 * Drives the wallet screens under Robolectric: balance and paged account details, withdrawing to a
 * card, adding, viewing and deleting a card, and changing the pay password by old password or SMS
 * code. Each test logs in its own mobile, seeds balances or cards straight into the user map or
 * WalletApi.cards, and then builds the activity with setup. From there it replays each started
 * intent into the next activity. AppTestRunner.waitFor holds each assertion until the expected
 * view text, toast or finishing state appears.
 */
package com.talvevex.waqudao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvevex.waqudao.ui.activity.AccountDetailActivity;
import com.talvevex.waqudao.ui.activity.BankIdentifyActivity;
import com.talvevex.waqudao.ui.activity.BankManagerActivity;
import com.talvevex.waqudao.ui.activity.BlankDetailsActivity;
import com.talvevex.waqudao.ui.activity.ChangePayPwd2Activity;
import com.talvevex.waqudao.ui.activity.ChangePayPwd3Activity;
import com.talvevex.waqudao.ui.activity.ChangePayPwd4Activity;
import com.talvevex.waqudao.widget.BankBrankDialog;
import com.talvevex.waqudao.ui.activity.CarryCashActivity;
import com.talvevex.waqudao.ui.activity.MyaccountActivity;
import com.talvevex.waqudao.view.AbsBaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import server.AccountApi;
import server.WalletApi;

import static com.talvevex.waqudao.AppTestRunner.find;
import static com.talvevex.waqudao.AppTestRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WalletApi.cards and AccountApi.codes are keyed by mobile, so giving every test a distinct mobile
 * keeps their cards and codes apart.
 */
@RunWith(AppTestRunner.class)
public class WalletJobsTest {

    /**
     * The returned map is the live user record: withdrawals and password changes made through the
     * app are read back from this same map, as withdrawToBankCard and changePayPasswordAndWrongOne
     * assert.
     */
    private static Map<String, Object> login(String mobile, double amount, String payPwd) {
        Map<String, Object> user = AppTestRunner.loginAs(mobile);
        user.put("amount", amount);
        user.put("pay_pwd", payPwd);
        return user;
    }

    /**
     * Throws NullPointerException if the activity's layout has no view with this id.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void accountBalanceAndDetails() throws Exception {
        // Starts at a zero balance so the single 120.5 record below is the whole balance; it must
        // show as 120.50 in two fields, which checks the two-decimal formatting.
        Map<String, Object> user = login("13700170001", 0, "");
        WalletApi.addAmount(user, 120.5, "任务佣金", "1");
        Activity account = Robolectric.buildActivity(MyaccountActivity.class).setup().get();
        // Only this field is waited on, so the next two plain assertions rely on earnint_total and
        // text_card_num being filled no later than it.
        AppTestRunner.waitFor(() -> text(account, R.id.text_wallet_extra).equals("120.50"));
        assertEquals("120.50", text(account, R.id.earnint_total));
        // No card was seeded for this mobile, so the count reads zero cards.
        assertEquals("0张", text(account, R.id.text_card_num));

        // 1 plus 21 gives 22 records, so a first page of 20 leaves 2 more for one load-more step;
        // the counts 20 and 22 checked below depend on this total.
        for (int i = 0; i < 21; i++) {
            WalletApi.addAmount(user, 1, "任务佣金", "1");
        }
        // title_next only records the started intent, so the test builds AccountDetailActivity
        // from it by hand.
        click(account, R.id.title_next);
        Intent next = shadowOf(account).getNextStartedActivity();
        AccountDetailActivity details = Robolectric.buildActivity(AccountDetailActivity.class, next).setup().get();
        // The fragment and its sticky list appear only after queued main-looper work runs, so each
        // poll advances the looper by 20 ms before checking for both.
        AppTestRunner.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return details.getSupportFragmentManager().getFragments().size() > 0
                    && find(details.getSupportFragmentManager().getFragments().get(0).getView(), StickyListHeadersListView.class) != null;
        });
        StickyListHeadersListView sticky = find(details.getSupportFragmentManager().getFragments().get(0).getView(), StickyListHeadersListView.class);
        // All 22 records carry the same remark, so item 0 checks the row type and remark mapping,
        // not the sort order.
        assertEquals("任务佣金", ((com.talvevex.waqudao.bean.WalletDetailBean) sticky.getAdapter().getItem(0)).getRemark());
        // The library's internal scroll delegate is read by field name so that scroll events can
        // be fed in directly with fake ListViews instead of scrolling real rows.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(sticky, "mOnScrollListenerDelegate");
        // end and top differ only in getLastVisiblePosition, which top forces to 0.
        ListView end = new ListView(details);
        ListView top = new ListView(details) {
            @Override
            public int getLastVisiblePosition() {
                return 0;
            }
        };
        // The expected counts are 22, 20 and 22: reaching the end loads the next page, a top
        // reload drops back to the 20-row first page, and paging works again after that reset.
        for (ListView at : new ListView[]{end, top, end}) {
            // Reports 5 visible rows of 20 in total, first visible item 0 for top and 1 for end,
            // and then ends the gesture with an idle state change.
            scroll.onScroll(at, at == top ? 0 : 1, 5, 20);
            scroll.onScrollStateChanged(at, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            AppTestRunner.waitFor(() -> sticky.getAdapter().getCount() == (at == top ? 20 : 22));
        }
        // A fresh TextView is injected as the empty view so its state can be read directly.
        // isShown is false for a view with no parent, so the assertion also proves showByData
        // placed it into a visible hierarchy.
        AbsBaseView states = find(details.getSupportFragmentManager().getFragments().get(0).getView(), AbsBaseView.class);
        TextView empty = new TextView(details);
        states.setmEmptyView(empty);
        states.showByData(new java.util.ArrayList<>());
        assertTrue(empty.isShown());
    }

    /**
     * Builds a card record in the shape WalletApi.cards stores. bank_id is the card number
     * prefixed with c, which deleteBankCard relies on when it passes that id as blankId.
     */
    private static Map<String, Object> card(String no) {
        Map<String, Object> card = new java.util.LinkedHashMap<>();
        card.put("bank_id", "c" + no);
        card.put("bank_name", "招商银行");
        card.put("bank_card_no", no);
        return card;
    }

    /**
     * The cash screen always gets total_money 200.00, so the balance check in withdrawErrors is
     * decided by the stored amount, not by this extra. Callers must seed the card this waits for.
     */
    private static void withdraw(String mobile, String money, String payPwd) throws Exception {
        Activity cash = Robolectric.buildActivity(CarryCashActivity.class,
                new Intent().putExtra("total_money", "200.00")).setup().get();
        // The label is the bank name followed by the card's last four digits in parentheses, so
        // only the card built from this number satisfies the wait.
        AppTestRunner.waitFor(() -> text(cash, R.id.text_card).equals("招商银行(4321)"));
        ((EditText) cash.findViewById(R.id.edit_take_cash)).setText(money);
        // Submit must show the pay-password dialog synchronously, because the next line takes the
        // latest dialog without waiting.
        click(cash, R.id.btn_submit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_payPwd)).setText(payPwd);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void withdrawToBankCard() throws Exception {
        // The balance of 200 covers the 50 withdrawn below, and the password matches, so the
        // request succeeds.
        Map<String, Object> user = login("13700170002", 200, "123456");
        WalletApi.cards.put("13700170002", new java.util.ArrayList<>(java.util.Collections.singletonList(card("6222000012344321"))));
        withdraw("13700170002", "50", "123456");
        AppTestRunner.waitFor(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // 200 minus 50 leaves 150, read back from the same map the withdrawal updated.
        assertEquals(150.0, (Double) user.get("amount"), 0.001);
    }

    @Test
    public void withdrawErrors() throws Exception {
        // With a balance of 20, the first attempt of 50 exceeds it. The second attempt of 5 fits
        // the balance but uses a wrong password.
        Map<String, Object> user = login("13700170003", 20, "123456");
        WalletApi.cards.put("13700170003", new java.util.ArrayList<>(java.util.Collections.singletonList(card("6222000012344321"))));
        // Each withdraw call builds a new cash screen, so the second attempt does not reuse the
        // first screen's state.
        withdraw("13700170003", "50", "123456");
        AppTestRunner.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        withdraw("13700170003", "5", "000000");
        AppTestRunner.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed attempt may change the balance.
        assertEquals(20.0, (Double) user.get("amount"), 0.001);
    }

    @Test
    public void addBankCardAndSeeIt() throws Exception {
        // The user starts without cards, so the card added below is the first in the list.
        login("13700170004", 0, "");
        Activity manager = Robolectric.buildActivity(BankManagerActivity.class).setup().get();
        click(manager, R.id.text_add_bank);
        Activity identify = Robolectric.buildActivity(BankIdentifyActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        // text_bank_name opens a BankBrankDialog listing banks; clicking position 0 picks its
        // first entry, and the stored card must later carry that entry's bank name.
        click(identify, R.id.text_bank_name);
        AppTestRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BankBrankDialog);
        ListView banks = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        banks.performItemClick(null, 0, 0);
        ((EditText) identify.findViewById(R.id.edit_card_holder)).setText("张三");
        ((EditText) identify.findViewById(R.id.edit_card_no)).setText("6212260000001234");
        click(identify, R.id.btn_submit);
        // The identify screen finishing marks the card as saved; only after that is
        // WalletApi.cards read.
        AppTestRunner.waitFor(identify::isFinishing);
        // get(0) is the new card because the user had none; it throws if no list was stored for
        // this mobile.
        Map<String, Object> card = WalletApi.cards.get("13700170004").get(0);
        assertEquals("中国工商银行", card.get("bank_name"));

        // The stored bank_id is passed as blankId so the detail screen loads the card just added.
        Activity detail = Robolectric.buildActivity(BlankDetailsActivity.class,
                new Intent().putExtra("blankId", (String) card.get("bank_id"))).setup().get();
        AppTestRunner.waitFor(() -> text(detail, R.id.text_cardholder).equals("张三"));
        assertEquals("中国工商银行", text(detail, R.id.text_bank_name));
    }

    @Test
    public void changePayPasswordAndWrongOne() throws Exception {
        // The stored pay password is 123456; 111111 below must be rejected.
        Map<String, Object> user = login("13700170005", 0, "123456");
        Activity old = Robolectric.buildActivity(ChangePayPwd2Activity.class).setup().get();
        ((EditText) old.findViewById(R.id.edit_oldpwd)).setText("111111");
        // A wrong old password keeps the screen open and only shows the error toast.
        click(old, R.id.btn_next);
        AppTestRunner.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) old.findViewById(R.id.edit_oldpwd)).setText("123456");
        // With the right password the screen finishes and starts ChangePayPwd3Activity, whose
        // intent is replayed next.
        click(old, R.id.btn_next);
        AppTestRunner.waitFor(old::isFinishing);
        Activity set = Robolectric.buildActivity(ChangePayPwd3Activity.class,
                shadowOf(old).getNextStartedActivity()).setup().get();
        ((EditText) set.findViewById(R.id.edit_newpwd1)).setText("654321");
        ((EditText) set.findViewById(R.id.edit_newpwd2)).setText("654321");
        // Two matching entries save the new password into the user map.
        click(set, R.id.btn_save);
        AppTestRunner.waitFor(set::isFinishing);
        assertEquals("654321", user.get("pay_pwd"));

        // isHavePayWd 1 opens the SMS route, which requests a code as the screen starts. The test
        // waits for that code to appear in AccountApi.codes before typing anything.
        Activity sms = Robolectric.buildActivity(ChangePayPwd4Activity.class,
                new Intent().putExtra("isHavePayWd", 1)).setup().get();
        AppTestRunner.waitFor(() -> AccountApi.codes.containsKey("13700170005"));
        ((EditText) sms.findViewById(R.id.identify_code)).setText("x");
        click(sms, R.id.btn_submit);
        AppTestRunner.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) sms.findViewById(R.id.identify_code)).setText(AccountApi.codes.get("13700170005"));
        // With the code taken from AccountApi.codes, the screen finishes and leads to the same
        // new-password screen used after the old-password check.
        click(sms, R.id.btn_submit);
        AppTestRunner.waitFor(sms::isFinishing);
        assertEquals(ChangePayPwd3Activity.class.getName(),
                shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteBankCard() throws Exception {
        login("13700170006", 0, "");
        // bank_user_name supplies the holder name that the detail screen shows.
        Map<String, Object> card = card("6222000012344321");
        card.put("bank_user_name", "李四");
        // The card's bank_id is c6222000012344321, which is exactly the blankId passed below.
        WalletApi.cards.put("13700170006", new java.util.ArrayList<>(java.util.Collections.singletonList(card)));
        Activity detail = Robolectric.buildActivity(BlankDetailsActivity.class,
                new Intent().putExtra("blankId", "c6222000012344321")).setup().get();
        AppTestRunner.waitFor(() -> text(detail, R.id.text_cardholder).equals("李四"));
        // title_more shows a popup that holds the delete entry.
        click(detail, R.id.title_more);
        // Each click goes through the latest popup, so the confirm button is still found if
        // text_deleter opened a new popup.
        shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_deleter).performClick();
        shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_comfrim_delete).performClick();
        AppTestRunner.waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The user's card list stays in the map but must now be empty.
        assertEquals(0, WalletApi.cards.get("13700170006").size());
    }
}
