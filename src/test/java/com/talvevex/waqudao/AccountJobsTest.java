/*
 * Robolectric tests of the account flows, driven through real activities. They cover SMS-code
 * registration, password and QQ sign-in with phone binding, password reset, logout, the update
 * check, role and interest choice, the main tabs with daily sign-in, and input errors. Each test
 * types into views by id and clicks. It then checks the next started screen, the latest toast, and
 * the state the app stored (SPUtils values, the chat client's current user) against the user maps
 * AccountApi keeps. Each test uses its own phone number, so no two tests share an account.
 */
package com.talvevex.waqudao;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.talvevex.waqudao.hx.DemoHelper;
import com.talvevex.waqudao.ui.activity.BindPhoneActivity;
import com.talvevex.waqudao.ui.activity.CharacterSelect2Activity;
import com.talvevex.waqudao.ui.activity.CharacterSelectActivity;
import com.talvevex.waqudao.ui.activity.FavouriteSettingActivity;
import com.talvevex.waqudao.ui.activity.ForgetRegisterActivity;
import com.talvevex.waqudao.ui.activity.LoginActivity;
import com.talvevex.waqudao.ui.activity.MainActivity;
import com.talvevex.waqudao.ui.activity.RegisterActivity;
import com.talvevex.waqudao.ui.activity.SettingActivity;
import com.talvevex.waqudao.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import server.AccountApi;
import server.StandInServer;

import static com.talvevex.waqudao.AppTestRunner.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under AppTestRunner, which supplies the static click, waitFor and loginAs helpers the tests
 * call.
 */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume before returning it, so its
        // views exist when the test types into them.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static <T extends Activity> T start(Class<T> cls, String origin) {
        // The register and reset tests differ only in this origin string extra on
        // RegisterActivity.
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("origin", origin));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Waits for the next screen the activity starts and returns its intent. */
    private static Intent next(final Activity activity, final Class<?> cls) throws Exception {
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns from the queue, so each started
        // screen is seen by one call to next.
        AppTestRunner.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // Fails the test when a different activity than the expected one was started.
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static void toast(final String text) throws Exception {
        // Compares against the most recent toast only, so the expected text must be the last toast
        // shown.
        AppTestRunner.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Phone, code the stand-in sent, and (register) password on RegisterActivity. */
    private static RegisterActivity codeStep(String origin, String mobile, String password) throws Exception {
        final RegisterActivity register = start(RegisterActivity.class, origin);
        type(register, R.id.edit_phone, mobile);
        click(register, R.id.identify_code);
        // The confirmation toast is awaited before AccountApi.codes is read for this number on the
        // next line.
        toast("验证码已发送到" + mobile);
        type(register, R.id.edit_code, AccountApi.codes.get(mobile));
        type(register, R.id.edit_login_psd, password);
        ((CheckBox) register.findViewById(R.id.cb_protocol)).setChecked(true);
        // Next is pressed with the protocol box ticked; the caller checks which screen follows.
        click(register, R.id.btn_next);
        return register;
    }

    /** The main screen as GrabSingleActivity opens it (task centre tab first). */
    private static MainActivity main() {
        return start(MainActivity.class, new Intent().putExtra("Type", "GrabSingleActivity"));
    }

    private static LoginActivity login(String mobile, String password) {
        // Each call starts a fresh LoginActivity, so nothing typed in a failed attempt carries
        // over to the next one.
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.edit_phone, mobile);
        type(login, R.id.edit_pwd, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        RegisterActivity register = codeStep("注册", "13913000001", "pass1234");
        // After the new number is registered, the server record must hold the password as typed.
        // The local copy must be one that StandInServer.decrypt turns back into it, and the local
        // sid must equal the one AccountApi assigned.
        next(register, CharacterSelectActivity.class);
        Map<String, Object> user = AccountApi.users.get("13913000001");
        assertEquals("pass1234", user.get("passwd"));
        assertEquals("pass1234", StandInServer.decrypt(SPUtils.getString(register, "password")));
        assertEquals(user.get("sid"), SPUtils.getString(register, "sid"));
    }

    @Test
    public void loginThenChatThenMain() throws Exception {
        // newUser creates the account first. Login must then store that record's sid and token and
        // account type "1", and sign the chat client in as the record's hx_user.
        Map<String, Object> user = AccountApi.newUser("13913000002", "secret12");
        LoginActivity login = login("13913000002", "secret12");
        next(login, MainActivity.class);
        assertEquals(user.get("sid"), SPUtils.getString(login, "sid"));
        assertEquals(user.get("token"), SPUtils.getString(login, "token"));
        assertEquals("1", SPUtils.getString(login, "acc_type"));
        assertEquals(user.get("hx_user"), EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void thirdPartySignInBindsPhone() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        // The QQ button with no bound account must lead to BindPhoneActivity. Its intent is
        // replayed so the bind screen gets the same extras.
        click(login, R.id.img_qq_auth);
        Intent bindIntent = next(login, BindPhoneActivity.class);
        BindPhoneActivity bind = start(BindPhoneActivity.class, bindIntent);
        type(bind, R.id.edit_phone, "13913000003");
        click(bind, R.id.identify_code);
        toast("验证码已发送到13913000003");
        type(bind, R.id.edit_code, AccountApi.codes.get("13913000003"));
        type(bind, R.id.edit_login_psd, "bind1234");
        click(bind, R.id.btn_comfrim);
        next(bind, CharacterSelectActivity.class);
        // The bound account takes the name "QQ user", and the bind password is kept locally in a
        // form decrypt reverses.
        assertEquals("QQ user", AccountApi.users.get("13913000003").get("name"));
        assertEquals("bind1234", StandInServer.decrypt(SPUtils.getString(bind, "password")));

        login = start(LoginActivity.class, new Intent());
        // A second QQ sign-in, now bound, must go straight to MainActivity and store the bound
        // phone.
        click(login, R.id.img_qq_auth);
        next(login, MainActivity.class);
        assertEquals("13913000003", SPUtils.getString(login, "phone"));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        AccountApi.newUser("13913000004", "oldpass1");
        // The code step gets an empty password; the new password is set on ForgetRegisterActivity.
        RegisterActivity register = codeStep("忘记密码", "13913000004", "");
        ForgetRegisterActivity forget = start(ForgetRegisterActivity.class, next(register, ForgetRegisterActivity.class));
        type(forget, R.id.edit_pwd1, "newpass1");
        type(forget, R.id.edit_pwd2, "newpass1");
        click(forget, R.id.btn_over);
        next(forget, LoginActivity.class);
        // The old password must now fail with the wrong-password toast, and the new one must reach
        // MainActivity.
        login("13913000004", "oldpass1");
        toast("密码错误");
        next(login("13913000004", "newpass1"), MainActivity.class);
    }

    @Test
    public void logOut() throws Exception {
        final Map<String, Object> user = AppTestRunner.loginAs("13913000005");
        // The chat helper is initialised by hand, and the test waits until the chat client reports
        // this user as current, so the logout below has a chat session to end.
        DemoHelper.getInstance().init(RuntimeEnvironment.getApplication());
        AppTestRunner.waitFor(() -> user.get("hx_user").equals(EMClient.getInstance().getCurrentUser()));
        SettingActivity setting = start(SettingActivity.class, new Intent());
        click(setting, R.id.text_over);
        next(setting, LoginActivity.class);
        // Logout must leave the local sid as an empty string, the server record's sid null, and no
        // current chat user.
        assertEquals("", SPUtils.getString(setting, "sid"));
        assertNull(user.get("sid"));
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void checkForNewVersion() throws Exception {
        AppTestRunner.loginAs("13913000006");
        final MainActivity main = main();
        click(main, R.id.rb_me);
        // The Me tab's tv_is_refresh view must become visible before the settings screen is
        // opened.
        AppTestRunner.waitFor(() -> main.findViewById(R.id.tv_is_refresh).getVisibility() == View.VISIBLE);
        SettingActivity setting = start(SettingActivity.class, new Intent());
        click(setting, R.id.fl_update);
        // Tapping fl_update must bring up an AlertDialog whose message starts with 挖渠道1.1.
        AppTestRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("挖渠道1.1"));
    }

    @Test
    public void chooseRole() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs("13913000007");
        final CharacterSelectActivity select = start(CharacterSelectActivity.class, new Intent());
        final AdapterView<?> list = select.findViewById(R.id.list_character);
        // All three roles must be loaded before one is tapped.
        AppTestRunner.waitFor(() -> list.getAdapter().getCount() == 3);
        // performItemClick with a null view picks position 1. After confirming, the server must
        // hold only role "2", and FavouriteSettingActivity must get origin 0 as an int extra.
        list.performItemClick(null, 1, 1);
        click(select, R.id.btn_comfrim);
        assertEquals(0, next(select, FavouriteSettingActivity.class).getIntExtra("origin", -1));
        assertEquals(Arrays.asList("2"), user.get("roles"));

        final CharacterSelect2Activity again = start(CharacterSelect2Activity.class, new Intent());
        final AdapterView<?> list2 = again.findViewById(R.id.list_character);
        AppTestRunner.waitFor(() -> list2.getAdapter().getCount() == 3);
        // Picking position 0 on the second screen must add role "1" after "2", and the result
        // intent must name both roles in that order.
        list2.performItemClick(null, 0, 0);
        click(again, R.id.title_next);
        AppTestRunner.waitFor(again::isFinishing);
        assertEquals("渠道经理,渠道人员", shadowOf(again).getResultIntent().getStringExtra("name"));
        assertEquals(Arrays.asList("2", "1"), user.get("roles"));
    }

    @Test
    public void setInterests() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs("13913000008");
        FavouriteSettingActivity favourite = start(FavouriteSettingActivity.class, new Intent());
        final AdapterView<?> income = favourite.findViewById(R.id.grid_income);
        // Only grid_income's adapter is waited for; then each of the four grids gets a tap at
        // position 1.
        AppTestRunner.waitFor(() -> income.getAdapter() != null);
        for (int grid : new int[]{R.id.grid_industry, R.id.grid_family_information, R.id.grid_education, R.id.grid_income}) {
            ((AdapterView<?>) favourite.findViewById(grid)).performItemClick(null, 1, 1);
        }
        click(favourite, R.id.btn_submit);
        next(favourite, MainActivity.class);
        // The submitted interests must be exactly these four ids, in this order.
        assertEquals(Arrays.asList("2", "42", "52", "62"), user.get("interests"));
    }

    @Test
    public void mainTabsAndMyInfoWithDailySignIn() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs("13913000009");
        // Name and points are set on the server record before MainActivity loads, so the Me tab
        // must show them.
        user.put("name", "李雷");
        user.put("integral", 10);
        final MainActivity main = main();
        for (int tab : new int[]{R.id.rb_find, R.id.rb_me}) {
            click(main, tab);
        }
        // After the two tab clicks, the fragments tagged tab1 to tab3 must all be added.
        for (int i = 1; i < 4; i++) {
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab" + i).isAdded());
        }
        final TextView single = main.findViewById(R.id.text_single);
        AppTestRunner.waitFor(() -> "李雷".equals(((TextView) main.findViewById(R.id.text_nickname)).getText().toString()));
        // Before signing in, the button offers 5 points. Tapping it must change its text, disable
        // it, and raise the stored points from 10 to 15, which the points view then shows.
        assertEquals("签到+5积分", single.getText().toString());
        click(main, R.id.text_single);
        AppTestRunner.waitFor(() -> "已签到".equals(single.getText().toString()));
        assertFalse(single.isEnabled());
        assertEquals(15, user.get("integral"));
        assertTrue(((TextView) main.findViewById(R.id.text_integral)).getText().toString().contains("15"));
    }

    @Test
    public void mistakesShowTheirMessages() throws Exception {
        // Three mistakes, each with its own toast: a wrong password, a password under six
        // characters, and a code that was never sent.
        AccountApi.newUser("13913000010", "right123");
        login("13913000010", "wrong123");
        toast("密码错误");
        login("13913000010", "123");
        // Read right after the click with no wait, so the length check must raise its toast during
        // the click itself.
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());

        RegisterActivity register = start(RegisterActivity.class, "注册");
        type(register, R.id.edit_phone, "13913000011");
        // No code was requested for this number, so 1234 must be rejected.
        type(register, R.id.edit_code, "1234");
        type(register, R.id.edit_login_psd, "pass1234");
        ((CheckBox) register.findViewById(R.id.cb_protocol)).setChecked(true);
        click(register, R.id.btn_next);
        toast("验证码错误");
        // The same screen is reused, and only the password changes, to five characters; this too
        // is checked without waiting.
        type(register, R.id.edit_login_psd, "12345");
        click(register, R.id.btn_next);
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
    }
}
