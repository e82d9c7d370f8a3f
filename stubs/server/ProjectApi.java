package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.TaskApi.map;
import static server.TaskApi.page;
import static server.TaskApi.str;

/** The server stand-in's part for my projects, reported resources and task sharing. */
public class ProjectApi {
    /** Uploaded resource images; an image's id is its index + 1. */
    public static final List<byte[]> images = new ArrayList<>();
    /** Per share task id: likers (user ids) and shares made (user ids, one per share). */
    public static final Map<String, List<String>> likes = new LinkedHashMap<>();
    public static final Map<String, List<String>> shares = new LinkedHashMap<>();

    static void register() {
        for (Object share : (List<?>) part().get("shares")) {
            TaskApi.shareTasks.add(new LinkedHashMap<>(map(share)));
        }
        TaskApi.STATUS_DESC.put(1000, "双方确认");
        TaskApi.STATUS_DESC.put(1003, "待支付佣金");
        TaskApi.STATUS_DESC.put(1102, "已达成");
        StandInServer.on("channelOrder", request -> orders(request, request.get("status"), ""));
        StandInServer.on("FindOrderSearch", request -> orders(request, "0", str(request.get("keyword"))));
        StandInServer.on("CMOrderDetails", ProjectApi::cmOrderDetails);
        StandInServer.on("channelHasInterest", request -> confirm(request, 1, "已确定合作意向"));
        StandInServer.on("channelNoInterest", request -> confirm(request, 2, "已标记为没兴趣"));
        StandInServer.on("signContract", ProjectApi::signContract);
        StandInServer.on("getChatTopDate", ProjectApi::getChatTopDate);
        StandInServer.on("reportResImg", ProjectApi::reportResImg);
        StandInServer.on("reportRes", ProjectApi::reportRes);
        StandInServer.on("getResList", ProjectApi::getResList);
        StandInServer.on("getResDetail", ProjectApi::getResDetail);
        StandInServer.on("getShareList", request -> ok("", page(shareList(false), request)));
        StandInServer.on("getTaskShareList", request -> ok("", page(shareList(true), request)));
        StandInServer.on("getShareDetail", ProjectApi::getShareDetail);
        StandInServer.on("clickLike", ProjectApi::clickLike);
        StandInServer.on("collectTaskShare", ProjectApi::collectTaskShare);
        StandInServer.on("shareCallBack", ProjectApi::shareCallBack);
    }

    static Map<String, Object> part() {
        return map(StandInServer.seed.get("projects"));
    }

    /** An order of TaskApi as the project list reads it: TaskApi's view with the channel side's keys. */
    static Map<String, Object> view(Map<String, Object> order) {
        Map<String, Object> view = TaskApi.orderView(order);
        Map<String, Object> manager = map(part().get("manager"));
        view.put("channel_confirmed", order.containsKey("channel_confirmed") ? order.get("channel_confirmed") : 0);
        view.put("channel_manager_id", manager.get("id"));
        view.put("channel_manager_name", manager.get("name"));
        view.put("channel_manager_phone", manager.get("phone"));
        view.put("service_name", manager.get("service_name"));
        view.put("service_phone", manager.get("service_phone"));
        view.put("task_contact", view.get("company_name"));
        return view;
    }

    static Object orders(StandInServer.Request request, String status, String keyword) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : TaskApi.orders(user, status)) {
            Map<String, Object> view = view(order);
            if (str(view.get("task_title")).contains(keyword) || str(view.get("sn")).contains(keyword)) {
                list.add(view);
            }
        }
        return ok("", page(list, request));
    }

    static Map<String, Object> order(Map<String, Object> user, String id) {
        for (Map<String, Object> order : TaskApi.orders(user, "0")) {
            if (order.get("id").equals(id)) {
                return order;
            }
        }
        return null;
    }

    static Object cmOrderDetails(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> order = order(user, request.get("task_id"));
        return ok("", order == null ? new ArrayList<>() : Collections.singletonList(view(order)));
    }

    /** The channel's answer (1 interest, 2 no interest) to an order both sides are to confirm. */
    static Object confirm(StandInServer.Request request, int answer, String info) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> order = order(user, request.get("id"));
        if (order == null || (Integer) order.get("status") != 1000 || order.containsKey("channel_confirmed")) {
            return fail("该订单不能确认意向");
        }
        order.put("channel_confirmed", answer);
        return ok(info, null);
    }

    static Object signContract(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> order = order(user, request.get("id"));
        if (order == null || (Integer) order.get("status") != 1001) {
            return fail("该订单不能签约");
        }
        order.put("status", 1003);
        return ok("签约成功", null);
    }

    /** The head of an order's chat: the channel user's order as ChatTopDateBean reads it. */
    static Object getChatTopDate(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> order = order(user, request.get("order_id"));
        if (order == null) {
            return fail("订单不存在");
        }
        Map<String, Object> view = TaskApi.orderView(order);
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("title", view.get("task_title"));
        head.put("sn", view.get("sn"));
        head.put("channel_commission", view.get("channel_commission"));
        head.put("source_name", str(user.get("name")).isEmpty() ? user.get("mobile") : user.get("name"));
        head.put("target_name", view.get("company_name"));
        return ok("", Collections.singletonList(head));
    }

    static String imageUrl(Object id) {
        return System.getProperty(StandInServer.SETTING, StandInServer.DEFAULT_ADDRESS) + "img/" + id + ".jpg";
    }

    static Object reportResImg(StandInServer.Request request) {
        if (AccountApi.user(request) == null) {
            return fail("请先登录");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (byte[] file : request.files.values()) {
            images.add(file);
            list.add(Collections.singletonMap("id", images.size()));
        }
        return ok("上传成功", list);
    }

    /** Reports a resource into TaskApi's store of the user's resources, or edits the one whose id is given. */
    static Object reportRes(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        List<Map<String, Object>> resources = TaskApi.resources(user);
        Map<String, Object> resource = TaskApi.resource(user, request.get("id"));
        if (resource == null) {
            resource = new LinkedHashMap<>();
            resource.put("id", user.get("user_id") + "0" + (resources.size() + 1));
            resources.add(0, resource);
        }
        for (String key : new String[]{"name", "linkman", "tel", "sc_id", "prov_id", "city_id", "area_id", "description", "imgIds"}) {
            resource.put(key, str(request.get(key)));
        }
        if (!str(request.get("sc_id")).isEmpty()) {
            Map<String, Object> trades = map(part().get("trades"));
            List<String> names = new ArrayList<>();
            for (String id : str(request.get("sc_id")).split(",")) {
                names.add(str(trades.get(id)));
            }
            resource.put("cat_name", String.join(",", names));
            resource.put("channel_pic", String.valueOf(new ArrayList<>(trades.keySet()).indexOf(request.get("sc_id").split(",")[0]) + 1));
        }
        if (!str(request.get("prov_id")).isEmpty()) {
            resource.put("channel_address", region(request.get("prov_id")) + region(request.get("city_id")) + region(request.get("area_id")));
        }
        return ok(request.get("id").isEmpty() ? "资源上报成功" : "资源修改成功", null);
    }

    static String region(String id) {
        return str(map(part().get("regions")).get(id));
    }

    static Object getResList(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        return ok("", page(TaskApi.resources(user), request));
    }

    static Object getResDetail(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> resource = TaskApi.resource(user, request.get("task_id"));
        if (resource == null) {
            return fail("资源不存在");
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        for (String key : new String[]{"id", "name", "linkman", "tel", "prov_id", "city_id", "area_id", "description"}) {
            detail.put(key, str(resource.get(key)));
        }
        detail.put("catid", str(resource.get("sc_id")).isEmpty() ? "0" : str(resource.get("sc_id")).split(",")[0]);
        detail.put("cat_ids", str(resource.get("sc_id")));
        detail.put("catname", resource.get("cat_name"));
        detail.put("pro_name", region(str(resource.get("prov_id"))));
        detail.put("city_name", region(str(resource.get("city_id"))));
        detail.put("areaname", region(str(resource.get("area_id"))));
        List<Map<String, Object>> pics = new ArrayList<>();
        for (String id : str(resource.get("imgIds")).split(",")) {
            if (!id.isEmpty()) {
                Map<String, Object> pic = new LinkedHashMap<>();
                pic.put("id", Integer.parseInt(id));
                pic.put("path", imageUrl(id));
                pics.add(pic);
            }
        }
        detail.put("pic_id_arr", pics);
        return ok("", Collections.singletonList(detail));
    }

    /** The running share tasks as ShareBean (and, with path, TaskShareBean) reads them. */
    static List<Map<String, Object>> shareList(boolean withPath) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> share : TaskApi.shareTasks) {
            if ("normal".equals(share.get("state"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                for (String key : new String[]{"share_id", "share_title", "share_cover", "summary", "hits", "every_share_click_reward", "every_task_share_reward"}) {
                    item.put(key, share.get(key));
                }
                if (withPath) {
                    item.put("path", share.get("share_cover"));
                }
                list.add(item);
            }
        }
        return list;
    }

    static Map<String, Object> share(String id) {
        for (Map<String, Object> share : TaskApi.shareTasks) {
            if (str(share.get("share_id")).equals(id)) {
                return share;
            }
        }
        return null;
    }

    static List<String> users(Map<String, List<String>> store, String shareId) {
        return store.computeIfAbsent(shareId, id -> new ArrayList<>());
    }

    static int collectCount(String shareId) {
        int count = 0;
        for (List<String> collected : TaskApi.shareCollects.values()) {
            count += collected.contains(shareId) ? 1 : 0;
        }
        return count;
    }

    static Object getShareDetail(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        String id = request.get("share_task_id");
        Map<String, Object> share = share(id);
        if (share == null) {
            return fail("分享任务不存在");
        }
        String userId = user == null ? "" : str(user.get("user_id"));
        int shared = Collections.frequency(users(shares, id), userId);
        int canShare = ((Number) share.get("can_share_num")).intValue();
        Map<String, Object> detail = new LinkedHashMap<>(share);
        String url = System.getProperty(StandInServer.SETTING, StandInServer.DEFAULT_ADDRESS) + "share/" + id;
        detail.put("hits", str(share.get("hits")));
        detail.put("content_url", url);
        detail.put("share_url", url);
        detail.put("weixin_share_url", url);
        detail.put("qq_share_url", url);
        detail.put("share_remaining_number", ((Number) share.get("share_remaining_number")).intValue());
        detail.put("share_count", String.valueOf(users(shares, id).size()));
        detail.put("already_share_num", shared);
        detail.put("can_share_num", Math.max(canShare - shared, 0));
        detail.put("is_click_like", users(likes, id).contains(userId) ? 1 : 0);
        detail.put("click_like_count", String.valueOf(users(likes, id).size()));
        detail.put("is_collect", user != null && TaskApi.shareCollects.getOrDefault(userId, new ArrayList<>()).contains(id) ? 1 : 0);
        detail.put("collect_count", String.valueOf(collectCount(id)));
        detail.put("is_vip", user == null ? 0 : user.get("is_vip"));
        detail.put("is_member_vip", user == null ? "0" : str(user.get("is_vip")));
        return ok("", Collections.singletonList(detail));
    }

    static Object clickLike(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        List<String> likers = users(likes, request.get("share_task_id"));
        if (!likers.remove(str(user.get("user_id")))) {
            likers.add(str(user.get("user_id")));
        }
        return ok("", Collections.singletonMap("is_click_like", likers.contains(str(user.get("user_id"))) ? 1 : 0));
    }

    static Object collectTaskShare(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        String id = request.get("share_task_id");
        List<String> collected = TaskApi.shareCollects.computeIfAbsent(str(user.get("user_id")), key -> new ArrayList<>());
        if (!collected.remove(id)) {
            collected.add(0, id);
        }
        return ok("", Collections.singletonMap("is_collect", collected.contains(id) ? 1 : 0));
    }

    /** A share the user made: counts it and pays the share reward into the wallet while shares remain. */
    static Object shareCallBack(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        String id = request.get("share_task_id");
        Map<String, Object> share = share(id);
        if (share == null) {
            return fail("分享任务不存在");
        }
        List<String> sharers = users(shares, id);
        int remaining = ((Number) share.get("share_remaining_number")).intValue();
        if (remaining <= 0 || Collections.frequency(sharers, str(user.get("user_id"))) >= ((Number) share.get("can_share_num")).intValue()) {
            return fail("分享次数已用完");
        }
        sharers.add(str(user.get("user_id")));
        share.put("share_remaining_number", remaining - 1);
        double reward = Double.parseDouble(str(share.get("every_task_share_reward")));
        user.put("amount", ((Number) user.get("amount")).doubleValue() + reward);
        return ok("分享成功，获得" + share.get("every_task_share_reward") + "元", null);
    }
}
