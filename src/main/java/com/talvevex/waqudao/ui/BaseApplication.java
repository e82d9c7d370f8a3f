package com.talvevex.waqudao.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.hx.DemoHelper;
import com.talvevex.waqudao.pushService.CustomNotificationHandler;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The application: start-up of the libraries and the chat helper, the app-wide context, the push
 * device token and the list of open screens (every BaseActivity, oldest first).
 */
public class BaseApplication extends Application {
    private static Context context;

    public List<Activity> activitys = new LinkedList<>();
    private String davicesToke = "";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        DemoHelper.getInstance().init(this);
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.setNotificationClickHandler(new CustomNotificationHandler());
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                davicesToke = deviceToken;
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    /** The push service's token for this device ("" until the push service has registered). */
    public String getDavicesToke() {
        return davicesToke;
    }

    /** Finishes the count screens opened last, the calling one included. */
    public void closeLastAddActivity(int count) {
        closeLastAddActivity(count, false);
    }

    /** As closeLastAddActivity(count); without the closing animation if a new screen replaces them. */
    public void closeLastAddActivity(int count, boolean withoutAnimation) {
        for (int i = 0; i < count && i < activitys.size(); i++) {
            Activity activity = activitys.get(activitys.size() - 1 - i);
            activity.finish();
            if (withoutAnimation) {
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    /** Finishes every open screen. */
    public void closeApplication() {
        for (Activity activity : new ArrayList<>(activitys)) {
            activity.finish();
        }
    }
}
