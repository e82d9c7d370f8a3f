// Stand-in for EaseUI's EaseUser, written from the app's calls: a chat user by name.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String mUsername;

    public EaseUser(String username) {
        mUsername = username;
    }

    public String getUsername() {
        return mUsername;
    }
}
