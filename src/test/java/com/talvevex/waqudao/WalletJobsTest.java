package com.talvevex.waqudao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.talvevex.waqudao.ui.activity.AccountDetailActivity;
import com.talvevex.waqudao.ui.activity.CarryCashActivity;
import com.talvevex.waqudao.ui.activity.MyaccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import server.WalletApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class WalletJobsTest {

    private static Map<String, Object> login(String mobile, double amount, String payPwd) {
        Map<String, Object> user = AppTestRunner.loginAs(mobile);
        user.put("amount", amount);
        user.put("pay_pwd", payPwd);
        return user;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void accountBalanceAndDetails() throws Exception {
        Map<String, Object> user = login("13700170001", 0, "");
        WalletApi.addAmount(user, 120.5, "任务佣金", "1");
        Activity account = Robolectric.buildActivity(MyaccountActivity.class).setup().get();
        AppTestRunner.waitFor(() -> text(account, R.id.text_wallet_extra).equals("120.50"));
        assertEquals("120.50", text(account, R.id.earnint_total));
        assertEquals("0张", text(account, R.id.text_card_num));

        click(account, R.id.title_next);
        Intent next = shadowOf(account).getNextStartedActivity();
        AccountDetailActivity details = Robolectric.buildActivity(AccountDetailActivity.class, next).setup().get();
        AppTestRunner.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return details.getSupportFragmentManager().getFragments().size() > 0
                    && find(details.getSupportFragmentManager().getFragments().get(0).getView(), StickyListHeadersListView.class) != null;
        });
        ListAdapter adapter = find(details.getSupportFragmentManager().getFragments().get(0).getView(), StickyListHeadersListView.class).getAdapter();
        assertEquals("任务佣金", ((com.talvevex.waqudao.bean.WalletDetailBean) adapter.getItem(0)).getRemark());
    }
}
