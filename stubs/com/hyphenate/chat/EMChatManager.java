// Stand-in for the Hyphenate chat SDK's EMChatManager, written from the app's calls: the
// conversations held in memory, by the id of the other user or group.
package com.hyphenate.chat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EMChatManager {
    private final Map<String, EMConversation> mConversations = new ConcurrentHashMap<>();

    /** The conversations are in memory already. */
    public void loadAllConversations() {
    }

    /** Keeps the message in the conversation with its receiver. */
    public void sendMessage(EMMessage message) {
        EMConversation conversation = mConversations.get(message.getTo());
        if (conversation == null) {
            conversation = new EMConversation();
            mConversations.put(message.getTo(), conversation);
        }
        conversation.mMessages.add(message);
    }

    /** The conversation, or null if nothing has been sent there. */
    public EMConversation getConversation(String id) {
        return mConversations.get(id);
    }

    public Map<String, EMConversation> getAllConversations() {
        return mConversations;
    }
}
