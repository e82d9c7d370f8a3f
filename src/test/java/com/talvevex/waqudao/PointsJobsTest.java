package com.talvevex.waqudao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvevex.waqudao.ui.activity.ActivationMemberActivity;
import com.talvevex.waqudao.ui.activity.ActivationMemberPayActivity;
import com.talvevex.waqudao.ui.activity.PointsMallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Clicks the keys of the pay-password pop-up last shown. */
    private static void typePayPwd(String pwd) {
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (char c : pwd.toCharArray()) {
            key(keys, String.valueOf(c)).performClick();
        }
    }

    private static View key(View view, String label) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = key(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** From the points mall's activation button to the member screen with its offer. */
    private static Activity memberFromMall() throws Exception {
        Activity mall = Robolectric.buildActivity(PointsMallActivity.class).setup().get();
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
        AppTestRunner.waitFor(() -> text(pay, R.id.text_need_pay_money).equals("99.00"));
        pay.findViewById(R.id.btn_comfrim_pay).performClick();
        typePayPwd("123456");
        AppTestRunner.waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(101.0, (Double) user.get("amount"), 0.001);
        assertEquals(1, user.get("is_vip"));
    }
}
