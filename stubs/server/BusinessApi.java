package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

/**
 * The server stand-in's part for business side: assistant sign-up, business home, business and ad tasks, orders
 * and commission, contracts. A user's firm is kept in the user record under "company".
 */
public class BusinessApi {
    static final String[] DOCUMENTS = {"busi_licence", "corporation_certificate", "organization_certificate",
            "tax_registration_certificate", "production_license", "enterprise_office_picture"};
    /** Complaints: user_id, task_area_id (a task area or a share id), type (1 task, 2 ad share task), content, add_time. */
    public static final List<Map<String, Object>> complaints = new ArrayList<>();

    static void register() {
        for (Object share : (List<?>) TaskApi.map(StandInServer.seed.get("business")).get("share_tasks")) {
            Map<String, Object> record = new LinkedHashMap<>(TaskApi.map(share));
            record.put("can_share_num", ((Number) record.get("can_share_num")).intValue());
            record.put("can_click_num", ((Number) record.get("can_click_num")).intValue());
            record.put("hits", 0);
            TaskApi.shareTasks.add(record);
        }
        StandInServer.on("getSaveUserInfo", request -> withCompany(request, company -> ok("", company)));
        StandInServer.on("saveUserInfo", request -> withCompany(request, company -> {
            for (String key : new String[]{"name", "linkman", "boss_name", "website", "addr", "busi_logo"}) {
                if (request.fields.containsKey(key)) {
                    company.put(key, request.get(key));
                }
            }
            if (!request.get("busi_logo").isEmpty()) {
                company.put("logo_path", "img/" + request.get("busi_logo") + ".jpg");
            }
            AccountApi.user(request).replace("is_check", "0", "2");
            return ok("保存成功", null);
        }));
        StandInServer.on("getTaskList", request -> {
            List<Map<String, Object>> running = new ArrayList<>();
            for (Map<String, Object> task : TaskApi.tasks) {
                String city = request.get("city");
                if (status(task) == 1 && (city.isEmpty() || city.equals("0") || city.equals(task.get("city")))) {
                    running.add(task);
                }
            }
            if (request.get("ordertype").equals("1")) {
                running.sort((a, b) -> TaskApi.str(b.get("id")).compareTo(TaskApi.str(a.get("id"))));
            } else if (request.get("ordertype").equals("2")) {
                running.sort((a, b) -> Double.compare(Double.parseDouble(TaskApi.str(b.get("amount"))), Double.parseDouble(TaskApi.str(a.get("amount")))));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> task : TaskApi.page(running, request)) {
                list.add(TaskApi.businessInfo(task));
            }
            return ok("", list);
        });
        StandInServer.on("CompanyHome", request -> withCompany(request, company -> {
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("busi_name", company.get("name"));
            home.put("busi_logo", company.get("logo_path").equals("") ? "" : StandInServer.start() + company.get("logo_path"));
            home.put("task_num", String.valueOf(tasks(company).size()));
            home.put("company_id", Integer.valueOf(TaskApi.str(company.get("id"))));
            List<Map<String, Object>> data = new ArrayList<>();
            data.add(home);
            return ok("", data);
        }));
        StandInServer.on("getUserTaskList", request -> withCompany(request, company -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> task : tasks(company)) {
                if (TaskApi.str(status(task)).equals(request.get("type"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("task_id", task.get("id"));
                    item.put("name", task.get("name"));
                    item.put("logo_path", task.get("logo_path"));
                    item.put("task_start_time", "2026-01-01");
                    item.put("task_end_time", "2026-12-31");
                    item.put("linkman", company.get("linkman"));
                    item.put("phone", task.get("service_tel"));
                    item.put("area_str", task.get("task_area_str"));
                    item.put("sys_amount", task.get("amount"));
                    item.put("progress", TaskApi.grabCount(TaskApi.str(task.get("task_area_id"))) + "/" + task.get("need_num"));
                    item.put("is_urgent", task.get("is_urgent"));
                    item.put("is_certified", 1);
                    item.put("task_resource_list", new ArrayList<>());
                    list.add(item);
                }
            }
            return ok("", TaskApi.page(list, request));
        }));
        StandInServer.on("stopTask", request -> setStatus(request, 1, 2, "任务已暂停"));
        StandInServer.on("reliveTask", request -> setStatus(request, 2, 1, "任务已恢复"));
        StandInServer.on("closeTask", request -> setStatus(request, 0, 3, "任务已关闭"));
        StandInServer.on("CompanyShareTaskList", request -> withCompany(request, company -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> share : shares(company)) {
                if (share.get("status").equals(request.get("type"))) {
                    Map<String, Object> item = new LinkedHashMap<>(share);
                    item.put("logo", share.get("share_cover"));
                    item.put("surplus_click_num", (Integer) share.get("can_click_num") - (Integer) share.get("hits"));
                    list.add(item);
                }
            }
            return ok("", TaskApi.page(list, request));
        }));
        StandInServer.on("pauseShareTask", request -> setShareStatus(request, "on", "pause", "任务已暂停"));
        StandInServer.on("reliveShareTask", request -> setShareStatus(request, "pause", "on", "任务已重启"));
        StandInServer.on("closeShareTask", request -> setShareStatus(request, "", "stop", "任务已结束"));
        StandInServer.on("mobileGetShareDetails", request -> withShare(request, share -> {
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("can_share_num", String.valueOf(share.get("can_share_num")));
            details.put("every_task_share_reward", share.get("every_task_share_reward"));
            details.put("can_click_num", String.valueOf(share.get("can_click_num")));
            details.put("every_share_click_reward", share.get("every_share_click_reward"));
            details.put("share_reward", String.valueOf(reward(share)));
            details.put("is_click_set", (Integer) share.get("can_click_num") > 0 ? 1 : 0);
            return ok("", details);
        }));
        StandInServer.on("mobileEditShareTask", request -> withShare(request, share -> {
            share.put("can_share_num", TaskApi.integer(request.get("can_share_num"), 0));
            share.put("every_task_share_reward", request.get("every_task_share_reward"));
            share.put("can_click_num", TaskApi.integer(request.get("can_click_num"), 0) * 100);
            share.put("every_share_click_reward", request.fields.containsKey("every_share_click_reward") ? request.get("every_share_click_reward") : "0");
            boolean toPay = reward(share) > Double.parseDouble(TaskApi.str(share.get("share_task_amount")));
            if (toPay) {
                share.put("status", "noPay");
            }
            Map<String, Object> payed = new LinkedHashMap<>();
            payed.put("is_payed", toPay ? "2" : "3");
            List<Map<String, Object>> data = new ArrayList<>();
            data.add(payed);
            return ok(toPay ? "请支付差额" : "修改成功", data);
        }));
        StandInServer.on("Complain", request -> {
            Map<String, Object> user = AccountApi.user(request);
            if (user == null) {
                return fail("请先登录");
            }
            Map<String, Object> complaint = new LinkedHashMap<>();
            complaint.put("user_id", user.get("user_id"));
            for (String key : new String[]{"task_area_id", "type", "content"}) {
                complaint.put(key, request.get(key));
            }
            complaint.put("add_time", TaskApi.now());
            complaints.add(complaint);
            return ok("投诉已提交", null);
        });
        StandInServer.on("addUserCertification", request -> withCompany(request, company -> {
            for (String key : DOCUMENTS) {
                if (!request.get(key).isEmpty()) {
                    List<Map<String, Object>> pictures = new ArrayList<>();
                    for (String id : request.get(key).split(",")) {
                        Map<String, Object> picture = new LinkedHashMap<>();
                        picture.put("id", id);
                        picture.put("path", "img/" + id + ".jpg");
                        pictures.add(picture);
                    }
                    company.put(key, pictures);
                    company.put(key + "_status", 0);
                }
            }
            return ok("上传成功，等待审核", null);
        }));
        BusinessOrderApi.register();
    }

    /** The firm's tasks: TaskApi's task records under its company id. */
    static List<Map<String, Object>> tasks(Map<String, Object> company) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> task : TaskApi.tasks) {
            if (task.get("company_id").equals(company.get("id"))) {
                list.add(task);
            }
        }
        return list;
    }

    /** A task's state on the business side: 1 running, 2 paused, 3 ended, 4 dropped (kept in "task_status"). */
    static int status(Map<String, Object> task) {
        Object status = task.get("task_status");
        return status == null ? 1 : (Integer) status;
    }

    /** Moves one of the firm's tasks from the state given (0: any running or paused) to another. */
    static Object setStatus(StandInServer.Request request, int from, int to, String info) throws Exception {
        return withCompany(request, company -> {
            for (Map<String, Object> task : tasks(company)) {
                if (task.get("id").equals(request.get("task_id"))) {
                    if (from == 0 ? status(task) > 2 : status(task) != from) {
                        return fail("任务状态不允许此操作");
                    }
                    task.put("task_status", to);
                    return ok(info, null);
                }
            }
            return fail("任务不存在");
        });
    }

    /** The firm's ad share tasks: TaskApi's share task records under its company id. */
    static List<Map<String, Object>> shares(Map<String, Object> company) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> share : TaskApi.shareTasks) {
            if (company.get("id").equals(share.get("company_id"))) {
                list.add(share);
            }
        }
        return list;
    }

    /** What the share task costs: shares times their reward, plus clicks (by the hundred) times theirs. */
    static double reward(Map<String, Object> share) {
        return (Integer) share.get("can_share_num") * Double.parseDouble(TaskApi.str(share.get("every_task_share_reward")))
                + (Integer) share.get("can_click_num") / 100 * Double.parseDouble(TaskApi.str(share.get("every_share_click_reward")));
    }

    interface ShareEndpoint {
        Object handle(Map<String, Object> share) throws Exception;
    }

    /** Answers for one of the logged-in firm's share tasks, named by share_id. */
    static Object withShare(StandInServer.Request request, ShareEndpoint endpoint) throws Exception {
        return withCompany(request, company -> {
            for (Map<String, Object> share : shares(company)) {
                if (share.get("share_id").equals(request.get("share_id"))) {
                    return endpoint.handle(share);
                }
            }
            return fail("任务不存在");
        });
    }

    /** Moves one of the firm's share tasks from the status given ("": on, paused or unpaid) to another. */
    static Object setShareStatus(StandInServer.Request request, String from, String to, String info) throws Exception {
        return withShare(request, share -> {
            Object status = share.get("status");
            if (from.isEmpty() ? !"on pause noPay".contains(TaskApi.str(status)) : !from.equals(status)) {
                return fail("任务状态不允许此操作");
            }
            share.put("status", to);
            return ok(info, null);
        });
    }

    interface CompanyEndpoint {
        Object handle(Map<String, Object> company) throws Exception;
    }

    /** Answers for the logged-in user's firm, made empty on first use. */
    @SuppressWarnings("unchecked")
    static Object withCompany(StandInServer.Request request, CompanyEndpoint endpoint) throws Exception {
        Map<String, Object> user = AccountApi.user(request);
        if (user == null) {
            return fail("请先登录");
        }
        Map<String, Object> company = (Map<String, Object>) user.get("company");
        if (company == null) {
            company = new LinkedHashMap<>();
            company.put("id", user.containsKey("company_id") ? user.get("company_id") : user.get("user_id"));
            for (String key : new String[]{"name", "linkman", "boss_name", "website", "addr", "busi_logo", "logo_path"}) {
                company.put(key, "");
            }
            Map<String, Object> firm = TaskApi.firm(TaskApi.str(company.get("id")));
            if (firm != null) {
                company.put("name", firm.get("name"));
            }
            for (String key : DOCUMENTS) {
                company.put(key, new ArrayList<>());
                company.put(key + "_status", 0);
            }
            user.put("company", company);
        }
        return endpoint.handle(company);
    }
}
