package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.TaskApi.str;

/**
 * The server stand-in's part for business orders: TaskApi's orders on the logged-in firm's tasks, moved on by the
 * firm (no interest 1000 -> 1004, contract sent 1000 -> 1001, commission paid 1005 -> 1007) in the same records the
 * channel side reads; and the channel user's commission summaries and order search in the task centre.
 */
public class BusinessOrderApi {
    static void register() {
        StandInServer.on("commissionSummary", BusinessOrderApi::commissionSummary);
        StandInServer.on("commissionCarSummary", BusinessOrderApi::commissionCarSummary);
        StandInServer.on("TaskCenterOrderSearch", request -> ProjectApi.orders(request, "0", str(request.get("keyword"))));
        StandInServer.on("companyOrder", request -> companyOrders(request, request.get("status"), ""));
        StandInServer.on("companyOrderSearch", request -> companyOrders(request, "0", str(request.get("keyword"))));
        StandInServer.on("CompanyOrder", request -> withOrder(request, order -> ok("", Collections.singletonList(view(order)))));
        StandInServer.on("NoInterest", request -> move(request, 1000, 1004, "已标记为没有意向", order -> {
            order.put("company_no_interest_type", request.get("type"));
            order.put("company_no_interest_content", request.get("content"));
            TaskApi.ended(order);
        }));
        StandInServer.on("sendContract", request -> move(request, 1000, 1001, "合约已发送", order -> {
            order.put("contract", request.get("content"));
            WalletApi.dues.put(str(order.get("id")), amount(order));
        }));
        StandInServer.on("payCommission", request -> move(request, 1005, 1007, "佣金已支付", order -> { }));
    }

    static Map<String, Object> summary(int resources, double commission) {
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("resource_quantity", resources);
        summary.put("total_channel_commission", WalletApi.money(commission));
        return summary;
    }

    /** The channel user's orders in a status (0: all): their resources and the sum of their commissions. */
    static Object commissionSummary(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        int resources = 0;
        double commission = 0;
        for (Map<String, Object> order : TaskApi.orders(user, str(request.get("status")))) {
            resources += ((List<?>) order.get("channel_ids")).size();
            commission += amount(order);
        }
        return ok("", Collections.singletonList(summary(resources, commission)));
    }

    /** The same over the cart: running grabs in no order yet, one commission per task area. */
    static Object commissionCarSummary(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        int resources = 0;
        double commission = 0;
        List<String> areas = new ArrayList<>();
        for (Map<String, Object> grab : TaskApi.grabs(user, null, 0)) {
            if (!grab.containsKey("order_id")) {
                resources++;
                if (!areas.contains(str(grab.get("task_area_id")))) {
                    areas.add(str(grab.get("task_area_id")));
                    commission += amount(grab);
                }
            }
        }
        return ok("", Collections.singletonList(summary(resources, commission)));
    }

    static double amount(Map<String, Object> orderOrGrab) {
        return Double.parseDouble(str(TaskApi.task(str(orderOrGrab.get("task_area_id"))).get("amount")));
    }

    /** The channel has paid the contract sum of the order named by id (WalletApi's appBalancePay): a signed order waits for the commission. */
    static void paid(String id) {
        for (Map<String, Object> order : TaskApi.orders) {
            if (order.get("id").equals(id) && order.get("status").equals(1003)) {
                order.put("status", 1005);
            }
        }
    }

    /** The firm's orders (on its tasks), newest first. */
    static List<Map<String, Object>> orders(Map<String, Object> company) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = TaskApi.orders.size() - 1; i >= 0; i--) {
            Map<String, Object> order = TaskApi.orders.get(i);
            if (company.get("id").equals(TaskApi.task(str(order.get("task_area_id"))).get("company_id"))) {
                list.add(order);
            }
        }
        return list;
    }

    /** An order as the business side reads it: the channel side's view with the firm's remark. */
    static Map<String, Object> view(Map<String, Object> order) {
        Map<String, Object> view = ProjectApi.view(order);
        view.put("company_remark", str(order.get("company_remark")));
        return view;
    }

    static Object companyOrders(StandInServer.Request request, String status, String keyword) throws Exception {
        return BusinessApi.withCompany(request, company -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> order : orders(company)) {
                Map<String, Object> view = view(order);
                if ((status.equals("0") || status.equals(str(order.get("status"))))
                        && (str(view.get("task_title")).contains(keyword) || str(view.get("sn")).contains(keyword))) {
                    list.add(view);
                }
            }
            return ok("", TaskApi.page(list, request));
        });
    }

    interface OrderEndpoint {
        Object handle(Map<String, Object> order) throws Exception;
    }

    /** Answers for one of the firm's orders, named by id. */
    static Object withOrder(StandInServer.Request request, OrderEndpoint endpoint) throws Exception {
        return BusinessApi.withCompany(request, company -> {
            for (Map<String, Object> order : orders(company)) {
                if (order.get("id").equals(request.get("id"))) {
                    return endpoint.handle(order);
                }
            }
            return fail("订单不存在");
        });
    }

    interface Change {
        void apply(Map<String, Object> order);
    }

    /** Moves one of the firm's orders from one status to another, after the change the step brings. */
    static Object move(StandInServer.Request request, int from, int to, String info, Change change) throws Exception {
        return withOrder(request, order -> {
            if (!order.get("status").equals(from)) {
                return fail("订单状态不允许此操作");
            }
            change.apply(order);
            order.put("status", to);
            return ok(info, null);
        });
    }
}
