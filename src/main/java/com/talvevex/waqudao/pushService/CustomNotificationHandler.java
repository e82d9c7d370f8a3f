/*
 * Handles taps and dismissals on push notifications by first running the push library's default
 * behavior and then reporting an analytics event and logging the message. Every click action
 * reports the same click_notification event with an action attribute, except custom actions, which
 * send the push's own extra map as the attributes. Custom actions also route the user: the
 * message's record_id and a JSON extra string choose a detail screen by role. No state is shared
 * between calls, and each callback works only on the message it receives.
 */
package com.talvevex.waqudao.pushService;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.talvevex.waqudao.ui.activity.BusHelpBussinessOrderDetailsActivity;
import com.talvevex.waqudao.ui.activity.BusOrderDetailsActivity;
import com.talvevex.waqudao.ui.activity.MyProjectDetailsActivity;
import com.talvevex.waqudao.ui.activity.SystemMessgeActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

public class CustomNotificationHandler extends UmengNotificationClickHandler {
	/**
	 * Log tag shared by every callback in this handler.
	 */
	public final String TAG = "PuSh";

	@Override
	public void dismissNotification(Context context, UMessage msg) {
		super.dismissNotification(context, msg);
		// Dismissals are counted under their own event with no attributes, kept apart from the
		// click events.
		MobclickAgent.onEvent(context, "dismiss_notification");
		Log.d(TAG, "dismissNotification" + msg.toString());
	}

	@Override
	public void launchApp(Context context, UMessage msg) {
		super.launchApp(context, msg);
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "launch_app");
		MobclickAgent.onEvent(context, "click_notification", map);
		Log.d(TAG, "launchApp: " + msg.toString());
	}

	@Override
	public void openActivity(Context context, UMessage msg) {
		super.openActivity(context, msg);
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "open_activity");
		MobclickAgent.onEvent(context, "click_notification", map);
		Log.d(TAG, "openActivity: " + msg.toString());
	}

	@Override
	public void openUrl(Context context, UMessage msg) {
		super.openUrl(context, msg);
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "open_url");
		MobclickAgent.onEvent(context, "click_notification", map);
		Log.d(TAG, "openUrl: " + msg.toString());
	}

	@Override
	public void dealWithCustomAction(Context context, UMessage msg) {
		super.dealWithCustomAction(context, msg);
		// The push's extra key-value map is used as it is, both as the analytics attributes and as
		// the source of type, record_id and extra.
		Map<String, String> map = msg.extra;
		MobclickAgent.onEvent(context, "click_notification", map);
		Log.d(TAG, "dealWithCustomAction: " + msg.toString());
		String type = map.get("type");
		String record_id = map.get("record_id");
		String extra = map.get("extra");
		Gson gson=new Gson();
		// With no extra string, only the default handling above runs and no screen is opened.
		if (extra==null||extra.isEmpty()){

		}else {
			// Only the role key of the JSON is read; if it is absent, role keeps the int default 0
			// and falls to the final else branch.
			ExTraBean exTraBean = gson.fromJson(extra, ExTraBean.class);
			if (exTraBean.getRole()==1){
				// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
				// context. For example, extra {"role":1} with record_id "42" opens
				// MyProjectDetailsActivity with taskId "42".
				context.startActivity(new Intent(context,MyProjectDetailsActivity.class).putExtra("taskId",record_id).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}else if (exTraBean.getRole()==2){
				context.startActivity(new Intent(context,BusOrderDetailsActivity.class).putExtra("taskId",record_id).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}else if (exTraBean.getRole()==3){
				// This screen takes the id under the key id, and the string concatenation turns a
				// missing record_id into the text "null".
				context.startActivity(new Intent(context, BusHelpBussinessOrderDetailsActivity.class).putExtra("id","" + record_id).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}else {
				context.startActivity(new Intent(context, SystemMessgeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}


		}


	}

	@Override
	public void autoUpdate(Context context, UMessage msg) {
		super.autoUpdate(context, msg);
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", "auto_update");
		MobclickAgent.onEvent(context, "click_notification", map);
		Log.d(TAG, "autoUpdate: " + msg.toString());
	}
	/**
	 * Target of the extra JSON; its role value selects the screen opened in dealWithCustomAction.
	 */
	private class ExTraBean{
		private int role;

		public int getRole() {
			return role;
		}

		public void setRole(int role) {
			this.role = role;
		}
	}



}
