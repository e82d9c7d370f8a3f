/*
 * Robolectric tests that drive orders from both sides: the channel user's task centre, order
 * lists, details, search and commission payment, and the firm's order lists, details, remarks,
 * refusal and contract. Each test first seeds TaskApi.orders and TaskApi.grabs through order() and
 * switches the acting user with loginAs or business(). It then builds screens, follows started
 * intents with next, and polls with waitFor until the asynchronous loads land. Assertions read
 * back the same user and order maps, which the app's requests change. Seeding must come before
 * building the screen that loads it.
 */
package com.talvevex.waqudao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvevex.waqudao.adapter.BusHelpBussinessTaskAdapter;
import com.talvevex.waqudao.adapter.TaskCenterTowAdapter;
import com.talvevex.waqudao.bean.TaskCenterTowBean;
import com.talvevex.waqudao.ui.activity.AllBusOrderListActivity;
import com.talvevex.waqudao.ui.activity.BusAssSearchOrderActivity;
import com.talvevex.waqudao.ui.activity.BusHelpBussinessOrderDetailsActivity;
import com.talvevex.waqudao.ui.activity.BusHelpBussinessTaskActivity;
import com.talvevex.waqudao.ui.activity.BusOrderDetailsActivity;
import com.talvevex.waqudao.ui.activity.BusTaskCentSearchActivity;
import com.talvevex.waqudao.ui.activity.BusinessAssistantActivity;
import com.talvevex.waqudao.ui.activity.EditRemarksActivity;
import com.talvevex.waqudao.ui.activity.MainActivity;
import com.talvevex.waqudao.ui.activity.MyProjectActivity;
import com.talvevex.waqudao.ui.activity.NewBusinessAssistantActivity;
import com.talvevex.waqudao.ui.activity.PayCommissionActivity;
import com.talvevex.waqudao.ui.fragment.AllBusOrderListFragment;
import com.talvevex.waqudao.ui.fragment.BusHelpBussinessTaskFragment;
import com.talvevex.waqudao.ui.fragment.MyProjectFragment;
import com.talvevex.waqudao.ui.fragment.TaskCenterTowFragment;
import com.talvevex.waqudao.ui.fragment.businessAssistant.BusinessAssistantFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.TaskApi;
import server.WalletApi;

import static com.talvevex.waqudao.AppTestRunner.find;
import static com.talvevex.waqudao.AppTestRunner.next;
import static com.talvevex.waqudao.AppTestRunner.text;
import static com.talvevex.waqudao.AppTestRunner.typePayPwd;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class BusinessOrderJobsTest {

    /** A user of firm 501, whose tasks are areas 1001 and 1002. */
    private static Map<String, Object> business(String mobile) {
        // loginAs returns the user's own record, so fields put on it are seen by later requests;
        // the payment tests rely on this when they read balances back from the map.
        Map<String, Object> user = AppTestRunner.loginAs(mobile);
        // The company_id is what makes this user act as the firm that owns the orders seeded on
        // area 1002.
        user.put("company_id", "501");
        return user;
    }

    /** An order of the channel user on task area 1002 (firm 501) with one resource, as a grab and CreateOrder make it. */
    private static Map<String, Object> order(Map<String, Object> user, int status) {
        return order(user, status, "1002");
    }

    /** The same on the task area given. */
    private static Map<String, Object> order(Map<String, Object> user, int status, String area) {
        // Ids follow the count of stored orders, so the first order gets "1" and the next "2". A
        // call with status 0 adds no order and does not advance the count.
        String id = String.valueOf(TaskApi.orders.size() + 1);
        Map<String, Object> grab = new LinkedHashMap<>();
        grab.put("user_id", user.get("user_id"));
        grab.put("task_id", TaskApi.task(area).get("id"));
        grab.put("task_area_id", area);
        // The grab takes the user's first resource, so the user must have at least one.
        grab.put("channel_id", TaskApi.resources(user).get(0).get("id"));
        grab.put("status", 1);
        grab.put("time", "2026-01-01 10:00");
        grab.put("order_sn", "QD" + id);
        // A positive status stands for an order made from the grab: the grab gets its order_id and
        // both records are stored. Status 0 leaves a bare grab with no order, which the order
        // lists do not show.
        if (status > 0) {
            grab.put("order_id", id);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("id", id);
            // The nanoTime suffix keeps sn values apart across tests; the detail and search checks
            // match on it.
            order.put("sn", "DD" + System.nanoTime());
            order.put("user_id", user.get("user_id"));
            order.put("task_area_id", area);
            order.put("status", status);
            // channel_ids is a mutable one-element list, matching the single resource the grab
            // used.
            order.put("channel_ids", new ArrayList<>(Collections.singletonList(grab.get("channel_id"))));
            order.put("add_time", "2026-01-01 10:00");
            TaskApi.orders.add(order);
            TaskApi.grabs.add(grab);
            return order;
        }
        TaskApi.grabs.add(grab);
        return grab;
    }

    /** The list of the screen's fragment of the given class built with the given "type" argument. */
    private static ListAdapter list(FragmentActivity activity, Class<? extends Fragment> type, String argument) {
        // Returns null until the wanted fragment exists and has a view, so waitFor can poll this
        // method. The "type" argument tells apart the pages of one pager, for example "1000" for
        // the firm's status tab.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && argument.equals(fragment.getArguments().get("type")) && fragment.getView() != null) {
                ListView list = find(fragment.getView(), ListView.class);
                ListAdapter adapter = list == null ? null : list.getAdapter();
                // Lists with headers or footers hand out a HeaderViewListAdapter. Unwrapping it
                // gives the app's own adapter, so getCount counts data rows only and the casts in
                // the tests hold.
                return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
            }
        }
        return null;
    }

    /** The row of the order in a business order list (BusHelpBussinessTaskAdapter). */
    private static View row(ListAdapter adapter, Map<String, Object> order) {
        // Only valid on firm order lists; any other adapter fails the cast.
        List<?> rows = ((BusHelpBussinessTaskAdapter) adapter).getDatas();
        for (int i = 0; i < rows.size(); i++) {
            if (((TaskCenterTowBean.DataBean) rows.get(i)).getId().equals(order.get("id"))) {
                // The row is built fresh against a throwaway parent. Its click listeners come from
                // the adapter, so clicking inside it acts on that order.
                return adapter.getView(i, null, new FrameLayout(RuntimeEnvironment.getApplication()));
            }
        }
        // Fails the test when the order is not in the list, which is also how the sign-up test
        // proves an order is listed.
        throw new AssertionError("no row for order " + order.get("id"));
    }

    private static FragmentActivity taskCentre() {
        // The "Type" extra makes MainActivity open on the task centre page.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("Type", "GrabSingleActivity")).setup().get();
    }

    private static FragmentActivity businessOrders() throws Exception {
        NewBusinessAssistantActivity home = Robolectric.buildActivity(NewBusinessAssistantActivity.class).setup().get();
        // The firm's order lists are reached through the order-management entry, and next builds
        // the screen that this click started.
        home.findViewById(R.id.text_order_manage).performClick();
        return next(home, BusHelpBussinessTaskActivity.class);
    }

    @Test
    public void channelOrderListsAndSummaries() throws Exception {
        // Two orders carry one resource each, and the status-0 grab has no order. The summary
        // therefore reads two resources and 3000.00, which is 1500 per order, and the first page
        // lists two rows.
        Map<String, Object> user = AppTestRunner.loginAs("13616200001");
        order(user, 1000);
        order(user, 1007);
        order(user, 0);
        FragmentActivity main = taskCentre();
        main.findViewById(R.id.text_all_order).performClick();
        AllBusOrderListActivity orders = next(main, AllBusOrderListActivity.class);
        // The summary arrives asynchronously, so the test waits on the total before reading the
        // resource count.
        AppTestRunner.waitFor(() -> text(orders.getWindow().getDecorView(), R.id.text_all_menoy).equals("3000.00"));
        assertEquals("所有资源数:2", text(orders.getWindow().getDecorView(), R.id.text_all_res_nums));
        AppTestRunner.waitFor(() -> list(orders, AllBusOrderListFragment.class, "0") != null);
        assertEquals(2, list(orders, AllBusOrderListFragment.class, "0").getCount());
        ((android.support.v4.view.ViewPager) orders.findViewById(R.id.detail_pager)).setCurrentItem(1);
        AppTestRunner.waitFor(() -> text(orders.getWindow().getDecorView(), R.id.text_all_res_nums).equals("所有资源数:1"));
        assertEquals("1500.00", text(orders.getWindow().getDecorView(), R.id.text_all_menoy));
        // A second copy of the list screen, built from the same intent, pulls up for more rows
        // through the listener held in mListener2. It is then taken down through pause, stop and
        // destroy before the runner's lifecycle settles.
        ActivityController<AllBusOrderListActivity> left = Robolectric.buildActivity(AllBusOrderListActivity.class, orders.getIntent()).setup();
        AppTestRunner.waitFor(() -> list(left.get(), AllBusOrderListFragment.class, "0") != null);
        PullToRefreshListView pull = find(left.get().getWindow().getDecorView(), PullToRefreshListView.class);
        ReflectionHelpers.<PullToRefreshBase.OnRefreshListener2<ListView>>getField(pull, "mListener2").onPullUpToRefresh(pull);
        left.pause().stop().destroy();
        AppTestRunner.Lifecycle.settle();
    }

    @Test
    public void orderDetailsOnBothSides() throws Exception {
        Map<String, Object> channel = AppTestRunner.loginAs("13616200002");
        Map<String, Object> order = order(channel, 1000);
        FragmentActivity main = taskCentre();
        main.findViewById(R.id.text_all_order).performClick();
        AllBusOrderListActivity orders = next(main, AllBusOrderListActivity.class);
        AppTestRunner.waitFor(() -> list(orders, AllBusOrderListFragment.class, "0") != null);
        // The channel list holds only this order, so row 0 is it.
        TaskCenterTowAdapter rows = (TaskCenterTowAdapter) list(orders, AllBusOrderListFragment.class, "0");
        rows.getView(0, null, new FrameLayout(orders)).findViewById(R.id.all_task_center).performClick();
        BusOrderDetailsActivity details = next(orders, BusOrderDetailsActivity.class);
        // The detail screen fills asynchronously; the company name is awaited before the order
        // number is compared.
        AppTestRunner.waitFor(() -> text(details.getWindow().getDecorView(), R.id.text_list_company_name).equals("儿童绘本代理招募"));
        assertEquals("订单编号:" + order.get("sn"), text(details.getWindow().getDecorView(), R.id.text_task_hint));

        // From here requests run as a user of firm 501, whose task area 1002 carries the channel
        // user's order.
        business("13616200012");
        FragmentActivity firm = businessOrders();
        AppTestRunner.waitFor(() -> list(firm, BusHelpBussinessTaskFragment.class, "1000") != null);
        row(list(firm, BusHelpBussinessTaskFragment.class, "1000"), order).findViewById(R.id.ll_1).performClick();
        BusHelpBussinessOrderDetailsActivity firmDetails = next(firm, BusHelpBussinessOrderDetailsActivity.class);
        View root = firmDetails.getWindow().getDecorView();
        AppTestRunner.waitFor(() -> text(root, R.id.text_task_hint).equals("订单编号:" + order.get("sn")));
        // An order at status 1000 shows the two-sided confirmation state, and its action button
        // offers sending a contract.
        assertEquals("双方确认", text(root, R.id.text_review_state2));
        assertEquals("华东建材商会", text(root, R.id.text_grab_name));
        assertEquals("发送合约", text(root, R.id.text_produced_order));

        firmDetails.findViewById(R.id.ll_remark).performClick();
        EditRemarksActivity edit = next(firmDetails, EditRemarksActivity.class);
        // Saving an empty remark is refused with a toast and leaves the editor open.
        AppTestRunner.click(edit, R.id.title_next);
        assertEquals("备注内容不能为空！！！", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.edit_remark_contents)).setText("下周再联系");
        // The counter shows the length over the 200 limit; the remark has 5 characters.
        assertEquals("5/200", text(edit, R.id.text_counts));
        AppTestRunner.click(edit, R.id.title_next);
        AppTestRunner.waitFor(edit::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        // The row is looked up again in the list that is already loaded, and a new detail screen
        // is opened to show the saved remark.
        row(list(firm, BusHelpBussinessTaskFragment.class, "1000"), order).findViewById(R.id.ll_1).performClick();
        BusHelpBussinessOrderDetailsActivity again = next(firm, BusHelpBussinessOrderDetailsActivity.class);
        AppTestRunner.waitFor(() -> text(again, R.id.text_remark).equals("下周再联系"));
        again.findViewById(R.id.ll_remark).performClick();
        // The editor reopens filled with the stored remark.
        assertEquals("下周再联系", text(next(again, EditRemarksActivity.class), R.id.edit_remark_contents));
    }

    @Test
    public void helpingOrdersNoInterestContractAndCommission() throws Exception {
        // Two orders at 1000, one at 1005 and one at 1001 give each of the firm's four tabs at
        // least one row.
        Map<String, Object> channel = AppTestRunner.loginAs("13616200003");
        Map<String, Object> dropped = order(channel, 1000);
        Map<String, Object> contracted = order(channel, 1000);
        Map<String, Object> paid = order(channel, 1005);
        order(channel, 1001);
        business("13616200013");
        FragmentActivity firm = businessOrders();
        // Tab positions map to the "type" arguments of their pages, for example tab 3 to "1005".
        String[] status = {"0", "1000", "1001", "1005"};
        // Each tab is visited, ending back on tab 0, and the loop waits until its page has loaded
        // a non-empty list. This makes sure every tab's fragment and request have run.
        for (int tab : new int[]{0, 3, 1, 2, 0}) {
            AppTestRunner.tab(firm, tab);
            AppTestRunner.waitFor(() -> list(firm, BusHelpBussinessTaskFragment.class, status[tab]) != null
                    && list(firm, BusHelpBussinessTaskFragment.class, status[tab]).getCount() > 0);
        }
        ListAdapter all = list(firm, BusHelpBussinessTaskFragment.class, "0");
        // The refuse action opens a reason dialog. Picking reason 2 and confirming moves the order
        // to 1004, records the reason as "2" and sets the order's grab to status 3.
        row(all, dropped).findViewById(R.id.text_add_res).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.btn_cancle_reson_2).performClick();
        reasons.findViewById(R.id.text_confrim).performClick();
        AppTestRunner.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1004, dropped.get("status"));
        assertEquals("2", dropped.get("company_no_interest_type"));
        // The grab is found by the order_id that order() put on it.
        assertEquals(3, TaskApi.grabs.stream().filter(grab -> dropped.get("id").equals(grab.get("order_id"))).findFirst().get().get("status"));
        // The toast is reset so the next wait for "成功" cannot match this one.
        ShadowToast.reset();

        // On a 1000 order the action button asks for contract text. Confirming moves the order to
        // 1001, stores the text, and records a commission due of 1500 for it.
        row(all, contracted).findViewById(R.id.text_produced_order).performClick();
        Dialog contract = ShadowDialog.getLatestDialog();
        ((EditText) contract.findViewById(R.id.edit_context)).setText("首批进货十万元");
        contract.findViewById(R.id.text_confrim).performClick();
        AppTestRunner.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1001, contracted.get("status"));
        assertEquals("首批进货十万元", contracted.get("contract"));
        assertEquals(1500.0, WalletApi.dues.get(contracted.get("id")), 0.001);
        ShadowToast.reset();

        // On a 1005 order the same button completes without a dialog and moves the order to 1007.
        row(all, paid).findViewById(R.id.text_produced_order).performClick();
        AppTestRunner.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1007, paid.get("status"));
    }

    @Test
    public void ordersOnTheTasksOfAFirmSignedUpInTheApp() throws Exception {
        Map<String, Object> firm = AppTestRunner.loginAs("13616200007");
        // The firm signs up in the app itself. The first wait is for the loading dialog to close
        // before the form page is filled.
        BusinessAssistantActivity signUp = Robolectric.buildActivity(BusinessAssistantActivity.class).setup().get();
        AppTestRunner.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        View one = BusinessJobsTest.page(signUp, BusinessAssistantFragment.class);
        ((TextView) one.findViewById(R.id.edit_company_name)).setText("远帆商贸");
        ((TextView) one.findViewById(R.id.edit_business_contact_person)).setText("周女士");
        one.findViewById(R.id.btn_next).performClick();
        // type reaching 2 shows that the first sign-up page was accepted.
        AppTestRunner.waitFor(() -> signUp.type == 2);
        // Sets is_check to "1" on the firm's record; the steps below depend on it.
        firm.put("is_check", "1");
        // A channel user's order is placed on the new firm's own task area.
        Map<String, Object> order = order(AppTestRunner.loginAs("13616200017"), 1000, (String) BusinessJobsTest.task(firm).get("task_area_id"));
        FragmentActivity main = taskCentre();
        AppTestRunner.waitFor(() -> list(main, TaskCenterTowFragment.class, "0") != null);
        View row = list(main, TaskCenterTowFragment.class, "0").getView(0, null, new FrameLayout(main));
        // The task centre's first row carries the firm's name in its hint field.
        assertEquals("远帆商贸", text(row, R.id.text_task_hint));

        AppTestRunner.loginAs("13616200007");
        FragmentActivity orders = businessOrders();
        AppTestRunner.waitFor(() -> list(orders, BusHelpBussinessTaskFragment.class, "1000") != null);
        // row throws if the order is missing, so this line is the check that the firm's 1000 list
        // holds it.
        row(list(orders, BusHelpBussinessTaskFragment.class, "1000"), order);
    }

    private static ListView search(Activity screen, Object keyword) throws Exception {
        EditText field = screen.findViewById(R.id.edit_title);
        field.setText(String.valueOf(keyword));
        // The search runs on the keyboard's search action, not on a button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = screen.findViewById(R.id.list_date);
        // The adapter is set only once results arrive, which is what the wait polls.
        AppTestRunner.waitFor(() -> found.getAdapter() != null);
        return found;
    }

    @Test
    public void searchOrdersOnBothSides() throws Exception {
        Map<String, Object> order = order(AppTestRunner.loginAs("13616200004"), 1001);
        FragmentActivity main = taskCentre();
        main.findViewById(R.id.ib_search).performClick();
        ListView found = search(next(main, BusTaskCentSearchActivity.class), order.get("sn"));
        assertEquals(1, found.getAdapter().getCount());
        // A search by the order's sn returns exactly that order.
        assertEquals(order.get("id"), ((TaskCenterTowAdapter) found.getAdapter()).getDatas().get(0).getId());

        business("13616200014");
        FragmentActivity firm = businessOrders();
        firm.findViewById(R.id.text_search).performClick();
        BusAssSearchOrderActivity search = next(firm, BusAssSearchOrderActivity.class);
        ListView rows = search(search, order.get("sn"));
        assertEquals(1, rows.getAdapter().getCount());
        // Clicking a result starts the firm's detail screen with the order id as the "id" extra.
        rows.performItemClick(null, 0, 0);
        assertEquals(order.get("id"), shadowOf(search).getNextStartedActivity().getStringExtra("id"));
    }

    /** The firm's detail screen of the order, as its order list opens it. */
    private static View firmDetails(Map<String, Object> order) throws Exception {
        // The screen is built directly with the "id" extra, the same extra the search result
        // passes.
        Activity details = Robolectric.buildActivity(BusHelpBussinessOrderDetailsActivity.class,
                new Intent().putExtra("id", (String) order.get("id"))).setup().get();
        View root = details.getWindow().getDecorView();
        AppTestRunner.waitFor(() -> text(root, R.id.text_task_hint).equals("订单编号:" + order.get("sn")));
        return root;
    }

    /** The channel user's pay screen for the order, reached by signing its contract in my projects. */
    private static PayCommissionActivity signAndPay(Map<String, Object> order) throws Exception {
        FragmentActivity projects = Robolectric.buildActivity(MyProjectActivity.class).setup().get();
        AppTestRunner.waitFor(() -> list(projects, MyProjectFragment.class, "0") != null);
        // Signing the contract on the first project row shows "签约成功" and starts the pay screen.
        // The awaited ￥1500.00 requires that the order has a due of 1500, which the callers supply
        // through a firm contract or directly in WalletApi.dues.
        list(projects, MyProjectFragment.class, "0").getView(0, null, new FrameLayout(projects)).findViewById(R.id.text_intention).performClick();
        AppTestRunner.waitFor(() -> "签约成功".equals(ShadowToast.getTextOfLatestToast()));
        PayCommissionActivity pay = next(projects, PayCommissionActivity.class);
        AppTestRunner.waitFor(() -> text(pay.getWindow().getDecorView(), R.id.text_activation_account).equals("￥1500.00"));
        return pay;
    }

    @Test
    public void channelPaysTheContractSumFromBalance() throws Exception {
        Map<String, Object> channel = AppTestRunner.loginAs("13616200005");
        // A balance of 2000 and a pay password let the balance payment succeed.
        channel.put("amount", 2000.0);
        channel.put("pay_pwd", "123456");
        Map<String, Object> order = order(channel, 1000);
        business("13616200015");
        View details = firmDetails(order);
        details.findViewById(R.id.text_produced_order).performClick();
        Dialog contract = ShadowDialog.getLatestDialog();
        ((EditText) contract.findViewById(R.id.edit_context)).setText("首批进货五万元");
        contract.findViewById(R.id.text_confrim).performClick();
        AppTestRunner.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));

        AppTestRunner.loginAs("13616200005");
        PayCommissionActivity pay = signAndPay(order);
        pay.findViewById(R.id.ll_balance).performClick();
        typePayPwd("123456");
        AppTestRunner.waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The balance drops by the 1500 contract sum: 2000 - 1500 = 500.
        assertEquals(500.0, (Double) channel.get("amount"), 0.001);

        business("13616200015");
        View again = firmDetails(order);
        // After payment the firm sees the contract as signed, the button offers paying commission,
        // and the status is 1005.
        assertEquals("合约已签立", text(again, R.id.text_review_state2));
        assertEquals("支付佣金", text(again, R.id.text_produced_order));
        assertEquals(1005, order.get("status"));
    }

    @Test
    public void payAndOrderMistakes() throws Exception {
        Map<String, Object> channel = AppTestRunner.loginAs("13616200006");
        channel.put("amount", 2000.0);
        channel.put("pay_pwd", "123456");
        Map<String, Object> order = order(channel, 1001);
        Map<String, Object> open = order(channel, 1000);
        // The due is set directly, standing in for the firm's contract step.
        WalletApi.dues.put((String) order.get("id"), 1500.0);
        PayCommissionActivity pay = signAndPay(order);
        pay.findViewById(R.id.ll_balance).performClick();
        typePayPwd("111111");
        // A wrong password fails with a toast and takes nothing from the balance.
        AppTestRunner.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.ll_zhifubao_pay).performClick();
        // The Alipay option fails here with "支付失败"; the balance stays 2000.
        AppTestRunner.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2000.0, (Double) channel.get("amount"), 0.001);
        channel.put("amount", 100.0);
        // With the balance cut to 100, below the 1500 due, a new pay screen labels the balance
        // option as insufficient.
        Activity poor = Robolectric.buildActivity(PayCommissionActivity.class, pay.getIntent()).setup().get();
        AppTestRunner.waitFor(() -> text(poor.getWindow().getDecorView(), R.id.text_balance).equals("余额支付(余额不足)"));
        // The due is removed before the first pay screen tries Alipay again. The test then only
        // waits for the latest dialog to close.
        WalletApi.dues.remove((String) order.get("id"));
        pay.findViewById(R.id.ll_zhifubao_pay).performClick();
        AppTestRunner.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        business("13616200016");
        firmDetails(open).findViewById(R.id.text_add_res).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confrim).performClick();
        // Refusing without choosing a reason is stopped with a toast.
        assertEquals("请选择一个拒绝的理由", ShadowToast.getTextOfLatestToast());
        // This user has no company_id, and opening the firm's detail of the order reports that the
        // order does not exist.
        AppTestRunner.loginAs("13616200026");
        Robolectric.buildActivity(BusHelpBussinessOrderDetailsActivity.class, new Intent().putExtra("id", (String) open.get("id"))).setup();
        AppTestRunner.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Signing moved the paid-for order from 1001 to 1003 although no payment went through. The
        // refused and foreign-user attempts left the other order at 1000.
        assertEquals(1003, order.get("status"));
        assertEquals(1000, open.get("status"));
    }
}
