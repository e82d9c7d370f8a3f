package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static server.StandInServer.fail;
import static server.StandInServer.ok;

/** The server stand-in's accounts part: registration, SMS codes, login, sessions, roles. */
public class AccountApi {
    /** Accounts by mobile; each a record of the fields the app reads. */
    public static final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** The logged-in accounts by sid. */
    static final Map<String, Map<String, Object>> sessions = new HashMap<>();
    /** The last SMS code sent to each mobile by sendCode or getPayCode (SMS can't be sent here: it is logged and kept). */
    public static final Map<String, String> codes = new HashMap<>();
    /** Third-party sign-ins by platform and open id: third_id, and mobile once a phone is bound. */
    static final Map<String, Map<String, Object>> thirds = new LinkedHashMap<>();
    private static final Random random = new Random();

    @SuppressWarnings("unchecked")
    static void register() {
        final Map<String, Object> seed = (Map<String, Object>) StandInServer.seed.get("account");
        StandInServer.on("sendCode", request -> {
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(request.get("mobile"), code);
            System.out.println("SMS to " + request.get("mobile") + ": code " + code);
            return ok("发送成功", null);
        });
        StandInServer.on("checkCode", request -> request.get("code").equals(codes.get(request.get("mobile")))
                ? ok("验证成功", new ArrayList<Object>()) : fail("验证码错误"));
        StandInServer.on("register", request -> {
            if (users.containsKey(request.get("mobile"))) {
                return fail("该手机号已注册");
            }
            Map<String, Object> user = newUser(request.get("mobile"), StandInServer.decrypt(request.get("passwd")));
            user.put("inviter_mobile", request.get("inviter_mobile"));
            return loggedIn(user, "注册成功");
        });
        StandInServer.on("login", request -> {
            Map<String, Object> user = users.get(request.get("mobile"));
            if (user == null) {
                return fail("该手机号未注册");
            }
            if (!user.get("passwd").equals(StandInServer.decrypt(request.get("passwd")))) {
                return fail("密码错误");
            }
            return loggedIn(user, "登录成功");
        });
        StandInServer.on("updatePwd", request -> {
            Map<String, Object> user = users.get(request.get("mobile"));
            if (user == null) {
                return fail("该手机号未注册");
            }
            user.put("passwd", StandInServer.decrypt(request.get("passwd")));
            return ok("修改成功", null);
        });
        StandInServer.on("umengLogin", request -> {
            Map<String, Object> data = StandInServer.GSON.fromJson(request.get("data"), Map.class);
            String key = data.get("oauth") + ":" + data.get("openid");
            Map<String, Object> third = thirds.get(key);
            if (third == null) {
                third = new LinkedHashMap<>(data);
                third.put("third_id", thirds.size() + 1);
                thirds.put(key, third);
            }
            Map<String, Object> user = users.get(third.get("mobile"));
            if (user == null) {
                Map<String, Object> answer = ok("请绑定手机号", new LinkedHashMap<>(third));
                answer.put("bind_status", 0);
                return answer;
            }
            Map<String, Object> answer = loggedIn(user, "登录成功");
            answer.put("bind_status", 1);
            return answer;
        });
        StandInServer.on("register2", request -> {
            Map<String, Object> third = null;
            for (Map<String, Object> each : thirds.values()) {
                if (String.valueOf(each.get("third_id")).equals(request.get("third_id"))) {
                    third = each;
                }
            }
            if (third == null) {
                return fail("第三方账号不存在");
            }
            String passwd = StandInServer.decrypt(request.get("passwd"));
            Map<String, Object> user = users.get(request.get("mobile"));
            if (user == null) {
                user = newUser(request.get("mobile"), passwd);
                user.put("name", third.get("nickname"));
                user.put("avatar", third.get("head_pic"));
            } else if (!user.get("passwd").equals(passwd)) {
                return fail("密码错误");
            }
            third.put("mobile", user.get("mobile"));
            return loggedIn(user, "绑定成功");
        });
        StandInServer.on("outLogin", request -> {
            Map<String, Object> user = user(request);
            if (user == null) {
                return fail("请先登录");
            }
            sessions.remove(user.remove("sid"));
            user.remove("token");
            return ok("退出成功", null);
        });
        StandInServer.on("getHXID", request -> {
            Map<String, Object> user = user(request);
            if (user == null) {
                return fail("请先登录");
            }
            Map<String, Object> chat = new LinkedHashMap<>();
            chat.put("user_name", user.get("hx_user"));
            chat.put("password", user.get("hx_pwd"));
            return ok("", Arrays.asList(chat));
        });
        StandInServer.on("checkVersion2", request -> {
            Map<String, Object> latest = (Map<String, Object>) seed.get("version");
            return ok(latest.get("extra_version").equals(request.get("version")) ? "已是最新版本" : "有新版本",
                    Arrays.asList(latest));
        });
        StandInServer.on("roleList", request -> {
            Map<String, Object> user = user(request);
            List<Object> roles = new ArrayList<>();
            for (Map<String, Object> role : (List<Map<String, Object>>) seed.get("roles")) {
                Map<String, Object> item = new LinkedHashMap<>(role);
                item.put("is_select", user != null && ((List<?>) user.get("roles")).contains(role.get("role_id")) ? 1 : 0);
                roles.add(item);
            }
            return ok("", roles);
        });
        StandInServer.on("UserRole", request -> {
            Map<String, Object> user = user(request);
            if (user == null) {
                return fail("请先登录");
            }
            user.put("roles", Arrays.asList(request.get("role_id").split(",")));
            return ok("设置成功", null);
        });
        StandInServer.on("user_interest_list", request -> {
            Map<String, Object> user = user(request);
            if (user == null) {
                return fail("请先登录");
            }
            Map<String, Object> groups = new LinkedHashMap<>();
            for (Map.Entry<String, Object> group : ((Map<String, Object>) seed.get("interests")).entrySet()) {
                Map<String, Object> source = (Map<String, Object>) group.getValue();
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> interest : (List<Map<String, Object>>) source.get("cat_info")) {
                    Map<String, Object> item = new LinkedHashMap<>(interest);
                    item.put("is_set", ((List<?>) user.get("interests")).contains(interest.get("i_id")) ? 1 : 0);
                    items.add(item);
                }
                Map<String, Object> copy = new LinkedHashMap<>(source);
                copy.put("cat_info", items);
                groups.put(group.getKey(), copy);
            }
            return ok("", groups);
        });
        StandInServer.on("sendFavourite", request -> {
            Map<String, Object> user = user(request);
            if (user == null) {
                return fail("请先登录");
            }
            user.put("interests", Arrays.asList(request.get("ids").split(",")));
            return ok("设置成功", null);
        });
        StandInServer.on("getMyinfo", request -> {
            Map<String, Object> user = user(request);
            if (user == null) {
                return fail("请先登录");
            }
            int vip = ((Number) user.get("is_vip")).intValue();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("user_id", user.get("user_id"));
            info.put("acc_type", user.get("acc_type"));
            info.put("is_check", user.get("is_check"));
            info.put("member_level", vip == 1 ? "VIP" : "");
            info.put("member_type", vip);
            info.put("is_open_integral_mall", 1);
            info.put("integral_rule_url", "Wap/User/Help/integral_rule");
            info.put("is_sign_in", LocalDate.now().toString().equals(user.get("sign_in_day")) ? 1 : 0);
            info.put("score", String.valueOf(user.get("integral")));
            info.put("sign_in_score", ((Number) seed.get("sign_in_score")).intValue());
            info.put("username", user.get("mobile"));
            info.put("name", user.get("name") == null ? "" : user.get("name"));
            info.put("path", user.get("avatar"));
            info.put("is_exist_pay_passwd", "".equals(user.get("pay_pwd")) ? 0 : 1);
            info.put("available_balance", String.format("%.2f", ((Number) user.get("amount")).doubleValue()));
            info.put("mysource_num", TaskApi.resources(user).size());
            return ok("", Arrays.asList(info));
        });
        StandInServer.on("sign_in", request -> {
            Map<String, Object> user = user(request);
            if (user == null) {
                return fail("请先登录");
            }
            String today = LocalDate.now().toString();
            if (today.equals(user.get("sign_in_day"))) {
                return fail("今天已签到");
            }
            user.put("sign_in_day", today);
            WalletApi.addIntegral(user, ((Number) seed.get("sign_in_score")).intValue(), "每日签到");
            Map<String, Object> total = new LinkedHashMap<>();
            total.put("total_score", String.valueOf(user.get("integral")));
            return ok("签到成功", Arrays.asList(total));
        });
    }

    /** The account whose sid the request carries (query or form), or null. */
    public static Map<String, Object> user(StandInServer.Request request) {
        return sessions.get(request.get("sid"));
    }

    public static Map<String, Object> newUser(String mobile, String passwd) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", String.valueOf(users.size() + 1));
        user.put("mobile", mobile);
        user.put("passwd", passwd);
        user.put("acc_type", "1");
        user.put("integral", 0);
        user.put("amount", 0.0);
        user.put("pay_pwd", "");
        user.put("is_vip", 0);
        user.put("is_check", "0");
        user.put("roles", new ArrayList<String>());
        user.put("interests", new ArrayList<String>());
        user.put("hx_user", "hx" + mobile);
        user.put("hx_pwd", UUID.randomUUID().toString().substring(0, 8));
        users.put(mobile, user);
        return user;
    }

    /** Starts a session for the account: a new sid and token. */
    public static Map<String, Object> login(Map<String, Object> user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        user.put("sid", sid);
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        sessions.put(sid, user);
        return user;
    }

    /** A new session's reply: sid, the token encrypted for the app, acc_type and mobile. */
    private static Map<String, Object> loggedIn(Map<String, Object> user, String info) throws Exception {
        login(user);
        Map<String, Object> answer = ok(info, null);
        answer.put("sid", user.get("sid"));
        answer.put("token_encrypt", StandInServer.encryptForApp((String) user.get("token")));
        answer.put("acc_type", user.get("acc_type"));
        answer.put("mobile", user.get("mobile"));
        return answer;
    }
}
