/*
 * Process-wide singleton that requests a return to login by broadcasting the goto_login action;
 * any receiver registered for that action does the work.
 */
package com.talvevex.waqudao.receiver;

import android.content.Context;
import android.content.Intent;

public class ReceiverManager {
    public static final String action_goto_login = "android.intent.action.goto_login";
    private static ReceiverManager manager =new ReceiverManager();
    private ReceiverManager()
    {
    }
    public static ReceiverManager instance(){
        return manager;
    }
    public void gotoLogin(Context contex){
        // Sent through the application context, so any Context the caller holds will do.
        contex.getApplicationContext().sendBroadcast(new Intent(action_goto_login));
    }
}
