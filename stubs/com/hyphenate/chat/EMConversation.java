// Stand-in for the Hyphenate chat SDK's EMConversation, written from the app's calls: the
// messages exchanged with one user or group, oldest first.
package com.hyphenate.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMConversation {
    final List<EMMessage> mMessages = new CopyOnWriteArrayList<>();

    public List<EMMessage> getAllMessages() {
        return mMessages;
    }
}
