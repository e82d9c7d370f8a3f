// Stand-in for the Hyphenate chat SDK's EMMessage, written from the app's calls: a text message
// from the signed-in user.
package com.hyphenate.chat;

public class EMMessage {
    private final String mFrom;
    private final String mTo;
    private final EMTextMessageBody mBody;

    private EMMessage(String from, String to, EMTextMessageBody body) {
        mFrom = from;
        mTo = to;
        mBody = body;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, new EMTextMessageBody(content));
    }

    public EMTextMessageBody getBody() {
        return mBody;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }
}
