package server;

import com.google.gson.reflect.TypeToken;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server stand-in's part for friends and invitations, contacts, system messages and profile.
 * Profile keys it adds to a user record: company_name, occupation, introduce, sex, age, area_id;
 * it reads inviter_mobile (the mobile of whoever invited the account) to link invitees.
 */
public class SocialApi {
    /** Phones each user (by mobile) has sent an invitation SMS to. */
    public static final Map<String, Set<String>> invited = new HashMap<>();
    /** System messages by user mobile, starting from the seed's. */
    public static final Map<String, List<Map<String, Object>>> messages = new HashMap<>();
    static final List<byte[]> images = new ArrayList<>();
    private static final String[] AGES = {"18岁以下", "18-25岁", "26-30岁", "31-40岁", "41-50岁", "50岁以上"};
    private static final String[] FIELDS = {"name", "email", "company_name", "occupation", "introduce", "sex", "age", "area_id"};

    static void register() {
        StandInServer.on("getUserInfo", request -> {
            Map<String, Object> user = AccountApi.user(request);
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("logo", str(user, "avatar"));
            for (String key : new String[]{"name", "mobile", "email", "company_name", "occupation", "introduce"}) {
                info.put(key, str(user, key));
            }
            Map<Object, Object> roles = new HashMap<>();
            for (Map<String, Object> role : (List<Map<String, Object>>) ((Map<String, Object>) StandInServer.seed.get("account")).get("roles")) {
                roles.put(role.get("role_id"), role.get("role_name"));
            }
            info.put("roles", names((List<?>) user.get("roles"), roles));
            info.put("interested_industry", names((List<?>) user.get("interests"), TaskApi.map(ProjectApi.part().get("trades"))));
            info.put("areaname", ProjectApi.region(str(user, "area_id")));
            String age = str(user, "age");
            info.put("age", age.isEmpty() ? "0" : age);
            info.put("age_str", age.isEmpty() ? "" : AGES[Integer.parseInt(age) - 1]);
            info.put("sex", str(user, "sex"));
            return StandInServer.ok("", list(info));
        });
        StandInServer.on("changeMyBaseInfo", request -> {
            Map<String, Object> user = AccountApi.user(request);
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            for (String key : FIELDS) {
                if (request.fields.containsKey(key)) {
                    user.put(key, request.get(key));
                }
            }
            return StandInServer.ok("修改成功", new ArrayList<>());
        });
        StandInServer.on("upLoadUserIcon", request -> {
            Map<String, Object> user = AccountApi.user(request);
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            byte[] image = request.files.get("image");
            if (image == null || image.length == 0) {
                return StandInServer.fail("请选择图片");
            }
            images.add(image);
            user.put("avatar", "http://127.0.0.1:" + URI.create(address()).getPort() + "/img/" + images.size() + ".jpg");
            return StandInServer.ok("上传成功", new ArrayList<>());
        });
        StandInServer.on("changePhone", request -> {
            Map<String, Object> user = AccountApi.user(request);
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            String mobile = request.get("mobile");
            if (!request.get("code").equals(AccountApi.codes.get(mobile))) {
                return StandInServer.fail("验证码错误");
            }
            AccountApi.codes.remove(mobile);
            if ("1".equals(request.get("type"))) {
                return mobile.equals(user.get("mobile")) ? StandInServer.ok("验证成功", new ArrayList<>())
                        : StandInServer.fail("手机号不是当前账号的");
            }
            if (AccountApi.users.containsKey(mobile)) {
                return StandInServer.fail("该手机号已注册");
            }
            AccountApi.users.remove(user.get("mobile"));
            user.put("mobile", mobile);
            AccountApi.users.put(mobile, user);
            return StandInServer.ok("手机号修改成功", new ArrayList<>());
        });
        StandInServer.on("shareContent", request -> {
            Map<String, Object> user = AccountApi.user(request);
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            Map<String, Object> data = new LinkedHashMap<>(seedMap("share"));
            data.put("url", data.get("url") + "?inviter_mobile=" + user.get("mobile"));
            return StandInServer.ok("", data);
        });
        StandInServer.on("getIniviteFriendLog", request -> {
            Map<String, Object> user = AccountApi.user(request);
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            List<Object> records = new ArrayList<>();
            for (Map<String, Object> invitee : invitees(user)) {
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("phone", invitee.get("mobile"));
                record.put("money", seed().get("invite_reward"));
                records.add(record);
            }
            Map<String, Object> answer = StandInServer.ok("", page(records, request.get("p"), "10"));
            answer.put("share", seedMap("invite_share"));
            return answer;
        });
        StandInServer.on("getContactList", request -> {
            Map<String, Object> user = AccountApi.user(request);
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            List<Map<String, String>> contacts = StandInServer.GSON.fromJson(request.get("list"),
                    new TypeToken<List<Map<String, String>>>() { }.getType());
            Set<String> sent = invitedBy(user);
            List<Object> data = new ArrayList<>();
            for (Map<String, String> contact : contacts) {
                Map<String, Object> known = AccountApi.users.get(contact.get("mobile"));
                Map<String, Object> row = person(known == null ? "" : str(known, "avatar"), contact.get("name"), contact.get("mobile"));
                row.put("speed", 0);
                row.put("status", known != null ? "1" : sent.contains(contact.get("mobile")) ? "2" : "0");
                data.add(row);
            }
            return StandInServer.ok("", data);
        });
        StandInServer.on("SendIntateSms", request -> {
            Map<String, Object> user = AccountApi.user(request);
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            String phone = request.get("phone");
            if (AccountApi.users.containsKey(phone)) {
                return StandInServer.fail("该用户已注册");
            }
            invitedBy(user).add(phone);
            System.out.println("[stand-in SMS] to " + phone + ": invitation from " + user.get("mobile"));
            return StandInServer.ok("邀请短信已发送", null);
        });
        StandInServer.on("AddGrop", request -> {
            Map<String, Object> user = AccountApi.user(request);
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            List<Object> data = new ArrayList<>();
            for (int level = 1; level <= 2; level++) {
                for (Map<String, Object> contact : contacts(user, level)) {
                    Map<String, Object> row = person(str(contact, "avatar"), str(contact, "name"), str(contact, "mobile"));
                    row.put("speed", 3 - level);
                    data.add(row);
                }
            }
            return StandInServer.ok("", data);
        });
        StandInServer.on("getMyContacts", request -> {
            Map<String, Object> user = AccountApi.user(request);
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> contact : contacts(user, Integer.parseInt(request.get("level")))) {
                rows.add(person(str(contact, "avatar"), str(contact, "name"), str(contact, "mobile")));
            }
            Map<String, Object> answer = StandInServer.ok("", page(rows, request.get("p"), request.get("limit")));
            Map<String, Object> share = new LinkedHashMap<>(seedMap("share"));
            share.put("url", share.get("url") + "?inviter_mobile=" + user.get("mobile"));
            answer.put("share", share);
            answer.put("help", seedMap("contacts_help"));
            return answer;
        });
        StandInServer.on("editRemark", request -> BusinessOrderApi.withOrder(request, order -> {
            order.put("company_remark", request.get("remark"));
            return StandInServer.ok("编辑成功", new ArrayList<>());
        }));
        StandInServer.on("getSystemMessgaeList", request -> {
            Map<String, Object> user = AccountApi.user(request);
            if (user == null) {
                return StandInServer.fail("请先登录");
            }
            return StandInServer.ok("", page(new ArrayList<Object>(messages(user)), request.get("p"), request.get("limit")));
        });
    }

    /** The user's system messages, starting from the seed's. */
    public static List<Map<String, Object>> messages(Map<String, Object> user) {
        List<Map<String, Object>> mine = messages.get(str(user, "mobile"));
        if (mine == null) {
            mine = new ArrayList<>();
            for (Object message : (List<?>) seed().get("system_messages")) {
                mine.add(new LinkedHashMap<>((Map<String, Object>) message));
            }
            messages.put(str(user, "mobile"), mine);
        }
        return mine;
    }

    private static String address() {
        return System.getProperty(StandInServer.SETTING, StandInServer.DEFAULT_ADDRESS);
    }

    private static Map<String, Object> seed() {
        return (Map<String, Object>) StandInServer.seed.get("social");
    }

    private static Map<String, Object> seedMap(String key) {
        return (Map<String, Object>) seed().get(key);
    }

    static String str(Map<String, Object> record, String key) {
        Object value = record.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /** The names the table gives the ids, in the ids' order, joined by ","; ids not in the table are left out. */
    private static String names(List<?> ids, Map<?, ?> table) {
        List<String> names = new ArrayList<>();
        for (Object id : ids) {
            if (table.containsKey(id)) {
                names.add(String.valueOf(table.get(id)));
            }
        }
        return String.join(",", names);
    }

    private static List<Object> list(Object item) {
        List<Object> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    private static Map<String, Object> person(String head, String name, String mobile) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("head", head.isEmpty() ? null : head);
        row.put("name", name);
        row.put("mobile", mobile);
        return row;
    }

    private static Set<String> invitedBy(Map<String, Object> user) {
        Set<String> sent = invited.get(str(user, "mobile"));
        if (sent == null) {
            invited.put(str(user, "mobile"), sent = new HashSet<>());
        }
        return sent;
    }

    /** The accounts registered with this user's mobile as their inviter. */
    private static List<Map<String, Object>> invitees(Map<String, Object> user) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> other : AccountApi.users.values()) {
            if (str(user, "mobile").equals(other.get("inviter_mobile"))) {
                result.add(other);
            }
        }
        return result;
    }

    /** Level 1: the user's invitees (second degree); level 2: their invitees (third degree). */
    private static List<Map<String, Object>> contacts(Map<String, Object> user, int level) {
        List<Map<String, Object>> result = invitees(user);
        if (level == 2) {
            List<Map<String, Object>> next = new ArrayList<>();
            for (Map<String, Object> invitee : result) {
                next.addAll(invitees(invitee));
            }
            result = next;
        }
        return result;
    }

    private static List<Object> page(List<Object> all, String p, String limit) {
        int size = Integer.parseInt(limit);
        int from = Math.min((Integer.parseInt(p) - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }
}
