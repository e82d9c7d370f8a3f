/*
 * Shows short toasts: free text, or fixed network-error, server-error and no-more-data messages.
 * The overloads without a Context use BaseApplication's context.
 */
package com.talvevex.waqudao.utils;

import android.content.Context;
import android.widget.Toast;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.ui.BaseApplication;

public class ToastUtils {
    private static final String NET_ERROR = "网络连接失败，请检查网络";
    private static final String SERVICE_ERROR = "服务器异常，请稍后再试";

    public static void showString(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showString(String text) {
        showString(BaseApplication.getContext(), text);
    }

    public static void showNetError(Context context) {
        showString(context, NET_ERROR);
    }

    public static void showNetError() {
        showString(BaseApplication.getContext(), NET_ERROR);
    }

    public static void showServiceError(Context context) {
        showString(context, SERVICE_ERROR);
    }

    /**
     * The text comes from the no_more_data string resource, so it follows the app's resources.
     */
    public static void showNomore(Context context) {
        showString(context, context.getString(R.string.no_more_data));
    }
}
