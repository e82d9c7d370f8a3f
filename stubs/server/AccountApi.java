package server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** The server stand-in's accounts part: registration, SMS codes, login, sessions, roles. */
public class AccountApi {
    /** Accounts by mobile; each a record of the fields the app reads. */
    public static final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** The logged-in accounts by sid. */
    static final Map<String, Map<String, Object>> sessions = new HashMap<>();

    static void register() {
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
}
