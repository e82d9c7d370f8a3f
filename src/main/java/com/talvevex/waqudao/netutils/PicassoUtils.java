/*
 * Loads a relative image path, prefixed with a fixed host, into an ImageView with Picasso,
 * center-cropped.
 */
package com.talvevex.waqudao.netutils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Picasso工具类
 */

public class PicassoUtils {
    private PicassoUtils() {
    }

    public static void load(Context context, String path, ImageView iv) {
        Picasso.with(context)
                .load("http://h5.imagehost.example/" + path)//加载的图片地址
                .centerCrop()
                .into(iv);

    }
}
