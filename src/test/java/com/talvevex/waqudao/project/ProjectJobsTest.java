/*
 * Exercises project orders, resource reporting and share tasks through Robolectric activities,
 * using the static collections of TaskApi and ProjectApi as the data the screens load and change.
 * order writes a matching grab and order record for the user so the project screens have rows.
 * list, adapter and shown dig the app's list adapter out of a view tree or out of the visible
 * pager page. row renders one order's row so its buttons can be clicked. Each test logs in MOBILE,
 * waits on views or toasts with AppTestRunner.waitFor, and then checks the records the app
 * changed.
 */
package com.talvevex.waqudao.project;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.RadioButton;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvevex.waqudao.AppTestRunner;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.MyProjectAdapter;
import com.talvevex.waqudao.hx.ui.ChatActivity;
import com.talvevex.waqudao.ui.activity.MainActivity;
import com.talvevex.waqudao.ui.activity.MyProjectActivity;
import com.talvevex.waqudao.ui.activity.MyResActivity;
import com.talvevex.waqudao.ui.activity.ReportRes2Activty;
import com.talvevex.waqudao.ui.activity.ReportResActivty;
import com.talvevex.waqudao.ui.activity.ResDetailActivity;
import com.talvevex.waqudao.ui.activity.ShareDetailActivity;
import com.talvevex.waqudao.ui.activity.ShareRelayActivity;
import com.talvevex.waqudao.ui.activity.TaskListShareActivity;
import android.widget.GridView;
import com.talvevex.waqudao.ui.activity.MyProjectDetailsActivity;
import com.talvevex.waqudao.ui.activity.MyProjectReachedActivity;
import com.talvevex.waqudao.ui.activity.MyProjectSearchActivity;
import com.talvevex.waqudao.ui.activity.PayCommissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import server.ProjectApi;
import server.TaskApi;

import static com.talvevex.waqudao.AppTestRunner.click;
import static com.talvevex.waqudao.AppTestRunner.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test here logs in as MOBILE and adds its own orders, so ids and counts can be larger than
 * a single test's own records.
 */
@RunWith(AppTestRunner.class)
public class ProjectJobsTest {
    /**
     * The login mobile that all tests in this class share.
     */
    static final String MOBILE = "13815000001";

    /**
     * Searches depth-first in child order, checking root itself first. It returns the first
     * ListView found, or null when there is none, including when root is null.
     */
    static ListView list(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        // Only ViewGroups have children to search; any other view that is not a ListView ends the
        // branch.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when root is neither a ListView nor a group that contains one.
        return null;
    }

    /**
     * Unwraps HeaderViewListAdapter so callers get the app's own adapter even when the list has
     * headers or footers; returns null if there is no ListView or no adapter set yet.
     */
    static ListAdapter adapter(View root) {
        ListView list = list(root);
        ListAdapter adapter = list == null ? null : list.getAdapter();
        // Without this unwrapping, the casts to MyProjectAdapter below would fail on lists that
        // have headers or footers.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The list of the page that the pager shows. */
    static ListAdapter shown(FragmentActivity screen) {
        // Fragments are checked in the manager's order, and the first visible one with a view
        // wins.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            // The page the pager shows has its user-visible hint set; pages whose view is not
            // created yet are skipped, so callers wait until this returns non-null.
            if (page.getUserVisibleHint() && page.getView() != null) {
                return adapter(page.getView());
            }
        }
        return null;
    }

    /** An order of the user on task area 1001, made as TaskApi's grab and CreateOrder make it. */
    public static Map<String, Object> order(Map<String, Object> user, int status) {
        // The id is the order count plus one, so ids run 1, 2, 3 while orders are only added; the
        // grab and the order share it through order_id and id.
        String id = String.valueOf(TaskApi.orders.size() + 1);
        Map<String, Object> grab = new LinkedHashMap<>();
        grab.put("user_id", user.get("user_id"));
        grab.put("task_id", "101");
        grab.put("task_area_id", "1001");
        // The grab uses the user's first resource, so TaskApi.resources must return at least one
        // entry or get(0) throws.
        grab.put("channel_id", TaskApi.resources(user).get(0).get("id"));
        grab.put("status", 1);
        grab.put("time", "2026-01-01 10:00");
        // The grab's order_sn is QD plus the id, while the order's own sn is DD plus the id; the
        // screens that show an order number print sn, as the chat and details checks assert.
        grab.put("order_sn", "QD" + id);
        grab.put("order_id", id);
        TaskApi.grabs.add(grab);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", id);
        order.put("sn", "DD" + id);
        order.put("user_id", user.get("user_id"));
        order.put("task_area_id", "1001");
        order.put("status", status);
        // A mutable ArrayList holding the grab's channel id is stored, not the immutable
        // singletonList.
        order.put("channel_ids", new ArrayList<>(Collections.singletonList(grab.get("channel_id"))));
        order.put("add_time", "2026-01-01 10:00");
        TaskApi.orders.add(order);
        return order;
    }

    /**
     * Matches the bean id to the order id by string equality and builds a fresh row with no
     * convertView, so the buttons carry the listeners getView binds.
     */
    static View row(MyProjectAdapter adapter, ListView list, Map<String, Object> order) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getDatas().get(i).getId().equals(order.get("id"))) {
                // Position i indexes both getDatas and getView, which assumes the adapter has no
                // rows beyond its data list.
                return adapter.getView(i, null, list);
            }
        }
        // Fails the test when the order is not in the adapter's data.
        throw new AssertionError("no row for order " + order.get("id"));
    }

    @Test
    public void myProjectsInterestSignAndChat() throws Exception {
        // loginAs returns the user map whose user_id the seeded orders and grabs carry.
        Map<String, Object> user = AppTestRunner.loginAs(MOBILE);
        // Three orders with statuses 1000, 1001 and 1003: the first is used for the intention and
        // chat buttons, and the second for signing.
        Map<String, Object> toConfirm = order(user, 1000);
        Map<String, Object> toSign = order(user, 1001);
        // The third order is kept only so that every tab visited below has rows to wait for.
        order(user, 1003);
        FragmentActivity activity = Robolectric.buildActivity(MyProjectActivity.class).setup().get();
        View root = activity.findViewById(R.id.viewPager);
        // Visiting each tab and waiting for rows makes every page load. The loop ends on tab 0 so
        // that the first page is the shown one whose adapter is used below.
        for (int tab : new int[]{0, 3, 1, 2, 0}) {
            AppTestRunner.tab(activity, tab);
            AppTestRunner.waitFor(() -> shown(activity) != null && shown(activity).getCount() > 0);
        }
        // This adapter belongs to tab 0, the page visited last.
        MyProjectAdapter adapter = (MyProjectAdapter) shown(activity);

        // On the status 1000 row, text_intention confirms the channel: channel_confirmed becomes 1
        // and a toast follows.
        row(adapter, list(root), toConfirm).findViewById(R.id.text_intention).performClick();
        AppTestRunner.waitFor(() -> toConfirm.containsKey("channel_confirmed"));
        AppTestRunner.waitFor(() -> "已确定合作意向".equals(ShadowToast.getTextOfLatestToast()));
        // The flag is waited for first, then checked for its exact value.
        assertEquals(1, toConfirm.get("channel_confirmed"));

        // On the status 1001 row the same button signs the order instead.
        row(adapter, list(root), toSign).findViewById(R.id.text_intention).performClick();
        AppTestRunner.waitFor(() -> "签约成功".equals(ShadowToast.getTextOfLatestToast()));
        // Signing moves the status from 1001 to 1003.
        assertEquals(1003, toSign.get("status"));
        // Signing also starts PayCommissionActivity.
        assertEquals(PayCommissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The message button starts a chat; its intent is replayed into ChatActivity below.
        row(adapter, list(root), toConfirm).findViewById(R.id.ib_message).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // The chat target is checked against a fixed user id string.
        assertEquals("900001_1187170620115418", chat.getStringExtra("userId"));
        Activity chatScreen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        TextView sn = chatScreen.findViewById(R.id.text_order_sn);
        // The order number line fills in after the chat screen loads the order, so it is waited on
        // before comparing.
        AppTestRunner.waitFor(() -> sn.getText().length() > 0);
        assertEquals("订单编号:" + toConfirm.get("sn"), sn.getText().toString());
    }

    @Test
    public void projectDetailsSearchAndReached() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs(MOBILE);
        Map<String, Object> order = order(user, 1001);
        Map<String, Object> reached = order(user, 1102);
        // taskId carries the order id, and the screen shows the task area's title and the order's
        // sn.
        Activity details = Robolectric.buildActivity(MyProjectDetailsActivity.class,
                new Intent().putExtra("taskId", (String) order.get("id"))).setup().get();
        TextView title = details.findViewById(R.id.text_list_company_name);
        AppTestRunner.waitFor(() -> title.getText().length() > 0);
        assertEquals("净水器华东区域招商", title.getText().toString());
        assertEquals("订单编号:" + order.get("sn"), ((TextView) details.findViewById(R.id.text_task_hint)).getText().toString());
        // text_add_file passes the same order id on as taskId.
        details.findViewById(R.id.text_add_file).performClick();
        assertEquals(order.get("id"), shadowOf(details).getNextStartedActivity().getStringExtra("taskId"));

        Activity search = Robolectric.buildActivity(MyProjectSearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.edit_title);
        keyword.setText(String.valueOf(order.get("sn")));
        // Calling onEditorAction with IME_ACTION_SEARCH starts the search just as the keyboard's
        // search key would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = search.findViewById(R.id.list_date);
        AppTestRunner.waitFor(() -> found.getAdapter() != null);
        // The sn is unique to this order, so exactly one row must match.
        assertEquals(1, found.getAdapter().getCount());

        Activity reachedScreen = Robolectric.buildActivity(MyProjectReachedActivity.class).setup().get();
        // The reached screen's list is found anywhere in its window, and the test waits until its
        // adapter is set.
        AppTestRunner.waitFor(() -> adapter(reachedScreen.getWindow().getDecorView()) != null);
        MyProjectAdapter list = (MyProjectAdapter) adapter(reachedScreen.getWindow().getDecorView());
        // The status 1102 order must be the last item in the list.
        assertEquals(reached.get("id"), list.getDatas().get(list.getCount() - 1).getId());
        assertTrue(list.getCount() >= 1);
    }

    @Test
    public void reportResourceWithImageThenListDetailAndCount() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs(MOBILE);
        List<Map<String, Object>> resources = TaskApi.resources(user);
        // resources is the live list, so its size before the report is kept to spot the one added
        // later.
        int before = resources.size();
        Activity myRes = Robolectric.buildActivity(MyResActivity.class).setup().get();
        View root = myRes.getWindow().getDecorView();
        AppTestRunner.waitFor(() -> adapter(root) != null);
        assertEquals(before, adapter(root).getCount());
        // title_next on the resource list starts the report screen.
        click(myRes, R.id.title_next);

        Activity report = Robolectric.buildActivity(ReportResActivty.class, shadowOf(myRes).getNextStartedActivity()).setup().get();
        ((EditText) report.findViewById(R.id.edit_resname)).setText("社区便利店联盟");
        // fl_trade opens a single-choice dialog. Row 0 is clicked with a real row view and then
        // confirmed, and cat_name later shows which trade that row holds.
        click(report, R.id.fl_trade);
        Dialog trades = ShadowDialog.getLatestDialog();
        ListView tradeList = trades.findViewById(R.id.listView);
        // The row view comes from the adapter because the item click handler may read from it.
        tradeList.performItemClick(tradeList.getAdapter().getView(0, null, tradeList), 0, 0);
        trades.findViewById(R.id.btn_confirm).performClick();
        // fl_address shows a city popup. The first middle and right entries pick a city and a
        // district, which are stored together in channel_address.
        click(report, R.id.fl_address);
        View cities = shadowOf(report.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) cities.findViewById(R.id.middle_lv)).performItemClick(null, 0, 0);
        ((ListView) cities.findViewById(R.id.right_lv)).performItemClick(null, 0, 0);
        ((EditText) report.findViewById(R.id.edit_contact_name)).setText("王店长");
        ((EditText) report.findViewById(R.id.edit_contact_phone)).setText("13815000009");
        click(report, R.id.title_next);

        // The second report screen gets the first screen's fields through the started intent.
        Activity report2 = Robolectric.buildActivity(ReportRes2Activty.class, shadowOf(report).getNextStartedActivity()).setup().get();
        // A 20 by 20 JPEG is written into the public pictures folder so that the image picker has
        // exactly one image to list.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "shop.jpg"))) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // ib_add_img starts the picker for a result. The test builds the picker from the captured
        // intent, selects item 0 and confirms with the first Button found.
        click(report2, R.id.ib_add_img);
        // The recorded request intent is kept so the picker's result can be matched back to it.
        Intent pick = shadowOf(report2).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        find(picker.getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        // The picker's result intent is handed back to report2 as RESULT_OK, just as a real return
        // from the picker would deliver it.
        shadowOf(report2).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ((EditText) report2.findViewById(R.id.edit_des)).setText("二十家门店");
        click(report2, R.id.title_next);
        // resources is the same list TaskApi holds, so its size grows by one once the report is
        // saved.
        AppTestRunner.waitFor(() -> resources.size() == before + 1);
        // The new resource is inserted at index 0, ahead of the existing ones.
        Map<String, Object> added = resources.get(0);
        assertEquals("社区便利店联盟", added.get("name"));
        assertEquals("美容护肤", added.get("cat_name"));
        assertEquals("王店长", added.get("linkman"));
        assertEquals("北京市北京市朝阳区", added.get("channel_address"));
        // The first image id equals the images count, which holds when ids are numbered from 1
        // upward and this upload was the last image saved.
        assertEquals(String.valueOf(ProjectApi.images.size()), String.valueOf(added.get("imgIds")).split(",")[0]);
        AppTestRunner.waitFor(report2::isFinishing);
        assertEquals("资源上报成功", ShadowToast.getTextOfLatestToast());
        // After saving, report2 finishes and starts MyResActivity.
        assertEquals(MyResActivity.class.getName(), shadowOf(report2).getNextStartedActivity().getComponent().getClassName());

        // Reopening by the new resource id shows the saved description, which proves the second
        // screen's text was stored.
        Activity again = Robolectric.buildActivity(ResDetailActivity.class, new Intent().putExtra("task_id", (String) added.get("id"))).setup().get();
        TextView des = again.findViewById(R.id.res_des);
        AppTestRunner.waitFor(() -> des.getText().length() > 0);
        assertEquals("二十家门店", des.getText().toString());
        // title_next on the detail screen starts ReportResActivty in edit mode, filled with the
        // record's values.
        click(again, R.id.title_next);
        Activity edit = Robolectric.buildActivity(ReportResActivty.class, shadowOf(again).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.edit_resname)).setText("社区便利店");
        // Only the name is changed; going straight through both edit screens must keep every other
        // field.
        click(edit, R.id.title_next);
        Activity edit2 = Robolectric.buildActivity(ReportRes2Activty.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        click(edit2, R.id.title_next);
        AppTestRunner.waitFor(() -> "资源修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("社区便利店", added.get("name"));
        // The contact name entered at report time survives the edit.
        assertEquals("王店长", added.get("linkman"));

        // A new MainActivity is built and its me tab selected so the count is read fresh.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        // text_res is null until the me tab's view exists, so the check is guarded. The expected
        // text wraps the list size in the tab's prefix and suffix.
        AppTestRunner.waitFor(() -> main.findViewById(R.id.text_res) != null
                && ("共" + resources.size() + "条").equals(((TextView) main.findViewById(R.id.text_res)).getText().toString()));
    }

    @Test
    public void shareTaskLikeCollectAndShare() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs(MOBILE);
        // The balance before sharing is kept so the reward can be checked later.
        double amount = ((Number) user.get("amount")).doubleValue();
        Activity relay = Robolectric.buildActivity(ShareRelayActivity.class).setup().get();
        View root = relay.getWindow().getDecorView();
        AppTestRunner.waitFor(() -> adapter(root) != null);
        // The relay list shows two share tasks.
        assertEquals(2, adapter(root).getCount());
        ListView rows = list(root);
        // The position equals the header count, so the click lands on the first data row, share
        // task 401.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent open = shadowOf(relay).getNextStartedActivity();
        assertEquals("401", open.getStringExtra("share_task_id"));

        Activity detail = Robolectric.buildActivity(ShareDetailActivity.class, open).setup().get();
        TextView name = detail.findViewById(R.id.text_name);
        AppTestRunner.waitFor(() -> name.getText().toString().equals("净水器新品推广"));
        click(detail, R.id.text_like);
        TextView like = detail.findViewById(R.id.text_like);
        AppTestRunner.waitFor(() -> like.getText().toString().equals("已点赞"));
        // Liking adds the user's id to ProjectApi.likes for task 401.
        assertTrue(ProjectApi.likes.get("401").contains(user.get("user_id")));

        // The more-menu popup is read from the activity's taskMorePop field rather than from
        // Robolectric's latest popup.
        click(detail, R.id.title_more);
        ((android.widget.PopupWindow) ReflectionHelpers.getField(detail, "taskMorePop")).getContentView().findViewById(R.id.text_collection).performClick();
        AppTestRunner.waitFor(() -> "操作成功!!!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TaskApi.shareCollects.get(user.get("user_id")).contains("401"));

        // Sharing to the first platform in the dialog's grid credits the reward and records the
        // share.
        click(detail, R.id.btn_share);
        GridView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.gv_party_list);
        platforms.performItemClick(null, 0, 0);
        AppTestRunner.waitFor(() -> "分享成功，获得1.00元".equals(ShadowToast.getTextOfLatestToast()));
        // A share of task 401 pays 1.00, so the balance rises by exactly 1.
        assertEquals(amount + 1, ((Number) user.get("amount")).doubleValue(), 0.001);
        // frequency counts the user's id in the task's share list, and it must be exactly one.
        assertEquals(1, java.util.Collections.frequency(ProjectApi.shares.get("401"), user.get("user_id")));

        Activity taskShares = Robolectric.buildActivity(TaskListShareActivity.class).setup().get();
        AppTestRunner.waitFor(() -> adapter(taskShares.getWindow().getDecorView()) != null);
        // TaskListShareActivity lists the same two share tasks.
        assertEquals(2, adapter(taskShares.getWindow().getDecorView()).getCount());
    }

    @Test
    public void noInterestMissingOrderEmptyFieldsAndSharesUsedUp() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs(MOBILE);
        // Only a status 1000 order is used here; text_interest on it marks the order as not
        // interesting.
        Map<String, Object> order = order(user, 1000);
        Activity details = Robolectric.buildActivity(MyProjectDetailsActivity.class,
                new Intent().putExtra("taskId", (String) order.get("id"))).setup().get();
        TextView title = details.findViewById(R.id.text_list_company_name);
        AppTestRunner.waitFor(() -> title.getText().length() > 0);
        // Marking no interest sets channel_confirmed to 2 and closes the screen.
        details.findViewById(R.id.text_interest).performClick();
        AppTestRunner.waitFor(details::isFinishing);
        assertEquals("已标记为没兴趣", ShadowToast.getTextOfLatestToast());
        // Here the flag is 2, where the intention button in myProjectsInterestSignAndChat set it
        // to 1.
        assertEquals(2, order.get("channel_confirmed"));
        // An id that matches no order must also close the details screen.
        Activity missing = Robolectric.buildActivity(MyProjectDetailsActivity.class,
                new Intent().putExtra("taskId", "999999")).setup().get();
        AppTestRunner.waitFor(missing::isFinishing);

        // The toasts are asserted without waiting, so these form checks run synchronously in the
        // click.
        Activity report = Robolectric.buildActivity(ReportResActivty.class).setup().get();
        click(report, R.id.title_next);
        assertEquals("请输入资源名称", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.edit_resname)).setText("社区便利店联盟");
        // Once a name is given, the trade is the next required field; validation reports only the
        // first gap.
        click(report, R.id.title_next);
        assertEquals("请选择行业", ShadowToast.getTextOfLatestToast());

        Activity share = Robolectric.buildActivity(ShareDetailActivity.class, new Intent().putExtra("share_task_id", "402")).setup().get();
        TextView name = share.findViewById(R.id.text_name);
        AppTestRunner.waitFor(() -> name.getText().length() > 0);
        // Task 402 pays 2.00 for the first share and refuses the second with a used-up toast, so
        // the list keeps one share by this user.
        for (String toast : new String[]{"分享成功，获得2.00元", "分享次数已用完"}) {
            click(share, R.id.btn_share);
            ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_party_list)).performItemClick(null, 0, 0);
            AppTestRunner.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
        // The refused second share must not add a record.
        assertEquals(1, java.util.Collections.frequency(ProjectApi.shares.get("402"), user.get("user_id")));
    }
}
