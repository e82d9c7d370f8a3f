/*
 * Opens ChatActivity for a chat about an order. Each call sends the peer id, the order data, the
 * current account's sid, the current time in milliseconds as text, and a sign. The sign is
 * Md5Utils.encode of the account token followed by that same time. The two methods differ only in
 * the third value sent: goToChat sends to_company_name, goToChatWaitOrderCreate sends owner_id.
 */
package com.talvevex.waqudao.utils;

import android.content.Context;
import android.content.Intent;

import com.talvevex.waqudao.bean.Account;
import com.talvevex.waqudao.hx.ui.ChatActivity;

public class ChatUitls {

    //跳转到聊天界面
    public static void goToChat(Context context, String from, String orderId, String toCompanyName) {
        Intent intent = new Intent(context, ChatActivity.class);
        // The peer id sent as userId is the given id with a fixed suffix appended to it.
        intent.putExtra("userId", from + "_1187170620115418");
        intent.putExtra("order_id", orderId); //订单ID
        intent.putExtra("to_company_name", toCompanyName); //公司名称
        intent.putExtra("sid", Account.getAccount().getSid());
        // One reading of the clock feeds both the sign and the timestamp extra, so the two always
        // describe the same moment.
        long timestamp = System.currentTimeMillis();
        intent.putExtra("sign", Md5Utils.encode(Account.getAccount().getToken() + timestamp)); //验证加密签名
        intent.putExtra("timestamp", String.valueOf(timestamp)); //时间戳
        context.startActivity(intent);
    }

    //跳转到聊天界面，携带owner_id
    public static void goToChatWaitOrderCreate(Context context, String id, String orderId, String ownerId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", id + "_1187170620115418");
        intent.putExtra("order_id", orderId);
        intent.putExtra("owner_id", ownerId);
        intent.putExtra("sid", Account.getAccount().getSid());
        long timestamp = System.currentTimeMillis();
        intent.putExtra("sign", Md5Utils.encode(Account.getAccount().getToken() + timestamp)); //验证加密签名
        intent.putExtra("timestamp", String.valueOf(timestamp)); //时间戳
        context.startActivity(intent);
    }
}
