// Stand-in for the Hyphenate chat SDK's EMClient, written from the app's calls: the chat service
// kept in this process. Login succeeds for any non-empty name and password; groups and
// conversations live in memory.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMGroupManager mGroupManager = new EMGroupManager();
    private final EMChatManager mChatManager = new EMChatManager();
    private String mCurrentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Calls back at once: onSuccess, or onError 101 (no name) / 102 (no password). */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            callback.onError(101, "invalid user name");
        } else if (password == null || password.isEmpty()) {
            callback.onError(102, "invalid password");
        } else {
            mCurrentUser = username;
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        mCurrentUser = null;
        callback.onSuccess();
    }

    public String getCurrentUser() {
        return mCurrentUser;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }
}
