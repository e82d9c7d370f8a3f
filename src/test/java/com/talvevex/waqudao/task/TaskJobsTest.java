/*
 * Covers the task flows: browsing and searching business tasks, grabbing task areas with
 * resources, and cancelling channels and orders. It also covers comments, small tasks with their
 * filters and orders, collections, follows, messages and replies. Helpers seed grabs directly into
 * TaskApi.grabs and count a user's grabs by area. They also find views by exact text and click
 * list rows through ListView.performItemClick so the item listener fires. Each test logs in,
 * builds activities, replays started intents from screen to screen, and waits with
 * AppTestRunner.waitFor before checking views, toasts and TaskApi records.
 */
package com.talvevex.waqudao.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talvevex.waqudao.AppTestRunner;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.SmallTaskBean;
import com.talvevex.waqudao.ui.activity.AdvisoryActivity;
import com.talvevex.waqudao.ui.activity.AssessInfoActivity;
import com.talvevex.waqudao.ui.activity.LeaveMsReplyActivity;
import com.talvevex.waqudao.ui.activity.BusTaskDetailActivity;
import com.talvevex.waqudao.ui.activity.GrabSingleActivity;
import com.talvevex.waqudao.ui.activity.GrabSingleSearchActivity;
import com.talvevex.waqudao.ui.activity.MainActivity;
import com.talvevex.waqudao.ui.activity.SearchBusTaskAct;
import com.talvevex.waqudao.ui.activity.CollectionActivity;
import com.talvevex.waqudao.ui.activity.FirmDetailActivity;
import com.talvevex.waqudao.ui.activity.MyAttentionActivity;
import com.talvevex.waqudao.ui.activity.GetSmallTaskActvitiy;
import com.talvevex.waqudao.ui.activity.NoviceTaskActivity;
import com.talvevex.waqudao.ui.activity.SmallTaskActivity;
import com.talvevex.waqudao.ui.activity.SmallTaskDetailActivity;
import com.talvevex.waqudao.ui.activity.SmallTaskListActivity;
import com.talvevex.waqudao.ui.activity.SmallTaskOrderActivity;
import com.talvevex.waqudao.ui.activity.SystemMessgeActivity;
import com.talvevex.waqudao.ui.activity.TaskListDetailAct;
import com.talvevex.waqudao.ui.activity.TaskListDetailOldAct;
import com.talvevex.waqudao.ui.activity.WaitOrderCreateDetailsActivity;
import com.talvevex.waqudao.ui.activity.WriteAssessActivity;
import com.talvevex.waqudao.ui.fragment.TaskListFragment;
import com.talvevex.waqudao.view.BaseRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.AccountApi;
import server.TaskApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Most tests use a mobile of their own, so their grabs, orders and follows in TaskApi stay apart.
 */
@RunWith(AppTestRunner.class)
public class TaskJobsTest {
    /**
     * The shared login for tests that do not need a user of their own.
     */
    static final String MOBILE = "13814000001";

    /** The first view under root showing the text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        // Children are searched in order, so the first match in depth-first order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The decor view holds only the activity's own window, so dialogs and popups must be searched
     * through their own windows.
     */
    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Grabs the task area with the user's resources (ids) through the stand-in's state. */
    static void grab(Map<String, Object> user, String area, int status, int... resources) {
        List<Map<String, Object>> mine = TaskApi.resources(user);
        for (int i : resources) {
            Map<String, Object> grab = new java.util.HashMap<>();
            grab.put("user_id", user.get("user_id"));
            // TaskApi.task must know the area, or reading its id throws.
            grab.put("task_id", TaskApi.task(area).get("id"));
            grab.put("task_area_id", area);
            // The index picks the user's resource by position, not by its id.
            grab.put("channel_id", mine.get(i).get("id"));
            grab.put("status", status);
            grab.put("time", "2026-01-01 10:00");
            // The order number is built from the area and the resource index.
            grab.put("order_sn", "QD" + area + i);
            TaskApi.grabs.add(grab);
        }
    }

    /**
     * True only while the most recent dialog is showing and holds a view with exactly this text;
     * an older dialog that is still showing is not looked at.
     */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && text(dialog.getWindow().getDecorView(), text) != null;
    }

    /**
     * Counts the user's grabs in the area whose status is not 4. The cast requires an Integer
     * status, as grab stores it.
     */
    static long running(Map<String, Object> user, String area) {
        return TaskApi.grabs.stream().filter(g -> g.get("user_id").equals(user.get("user_id"))
                && g.get("task_area_id").equals(area) && (Integer) g.get("status") != 4).count();
    }

    /**
     * Climbs parents until reaching the direct child of a ListView. A view that is not inside any
     * ListView ends in a ClassCastException or NullPointerException once the parent chain runs
     * out.
     */
    static View row(View inRow) {
        View row = inRow;
        // A list row is the direct child of the ListView, whatever nesting the clicked view has
        // inside it.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Clicks the list row that holds the view. */
    static void click(View inRow) {
        View row = row(inRow);
        ListView list = (ListView) row.getParent();
        // The row must still be attached to the list, or getPositionForView returns
        // INVALID_POSITION.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    @Test
    public void browseMyTasksAndSearchTasks() throws Exception {
        // The status 1 grab on area 1003 must appear in the type 1 list, and the status 2 grab on
        // area 1001 in the type 2 list.
        Map<String, Object> user = AppTestRunner.loginAs("13814000031");
        grab(user, "1003", 1, 0);
        grab(user, "1001", 2, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestRunner.waitFor(() -> text(root(main), "智能门锁渠道拓展") != null);
        assertNotNull(text(root(main), "已有1人抢单"));
        // Switching tabs makes the task fragments create their views. taskList returns null until
        // then, and text treats a null root as no match, so the waits below simply keep polling.
        AppTestRunner.tab(main, 3);
        AppTestRunner.tab(main, 0);
        AppTestRunner.waitFor(() -> text(taskList(main, 1), "智能门锁渠道拓展") != null);
        AppTestRunner.tab(main, 1);
        AppTestRunner.waitFor(() -> text(taskList(main, 2), "净水器华东区域招商") != null);

        // title_right_ibtn1 starts the search screen, which AppTestRunner.next builds from the
        // started intent.
        main.findViewById(R.id.title_right_ibtn1).performClick();
        SearchBusTaskAct search = AppTestRunner.next(main, SearchBusTaskAct.class);
        ((EditText) search.findViewById(R.id.title_edit)).setText("净水器");
        search.findViewById(R.id.title_search).performClick();
        AppTestRunner.waitFor(() -> text(root(search), "净水器华东区域招商") != null);
        // A task whose title lacks the keyword must not be listed.
        assertEquals(null, text(root(search), "儿童绘本代理招募"));
    }

    @Test
    public void taskDetailCancelChannelThenOrder() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs(MOBILE);
        // Two resources are grabbed on area 1002, so the channel list starts with two rows.
        grab(user, "1002", 1, 0, 1);
        Intent intent = new Intent().putExtra("type", 1).putExtra("id", "1002");
        TaskListDetailAct detail = Robolectric.buildActivity(TaskListDetailAct.class, intent).setup().get();
        AppTestRunner.waitFor(() -> "儿童绘本代理招募".equals(((TextView) detail.findViewById(R.id.text_task_name)).getText().toString()));
        // The people total shows TaskApi.grabCount for the area over 3.
        assertEquals(TaskApi.grabCount("1002") + "/3", ((TextView) detail.findViewById(R.id.text_people_total)).getText().toString());
        ListView channels = detail.findViewById(R.id.list);
        // Footer views are subtracted so that only channel rows are counted.
        assertEquals(2, channels.getAdapter().getCount() - channels.getFooterViewsCount());
        // The cancel button in one resource's row removes that channel, leaving one row and one
        // grab not in status 4.
        row(text(root(detail), "华东建材商会")).findViewById(R.id.text_cancle_res).performClick();
        AppTestRunner.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, channels.getAdapter().getCount() - channels.getFooterViewsCount());
        assertEquals(1, running(user, "1002"));

        // btn_next asks for confirmation, and the positive button cancels the whole task order.
        detail.findViewById(R.id.btn_next).performClick();
        // After the cancel the screen finishes and no grab for the area stays outside status 4.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestRunner.waitFor(() -> detail.isFinishing());
        assertEquals("任务单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, running(user, "1002"));
    }

    @Test
    public void businessTaskDetailCollectAndGrab() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs(MOBILE);
        // The detail screen loads the area from task_area_id.
        Intent intent = new Intent().putExtra("task_area_id", "1001").putExtra("type", "CollectionActivity");
        BusTaskDetailActivity detail = Robolectric.buildActivity(BusTaskDetailActivity.class, intent).setup().get();
        AppTestRunner.waitFor(() -> "净水器华东区域招商".equals(((TextView) detail.findViewById(R.id.text_task_name)).getText().toString()));
        assertEquals("清源科技有限公司", ((TextView) detail.findViewById(R.id.text_firm_name)).getText().toString());
        // Collecting turns the label to the collected text and adds the area to TaskApi.collects
        // for the user.
        detail.findViewById(R.id.text_collect).performClick();
        AppTestRunner.waitFor(() -> "已收藏".equals(((TextView) detail.findViewById(R.id.text_collect)).getText().toString()));
        assertTrue(TaskApi.collects(user).contains("1001"));

        // btn_grab starts GrabSingleActivity, which lists the user's resources to choose from.
        detail.findViewById(R.id.btn_grab).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        GrabSingleActivity grab = Robolectric.buildActivity(GrabSingleActivity.class, next).setup().get();
        AppTestRunner.waitFor(() -> text(root(grab), "华东建材商会") != null);
        // Clicking the resource row selects it, and the selected-resources label then shows a
        // count of 1.
        click(text(root(grab), "华东建材商会"));
        assertEquals("已选资源  (1)", ((TextView) grab.findViewById(R.id.text_seletor_res)).getText().toString());
        // Confirming shows a dialog with the success text and adds one grab for area 1001.
        grab.findViewById(R.id.text_comfirm).performClick();
        AppTestRunner.waitFor(() -> dialogShows("抢单成功"));
        assertEquals(1, running(user, "1001"));
    }

    @Test
    public void writeAndReadComments() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs(MOBILE);
        // The seeded status 3 grab ties the user to area 1003 before the comment is written.
        grab(user, "1003", 3, 1);
        Intent intent = new Intent().putExtra("task_area_id", "1003");
        WriteAssessActivity write = Robolectric.buildActivity(WriteAssessActivity.class, intent).setup().get();
        ((RatingBar) write.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) write.findViewById(R.id.edit_assess)).setText("对接顺利");
        write.findViewById(R.id.title_next).performClick();
        AppTestRunner.waitFor(() -> write.isFinishing());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        // The same intent reopens the area's comments. The text must be listed, and the rating
        // shows with its unit.
        AssessInfoActivity read = Robolectric.buildActivity(AssessInfoActivity.class, intent).setup().get();
        AppTestRunner.waitFor(() -> text(root(read), "对接顺利") != null);
        // Rating 4 set on the RatingBar is shown followed by its unit.
        assertEquals("4分", ((TextView) read.findViewById(R.id.rating_num)).getText().toString());
    }

    @Test
    public void mistakesShowTheCodesMessages() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs(MOBILE);
        // With no text entered, the empty-content toast appears right after the click, before any
        // request.
        WriteAssessActivity write = Robolectric.buildActivity(WriteAssessActivity.class,
                new Intent().putExtra("task_area_id", "1002")).setup().get();
        // The toast is asserted without waiting, so the empty check runs inside the click itself.
        write.findViewById(R.id.title_next).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        // The grab screen is opened for area 1002 and task 102 with nothing selected.
        GrabSingleActivity grab = Robolectric.buildActivity(GrabSingleActivity.class, new Intent()
                .putExtra("task_area_id", "1002").putExtra("taskid", "102")).setup().get();
        AppTestRunner.waitFor(() -> text(root(grab), "母婴连锁门店") != null);
        // Confirming with no resource selected only shows a toast.
        grab.findViewById(R.id.text_comfirm).performClick();
        AppTestRunner.waitFor(() -> "请选择抢单资源".equals(ShadowToast.getTextOfLatestToast()));
        // No grab may be added for area 1002.
        assertEquals(0, running(user, "1002"));
    }

    @Test
    public void taskCentreCreateOrderAndSignCommission() throws Exception {
        // A user with no grabs opens the task centre first; the recommended list must then hold
        // every task in TaskApi.tasks.
        Map<String, Object> user = AppTestRunner.loginAs("13814000002");
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) empty.findViewById(R.id.rb_task_center)).setChecked(true);
        // The looper is idled so the task centre's pages are created before the list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView recommended = empty.findViewById(R.id.list_recommend);
        // The recommended list must show exactly as many rows as TaskApi.tasks holds.
        AppTestRunner.waitFor(() -> recommended.getCount() == TaskApi.tasks.size());
        // After seeding a grab, a new MainActivity is built so that the task centre loads it; the
        // first screen is left as it is.
        grab(user, "1002", 1, 0);
        // This second screen is the one whose started intents are read below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_task_center)).setChecked(true);
        AppTestRunner.waitFor(() -> text(root(main), "共1资源") != null);
        // Clicking the row can start other activities first, so started intents are skipped until
        // the WaitOrderCreateDetailsActivity one; if none comes, the loop throws once the intents
        // run out.
        row(text(root(main), "共1资源")).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The loop compares the class name's ending, so any component name that ends this way
        // matches.
        while (!next.getComponent().getClassName().endsWith("WaitOrderCreateDetailsActivity")) {
            next = shadowOf(main).getNextStartedActivity();
        }
        WaitOrderCreateDetailsActivity cart = Robolectric.buildActivity(WaitOrderCreateDetailsActivity.class, next).setup().get();
        AppTestRunner.waitFor(() -> text(root(cart), "共1个资源") != null);
        // Producing the order finishes the cart and adds an order with status 1000 for the user.
        cart.findViewById(R.id.text_produced_order).performClick();
        AppTestRunner.waitFor(() -> cart.isFinishing());
        assertEquals("订单已生成", ShadowToast.getTextOfLatestToast());
        // get throws if the user has no order, which would mean the cart made none.
        Map<String, Object> order = TaskApi.orders.stream().filter(o -> o.get("user_id").equals(user.get("user_id"))).findFirst().get();
        assertEquals(1000, order.get("status"));
        MainActivity contacting = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new main screen lists the task in the type 2 list and no longer in the type 1 list.
        AppTestRunner.waitFor(() -> text(taskList(contacting, 2), "儿童绘本代理招募") != null);
        assertEquals(null, text(taskList(contacting, 1), "儿童绘本代理招募"));

        // The status is set straight to 1007 on the stored order, skipping the screens in between.
        order.put("status", 1007);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) again.findViewById(R.id.rb_task_center)).setChecked(true);
        // The looper is idled so the task centre's pager exists before page 2 is selected.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) again.findViewById(R.id.project_pager)).setCurrentItem(2);
        // The wait needs both the step label and text_produced_order, because the button is
        // clicked right after.
        AppTestRunner.waitFor(() -> text(root(again), "待佣金签收") != null && again.findViewById(R.id.text_produced_order) != null);
        GridView badges = again.findViewById(R.id.grid_head_list);
        // The header grid holds three badges: the third counts the one order, and the second, with
        // nothing to count, stays invisible.
        AppTestRunner.waitFor(() -> badges.getChildCount() == 3 && "1".equals(AppTestRunner.text(badges.getChildAt(2), R.id.text_counts)));
        // INVISIBLE, not GONE, is what the badge uses for an empty count.
        assertEquals(View.INVISIBLE, badges.getChildAt(1).findViewById(R.id.text_counts).getVisibility());
        // Signing the commission moves the status from 1007 to 1008.
        again.findViewById(R.id.text_produced_order).performClick();
        AppTestRunner.waitFor(() -> "佣金已签收".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1008, order.get("status"));

        // A fresh main screen on page 2 lists the task in the type 3 list.
        MainActivity over = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) over.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Type 3 is the list the task reaches after the commission is signed.
        AppTestRunner.waitFor(() -> text(taskList(over, 3), "儿童绘本代理招募") != null);
    }

    /** The task tab's list of grabs in the status (TaskListFragment's type), once its view is made. */
    static View taskList(MainActivity main, int status) {
        // Every TaskListFragment must have arguments, or getArguments().getInt throws here.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // The type argument selects which grab status the fragment lists.
            if (fragment instanceof TaskListFragment && fragment.getArguments().getInt("type") == status) {
                return fragment.getView();
            }
        }
        return null;
    }

    static Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Intents started through the application context are recorded on the application's shadow
        // rather than the activity's, so this falls back to it when the activity recorded none.
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The titles the small-task list shows, in order. */
    static List<String> titles(Activity list) {
        // Reads the ListView inside the BaseRefreshView and keeps only SmallTaskBean items, so
        // header, footer and other rows drop out.
        ListView rows = ((BaseRefreshView) list.findViewById(R.id.bsview)).getmRefreshView().getRefreshableView();
        List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // The adapter's own order is kept, which is what the sort checks compare against.
            if (rows.getItemAtPosition(i) instanceof SmallTaskBean) {
                titles.add(((SmallTaskBean) rows.getItemAtPosition(i)).getTitle());
            }
        }
        return titles;
    }

    /** Opens the filter of the id and picks the entry from the pop-up it shows. */
    static void pick(Activity list, int filter, String entry) throws Exception {
        // The filter's pop-up opens after the click, so its entry is waited on before clicking.
        list.findViewById(filter).performClick();
        // The latest popup must be showing and must contain the entry before it is clicked; the
        // entry must sit in a ListView row for the click helper.
        AppTestRunner.waitFor(() -> popup() != null && popup().isShowing() && text(popup().getContentView(), entry) != null);
        click(text(popup().getContentView(), entry));
    }

    static PopupWindow popup() {
        // Reads the latest popup from the application's shadow, so any popup shown in the test
        // counts.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void smallTasksTakeOneThenCancelItsOrder() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs("13814000003");
        // A copy of the first small task is given a new id, title, commission 100 and its own
        // province and city codes, so the filters and sorts have a fourth task.
        Map<String, Object> local = new java.util.HashMap<>(TaskApi.smallTasks.get(0));
        // The new id is 301 plus the list size before adding, so it differs from the ids already
        // listed.
        local.put("message_task_id", String.valueOf(301 + TaskApi.smallTasks.size()));
        local.put("title", "推荐上海装修客户");
        local.put("commission", "100");
        local.put("province", "310000");
        local.put("city", "310000");
        // The copy is appended, so it is the last small task in TaskApi.
        TaskApi.smallTasks.add(local);
        String all = "推荐一家连锁餐厅", english = "介绍少儿英语培训学员", shenzhen = "推荐深圳餐饮门店", shanghai = "推荐上海装修客户";
        // Parentid and cityID 0 with the nationwide city name start the list without a city
        // filter, so all four tasks show.
        SmallTaskActivity list = Robolectric.buildActivity(SmallTaskActivity.class, new Intent()
                .putExtra("cityName", "全国").putExtra("Parentid", "0").putExtra("cityID", "0")).setup().get();
        // All four tasks are listed before any filter is applied.
        AppTestRunner.waitFor(() -> titles(list).size() == 4);
        // Picking one channel type leaves a single task, and picking all types brings back all
        // four.
        pick(list, R.id.text_channel, "教育");
        AppTestRunner.waitFor(() -> titles(list).equals(java.util.Arrays.asList(english)));
        pick(list, R.id.text_channel, "全部类型");
        AppTestRunner.waitFor(() -> titles(list).size() == 4);
        // Newest first puts the added task first; highest reward puts it last, because its
        // commission of 100 is below the others.
        pick(list, R.id.text_multiple, "最新发布");
        AppTestRunner.waitFor(() -> titles(list).equals(java.util.Arrays.asList(shanghai, shenzhen, english, all)));
        // The other three keep the same order under highest reward as under newest first.
        pick(list, R.id.text_multiple, "赏金最高");
        AppTestRunner.waitFor(() -> titles(list).equals(java.util.Arrays.asList(english, shenzhen, all, shanghai)));
        // Picking the province drops the added task, whose province code differs, while keeping
        // the reward order of the rest.
        pick(list, R.id.text_city, "广东省");
        AppTestRunner.waitFor(() -> titles(list).equals(java.util.Arrays.asList(english, shenzhen, all)));
        click(text(root(list), "介绍少儿英语培训学员"));
        SmallTaskDetailActivity detail = Robolectric.buildActivity(SmallTaskDetailActivity.class, nextStarted(list)).setup().get();
        // The detail screen shows the task's commission as a bare number, here 500.
        AppTestRunner.waitFor(() -> "500".equals(((TextView) detail.findViewById(R.id.text_money)).getText().toString()));
        detail.findViewById(R.id.btn_submit).performClick();
        GetSmallTaskActvitiy take = Robolectric.buildActivity(GetSmallTaskActvitiy.class, nextStarted(detail)).setup().get();
        ((EditText) take.findViewById(R.id.edit_content)).setText("朋友家孩子正在找英语培训，家长已同意联系，周末有空");
        ((EditText) take.findViewById(R.id.edit_name)).setText("赵先生");
        ((EditText) take.findViewById(R.id.edit_phone)).setText("13900000009");
        take.findViewById(R.id.btn_submit).performClick();
        // Taking the task shows a success dialog and adds a small order for the user.
        AppTestRunner.waitFor(() -> dialogShows("接单成功"));
        Map<String, Object> order = TaskApi.smallOrders.stream().filter(o -> o.get("user_id").equals(user.get("user_id"))).findFirst().get();
        // The order points at the picked task, whose id is 302.
        assertEquals("302", order.get("message_task_id"));

        // Taking the task also leaves a system message; clicking it opens the order screen for
        // that task.
        SystemMessgeActivity inbox = Robolectric.buildActivity(SystemMessgeActivity.class).setup().get();
        AppTestRunner.waitFor(() -> text(root(inbox), "您已领取小任务：介绍少儿英语培训学员") != null);
        click(text(root(inbox), "您已领取小任务：介绍少儿英语培训学员"));
        // nextStarted covers a start recorded on either the inbox or the application.
        SmallTaskOrderActivity fromMessage = Robolectric.buildActivity(SmallTaskOrderActivity.class, nextStarted(inbox)).setup().get();
        AppTestRunner.waitFor(() -> "介绍少儿英语培训学员".equals(shown(fromMessage, R.id.text_title)));
        // The title row on the order screen leads back to the task detail with task_id 302.
        AppTestRunner.click(fromMessage, R.id.rl_title);
        assertEquals("302", AppTestRunner.next(fromMessage, SmallTaskDetailActivity.class).getIntent().getStringExtra("task_id"));

        // The user's small-task list opens the same order.
        SmallTaskListActivity mine = Robolectric.buildActivity(SmallTaskListActivity.class).setup().get();
        AppTestRunner.waitFor(() -> text(root(mine), "介绍少儿英语培训学员") != null);
        click(text(root(mine), "介绍少儿英语培训学员"));
        SmallTaskOrderActivity orderScreen = Robolectric.buildActivity(SmallTaskOrderActivity.class, nextStarted(mine)).setup().get();
        // The submit button is visible only once the order has loaded, so the test waits for it
        // before clicking.
        AppTestRunner.waitFor(() -> orderScreen.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        // Submitting cancels the order: the screen finishes and the status becomes the string 2.
        orderScreen.findViewById(R.id.btn_submit).performClick();
        AppTestRunner.waitFor(() -> orderScreen.isFinishing());
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        // The status is stored as a String here, unlike the Integer statuses in TaskApi.grabs.
        assertEquals("2", order.get("status"));
    }

    static String shown(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is missing.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void oldTaskDetailShowsItsChannelAndCancelsIt() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs("13814000023");
        // The old detail screen shows the resource grabbed at index 1.
        grab(user, "1001", 1, 1);
        TaskListDetailOldAct detail = Robolectric.buildActivity(TaskListDetailOldAct.class,
                new Intent().putExtra("type", 1).putExtra("id", "1001")).setup().get();
        // The screen shows the area's task name and the grabbed resource's name.
        AppTestRunner.waitFor(() -> "净水器华东区域招商".equals(shown(detail, R.id.text_task_name)));
        assertEquals("母婴连锁门店", shown(detail, R.id.text_resName));
        detail.findViewById(R.id.btn_next).performClick();
        // Confirming the cancel finishes the screen and leaves no grab for area 1001 outside
        // status 4.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestRunner.waitFor(() -> detail.isFinishing());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, running(user, "1001"));
    }

    @Test
    public void noviceTasksShowWhatIsDone() throws Exception {
        // A fresh user whose only completed step is the pay password set below.
        Map<String, Object> user = AppTestRunner.loginAs("13814000004");
        // With pay_pwd set, the pay password item reads as done.
        user.put("pay_pwd", "123456");
        NoviceTaskActivity novice = Robolectric.buildActivity(NoviceTaskActivity.class).setup().get();
        AppTestRunner.waitFor(() -> "30积分".equals(shown(novice, R.id.text_authentication_interagl)));
        assertEquals("已完善", shown(novice, R.id.text_set_pay_password_complite));
        // img_personal must be visible for this user.
        assertEquals(View.VISIBLE, novice.findViewById(R.id.img_personal).getVisibility());
    }

    @Test
    public void latestUpdatesOnTheFindTab() throws Exception {
        AppTestRunner.loginAs("13814000004");
        // Selecting the find tab creates its view.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_find)).setChecked(true);
        // img_circle_2 is null until the find tab's view exists, hence the null check; it must end
        // up visible.
        AppTestRunner.waitFor(() -> main.findViewById(R.id.img_circle_2) != null
                && main.findViewById(R.id.img_circle_2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void collectionsListTasksAndShares() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs("13814000005");
        // One business task collect and one share collect are seeded directly into TaskApi.
        TaskApi.collects(user).add("1003");
        // The share task is added to TaskApi.shareTasks so the collected id 901 resolves to a
        // title.
        Map<String, Object> share = new java.util.HashMap<>();
        share.put("share_id", "901");
        share.put("share_title", "新品推广分享");
        share.put("share_cover", "");
        TaskApi.shareTasks.add(share);
        // The share collect list is mutable, wrapping the single id 901.
        TaskApi.shareCollects.put((String) user.get("user_id"), new java.util.ArrayList<>(java.util.Arrays.asList("901")));
        CollectionActivity collections = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        AppTestRunner.waitFor(() -> text(root(collections), "智能门锁渠道拓展") != null && text(root(collections), "新品推广分享") != null);
        // Clicking the business task row opens BusTaskDetailActivity with that row's area id.
        click(text(root(collections), "智能门锁渠道拓展"));
        Intent next = nextStarted(collections);
        assertEquals("1003", next.getStringExtra("task_area_id"));
        assertEquals(BusTaskDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void followAFirmAndSeeItFollowed() throws Exception {
        AppTestRunner.loginAs("13814000005");
        // A new user is registered and given a company map whose id is the user's own id, so the
        // firm screen must find companies both by the fixed id 502 and through a user's company
        // entry.
        Map<String, Object> owner = AccountApi.newUser("13814000015", "x");
        Map<String, Object> company = new java.util.HashMap<>();
        // The company id equals the owner's user_id, which the second firm screen is opened with.
        company.put("id", owner.get("user_id"));
        company.put("name", "新锐广告有限公司");
        owner.put("company", company);
        // Company 502 is opened by its fixed id.
        FirmDetailActivity firm = Robolectric.buildActivity(FirmDetailActivity.class,
                new Intent().putExtra("company_id", "502")).setup().get();
        AppTestRunner.waitFor(() -> "安居智能有限公司".equals(shown(firm, R.id.text_name)));
        // The follow label carries the follower count; one follow turns the zero-count label into
        // the followed label with count 1.
        assertEquals("关注 0", shown(firm, R.id.text_follow));
        firm.findViewById(R.id.text_follow).performClick();
        // The label changes once the follow is saved.
        AppTestRunner.waitFor(() -> "已关注 1".equals(shown(firm, R.id.text_follow)));
        // The second firm is opened through the registered owner's user_id.
        FirmDetailActivity signedUp = Robolectric.buildActivity(FirmDetailActivity.class,
                new Intent().putExtra("company_id", (String) owner.get("user_id"))).setup().get();
        AppTestRunner.waitFor(() -> "新锐广告有限公司".equals(shown(signedUp, R.id.text_name)));
        // Following the user's company raises its count from zero to 1 in the same way.
        signedUp.findViewById(R.id.text_follow).performClick();
        AppTestRunner.waitFor(() -> "已关注 1".equals(shown(signedUp, R.id.text_follow)));

        // Both followed firms are listed, and clicking one passes its company_id on.
        MyAttentionActivity followed = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        AppTestRunner.waitFor(() -> text(root(followed), "安居智能有限公司") != null && text(root(followed), "新锐广告有限公司") != null);
        click(text(root(followed), "安居智能有限公司"));
        assertEquals("502", nextStarted(followed).getStringExtra("company_id"));
    }

    @Test
    public void leaveAMessageAndReplyToIt() throws Exception {
        AppTestRunner.loginAs("13814000006");
        // The advisory screen for task 102 holds the message form and the list of messages.
        AdvisoryActivity advisory = Robolectric.buildActivity(AdvisoryActivity.class,
                new Intent().putExtra("task_id", "102").putExtra("type", "1")).setup().get();
        advisory.findViewById(R.id.text_leave_message).performClick();
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Submitting the empty form stops at the name check, which runs without waiting.
        form.findViewById(R.id.text_submit).performClick();
        assertEquals("请输入您的名字", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_name)).setText("钱先生");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13900000008");
        ((EditText) form.findViewById(R.id.edit_content)).setText("请问华北区域还招商吗");
        // A complete form adds the message to the advisory list and shows the success toast.
        form.findViewById(R.id.text_submit).performClick();
        AppTestRunner.waitFor(() -> text(root(advisory), "请问华北区域还招商吗") != null);
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());

        // The reply button in the message's row opens the reply screen with the writer's name.
        row(text(root(advisory), "请问华北区域还招商吗")).findViewById(R.id.text_reply).performClick();
        LeaveMsReplyActivity reply = Robolectric.buildActivity(LeaveMsReplyActivity.class, nextStarted(advisory)).setup().get();
        AppTestRunner.waitFor(() -> "钱先生".equals(shown(reply, R.id.text_name)));
        ((EditText) reply.findViewById(R.id.edit_send_context)).setText("还在招商，欢迎联系");
        // Sending shows the success toast, and the reply then appears on the screen.
        reply.findViewById(R.id.text_send).performClick();
        AppTestRunner.waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        AppTestRunner.waitFor(() -> text(root(reply), "还在招商，欢迎联系") != null);
        // The success toast is still the latest after the reply is listed.
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void grabWithASearchedResource() throws Exception {
        Map<String, Object> user = AppTestRunner.loginAs("13814000007");
        // Resource 0 is already grabbed on area 1003, so it can be cancelled from the resource
        // popup below.
        grab(user, "1003", 1, 0);
        GrabSingleActivity grab = Robolectric.buildActivity(GrabSingleActivity.class, new Intent()
                .putExtra("task_area_id", "1003").putExtra("taskid", "103")).setup().get();
        AppTestRunner.waitFor(() -> text(root(grab), "母婴连锁门店") != null);
        // rl_res opens the resource popup.
        grab.findViewById(R.id.rl_res).performClick();
        // The popup is found as the last window view added to WindowManagerGlobal rather than
        // through a shadow.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // This assumes no other window was added after the popup opened.
        View pop = windows.get(windows.size() - 1);
        ((ViewGroup) pop.findViewById(R.id.rg_res_states)).getChildAt(1).performClick();
        // Child 1 of rg_res_states selects the tab that lists the already grabbed resource; the
        // looper is idled so that list is filled.
        shadowOf(Looper.getMainLooper()).idle();
        // text_right in that resource's row cancels the grab.
        row(text(pop, "华东建材商会")).findViewById(R.id.text_right).performClick();
        // With its only entry cancelled, the submitted list is hidden and the area has no grab
        // left outside status 4.
        AppTestRunner.waitFor(() -> pop.findViewById(R.id.list_alreal_submitted).getVisibility() == View.GONE);
        assertEquals(0, running(user, "1003"));
        // rl_grab_search starts the search for a result.
        grab.findViewById(R.id.rl_grab_search).performClick();
        // The recorded request intent is kept so the search result can be handed back to the grab
        // screen.
        Intent toSearch = shadowOf(grab).getNextStartedActivityForResult().intent;
        // The search must list only resources matching the keyword, so the cancelled resource's
        // name is absent.
        GrabSingleSearchActivity search = Robolectric.buildActivity(GrabSingleSearchActivity.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.edit_search_contents)).setText("母婴");
        search.findViewById(R.id.text_search).performClick();
        AppTestRunner.waitFor(() -> text(root(search), "母婴连锁门店") != null);
        assertEquals(null, text(root(search), "华东建材商会"));
        click(text(root(search), "母婴连锁门店"));
        // Confirming the picked resource sets the search screen's result code and intent.
        search.findViewById(R.id.text_comfirm).performClick();
        // The result is handed back to the grab screen by hand, which then grabs with the chosen
        // resource, shows the success dialog and adds one grab for area 1003.
        shadowOf(grab).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The success dialog is the latest one once the grab is made.
        AppTestRunner.waitFor(() -> dialogShows("抢单成功"));
        assertEquals(1, running(user, "1003"));
    }
}
