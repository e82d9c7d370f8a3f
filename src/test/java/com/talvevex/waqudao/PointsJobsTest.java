/*
 * Robolectric tests of the points mall: activating membership with points or by payment,
 * exchanging goods after entering a shipping address, the record screens, and the errors of
 * payment and address entry. login seeds the user record with points, a balance, a pay password
 * "123456" and non-member status. The tests then read the same record back to check what each flow
 * charged: 1000 points for activation, 99.00 by payment, 500 points for the cup. Screens are
 * chained through the local next, which builds whatever the previous screen started.
 */
package com.talvevex.waqudao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.talvevex.waqudao.bean.ProductDetailBean;
import com.talvevex.waqudao.ui.activity.ActivationMemberActivity;
import com.talvevex.waqudao.ui.activity.ActivationMemberPayActivity;
import com.talvevex.waqudao.ui.activity.EarnPointsActivity;
import com.talvevex.waqudao.ui.activity.ExchangeRecordsActivity;
import com.talvevex.waqudao.ui.activity.IntegralRecordActivity;
import com.talvevex.waqudao.ui.activity.PointsMallActivity;
import com.talvevex.waqudao.ui.activity.ProductDetailsActivity;
import com.talvevex.waqudao.ui.activity.ShippingAddressActivity;
import com.talvevex.waqudao.dialog.ExchangeSuccessDialog;
import com.talvevex.waqudao.view.BaseRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.WalletApi;

import static com.talvevex.waqudao.AppTestRunner.text;
import static com.talvevex.waqudao.AppTestRunner.typePayPwd;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PointsJobsTest {

    private static Map<String, Object> login(String mobile, int integral, double amount) {
        Map<String, Object> user = AppTestRunner.loginAs(mobile);
        user.put("integral", integral);
        user.put("amount", amount);
        user.put("pay_pwd", "123456");
        user.put("is_vip", 0);
        return user;
    }

    /**
     * getNextStartedActivity consumes the started intent, so each next call follows one new start
     * from that screen.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** From the points mall's activation button to the member screen with its offer. */
    private static Activity memberFromMall() throws Exception {
        Activity mall = Robolectric.buildActivity(PointsMallActivity.class).setup().get();
        // The activation button is awaited, then clicked; the member screen's confirm button opens
        // the dialog with both ways of activating.
        AppTestRunner.waitFor(() -> mall.findViewById(R.id.text_activation) != null);
        mall.findViewById(R.id.text_activation).performClick();
        Activity member = next(mall, ActivationMemberActivity.class);
        member.findViewById(R.id.btn_comfrim).performClick();
        return member;
    }

    @Test
    public void activateMembershipByPoints() throws Exception {
        Map<String, Object> user = login("13700171001", 1500, 0);
        Activity member = memberFromMall();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_integral_activation).performClick();
        // The button's change to an invitation shows the activation is done; 1500 points fall to
        // 500, so activation costs 1000.
        AppTestRunner.waitFor(() -> text(member, R.id.btn_comfrim).equals("+邀请好友"));
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        assertEquals(500, user.get("integral"));
        assertEquals(1, user.get("is_vip"));
    }

    @Test
    public void activateMembershipByPayment() throws Exception {
        Map<String, Object> user = login("13700171002", 10, 200);
        Activity member = memberFromMall();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_activation).performClick();
        Activity pay = next(member, ActivationMemberPayActivity.class);
        // The member price is 99.00, so a balance of 200 ends at 101 after paying it.
        AppTestRunner.waitFor(() -> text(pay, R.id.text_need_pay_money).equals("99.00"));
        pay.findViewById(R.id.btn_comfrim_pay).performClick();
        typePayPwd("123456");
        AppTestRunner.waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(101.0, (Double) user.get("amount"), 0.001);
        assertEquals(1, user.get("is_vip"));
    }

    @Test
    public void exchangeGoodsWithShippingAddress() throws Exception {
        Map<String, Object> user = login("13700171003", 800, 0);
        Activity mall = Robolectric.buildActivity(PointsMallActivity.class).setup().get();
        AppTestRunner.waitFor(() -> text(mall, R.id.text_integral).equals("800"));
        ListView goods = ((BaseRefreshView) mall.findViewById(R.id.bsview)).getmRefreshView().getRefreshableView();
        // The third list position holds the cup, as the detail title that is awaited shows.
        goods.performItemClick(null, 2, 0);
        Activity detail = next(mall, ProductDetailsActivity.class);
        AppTestRunner.waitFor(() -> text(detail, R.id.text_product_name).equals("保温杯"));
        detail.findViewById(R.id.btn_exchange).performClick();
        // Exchanging without an address brings up an alert whose positive button leads to the
        // address screen. The looper is idled so that screen's start is recorded.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        shadowOf(Looper.getMainLooper()).idle();
        Activity address = next(detail, ShippingAddressActivity.class);
        ((EditText) address.findViewById(R.id.edit_receiver)).setText("王五");
        ((EditText) address.findViewById(R.id.edit_phone)).setText("13700171003");
        ((EditText) address.findViewById(R.id.edit_other_informs)).setText("科技园1号");
        address.findViewById(R.id.ll_address).performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) picker.findViewById(R.id.right_lv)).performItemClick(null, 0, 0);
        assertEquals("北京市北京市朝阳区", text(address, R.id.edit_area));
        shadowOf(Looper.getMainLooper()).idle();
        address.findViewById(R.id.btn_save).performClick();
        AppTestRunner.waitFor(address::isFinishing);
        // The detail screen shows the area followed by the extra address text.
        AppTestRunner.waitFor(() -> text(detail, R.id.text_address).equals("北京市北京市朝阳区科技园1号"));

        detail.findViewById(R.id.btn_exchange).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_exchange).performClick();
        typePayPwd("123456");
        AppTestRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExchangeSuccessDialog);
        // The cup costs 500 points: 800 - 500 = 300. The saved address is stored under the user's
        // mobile.
        assertEquals(300, user.get("integral"));
        assertEquals("王五", WalletApi.addresses.get("13700171003").get("consignee"));
    }

    private static int rows(Activity activity) {
        ListView list = ((BaseRefreshView) activity.findViewById(R.id.bsview)).getmRefreshView().getRefreshableView();
        // Returns 0 before any adapter exists so waitFor can poll. Headers and footers are
        // subtracted so only data rows count.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void recordsAndEarnPointsFromMall() throws Exception {
        Map<String, Object> user = login("13700171004", 0, 0);
        // One sign-in credit gives a balance of 30 and one points record.
        WalletApi.addIntegral(user, 30, "每日签到");
        Map<String, Object> exchange = new java.util.HashMap<>();
        exchange.put("goods_id", "1");
        exchange.put("goods_name", "保温杯");
        exchange.put("sours", "-500");
        // The exchange history is seeded as a mutable list with one record under the user's
        // mobile.
        WalletApi.exchanges.put("13700171004", new java.util.ArrayList<>(java.util.Collections.singletonList(exchange)));
        Activity mall = Robolectric.buildActivity(PointsMallActivity.class).setup().get();
        AppTestRunner.waitFor(() -> text(mall, R.id.text_integral).equals("30"));

        mall.findViewById(R.id.rl_point_mall).performClick();
        Activity points = next(mall, IntegralRecordActivity.class);
        AppTestRunner.waitFor(() -> rows(points) == 1);
        assertEquals("30", text(points, R.id.text_integral));

        mall.findViewById(R.id.rl_exchange_records).performClick();
        Activity exchanges = next(mall, ExchangeRecordsActivity.class);
        AppTestRunner.waitFor(() -> rows(exchanges) == 1);

        mall.findViewById(R.id.rl_earn_points).performClick();
        Activity earn = next(mall, EarnPointsActivity.class);
        AppTestRunner.waitFor(() -> text(earn, R.id.text_score).equals("30"));
        // The earn screen shows the same 30 points and the sign-in hint taken from that record.
        assertEquals("每日签到", text(earn, R.id.text_check_in_hint));
    }

    @Test
    public void paymentAndAddressMistakes() throws Exception {
        Map<String, Object> user = login("13700171005", 0, 200);
        Activity pay = Robolectric.buildActivity(ActivationMemberPayActivity.class).setup().get();
        AppTestRunner.waitFor(() -> text(pay, R.id.text_need_pay_money).equals("99.00"));
        pay.findViewById(R.id.btn_comfrim_pay).performClick();
        typePayPwd("111111");
        AppTestRunner.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Choosing Alipay and idling the looper applies the choice before the pay button is
        // pressed again.
        pay.findViewById(R.id.ll_zhifubao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.btn_comfrim_pay).performClick();
        AppTestRunner.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed payment changes the balance or membership.
        assertEquals(200.0, (Double) user.get("amount"), 0.001);
        assertEquals(0, user.get("is_vip"));

        Activity address = Robolectric.buildActivity(ShippingAddressActivity.class,
                new Intent().putExtra("dataBean", new ProductDetailBean.DataBean())).setup().get();
        address.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("收货地址不能为空", ShadowToast.getTextOfLatestToast());
    }
}
