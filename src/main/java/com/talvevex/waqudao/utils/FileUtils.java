package com.talvevex.waqudao.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

    /** Path of the app's folder of that name on external storage (made if missing). */
    public static String getDir(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The folder of that name in the app's external cache. */
    public static File getExtraCacheFile(Context context, String name) {
        return new File(context.getExternalCacheDir(), name);
    }

    /** The folder of that name in the app's internal cache. */
    public static File getInternalCacheFile(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }

    /** Bytes held by the file or by everything under the folder (0 if it does not exist). */
    public static long getFolderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /** Deletes everything under path; the folder itself too if deleteThisPath. */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    /** Bytes as KB, MB or GB with up to two decimals: 0 gives "0KB", 1536 gives "1.5KB". */
    public static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(value) + units[unit];
    }
}
