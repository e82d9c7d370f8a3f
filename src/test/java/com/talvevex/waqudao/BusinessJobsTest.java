package com.talvevex.waqudao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.TextView;

import com.talvevex.waqudao.bean.NewTaskInfoBean;
import com.talvevex.waqudao.ui.activity.BusHelpBussinessOrderDetailsActivity;
import com.talvevex.waqudao.ui.activity.BusCompileTaskActivity;
import com.talvevex.waqudao.ui.activity.BusTaskToolkitActivity;
import com.talvevex.waqudao.ui.activity.BusinessAssistantActivity;
import com.talvevex.waqudao.ui.activity.BusinessTaskActivity;
import com.talvevex.waqudao.ui.activity.ComplaintsActivity;
import com.talvevex.waqudao.ui.activity.MainActivity;
import com.talvevex.waqudao.ui.activity.CompanyAdTaskListActivity;
import com.talvevex.waqudao.ui.fragment.CompanyAdTaskListFragment;
import com.talvevex.waqudao.ui.activity.CompanyBusTaskListActivity;
import com.talvevex.waqudao.ui.activity.ControlTaskActivity;
import com.talvevex.waqudao.ui.activity.NewBusinessAssistantActivity;
import com.talvevex.waqudao.ui.fragment.CompanyBusTaskListFragment;
import com.talvevex.waqudao.project.ProjectJobsTest;
import com.talvevex.waqudao.ui.activity.UpLoadMoreActivity;
import com.talvevex.waqudao.ui.activity.UpdatePhoneActivity;
import com.talvevex.waqudao.ui.activity.UpdatePhoneActivity2;
import com.talvevex.waqudao.ui.activity.UploadLicenseActivity;
import com.talvevex.waqudao.ui.fragment.businessAssistant.BusinessAssistantFragment;
import com.talvevex.waqudao.ui.fragment.businessAssistant.BusinessAssistantThreeFragment;
import com.talvevex.waqudao.ui.fragment.businessAssistant.BusinessAssistantTowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import server.BusinessApi;
import server.ProjectApi;
import server.TaskApi;

import static com.talvevex.waqudao.AppTestRunner.click;
import static com.talvevex.waqudao.AppTestRunner.find;
import static com.talvevex.waqudao.AppTestRunner.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class BusinessJobsTest {

    /**
     * Runs all work queued on the main looper right now. Used after a rejected click so posted
     * work, such as a click debouncer's re-enable runnable, has run before the next performClick.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the view of the first attached fragment of the class, or null if there is none.
     * Callers dereference the result directly, so the page must already exist when this is called.
     */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static Map<String, Object> business(String mobile, String companyId) {
        Map<String, Object> user = AppTestRunner.loginAs(mobile);
        user.put("is_check", "1");
        user.put("company_id", companyId);
        return user;
    }

    /** The list of the screen's fragment of the given class built with the given "type" argument. */
    private static ListAdapter list(FragmentActivity activity, Class<? extends Fragment> type, Object argument) {
        // No break in the loop, so the last matching fragment wins. The match uses equals on the
        // Bundle value, so the Integer 1 never matches the String "1". That is why the business
        // lists are looked up with ints and the ad lists with strings such as "on".
        ListView list = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A fragment of the class with no arguments throws here. Inside waitFor that
            // NullPointerException only counts as not yet ready, but a direct call lets it
            // propagate.
            if (type.isInstance(fragment) && argument.equals(fragment.getArguments().get("type"))) {
                list = find(fragment.getView(), ListView.class);
            }
        }
        // Null until the fragment's ListView exists; waitFor polls for that. Unwrapping a
        // HeaderViewListAdapter makes getCount and getView see only data rows, without headers or
        // footers.
        ListAdapter adapter = list == null ? null : list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** Puts the named pictures in the pictures folder and picks them in the picker the screen opened. */
    private static void pick(Activity screen, String... names) throws Exception {
        // Writes each named file as a 20x20 JPEG into the public pictures folder, so the picker
        // finds it there. A name already present is overwritten.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(pictures, name))) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Consumes the next activity the screen started for a result. Call this right after the
        // click that opened the picker, or another intent may be taken.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Builds the picker with that same intent so it gets the options the screen set, such as
        // how many pictures it allows.
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        // Takes the first ListView in the picker's tree as its file list. Only rows whose item
        // equals one of the names are clicked, so other pictures already in the folder stay
        // unselected.
        ListView files = find(picker.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < files.getCount(); i++) {
            if (Arrays.asList(names).contains(files.getItemAtPosition(i))) {
                files.performItemClick(null, i, 0);
            }
        }
        // Takes the first Button in the picker as its confirm button, then hands the picker's
        // result intent back to the screen with RESULT_OK, as the platform would on return.
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /**
     * RecyclerView binds rows only after layout, so this waits until a holder for the position
     * exists before it searches that row for the id.
     */
    private static View cell(RecyclerView grid, int position, int id) throws Exception {
        AppTestRunner.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Content of the most recent pop-up in this test. If the last click showed no new pop-up, this
     * still returns the previous one.
     */
    private static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * Walks the three sign-up pages: an empty name is rejected, a licence picture is uploaded, an
     * address is saved, then the review state shows on the Me tab.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void assistantSignUpInThreeStepsWithLicence() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs("13600160001");
        BusinessAssistantActivity assistant = Robolectric.buildActivity(BusinessAssistantActivity.class).setup().get();
        // Waits for the loading dialog to close. While getLatestDialog is still null, the
        // NullPointerException is treated as not yet.
        AppTestRunner.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        View one = page(assistant, BusinessAssistantFragment.class);
        // With the firm name empty, the first page must stop at a toast without opening a progress
        // dialog. The idle afterwards lets the next click register.
        one.findViewById(R.id.btn_next).performClick();
        assertEquals("企业名称不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idle();
        ((TextView) one.findViewById(R.id.edit_company_name)).setText("远帆科技");
        ((TextView) one.findViewById(R.id.edit_business_contact_person)).setText("林先生");
        one.findViewById(R.id.btn_next).performClick();
        // The activity's type field tracks the current page. Page two is reached only once the
        // server has accepted page one.
        AppTestRunner.waitFor(() -> assistant.type == 2);
        Map<String, Object> company = (Map<String, Object>) user.get("company");
        assertEquals("远帆科技", company.get("name"));

        View two = page(assistant, BusinessAssistantTowFragment.class);
        two.findViewById(R.id.text_business_license).performClick();
        Intent toUpload = shadowOf(assistant).getNextStartedActivity();
        UploadLicenseActivity upload = Robolectric.buildActivity(UploadLicenseActivity.class, toUpload).setup().get();
        assertEquals("企业营业执照", ((TextView) upload.findViewById(R.id.title_title)).getText().toString());
        upload.findViewById(R.id.text_sava).performClick();
        assertEquals("请选择上传的图片", ShadowToast.getTextOfLatestToast());
        idle();
        upload.findViewById(R.id.img_positive).performClick();
        // The picture-source dialog offers an album option; clicking it starts an activity for a
        // result that carries an EXTRA_OUTPUT Uri.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_album).performClick();
        Intent album = shadowOf(upload).getNextStartedActivityForResult().intent;
        Uri output = album.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the picture to the output path the screen chose and returns RESULT_OK with no
        // data, so the screen must read the file from that path.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(upload).receiveResult(album, Activity.RESULT_OK, null);
        idle();
        upload.findViewById(R.id.text_sava).performClick();
        // Saving uploads the licence; the screen finishes only after the server answers. The idle
        // then lets page two refresh its label.
        AppTestRunner.waitFor(upload::isFinishing);
        idle();
        assertEquals(1, ((List<?>) company.get("busi_licence")).size());
        assertEquals("已上传", text(two, R.id.text_business_license));

        ((TextView) two.findViewById(R.id.edit_corporate)).setText("上海市徐汇区");
        two.findViewById(R.id.btn_next).performClick();
        AppTestRunner.waitFor(() -> assistant.type == 3);
        assertEquals("上海市徐汇区", company.get("addr"));
        page(assistant, BusinessAssistantThreeFragment.class).findViewById(R.id.btn_next).performClick();
        // A loading dialog may be the latest dialog first. The condition waits for the dialog that
        // has a content view and the submitted title.
        AppTestRunner.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text_content) != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_title).equals("已提交"));
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confrim).performClick();
        assertTrue(assistant.isFinishing());
        // A fresh MainActivity, after switching to the Me tab, reads the account's firm state from
        // the server and must show the review state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_me);
        AppTestRunner.waitFor(() -> "审核中".equals(text(main, R.id.text_business_assistant_state)));
    }

    /**
     * A checked account tied to firm 502 sees that firm's name on the firm home, and the
     * task-management entry starts ControlTaskActivity.
     */
    @Test
    public void businessHomeShowsFirm() throws Exception {
        business("13600160002", "502");
        NewBusinessAssistantActivity home = Robolectric.buildActivity(NewBusinessAssistantActivity.class).setup().get();
        AppTestRunner.waitFor(() -> text(home.getWindow().getDecorView(), R.id.text_company_name).equals("安居智能有限公司"));
        home.findViewById(R.id.text_task_manage).performClick();
        idle();
        assertEquals(ControlTaskActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void businessTasksStopAndRelive() throws Exception {
        business("13600160003", "501");
        // The String extra "0" opens the screen whose running-task fragment carries the Integer
        // argument 1; "1" gives argument 2, the paused list.
        FragmentActivity running = Robolectric.buildActivity(CompanyBusTaskListActivity.class,
                new Intent().putExtra("type", "0")).setup().get();
        AppTestRunner.waitFor(() -> list(running, CompanyBusTaskListFragment.class, 1) != null);
        ListAdapter tasks = list(running, CompanyBusTaskListFragment.class, 1);
        // The count is taken before the pause, so the check below holds whatever other tests added
        // to the firm's running tasks.
        int count = tasks.getCount();
        // getView with a fresh parent builds the first row without laying out the list. Clicking
        // its operations button shows the pop-up that holds the pause item.
        tasks.getView(0, null, new FrameLayout(running)).findViewById(R.id.text_operating).performClick();
        popup(R.id.text_pause).performClick();
        AppTestRunner.waitFor(() -> "任务已暂停".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(count - 1, tasks.getCount());
        assertEquals(2, TaskApi.task("1001").get("task_status"));

        FragmentActivity paused = Robolectric.buildActivity(CompanyBusTaskListActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        AppTestRunner.waitFor(() -> list(paused, CompanyBusTaskListFragment.class, 2) != null);
        ListAdapter stopped = list(paused, CompanyBusTaskListFragment.class, 2);
        View item = stopped.getView(0, null, new FrameLayout(paused));
        assertEquals("净水器华东区域招商", text(item, R.id.text_task_company_name));
        item.findViewById(R.id.text_operating).performClick();
        // In the paused list the same pop-up item reads as a restart action, and clicking it sends
        // the restart.
        assertEquals("重启任务", ((TextView) popup(R.id.text_pause)).getText().toString());
        popup(R.id.text_pause).performClick();
        AppTestRunner.waitFor(() -> "任务已恢复".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, TaskApi.task("1001").get("task_status"));
    }

    @Test
    public void adShareTasksPauseAndEnd() throws Exception {
        business("13600160004", "501");
        FragmentActivity ads = Robolectric.buildActivity(CompanyAdTaskListActivity.class,
                new Intent().putExtra("type", "0")).setup().get();
        AppTestRunner.waitFor(() -> list(ads, CompanyAdTaskListFragment.class, "on") != null);
        ListAdapter running = list(ads, CompanyAdTaskListFragment.class, "on");
        View item = running.getView(0, null, new FrameLayout(ads));
        assertEquals("净水器新品推广", text(item, R.id.text_task_company_name));
        item.findViewById(R.id.text_operating).performClick();
        assertEquals("暂停任务", ((TextView) popup(R.id.text_in_contact)).getText().toString());
        popup(R.id.text_in_contact).performClick();
        AppTestRunner.waitFor(() -> "任务已暂停".equals(ShadowToast.getTextOfLatestToast()));
        // Zero rows assumes 801 is firm 501's only running share task.
        assertEquals(0, running.getCount());
        assertEquals("pause", share("801").get("status"));

        FragmentActivity paused = Robolectric.buildActivity(CompanyAdTaskListActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        AppTestRunner.waitFor(() -> list(paused, CompanyAdTaskListFragment.class, "pause") != null);
        list(paused, CompanyAdTaskListFragment.class, "pause").getView(0, null, new FrameLayout(ads))
                .findViewById(R.id.text_operating).performClick();
        popup(R.id.text_finish).performClick();
        // Ending asks for confirmation; the request is sent only after the dialog's confirm is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confrim).performClick();
        AppTestRunner.waitFor(() -> "任务已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("stop", share("801").get("status"));
    }

    @Test
    public void adShareTaskEdit() throws Exception {
        business("13600160005", "501");
        Activity edit = Robolectric.buildActivity(BusCompileTaskActivity.class, new Intent().putExtra("share_id", "802")).setup().get();
        // The send-count field is empty until the task's details arrive, so non-empty marks the
        // load as done.
        AppTestRunner.waitFor(() -> !text(edit.getWindow().getDecorView(), R.id.edit_send_counts).isEmpty());
        assertEquals("3", text(edit.getWindow().getDecorView(), R.id.edit_click_counts));
        ((TextView) edit.findViewById(R.id.edit_send_counts)).setText("");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("转发数量不能为空", ShadowToast.getTextOfLatestToast());
        idle();
        ((TextView) edit.findViewById(R.id.edit_send_counts)).setText("20");
        edit.findViewById(R.id.btn_save).performClick();
        AppTestRunner.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20, share("802").get("can_share_num"));
        Activity again = Robolectric.buildActivity(BusCompileTaskActivity.class, new Intent().putExtra("share_id", "802")).setup().get();
        AppTestRunner.waitFor(() -> !text(again.getWindow().getDecorView(), R.id.edit_send_counts).isEmpty());
        ((TextView) again.findViewById(R.id.edit_send_counts)).setText("200");
        again.findViewById(R.id.btn_save).performClick();
        // For the larger count the server asks for the difference; the screen starts the payment
        // activity with the share id.
        AppTestRunner.waitFor(() -> "请支付差额".equals(ShadowToast.getTextOfLatestToast()));
        Intent pay = shadowOf(again).getNextStartedActivity();
        assertEquals("802", pay.getStringExtra("share_id"));
        assertEquals("noPay", share("802").get("status"));
    }

    @Test
    public void complainAboutAnAdTask() throws Exception {
        AppTestRunner.loginAs("13600160006");
        Activity complain = Robolectric.buildActivity(ComplaintsActivity.class, new Intent().putExtra("type", "2")
                .putExtra("task_area_id", "801").putExtra("CompanyImg", "").putExtra("dec", "转发新品介绍").putExtra("hits", "0")
                .putExtra("task_share_reward", "5").putExtra("share_click_reward", "0.5").putExtra("title", "净水器新品推广")).setup().get();
        complain.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写投诉描述", ShadowToast.getTextOfLatestToast());
        idle();
        ((TextView) complain.findViewById(R.id.edit_schedule_contexts)).setText("奖励未到账");
        complain.findViewById(R.id.btn_submit).performClick();
        AppTestRunner.waitFor(complain::isFinishing);
        assertEquals("投诉已提交", ShadowToast.getTextOfLatestToast());
        Map<String, Object> complaint = BusinessApi.complaints.get(BusinessApi.complaints.size() - 1);
        assertEquals("801 2 奖励未到账", complaint.get("task_area_id") + " " + complaint.get("type") + " " + complaint.get("content"));
        // With is_verify "1" and is_urgent "0", the card shows text_certificate and hides
        // text_anxious.
        Activity card = Robolectric.buildActivity(ComplaintsActivity.class, new Intent().putExtra("type", "1")
                .putExtra("task_area_id", "1001").putExtra("CompanyImg", "").putExtra("is_verify", "1").putExtra("is_urgent", "0")).setup().get();
        assertEquals(View.VISIBLE, card.findViewById(R.id.text_certificate).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.text_anxious).getVisibility());
    }

    /** A running task of the user's own firm (a firm signed up in the app has its user's id), made from a seeded one. */
    static Map<String, Object> task(Map<String, Object> user) {
        // new LinkedHashMap copies only the top-level entries; nested values stay shared with
        // seeded task 1002. Removing task_status leaves the status null, which
        // browseRunningBusinessTasks counts as running.
        Map<String, Object> task = new LinkedHashMap<>(TaskApi.task("1002"));
        task.remove("task_status");
        // Ids are built from the user id, e.g. user 57 gives task id "957" and area id "9057". Two
        // tests logging in with the same number would therefore make clashing tasks.
        task.put("id", "9" + user.get("user_id"));
        task.put("task_area_id", "90" + user.get("user_id"));
        task.put("company_id", user.get("user_id"));
        // Added to the shared task list, so every later test that reads TaskApi.tasks also sees
        // it.
        TaskApi.tasks.add(task);
        return task;
    }

    /** The counts of a new task management screen: the firm's running, paused, ended, dropped tasks, then its share tasks' five. */
    private static String counts() throws Exception {
        // A new screen each call, so every count comes from a fresh server answer; waiting for the
        // loading dialog to close means they have arrived.
        ControlTaskActivity screen = Robolectric.buildActivity(ControlTaskActivity.class).setup().get();
        AppTestRunner.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        StringBuilder shown = new StringBuilder();
        // The nine ids are read in a fixed order: four business-task counts, then five share-task
        // counts. The result is space-joined, e.g. "1 0 0 0 0 1 0 0 0".
        for (int id : new int[]{R.id.tv_bussiness_nocontact_num, R.id.tv_bussiness_pause_num, R.id.tv_bussiness_over_num, R.id.tv_bussiness_giveup_num,
                R.id.tv_ad_bussiness_nocontact_num, R.id.tv_ad_bussiness_contactint_num, R.id.tv_ad_bussiness_pause_num,
                R.id.tv_ad_bussiness_over_num, R.id.tv_ad_bussiness_giveup_num}) {
            shown.append(text(screen, id)).append(' ');
        }
        return shown.toString().trim();
    }

    /** Opens the firm's task list at the tab and clicks the popup item of the first task's operations. */
    private static void operate(String tab, int type, int item) throws Exception {
        // tab is the String extra for the screen, while type is the Integer fragment argument.
        // Exactly one row is asserted, so the row clicked is the firm's own seeded task.
        FragmentActivity tasks = Robolectric.buildActivity(CompanyBusTaskListActivity.class, new Intent().putExtra("type", tab)).setup().get();
        AppTestRunner.waitFor(() -> list(tasks, CompanyBusTaskListFragment.class, type) != null);
        assertEquals(1, list(tasks, CompanyBusTaskListFragment.class, type).getCount());
        list(tasks, CompanyBusTaskListFragment.class, type).getView(0, null, new FrameLayout(tasks)).findViewById(R.id.text_operating).performClick();
        popup(item).performClick();
    }

    @Test
    public void taskCountsFollowTheLists() throws Exception {
        // Gives a firm-less account its own running task and an unpaid copy of share 801 under "8"
        // plus its user id. Status is set to "noPay" here, so the copy does not depend on 801's
        // state after other tests.
        Map<String, Object> user = AppTestRunner.loginAs("13600160012");
        task(user);
        Map<String, Object> share = new LinkedHashMap<>(share("801"));
        share.put("share_id", "8" + user.get("user_id"));
        share.put("company_id", user.get("user_id"));
        share.put("status", "noPay");
        TaskApi.shareTasks.add(share);
        // The unpaid share lands in the second share count. Then pause, restart and end each move
        // the one business task between the first three counts.
        assertEquals("1 0 0 0 0 1 0 0 0", counts());
        operate("0", 1, R.id.text_pause);
        AppTestRunner.waitFor(() -> "任务已暂停".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0 1 0 0 0 1 0 0 0", counts());
        operate("1", 2, R.id.text_pause);
        AppTestRunner.waitFor(() -> "任务已恢复".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1 0 0 0 0 1 0 0 0", counts());
        operate("0", 1, R.id.text_end_task);
        // Ending a business task needs the confirm dialog, like ending a share task.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confrim).performClick();
        AppTestRunner.waitFor(() -> "任务已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0 0 1 0 0 1 0 0 0", counts());
    }

    @Test
    public void taskStateRules() throws Exception {
        business("13600160007", "502");
        FragmentActivity first = Robolectric.buildActivity(CompanyBusTaskListActivity.class, new Intent().putExtra("type", "0")).setup().get();
        FragmentActivity stale = Robolectric.buildActivity(CompanyBusTaskListActivity.class, new Intent().putExtra("type", "0")).setup().get();
        AppTestRunner.waitFor(() -> list(first, CompanyBusTaskListFragment.class, 1) != null && list(stale, CompanyBusTaskListFragment.class, 1) != null);
        list(first, CompanyBusTaskListFragment.class, 1).getView(0, null, new FrameLayout(first)).findViewById(R.id.text_operating).performClick();
        popup(R.id.text_end_task).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confrim).performClick();
        AppTestRunner.waitFor(() -> "任务已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, TaskApi.task("1003").get("task_status"));
        ListAdapter old = list(stale, CompanyBusTaskListFragment.class, 1);
        old.getView(0, null, new FrameLayout(stale)).findViewById(R.id.text_operating).performClick();
        popup(R.id.text_pause).performClick();
        AppTestRunner.waitFor(() -> "任务状态不允许此操作".equals(ShadowToast.getTextOfLatestToast()));
        // The stale adapter keeps its row after the refusal, so a refused action does not drop the
        // task from the list.
        assertEquals(1, old.getCount());

    }

    @Test
    public void browseRunningBusinessTasks() throws Exception {
        AppTestRunner.loginAs("13600160009");
        Activity tasks = Robolectric.buildActivity(BusinessTaskActivity.class, new Intent().putExtra("cityName", "全国")
                .putExtra("Parentid", "0").putExtra("cityID", "0")).setup().get();
        AppTestRunner.waitFor(() -> find(tasks.findViewById(R.id.bsview), ListView.class) != null);
        int running = 0;
        for (Map<String, Object> task : TaskApi.tasks) {
            // equals(1) matches only an Integer status, so a status stored as the String "1" would
            // not be counted.
            running += task.get("task_status") == null || task.get("task_status").equals(1) ? 1 : 0;
        }
        ListAdapter list = find(tasks.findViewById(R.id.bsview), ListView.class).getAdapter();
        assertEquals(running, list instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) list).getWrappedAdapter().getCount() : list.getCount());
    }

    @Test
    public void contractPhotosUploadListAndRemove() throws Exception {
        // An order is made under another account, then a checked member of firm 501 opens it.
        // Contract pictures are uploaded, one is removed, and the details screen shows what is
        // left.
        Map<String, Object> order = ProjectJobsTest.order(AppTestRunner.loginAs("13600160011"), 1001);
        business("13600160010", "501");
        Activity details = Robolectric.buildActivity(BusHelpBussinessOrderDetailsActivity.class, new Intent().putExtra("id", (String) order.get("id"))).setup().get();
        // The hint text fills only after the order details arrive, so it marks the load as done.
        AppTestRunner.waitFor(() -> ((TextView) details.findViewById(R.id.text_task_hint)).getText().length() > 0);
        details.findViewById(R.id.ll_bussiness_picture).performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        Activity upload = Robolectric.buildActivity(UpdatePhoneActivity.class, open).setup().get();
        upload.findViewById(R.id.img_add).performClick();
        pick(upload, "contract1.jpg", "contract2.jpg");
        idle();
        upload.findViewById(R.id.title_next).performClick();
        AppTestRunner.waitFor(upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        List<?> images = (List<?>) order.get("company_contract_images");
        assertEquals(2, images.size());

        // Reopening with the same intent must load the two stored pictures before delete mode is
        // turned on.
        Activity again = Robolectric.buildActivity(UpdatePhoneActivity.class, open).setup().get();
        RecyclerView grid = again.findViewById(R.id.recview);
        AppTestRunner.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // img_reduces switches the grid into delete mode, which makes each cell's delete button
        // clickable.
        again.findViewById(R.id.img_reduces).performClick();
        cell(grid, 0, R.id.img_deleter).performClick();
        idle();
        again.findViewById(R.id.title_next).performClick();
        AppTestRunner.waitFor(again::isFinishing);
        // The entry left is checked against the size of ProjectApi.images, and only one of the two
        // entries may remain.
        assertEquals(ProjectApi.images.size(), images.get(0));
        assertEquals(1, images.size());
        // A fresh details screen must list the one remaining picture in its grid.
        Activity shown = Robolectric.buildActivity(BusHelpBussinessOrderDetailsActivity.class, details.getIntent()).setup().get();
        AppTestRunner.waitFor(() -> ((GridView) shown.findViewById(R.id.grid_creater)).getAdapter() != null);
        assertEquals(1, ((GridView) shown.findViewById(R.id.grid_creater)).getAdapter().getCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void officePhotosUpload() throws Exception {
        // Uses the same account as taskCountsFollowTheLists; loginAs reuses an existing user, so
        // both tests share one record.
        Map<String, Object> user = AppTestRunner.loginAs("13600160012");
        BusinessAssistantActivity assistant = Robolectric.buildActivity(BusinessAssistantActivity.class).setup().get();
        AppTestRunner.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((ViewPager) assistant.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle();
        View three = page(assistant, BusinessAssistantThreeFragment.class);
        three.findViewById(R.id.text_business_space).performClick();
        Activity upload = Robolectric.buildActivity(UpLoadMoreActivity.class, shadowOf(assistant).getNextStartedActivity()).setup().get();
        // The first cell of the upload grid opens the picker, which pick then drives.
        cell(upload.findViewById(R.id.recview), 0, R.id.img_head).performClick();
        pick(upload, "office1.jpg", "office2.jpg");
        idle();
        upload.findViewById(R.id.text_sava).performClick();
        AppTestRunner.waitFor(upload::isFinishing);
        assertEquals("上传成功，等待审核", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> pictures = (List<Map<String, Object>>) ((Map<String, Object>) user.get("company")).get("enterprise_office_picture");
        // The stored list's second entry carries an id equal to the size of ProjectApi.images
        // written as a String, and the list holds two entries.
        assertEquals(String.valueOf(ProjectApi.images.size()), pictures.get(1).get("id"));
        assertEquals(2, pictures.size());
        idle();
        assertEquals("已上传", text(three, R.id.text_business_space));
    }

    @Test
    public void taskToolkitOpensTheToolsFile() throws Exception {
        AppTestRunner.loginAs("13600160023");
        Activity toolkit = Robolectric.buildActivity(BusTaskToolkitActivity.class, new Intent().putExtra("task_area_id", "1001")
                .putExtra("title", "合作协议").putExtra("fileUrl", "Public/Uploads/Data/test1.pdf").putExtra("type", 1)).setup().get();
        WebView web = toolkit.findViewById(R.id.webView);
        AppTestRunner.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://h5.app-host.example/Public/Uploads/Data/test1.pdf", shadowOf(web).getLastLoadedUrl());
        assertEquals("合作协议", text(toolkit, R.id.title_title));
        click(toolkit, R.id.title_share);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The tool bean is read from the screen's private field, because the share text it holds
        // is not shown in a view.
        NewTaskInfoBean.DataBean.DescriptionBean.CooperationToolBean tool = ReflectionHelpers.getField(toolkit, "cooperationToolBean");
        assertEquals("合作协议: 净水器华东区域代理合作协议", tool.getTool_name() + ": " + tool.getShare_description());
        // Shares through the first party in the grid. An unchanged toast count shows no error
        // toast, and the dialog must close.
        int toasts = ShadowToast.shownToastCount();
        ((GridView) share.findViewById(R.id.gv_party_list)).performItemClick(null, 0, 0);
        idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(share.isShowing());
    }

    @Test
    public void contractPhotosNeedAPictureAndEditMode() throws Exception {
        Map<String, Object> order = ProjectJobsTest.order(AppTestRunner.loginAs("13600160013"), 1001);
        Activity empty = Robolectric.buildActivity(UpdatePhoneActivity.class, new Intent()
                .putExtra("taskId", (String) order.get("id")).putExtra("type", "edit")).setup().get();
        idle();
        empty.findViewById(R.id.title_next).performClick();
        assertEquals("上传图片数量不能少于一张", ShadowToast.getTextOfLatestToast());
        Activity view = Robolectric.buildActivity(UpdatePhoneActivity2.class, new Intent().putExtra("taskId", (String) order.get("id"))
                .putExtra("list", "[{\"id\":1,\"url\":\"http://127.0.0.1/img/1.jpg\"}]")).setup().get();
        assertEquals(1, ((RecyclerView) view.findViewById(R.id.recview)).getAdapter().getItemCount());
        assertEquals(View.GONE, view.findViewById(R.id.img_add).getVisibility());
        view.findViewById(R.id.title_next).performClick();
        assertEquals("该状态下的图片不能编辑", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Linear search of the shared share-task list by its String share_id; null when none matches.
     */
    private static Map<String, Object> share(String shareId) {
        for (Map<String, Object> share : TaskApi.shareTasks) {
            if (shareId.equals(share.get("share_id"))) {
                return share;
            }
        }
        return null;
    }
}
