// Stand-in for the Hyphenate chat SDK's EMTextMessageBody, written from the app's calls: the text
// of a message.
package com.hyphenate.chat;

public class EMTextMessageBody {
    private final String mMessage;

    EMTextMessageBody(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
