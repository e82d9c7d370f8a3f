/*
 * Robolectric tests that drive the profile, contact-detail, phone-change, about and city-picker
 * screens and check both what the screens show and what the server-side user record holds
 * afterwards. Each test first logs in with its own phone number through AppTestRunner.loginAs,
 * which returns that user's record as a mutable map. Tests either seed fields into that map before
 * opening a screen or assert on it after the screen finishes. Screens a click starts are built
 * from the recorded intent, so data passes between screens exactly as the app packs it.
 * AppTestRunner.waitFor blocks on a condition wherever the result comes back asynchronously, and
 * idle() flushes main-looper work before plain asserts.
 */
package com.talvevex.waqudao;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.talvevex.waqudao.bean.City;
import com.talvevex.waqudao.ui.activity.ChangeEmailActivity;
import com.talvevex.waqudao.ui.activity.CharacterSelect2Activity;
import com.talvevex.waqudao.ui.activity.ChangePhone2Act;
import com.talvevex.waqudao.ui.activity.ChangePhoneAct;
import com.talvevex.waqudao.ui.activity.CityLoactionActivity;
import com.talvevex.waqudao.ui.activity.EmailAndPhoneAct;
import com.talvevex.waqudao.ui.activity.FavouriteSettingActivity;
import com.talvevex.waqudao.ui.activity.MyInfoSelectActivity;
import com.talvevex.waqudao.ui.activity.MychangeAcitivy;
import com.talvevex.waqudao.ui.activity.MyinfoAcitivy;
import com.talvevex.waqudao.ui.activity.WebActivity;
import com.talvevex.waqudao.ui.activity.WqdDesActivity;
import com.talvevex.waqudao.utils.FileUtils;
import com.talvevex.waqudao.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import server.AccountApi;
import server.SocialApi;

import static com.talvevex.waqudao.AppTestRunner.click;
import static com.talvevex.waqudao.AppTestRunner.next;
import static com.talvevex.waqudao.AppTestRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ProfileJobsTest {

    /**
     * Runs every task queued on the main looper, so UI updates posted by finished callbacks are
     * applied before the next assertion reads a view.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the field's text directly, without key events, so any text watcher on the field still
     * fires once with the whole string.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void myInfoShowsProfileAndUploadsAvatar() throws Exception {
        // The returned map is the record the server side reads and writes, so fields put here show
        // up on the screen that loads next.
        Map<String, Object> user = AppTestRunner.loginAs("13900180001");
        user.put("name", "老王");
        user.put("sex", "1");
        user.put("age", "3");
        // The age code "3" is expected to appear as the matching bracket label, and sex "1" as the
        // male label.
        final MyinfoAcitivy info = Robolectric.buildActivity(MyinfoAcitivy.class).setup().get();
        AppTestRunner.waitFor(() -> text(info, R.id.text_nickname).equals("老王"));
        assertEquals("男", text(info, R.id.text_sex));
        assertEquals("26-30岁", text(info, R.id.text_age));

        click(info, R.id.rl_icon);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // The result below is delivered with null data, so a 20x20 JPEG is written in advance to
        // icon.jpg in the app's icon directory for the upload step to find.
        try (FileOutputStream out = new FileOutputStream(new File(FileUtils.getDir(info, "icon"), "icon.jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, null);
        AppTestRunner.waitFor(() -> user.get("avatar") != null);
        // The stored avatar must be a URL on the loopback host with any port, ending in a numeric
        // file name with a .jpg extension.
        assertTrue(String.valueOf(user.get("avatar")).matches("http://127\\.0\\.0\\.1:\\d+/img/\\d+\\.jpg"));

        click(info, R.id.rl_character);
        final CharacterSelect2Activity roles = Robolectric.buildActivity(CharacterSelect2Activity.class,
                shadowOf(info).getNextStartedActivityForResult().intent).setup().get();
        final AdapterView<?> roleList = roles.findViewById(R.id.list_character);
        // The three roles arrive asynchronously, so the clicks wait until the adapter holds all of
        // them.
        AppTestRunner.waitFor(() -> roleList.getAdapter().getCount() == 3);
        // Two of the three roles, positions 2 and 0, are ticked; the reopened profile later shows
        // both, comma-joined.
        roleList.performItemClick(null, 2, 2);
        roleList.performItemClick(null, 0, 0);
        click(roles, R.id.title_next);
        AppTestRunner.waitFor(roles::isFinishing);

        click(info, R.id.trade);
        final FavouriteSettingActivity favourite = Robolectric.buildActivity(FavouriteSettingActivity.class,
                shadowOf(info).getNextStartedActivityForResult().intent).setup().get();
        // The income grid gets its adapter last, so its presence is used as the signal that every
        // grid is filled.
        AppTestRunner.waitFor(() -> ((AdapterView<?>) favourite.findViewById(R.id.grid_income)).getAdapter() != null);
        ((AdapterView<?>) favourite.findViewById(R.id.grid_industry)).performItemClick(null, 3, 3);
        // The industry grid gets a second pick here on top of position 3, so industry ends with
        // two choices while each other grid has one.
        for (int grid : new int[]{R.id.grid_industry, R.id.grid_family_information, R.id.grid_education, R.id.grid_income}) {
            ((AdapterView<?>) favourite.findViewById(grid)).performItemClick(null, 0, 0);
        }
        click(favourite, R.id.btn_submit);
        AppTestRunner.waitFor(favourite::isFinishing);

        // Clears toasts left by earlier saves so the wait for the success text below can only be
        // satisfied by the address change.
        ShadowToast.reset();
        click(info, R.id.address);
        // The address picker is a popup window, not a dialog, so it is fetched from the
        // application shadow.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) picker.findViewById(R.id.left_lv)).performItemClick(null, 1, 1);
        ((ListView) picker.findViewById(R.id.right_lv)).performItemClick(null, 0, 0);
        // The full address text is written synchronously on the second pick; the server update and
        // its toast follow asynchronously.
        assertEquals("上海市上海市徐汇区", text(info, R.id.text_address));
        AppTestRunner.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("310104", user.get("area_id"));

        // A freshly built profile screen reloads from the server, proving the roles, trade and
        // area were stored rather than only displayed; on reload the address shows just the last
        // part of the name.
        final MyinfoAcitivy again = Robolectric.buildActivity(MyinfoAcitivy.class).setup().get();
        AppTestRunner.waitFor(() -> text(again, R.id.text_nickname).equals("老王"));
        assertEquals("企业商家,渠道人员", text(again, R.id.text_character));
        assertEquals("综合行业,美容护肤", text(again, R.id.text_trade));
        assertEquals("徐汇区", text(again, R.id.text_address));
    }

    @Test
    public void editOneFieldAndPickSex() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs("13900180002");
        // The "origin" extra names the user field being edited, and an empty "content" starts the
        // edit box blank.
        final MychangeAcitivy change = Robolectric.buildActivity(MychangeAcitivy.class,
                new Intent().putExtra("origin", "company_name").putExtra("content", "")).setup().get();
        type(change, R.id.edit, "远帆公司");
        click(change, R.id.title_next);
        AppTestRunner.waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("远帆公司", user.get("company_name"));
        // Besides the server record, the new value must also be saved locally under the same key.
        assertEquals("远帆公司", SPUtils.getString(change, "company_name"));

        // Opens the single-choice picker for sex, with the current selection given as the string
        // "1".
        final MyInfoSelectActivity select = Robolectric.buildActivity(MyInfoSelectActivity.class, new Intent()
                .putExtra("origin", 1).putExtra("ORIGINStr", "sex").putExtra("SelectPosition", "1")).setup().get();
        ListView list = select.findViewById(R.id.list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        click(select, R.id.title_next);
        AppTestRunner.waitFor(select::isFinishing);
        // Row position 1 is saved as the code "2", and the result intent carries its label for the
        // caller to show.
        assertEquals("2", user.get("sex"));
        assertEquals("女", shadowOf(select).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void changeEmailFromEmailScreen() throws Exception {
        // The email is seeded before the profile screen opens so it loads and shows the old
        // address.
        Map<String, Object> user = AppTestRunner.loginAs("13900180003");
        user.put("email", "old@mail.com");
        final MyinfoAcitivy info = Robolectric.buildActivity(MyinfoAcitivy.class).setup().get();
        AppTestRunner.waitFor(() -> text(info, R.id.text_email).equals("old@mail.com"));
        click(info, R.id.ll_email);
        EmailAndPhoneAct show = next(info, EmailAndPhoneAct.class);
        assertEquals("old@mail.com", text(show, R.id.text_content));
        click(show, R.id.btn_submit);
        final ChangeEmailActivity change = next(show, ChangeEmailActivity.class);
        type(change, R.id.edit_contact_email, "new@mail.com");
        click(change, R.id.btn_submit);
        AppTestRunner.waitFor(change::isFinishing);
        assertEquals("new@mail.com", user.get("email"));
        // The profile screen's email text is updated through posted work once the change screen
        // finishes, so the looper is drained first.
        idle();
        assertEquals("new@mail.com", text(info, R.id.text_email));
    }

    @Test
    public void changePhoneWithSmsCodes() throws Exception {
        // Only the old number is logged in; the new number has no account until the change
        // completes.
        Map<String, Object> user = AppTestRunner.loginAs("13900180004");
        EmailAndPhoneAct show = Robolectric.buildActivity(EmailAndPhoneAct.class,
                new Intent().putExtra("origin", "phone").putExtra("args", "13900180004")).setup().get();
        click(show, R.id.btn_submit);
        final ChangePhoneAct old = next(show, ChangePhoneAct.class);
        assertEquals("13900180004", text(old, R.id.text_phone));
        // Opening the first step sends a code to the current number without any click;
        // AccountApi.codes keeps the latest code per phone number.
        AppTestRunner.waitFor(() -> AccountApi.codes.containsKey("13900180004"));
        type(old, R.id.identify_code, AccountApi.codes.get("13900180004"));
        click(old, R.id.btn_submit);
        AppTestRunner.waitFor(old::isFinishing);
        final ChangePhone2Act step2 = next(old, ChangePhone2Act.class);
        type(step2, R.id.edit_phone, "13900180005");
        // The send-code button is clicked twice in a row; the test only requires that a code
        // reaches the new number.
        click(step2, R.id.identify_code);
        click(step2, R.id.identify_code);
        AppTestRunner.waitFor(() -> AccountApi.codes.containsKey("13900180005"));
        // A wrong code must be rejected with an error toast before the correct one is accepted.
        type(step2, R.id.edit_code, "wrong");
        click(step2, R.id.btn_submit);
        AppTestRunner.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(step2, R.id.edit_code, AccountApi.codes.get("13900180005"));
        click(step2, R.id.btn_submit);
        AppTestRunner.waitFor(step2::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        // After the change the same record is stored under the new number and the old key is gone,
        // and the locally saved phone is updated too.
        assertEquals(user, AccountApi.users.get("13900180005"));
        assertFalse(AccountApi.users.containsKey("13900180004"));
        assertEquals("13900180005", SPUtils.getString(step2, "phone"));
    }

    @Test
    public void mistakesShowTheCodesMessages() throws Exception {
        // Both checks are made with no wait, so the empty-content and email-format errors must be
        // raised synchronously, before any server call.
        AppTestRunner.loginAs("13900180006");
        MychangeAcitivy change = Robolectric.buildActivity(MychangeAcitivy.class,
                new Intent().putExtra("origin", "name").putExtra("content", "")).setup().get();
        click(change, R.id.title_next);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        ChangeEmailActivity email = Robolectric.buildActivity(ChangeEmailActivity.class).setup().get();
        type(email, R.id.edit_contact_email, "abc");
        click(email, R.id.btn_submit);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());

    }

    @Test
    public void aboutAndWebPages() {
        WqdDesActivity about = Robolectric.buildActivity(WqdDesActivity.class).setup().get();
        // The about text must equal the public static string the activity declares.
        assertEquals(WqdDesActivity.textContent, text(about, R.id.text_des));
        // The "strUrl" extra is loaded into the screen's WebView unchanged.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("title", "积分规则")
                .putExtra("strUrl", "http://h5.points-app.example/rule")).setup().get();
        assertEquals("http://h5.points-app.example/rule",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void cityLocationReturnsThePickedCity() throws Exception {
        AppTestRunner.loginAs("13900180023");
        // Location permission is granted first so the located-city row can be filled; the wait
        // accepts any text starting with the Beijing name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity cities = Robolectric.buildActivity(CityLoactionActivity.class).setup().get();
        AppTestRunner.waitFor(() -> text(cities, R.id.text_location_city).startsWith("北京"));
        click(cities, R.id.ll_location_city);
        // Tapping the located city returns its id at once, without closing the wait for a list
        // pick.
        assertEquals("110100", shadowOf(cities).getResultIntent().getStringExtra("cityId"));
        // The sticky-header view wraps a plain ListView, whose positions are what performItemClick
        // expects.
        ListView list = ((StickyListHeadersListView) cities.findViewById(R.id.list_view)).getWrappedList();
        // Walks the rows until the first City named Shanghai, skipping entries that are not City
        // objects such as section rows.
        int row = 0;
        while (!(list.getItemAtPosition(row) instanceof City && ((City) list.getItemAtPosition(row)).getName().equals("上海"))) {
            row++;
        }
        list.performItemClick(null, row, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        assertEquals("上海", shadowOf(cities).getResultIntent().getStringExtra("city"));
        assertEquals("310100", shadowOf(cities).getResultIntent().getStringExtra("cityId"));

        View letters = cities.findViewById(R.id.side_letter_bar);
        // Touches at 3.5/26 of the letter bar's height, the centre of the fourth of 26 equal
        // bands, which should scroll the list to that letter's section.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, letters.getHeight() * 3.5f / 26, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("东莞", ((City) list.getItemAtPosition(list.getFirstVisiblePosition())).getName());
        GridView hot = cities.findViewById(R.id.gridview_hot_city);
        String[] codes = {"510100", "430100", "441900", "440600"};
        for (int i = 0; i < codes.length; i++) {
            // Hot-city positions 0 and 1 are skipped; each of positions 2 to 5 must return its
            // displayed name and the matching id from codes.
            hot.performItemClick(null, i + 2, 0);
            assertEquals(hot.getItemAtPosition(i + 2), shadowOf(cities).getResultIntent().getStringExtra("city"));
            assertEquals(codes[i], shadowOf(cities).getResultIntent().getStringExtra("cityId"));
        }
    }
}
