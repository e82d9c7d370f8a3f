package com.talvevex.waqudao.hx.db;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat users' display names (chat user name to the name shown for it), kept for the chat user
 * signed in now; closeDB drops them before another chat user signs in.
 */
public class DemoDBManager {
    private static final DemoDBManager INSTANCE = new DemoDBManager();

    private final Map<String, String> mUserNames = new HashMap<>();

    public static DemoDBManager getInstance() {
        return INSTANCE;
    }

    public synchronized void saveUserName(String username, String name) {
        mUserNames.put(username, name);
    }

    /** The saved name, or the chat user name itself when none is saved. */
    public synchronized String getUserName(String username) {
        String name = mUserNames.get(username);
        return name == null ? username : name;
    }

    public synchronized void closeDB() {
        mUserNames.clear();
    }
}
