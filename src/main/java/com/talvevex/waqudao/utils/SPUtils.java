/*
 * Stores and reads strings and booleans in one private preferences file.
 */
package com.talvevex.waqudao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one preference file. */
public class SPUtils {
    private static final String FILE_NAME = "waqudao_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but the new value is visible to the next get at
        // once.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key gives an empty string, never null.
        return sp(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key gives false.
        return sp(context).getBoolean(key, false);
    }
}
