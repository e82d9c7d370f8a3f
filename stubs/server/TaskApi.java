package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

/** The server stand-in's part for channel user's tasks: task lists and details, grabbing orders, task centre, small and novice tasks, collections, firms, comments, task messages. */
public class TaskApi {
    /** Tasks, one record per task area: id (task id), task_area_id, name, company_id, logo_path, amount, location, task_area_str, city, need_num, is_urgent, is_verify, service_tel, description, role_title, role_url, cooperation_tool (CooperationToolBean's keys); on the business side task_status (BusinessApi.status). */
    public static final List<Map<String, Object>> tasks = new ArrayList<>();
    /** Firms: company_id, name, logo, description, followers (user ids). */
    public static final List<Map<String, Object>> firms = new ArrayList<>();
    /** Each user's reported resources (user id -> id, name, cat_name, channel_address, channel_pic, linkman, tel). */
    public static final Map<String, List<Map<String, Object>>> resources = new HashMap<>();
    /** Grabs: user_id, task_id, task_area_id, channel_id, status (1 not contacted, 2 contacting, 3 over, 4 given up), time, order_sn. */
    public static final List<Map<String, Object>> grabs = new ArrayList<>();
    /** Collected task area ids per user id. */
    public static final Map<String, List<String>> collects = new HashMap<>();
    /** Orders made from grabs (CreateOrder): id, sn, user_id, task_area_id, status (1000 both sides to confirm, 1001 awaiting contract, 1005 contract signed, 1007 awaiting commission sign-off, 1008 done), channel_ids, add_time. */
    public static final List<Map<String, Object>> orders = new ArrayList<>();
    /** Small tasks (seed): message_task_id, logo, title, commission, catid, industry, province, city, area, end_date, recommend_total. */
    public static final List<Map<String, Object>> smallTasks = new ArrayList<>();
    /** Small task orders: order_id, user_id, message_task_id, message, linkman, phone, sn, addtime, status (0 not done, 1 over, 2 given up). */
    public static final List<Map<String, Object>> smallOrders = new ArrayList<>();
    /** Ad share tasks, for the sharing part to fill: state ("normal" while shown to channel users), a firm's company_id and status (BusinessApi), and ShareBean's keys (share_id, share_title, share_cover, summary, hits, every_share_click_reward, every_task_share_reward). */
    public static final List<Map<String, Object>> shareTasks = new ArrayList<>();
    /** Collected share task ids per user id (the sharing part's collectTaskShare adds to it). */
    public static final Map<String, List<String>> shareCollects = new HashMap<>();
    /** Messages left on a task (type "2": a share task): task_voice_message_id, task_id, type, user_id, name, phone, content, add_time, replies ({user_name, content, add_time}). */
    public static final List<Map<String, Object>> messages = new ArrayList<>();
    /** Comments on task areas, newest first: task_area_id, username, user_logo, score, content, addtime. */
    public static final List<Map<String, Object>> comments = new ArrayList<>();

    static void register() {
        Map<String, Object> seed = part();
        for (Object task : (List<?>) seed.get("tasks")) {
            tasks.add(new LinkedHashMap<>(map(task)));
        }
        for (Object firm : (List<?>) seed.get("firms")) {
            Map<String, Object> record = new LinkedHashMap<>(map(firm));
            record.put("followers", new ArrayList<String>());
            record.put("logo", logo(record.get("company_id")));
            firms.add(record);
        }
        for (Object comment : (List<?>) seed.get("comments")) {
            comments.add(new LinkedHashMap<>(map(comment)));
        }
        for (Object task : (List<?>) seed.get("small_tasks")) {
            smallTasks.add(new LinkedHashMap<>(map(task)));
        }
        StandInServer.on("getSmallTaskType", request -> ok("", part().get("small_task_types")));
        StandInServer.on("getSmallTask", TaskApi::getSmallTask);
        StandInServer.on("getSmallTaskDetail", TaskApi::getSmallTaskDetail);
        StandInServer.on("captureSmallTask", TaskApi::captureSmallTask);
        StandInServer.on("getSmallTaskList", TaskApi::getSmallTaskList);
        StandInServer.on("getSmallOrderDetail", TaskApi::getSmallOrderDetail);
        StandInServer.on("cancelSmallOrder", TaskApi::cancelSmallOrder);
        StandInServer.on("getNewTaskList", TaskApi::getNewTaskList);
        StandInServer.on("LastUpdated", TaskApi::lastUpdated);
        StandInServer.on("taskSumNumberList", TaskApi::taskSumNumberList);
        StandInServer.on("collectTaskList", TaskApi::collectTaskList);
        StandInServer.on("collectShareTaskList", TaskApi::collectShareTaskList);
        StandInServer.on("FollowList", TaskApi::followList);
        StandInServer.on("getFirmInfo", TaskApi::getFirmInfo);
        StandInServer.on("FollowCompany", TaskApi::followCompany);
        StandInServer.on("getTaskVoiceMessageList", TaskApi::getTaskVoiceMessageList);
        StandInServer.on("taskVoiceMessage", TaskApi::taskVoiceMessage);
        StandInServer.on("getTaskVoiceMessageReplyList", TaskApi::getTaskVoiceMessageReplyList);
        StandInServer.on("taskVoiceMessageReply", TaskApi::taskVoiceMessageReply);
        StandInServer.on("getTuiJianTask", TaskApi::getTuiJianTask);
        StandInServer.on("countPerStatus", TaskApi::countPerStatus);
        StandInServer.on("CartTask", request -> cart(request, null));
        StandInServer.on("CartTaskDetails", request -> cart(request, request.get("task_id")));
        StandInServer.on("CreateOrder", TaskApi::createOrder);
        StandInServer.on("CMorder", TaskApi::cmOrder);
        StandInServer.on("signCommission", TaskApi::signCommission);
        StandInServer.on("getCommentList", TaskApi::getCommentList);
        StandInServer.on("addAssess", TaskApi::addAssess);
        StandInServer.on("searchBusinessTask", TaskApi::searchBusinessTask);
        StandInServer.on("taskOrderList", TaskApi::taskOrderList);
        StandInServer.on("getTaskDetail", TaskApi::getTaskDetail);
        StandInServer.on("getTaskDetail2", request -> {
            request.fields.put("task_area_id", request.all("task_id"));
            return getTaskDetail(request);
        });
        StandInServer.on("cancelCaptureTask", request -> cancel(request, "cancelCaptureTask"));
        StandInServer.on("cancelCaptureTask2", request -> cancel(request, "cancelCaptureTask"));
        StandInServer.on("CancleTask", request -> cancel(request, "CancleTask"));
        StandInServer.on("cancelTaskOrder", request -> cancel(request, "cancelTaskOrder"));
        StandInServer.on("NewtaskInfo", TaskApi::newtaskInfo);
        StandInServer.on("NewtaskInfo2", TaskApi::newtaskInfo);
        StandInServer.on("collectTask", TaskApi::collectTask);
        StandInServer.on("getTaskResources", TaskApi::getTaskResources);
        StandInServer.on("sendbookTask", TaskApi::sendbookTask);
    }

    static Map<String, Object> part() {
        return map(StandInServer.seed.get("tasks"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        return (Map<String, Object>) value;
    }

    static String str(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    static int integer(String value, int otherwise) {
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The page that p and limit (default 10) pick from the list. */
    static <T> List<T> page(List<T> list, StandInServer.Request request) {
        int limit = integer(request.get("limit"), 10);
        int from = (integer(request.get("p"), 1) - 1) * limit;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + limit, list.size())));
    }

    public static Map<String, Object> task(String taskAreaId) {
        for (Map<String, Object> task : tasks) {
            if (task.get("task_area_id").equals(taskAreaId)) {
                return task;
            }
        }
        return null;
    }

    static String logo(Object companyId) {
        return System.getProperty(StandInServer.SETTING, StandInServer.DEFAULT_ADDRESS) + "img/firm" + companyId + ".jpg";
    }

    /** A seeded firm, or else the firm that a user's sign-up saved (BusinessApi's company record). */
    public static Map<String, Object> firm(String companyId) {
        for (Map<String, Object> firm : firms) {
            if (firm.get("company_id").equals(companyId)) {
                return firm;
            }
        }
        for (Map<String, Object> user : AccountApi.users.values()) {
            Map<String, Object> company = map(user.get("company"));
            if (company != null && company.get("id").equals(companyId)) {
                return firm(company);
            }
        }
        return null;
    }

    /** The firm of a company record that a user's sign-up saved; its followers are kept on the record. */
    static Map<String, Object> firm(Map<String, Object> company) {
        Map<String, Object> firm = new LinkedHashMap<>();
        firm.put("company_id", company.get("id"));
        firm.put("name", company.get("name"));
        firm.put("logo", logo(company.get("id")));
        firm.put("followers", company.computeIfAbsent("followers", key -> new ArrayList<String>()));
        return firm;
    }

    /** The user's reported resources; a new user starts with the seed's two. */
    public static List<Map<String, Object>> resources(Map<String, Object> user) {
        List<Map<String, Object>> list = resources.get(user.get("user_id"));
        if (list == null) {
            list = new ArrayList<>();
            for (Object resource : (List<?>) part().get("resources")) {
                Map<String, Object> record = new LinkedHashMap<>(map(resource));
                record.put("id", user.get("user_id") + "0" + (list.size() + 1));
                list.add(record);
            }
            resources.put(str(user.get("user_id")), list);
        }
        return list;
    }

    static Map<String, Object> resource(Map<String, Object> user, String id) {
        for (Map<String, Object> resource : resources(user)) {
            if (resource.get("id").equals(id)) {
                return resource;
            }
        }
        return null;
    }

    /** The user's grabs on the task area, those in the given status or, for status 0, those still running (1-3). */
    static List<Map<String, Object>> grabs(Map<String, Object> user, String taskAreaId, int status) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> grab : grabs) {
            int grabStatus = (Integer) grab.get("status");
            if (grab.get("user_id").equals(user.get("user_id")) && (taskAreaId == null || grab.get("task_area_id").equals(taskAreaId))
                    && (status == 0 ? grabStatus != 4 : grabStatus == status)) {
                list.add(grab);
            }
        }
        return list;
    }

    public static int grabCount(String taskAreaId) {
        int count = 0;
        for (Map<String, Object> grab : grabs) {
            if (grab.get("task_area_id").equals(taskAreaId) && (Integer) grab.get("status") != 4) {
                count++;
            }
        }
        return count;
    }

    /** A task as BusinessInfo reads it. */
    public static Map<String, Object> businessInfo(Map<String, Object> task) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"task_id", "task_area_id", "name", "location", "amount", "logo_path", "is_urgent", "is_verify"}) {
            info.put(key, task.get(key.equals("task_id") ? "id" : key));
        }
        int count = grabCount(str(task.get("task_area_id")));
        info.put("nowRobNumber", String.valueOf(count));
        info.put("nowRobNumber_string", "已有" + count + "人抢单");
        info.put("done_process", count + "/" + task.get("need_num"));
        return info;
    }

    static Object searchBusinessTask(StandInServer.Request request) {
        String keyword = str(request.get("keyword"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> task : tasks) {
            if (str(task.get("name")).contains(keyword) || str(task.get("location")).contains(keyword)) {
                found.add(businessInfo(task));
            }
        }
        return ok("", page(found, request));
    }

    static Object taskOrderList(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return ok("", new ArrayList<>());
        }
        int type = integer(request.get("type"), 1);
        List<Map<String, Object>> list = new ArrayList<>();
        List<String> areas = new ArrayList<>();
        for (Map<String, Object> grab : grabs(user, null, type)) {
            String area = str(grab.get("task_area_id"));
            if (!areas.contains(area)) {
                areas.add(area);
                Map<String, Object> item = businessInfo(task(area));
                item.put("channel_id", grab.get("channel_id"));
                item.put("is_evaluate", grab.containsKey("evaluated") ? 1 : 0);
                list.add(item);
            }
        }
        return ok("", page(list, request));
    }

    static Object getTaskDetail(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        String area = request.get("task_area_id");
        Map<String, Object> task = task(area);
        int type = integer(request.get("type"), 1);
        List<Map<String, Object>> mine = grabs(user, area, type);
        if (task == null || mine.isEmpty()) {
            return fail("没有该任务单");
        }
        Map<String, Object> first = mine.get(0);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("task_id", task.get("id"));
        detail.put("task_area_id", area);
        detail.put("title", task.get("name"));
        detail.put("task_title", task.get("name"));
        detail.put("fac_name", firm(str(task.get("company_id"))).get("name"));
        detail.put("task_logo", task.get("logo_path"));
        detail.put("task_reward", task.get("amount"));
        detail.put("task_need_num", task.get("need_num"));
        detail.put("task_order_sn", first.get("order_sn"));
        detail.put("channel_id", first.get("channel_id"));
        detail.put("channel_name", resource(user, str(first.get("channel_id"))).get("name"));
        detail.put("task_order_status", type);
        detail.put("status_str", new String[]{"未联系", "联系中", "已结束", "已放弃"}[type - 1]);
        detail.put("task_grab_number", mine.size());
        detail.put("task_grab_order_time", first.get("time"));
        detail.put("is_evaluate", first.containsKey("evaluated") ? 1 : 0);
        detail.put("done_process", businessInfo(task).get("done_process"));
        List<Map<String, Object>> channels = new ArrayList<>();
        for (Map<String, Object> grab : mine) {
            Map<String, Object> resource = resource(user, str(grab.get("channel_id")));
            Map<String, Object> channel = new LinkedHashMap<>();
            channel.put("channel_id", grab.get("channel_id"));
            channel.put("channel_name", resource.get("name"));
            channel.put("channel_linkman", resource.get("linkman"));
            channel.put("channel_mobile", resource.get("tel"));
            channel.put("task_grab_order_time", grab.get("time"));
            channels.add(channel);
        }
        detail.put("task_channels", channels);
        List<Object> data = new ArrayList<>();
        data.add(detail);
        return ok("", data);
    }

    /** Gives up the user's running grabs on a task area: one channel's, or all for cancelTaskOrder. */
    static Object cancel(StandInServer.Request request, String endpoint) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        int count = 0;
        for (Map<String, Object> grab : grabs(user, request.get("task_area_id"), 0)) {
            if (endpoint.equals("cancelTaskOrder") || grab.get("channel_id").equals(request.get("channel_id"))) {
                grab.put("status", 4);
                count++;
            }
        }
        return count == 0 ? fail("没有可取消的抢单") : ok(endpoint.equals("cancelTaskOrder") ? "任务单已取消" : "取消成功", null);
    }

    static Object newtaskInfo(StandInServer.Request request) {
        Map<String, Object> task = task(request.get("task_area_id"));
        if (task == null) {
            return fail("任务不存在");
        }
        Map<String, Object> user = AccountApi.user(request);
        Map<String, Object> firm = firm(str(task.get("company_id")));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", task.get("id"));
        info.put("task_area_id", task.get("task_area_id"));
        info.put("task_name", task.get("name"));
        info.put("logo_path", task.get("logo_path"));
        info.put("total_amount", task.get("amount"));
        info.put("task_area_str", task.get("task_area_str"));
        info.put("service_tel", task.get("service_tel"));
        info.put("is_collect", user != null && collects(user).contains(task.get("task_area_id")) ? 1 : 0);
        info.put("role_title", task.get("role_title"));
        info.put("role_url", task.get("role_url"));
        Map<String, Object> fInfo = new LinkedHashMap<>();
        fInfo.put("id", firm.get("company_id"));
        fInfo.put("name", firm.get("name"));
        fInfo.put("path", firm.get("logo"));
        info.put("f_info", fInfo);
        Map<String, Object> description = new LinkedHashMap<>();
        description.put("task_id", task.get("id"));
        description.put("task_description", task.get("description"));
        description.put("cooperation_tool", task.get("cooperation_tool"));
        info.put("description", description);
        List<Object> data = new ArrayList<>();
        data.add(info);
        return ok("", data);
    }

    public static List<String> collects(Map<String, Object> user) {
        return collects.computeIfAbsent(str(user.get("user_id")), id -> new ArrayList<>());
    }

    static Object collectTask(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        String area = request.get("task_area_id");
        if (collects(user).remove(area)) {
            return ok("已取消收藏", null);
        }
        collects(user).add(0, area);
        return ok("收藏成功", null);
    }

    static Object getTaskResources(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        List<String> used = new ArrayList<>();
        for (Map<String, Object> grab : grabs(user, request.get("task_area_id"), 0)) {
            used.add(str(grab.get("channel_id")));
        }
        boolean wantUsed = "2".equals(request.get("task_resources_type"));
        String keyword = str(request.get("key_word"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> resource : resources(user)) {
            if (used.contains(resource.get("id")) == wantUsed && str(resource.get("name")).contains(keyword)) {
                Map<String, Object> item = new LinkedHashMap<>(resource);
                item.put("channel_id", resource.get("id"));
                item.put("check_status", 0);
                list.add(item);
            }
        }
        return ok("", page(list, request));
    }

    static Object sendbookTask(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> task = task(request.get("task_area_id"));
        List<String> channels = request.all("channel_id");
        if (task == null) {
            return fail("任务不存在");
        }
        if (channels.isEmpty()) {
            return fail("请选择抢单资源");
        }
        List<Map<String, Object>> running = grabs(user, request.get("task_area_id"), 0);
        for (String channel : channels) {
            if (resource(user, channel) == null) {
                return fail("资源不存在");
            }
            for (Map<String, Object> grab : running) {
                if (grab.get("channel_id").equals(channel)) {
                    return fail("该资源已抢过此任务");
                }
            }
        }
        for (String channel : channels) {
            Map<String, Object> grab = new LinkedHashMap<>();
            grab.put("user_id", user.get("user_id"));
            grab.put("task_id", task.get("id"));
            grab.put("task_area_id", task.get("task_area_id"));
            grab.put("channel_id", channel);
            grab.put("status", 1);
            grab.put("time", now());
            grab.put("order_sn", "QD" + System.currentTimeMillis() + grabs.size());
            grabs.add(grab);
        }
        return ok("抢单成功", null);
    }

    static Object getCommentList(StandInServer.Request request) {
        String area = request.get("task_area_id");
        List<Map<String, Object>> list = new ArrayList<>();
        double sum = 0;
        for (Map<String, Object> comment : comments) {
            if (comment.get("task_area_id").equals(area)) {
                list.add(comment);
                sum += Double.parseDouble(str(comment.get("score")));
            }
        }
        Map<String, Object> average = new LinkedHashMap<>();
        average.put("pjf", list.isEmpty() ? 0 : sum / list.size());
        Map<String, Object> answer = ok("", page(list, request));
        answer.put("average", java.util.Collections.singletonList(average));
        return answer;
    }

    static Object addAssess(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("task_area_id", request.get("task_area_id"));
        comment.put("username", user.get("name") != null ? user.get("name") : user.get("mobile"));
        comment.put("user_logo", str(user.get("avatar")));
        comment.put("score", request.get("score"));
        comment.put("content", request.get("content"));
        comment.put("addtime", now());
        comments.add(0, comment);
        for (Map<String, Object> grab : grabs(user, request.get("task_area_id"), 0)) {
            grab.put("evaluated", true);
        }
        return ok("评价成功", null);
    }

    static Object getTuiJianTask(StandInServer.Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> task : tasks) {
            String city = str(request.get("city"));
            if (city.isEmpty() || city.equals("0") || city.contains(str(task.get("city")))) {
                list.add(businessInfo(task));
            }
        }
        return ok("", list);
    }

    static List<Map<String, Object>> orders(Map<String, Object> user, String status) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : orders) {
            if (order.get("user_id").equals(user.get("user_id")) && (status.equals("0") || status.equals(str(order.get("status"))))) {
                list.add(order);
            }
        }
        return list;
    }

    static Object countPerStatus(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> counts = new LinkedHashMap<>();
        for (String status : str(request.get("status")).split(",")) {
            counts.put("value" + status, String.valueOf(orders(user, status).size()));
        }
        return ok("", java.util.Collections.singletonList(counts));
    }

    /** The resources of grabs as an order or the cart lists them. */
    static List<Map<String, Object>> orderResources(Map<String, Object> user, List<Map<String, Object>> grabs) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> grab : grabs) {
            Map<String, Object> resource = resource(user, str(grab.get("channel_id")));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", grab.get("order_sn"));
            item.put("channel_id", grab.get("channel_id"));
            item.put("title", resource.get("name"));
            item.put("contact_phone", resource.get("tel"));
            item.put("phone", resource.get("tel"));
            item.put("created_time", grab.get("time"));
            item.put("add_time", grab.get("time"));
            item.put("industry", resource.get("cat_name"));
            item.put("industries", resource.get("cat_name"));
            item.put("area", resource.get("channel_address"));
            item.put("desc", resource.get("linkman"));
            item.put("images", new ArrayList<String>());
            list.add(item);
        }
        return list;
    }

    /** The task areas whose running grabs are in no order yet (the cart), or the one asked for. */
    static Object cart(StandInServer.Request request, String taskAreaId) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, List<Map<String, Object>>> areas = new LinkedHashMap<>();
        for (Map<String, Object> grab : grabs(user, taskAreaId, 0)) {
            if (!grab.containsKey("order_id")) {
                areas.computeIfAbsent(str(grab.get("task_area_id")), area -> new ArrayList<>()).add(grab);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> area : areas.entrySet()) {
            Map<String, Object> task = task(area.getKey());
            Map<String, Object> firm = firm(str(task.get("company_id")));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", area.getKey());
            item.put("title", task.get("name"));
            item.put("cover", task.get("logo_path"));
            item.put("progress", businessInfo(task).get("done_process"));
            item.put("ordered_count", String.valueOf(grabCount(area.getKey())));
            item.put("channel_commission", task.get("amount"));
            item.put("contact_phone", task.get("service_tel"));
            item.put("company_id", firm.get("company_id"));
            item.put("company_name", firm.get("name"));
            item.put("company_logo", firm.get("logo"));
            item.put("channel_manager_id", user.get("user_id"));
            item.put("resources", orderResources(user, area.getValue()));
            item.put("activity_logs", new ArrayList<>());
            list.add(item);
        }
        if (taskAreaId != null && list.isEmpty()) {
            return fail("没有待生成的订单");
        }
        return ok("", page(list, request));
    }

    static Object createOrder(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        List<String> channels = new ArrayList<>();
        String id = String.valueOf(orders.size() + 1);
        for (Map<String, Object> grab : grabs(user, request.get("task_id"), 0)) {
            if (!grab.containsKey("order_id")) {
                grab.put("order_id", id);
                grab.put("status", 2);
                channels.add(str(grab.get("channel_id")));
            }
        }
        if (channels.isEmpty()) {
            return fail("请先添加资源");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", id);
        order.put("sn", "DD" + System.currentTimeMillis());
        order.put("user_id", user.get("user_id"));
        order.put("task_area_id", request.get("task_id"));
        order.put("status", 1000);
        order.put("channel_ids", channels);
        order.put("add_time", now());
        orders.add(order);
        return ok("订单已生成", null);
    }

    static final Map<Integer, String> STATUS_DESC = new HashMap<>();
    static {
        STATUS_DESC.put(1000, "双方确认");
        STATUS_DESC.put(1001, "待合约签立");
        STATUS_DESC.put(1004, "企业无意向");
        STATUS_DESC.put(1005, "合约已签立");
        STATUS_DESC.put(1007, "待佣金签收");
        STATUS_DESC.put(1008, "已完成");
    }

    /** The grabs that the order was generated from. */
    static List<Map<String, Object>> orderGrabs(Map<String, Object> order) {
        List<Map<String, Object>> orderGrabs = new ArrayList<>();
        for (Map<String, Object> grab : grabs) {
            if (order.get("id").equals(grab.get("order_id"))) {
                orderGrabs.add(grab);
            }
        }
        return orderGrabs;
    }

    /** The order has ended (commission signed, or no interest): its grabs are over. */
    static void ended(Map<String, Object> order) {
        for (Map<String, Object> grab : orderGrabs(order)) {
            grab.put("status", 3);
        }
    }

    /** An order as ChannelOrderDetailsBean.DataBean (and TaskCenterTowBean) reads it. */
    public static Map<String, Object> orderView(Map<String, Object> order) {
        Map<String, Object> task = task(str(order.get("task_area_id")));
        Map<String, Object> firm = firm(str(task.get("company_id")));
        Map<String, Object> user = null;
        for (Map<String, Object> account : AccountApi.users.values()) {
            if (account.get("user_id").equals(order.get("user_id"))) {
                user = account;
            }
        }
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", order.get("id"));
        view.put("sn", order.get("sn"));
        view.put("status", order.get("status"));
        view.put("status_desc", STATUS_DESC.get(order.get("status")));
        view.put("task_id", order.get("task_area_id"));
        view.put("task_origin_id", order.get("task_area_id"));
        view.put("task_title", task.get("name"));
        view.put("task_cover", task.get("logo_path"));
        view.put("task_progress", businessInfo(task).get("done_process"));
        view.put("task_ordered_count", grabCount(str(order.get("task_area_id"))));
        view.put("task_phone", task.get("service_tel"));
        view.put("task_contact_phone", task.get("service_tel"));
        view.put("amount", task.get("amount"));
        view.put("channel_commission", task.get("amount"));
        view.put("company_id", firm.get("company_id"));
        view.put("company_name", firm.get("name"));
        view.put("company_avatar", firm.get("logo"));
        view.put("resources", orderResources(user, orderGrabs(order)));
        view.put("activity_logs", new ArrayList<>());
        view.put("company_contract_images", BusinessContractApi.pictures(BusinessContractApi.images(order, "company_contract_images")));
        view.put("channel_contract_images", BusinessContractApi.pictures(BusinessContractApi.images(order, "channel_contract_images")));
        return view;
    }

    static Object cmOrder(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : orders(user, str(request.get("status")))) {
            list.add(orderView(order));
        }
        return ok("", page(list, request));
    }

    static Object signCommission(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        for (Map<String, Object> order : orders(user, "1007")) {
            if (order.get("id").equals(request.get("id"))) {
                order.put("status", 1008);
                ended(order);
                return ok("佣金已签收", null);
            }
        }
        return fail("该订单不能签收佣金");
    }

    static Map<String, Object> smallTask(String id) {
        for (Map<String, Object> task : smallTasks) {
            if (task.get("message_task_id").equals(id)) {
                return task;
            }
        }
        return null;
    }

    /** Small tasks filtered by city ("0" or absent = all; a nationwide task, city "0", shows for any; a province id asked for takes in its tasks) and catid ("0" or absent = all), ordered by ordertype (2 = newest first: the seed lists them as published, their ids ascending; 6 = highest commission first). */
    static Object getSmallTask(StandInServer.Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> task : smallTasks) {
            boolean place = integer(request.get("city"), 0) == 0 || task.get("city").equals("0") || task.get("city").equals(request.get("city"))
                    || task.get("province").equals(request.get("city"));
            boolean cat = integer(request.get("catid"), 0) == 0 || task.get("catid").equals(request.get("catid"));
            if (place && cat) {
                list.add(task);
            }
        }
        if ("2".equals(request.get("ordertype"))) {
            java.util.Collections.reverse(list);
        } else if ("6".equals(request.get("ordertype"))) {
            list.sort((a, b) -> Double.compare(Double.parseDouble(str(b.get("commission"))), Double.parseDouble(str(a.get("commission")))));
        }
        return ok("", page(list, request));
    }

    static Object getSmallTaskDetail(StandInServer.Request request) {
        Map<String, Object> task = smallTask(request.get("task_id"));
        if (task == null) {
            return fail("任务不存在");
        }
        Map<String, Object> detail = new LinkedHashMap<>(task);
        detail.put("description_url", System.getProperty(StandInServer.SETTING, StandInServer.DEFAULT_ADDRESS) + "smallTaskDescription?id=" + task.get("message_task_id"));
        return ok("", java.util.Collections.singletonList(detail));
    }

    static Object captureSmallTask(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> task = smallTask(request.get("message_task_id"));
        if (task == null) {
            return fail("任务不存在");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_id", String.valueOf(smallOrders.size() + 1));
        order.put("user_id", user.get("user_id"));
        for (String key : new String[]{"message_task_id", "message", "linkman", "phone"}) {
            order.put(key, request.get(key));
        }
        order.put("task_order_sn", "XR" + System.currentTimeMillis());
        order.put("addtime", now());
        order.put("status", "0");
        smallOrders.add(0, order);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("title", "小任务订单");
        message.put("content", "您已领取小任务：" + task.get("title"));
        message.put("add_time", now());
        message.put("type", "2");
        message.put("role", 1);
        message.put("record_id", order.get("order_id"));
        message.put("task_order_status", 0);
        SocialApi.messages(user).add(message);
        return ok("领取成功", null);
    }

    static Map<String, Object> smallOrderView(Map<String, Object> order) {
        Map<String, Object> task = smallTask(str(order.get("message_task_id")));
        Map<String, Object> view = new LinkedHashMap<>(order);
        view.put("logo", task.get("logo"));
        view.put("task_logo", task.get("logo"));
        view.put("title", task.get("title"));
        view.put("commission", task.get("commission"));
        view.put("status_str", new String[]{"进行中", "已完成", "已放弃"}[Integer.parseInt(str(order.get("status")))]);
        return view;
    }

    static Object getSmallTaskList(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> order : smallOrders) {
            if (order.get("user_id").equals(user.get("user_id")) && order.get("status").equals(str(request.get("type")))) {
                list.add(smallOrderView(order));
            }
        }
        return ok("", page(list, request));
    }

    static Map<String, Object> smallOrder(StandInServer.Request request, String id) {
        Map<String, Object> user = AccountApi.user(request);
        for (Map<String, Object> order : smallOrders) {
            if (user != null && order.get("user_id").equals(user.get("user_id")) && order.get("order_id").equals(id)) {
                return order;
            }
        }
        return null;
    }

    static Object getSmallOrderDetail(StandInServer.Request request) {
        Map<String, Object> order = smallOrder(request, request.get("task_id"));
        return order == null ? fail("没有该订单") : ok("", java.util.Collections.singletonList(smallOrderView(order)));
    }

    static Object cancelSmallOrder(StandInServer.Request request) {
        Map<String, Object> order = smallOrder(request, request.get("small_task_id"));
        if (order == null || !order.get("status").equals("0")) {
            return fail("该订单不能取消");
        }
        order.put("status", "2");
        return ok("已取消", null);
    }

    static boolean filled(Map<String, Object> user, String key) {
        return !str(user.get(key)).isEmpty();
    }

    /** The six novice tasks in the screen's order: register, personal info, pay password, WeChat, bank card, authentication. */
    static Object getNewTaskList(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        boolean[] done = {true, filled(user, "name") && filled(user, "email"), filled(user, "pay_pwd"),
                filled(user, "openid"), filled(user, "bank_card_no"), filled(user, "real_name")};
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object item : (List<?>) part().get("novice_tasks")) {
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("title", map(item).get("title"));
            task.put("score", ((Number) map(item).get("score")).intValue());
            task.put("is_complete", done[list.size()] ? 1 : 0);
            list.add(task);
        }
        return ok("", list);
    }

    /** The covers of the newest tasks, two a page. */
    static Object lastUpdated(StandInServer.Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = tasks.size() - 1; i >= 0; i--) {
            Map<String, Object> cover = new LinkedHashMap<>();
            cover.put("cover", firm(str(tasks.get(i).get("company_id"))).get("logo"));
            list.add(cover);
        }
        int from = (integer(request.get("p"), 1) - 1) * 2;
        return ok("", new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + 2, list.size()))));
    }

    /** How many of the states are each of the given ones, under the keys the task management screen reads. */
    static Map<String, Object> counts(List<Object> states, Object... keyed) {
        Map<String, Object> counts = new LinkedHashMap<>();
        String[] keys = {"normal", "is_price", "stop", "end", "past_end", "refuse"};
        for (int i = 0; i < keys.length; i++) {
            counts.put(keys[i], String.valueOf(java.util.Collections.frequency(states, keyed[i])));
        }
        return counts;
    }

    /** The firm's tasks and share tasks counted by state, as the lists that each row opens hold them. */
    static Object taskSumNumberList(StandInServer.Request request) throws Exception {
        return BusinessApi.withCompany(request, company -> {
            List<Object> taskStates = new ArrayList<>();
            for (Map<String, Object> task : BusinessApi.tasks(company)) {
                taskStates.add(BusinessApi.status(task));
            }
            List<Object> shareStates = new ArrayList<>();
            for (Map<String, Object> share : BusinessApi.shares(company)) {
                shareStates.add(share.get("status"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("taskInfo", counts(taskStates, 1, 0, 2, 3, 0, 4));
            data.put("shareTask", counts(shareStates, "on", "noPay", "pause", "stop", "", "refused"));
            return ok("", data);
        });
    }

    static Object collectTaskList(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String area : collects(user)) {
            list.add(businessInfo(task(area)));
        }
        return ok("", page(list, request));
    }

    static Object collectShareTaskList(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        List<String> ids = shareCollects.getOrDefault(str(user.get("user_id")), new ArrayList<>());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> share : shareTasks) {
            if (ids.contains(str(share.get("share_id")))) {
                list.add(share);
            }
        }
        return ok("", page(list, request));
    }

    @SuppressWarnings("unchecked")
    static List<String> followers(Map<String, Object> firm) {
        return (List<String>) firm.get("followers");
    }

    static Object followList(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        List<Map<String, Object>> all = new ArrayList<>(firms);
        for (Map<String, Object> account : AccountApi.users.values()) {
            if (account.get("company") != null) {
                all.add(firm(map(account.get("company"))));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> firm : all) {
            if (followers(firm).contains(str(user.get("user_id")))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", firm.get("company_id"));
                item.put("busi_name", firm.get("name"));
                item.put("busi_logo", firm.get("logo"));
                list.add(item);
            }
        }
        return ok("", page(list, request));
    }

    /** A firm as FirmInfo reads it: its figures come from its tasks, their grabs and comments. */
    static Object getFirmInfo(StandInServer.Request request) {
        Map<String, Object> firm = firm(str(request.get("company_id")));
        if (firm == null) {
            return fail("企业不存在");
        }
        Map<String, Object> user = AccountApi.user(request);
        int taskNum = 0;
        int grabbed = 0;
        int over = 0;
        int scored = 0;
        int good = 0;
        double sum = 0;
        for (Map<String, Object> task : tasks) {
            if (task.get("company_id").equals(firm.get("company_id"))) {
                taskNum++;
                for (Map<String, Object> grab : grabs) {
                    if (grab.get("task_area_id").equals(task.get("task_area_id"))) {
                        grabbed++;
                        over += (Integer) grab.get("status") == 3 ? 1 : 0;
                    }
                }
                for (Map<String, Object> comment : comments) {
                    if (comment.get("task_area_id").equals(task.get("task_area_id"))) {
                        double score = Double.parseDouble(str(comment.get("score")));
                        scored++;
                        sum += score;
                        good += score >= 4 ? 1 : 0;
                    }
                }
            }
        }
        String address = System.getProperty(StandInServer.SETTING, StandInServer.DEFAULT_ADDRESS);
        Map<String, Object> urls = new LinkedHashMap<>();
        for (String page : new String[]{"all_task_list", "comment_list", "company_info", "cooperation_tool"}) {
            urls.put(page + "_url", address + page + "?company_id=" + firm.get("company_id"));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("company_id", Integer.parseInt(str(firm.get("company_id"))));
        info.put("busi_name", firm.get("name"));
        info.put("busi_logo", firm.get("logo"));
        info.put("busi_type", firm.get("busi_type"));
        info.put("busi_area", firm.get("busi_area"));
        info.put("house_size", firm.get("house_size"));
        info.put("task_num", String.valueOf(taskNum));
        info.put("complete_rate", (grabbed == 0 ? 0 : over * 100 / grabbed) + "%");
        info.put("score", scored == 0 ? 0 : sum / scored);
        info.put("favourable_comment_rate", (scored == 0 ? 0 : good * 100 / scored) + "%");
        info.put("follows", String.valueOf(followers(firm).size()));
        info.put("isFollowCompany", user != null && followers(firm).contains(str(user.get("user_id"))) ? 1 : 0);
        info.put("url_list", urls);
        info.put("busi_pictures", new ArrayList<>());
        return ok("", java.util.Collections.singletonList(info));
    }

    static Object followCompany(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> firm = firm(str(request.get("company_id")));
        if (firm == null) {
            return fail("企业不存在");
        }
        boolean follows = !followers(firm).remove(str(user.get("user_id")));
        if (follows) {
            followers(firm).add(str(user.get("user_id")));
        }
        Map<String, Object> answer = ok(follows ? "关注成功" : "已取消关注", null);
        answer.put("isFollowCompany", follows ? 1 : 0);
        answer.put("follows", String.valueOf(followers(firm).size()));
        return answer;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> replies(Map<String, Object> message) {
        return (List<Map<String, Object>>) message.get("replies");
    }

    static Map<String, Object> messageView(Map<String, Object> message) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("task_voice_message_id", message.get("task_voice_message_id"));
        view.put("user_logo", message.get("user_logo"));
        view.put("task_voice_message_user_name", message.get("name"));
        view.put("task_voice_message_content", message.get("content"));
        view.put("task_voice_message_add_time", message.get("add_time"));
        view.put("replie_num", replies(message).size());
        List<Map<String, Object>> contents = new ArrayList<>();
        for (Map<String, Object> reply : replies(message)) {
            contents.add(java.util.Collections.singletonMap("content", reply.get("content")));
        }
        view.put("reply_content", contents);
        return view;
    }

    static Object getTaskVoiceMessageList(StandInServer.Request request) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> message : messages) {
            if (message.get("task_id").equals(request.get("task_id")) && message.get("type").equals(str(request.get("type")))) {
                list.add(messageView(message));
            }
        }
        return ok("", list);
    }

    static Object taskVoiceMessage(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("task_voice_message_id", String.valueOf(messages.size() + 1));
        message.put("task_id", request.get("task_id"));
        message.put("type", str(request.get("type")));
        message.put("user_id", user.get("user_id"));
        message.put("user_logo", str(user.get("avatar")));
        for (String key : new String[]{"name", "phone", "content"}) {
            message.put(key, request.get(key));
        }
        message.put("add_time", now());
        message.put("replies", new ArrayList<Map<String, Object>>());
        messages.add(0, message);
        return ok("留言成功", null);
    }

    static Map<String, Object> message(String id) {
        for (Map<String, Object> message : messages) {
            if (message.get("task_voice_message_id").equals(id)) {
                return message;
            }
        }
        return null;
    }

    static Object getTaskVoiceMessageReplyList(StandInServer.Request request) {
        Map<String, Object> message = message(request.get("task_voice_message_id"));
        if (message == null) {
            return fail("留言不存在");
        }
        Map<String, Object> view = messageView(message);
        view.put("task_voice_message_reply_list", page(replies(message), request));
        return ok("", java.util.Collections.singletonList(view));
    }

    static Object taskVoiceMessageReply(StandInServer.Request request) {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> message = message(request.get("task_voice_message_id"));
        if (message == null) {
            return fail("留言不存在");
        }
        if (str(request.get("content")).isEmpty()) {
            return fail("回复内容不能为空");
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("user_name", user.get("name") != null ? user.get("name") : user.get("mobile"));
        reply.put("content", request.get("content"));
        reply.put("add_time", now());
        replies(message).add(reply);
        return ok("回复成功", null);
    }
}
