/*
 * Static helpers that load an image into an ImageView with Glide, each request tied to the given
 * context through Glide.with. Five of the eight methods take a relative path and prepend a fixed
 * host prefix. loadNormalImgNoTitle and loadPicture use the path unchanged as a complete address,
 * and loadNativeImg takes a drawable resource id. The methods differ only in their request chain:
 * center-crop or not, a circle or corner transform, whether a placeholder shows while loading, and
 * which mipmap is shown when the load fails. Every method cross-fades and returns at once, and the
 * image arrives asynchronously.
 */
package com.talvevex.waqudao.netutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.GlideCircleTransform;
import com.talvevex.waqudao.view.GlideCornerTransform;

/**
 * Glide的工具类
 */

public class GlideUtils {
    /**
     * Private constructor: the class holds only static methods and cannot be instantiated from
     * outside.
     */
    private GlideUtils() {
    }


    /**
     * 加载成圆形圆图
     *
     * @param context
     * @param path
     * @param iv
     */
    public static void loadToCircleView(Context context, String path, ImageView iv) {
        // Applies center-crop only, with no shape transform, and has no placeholder; a failed load
        // shows default_error. Concatenation turns a null path into the text "null" instead of
        // throwing.
        Glide.with(context)
                .load("http://h5.imagehost.example/" + path)
                .crossFade()
                .centerCrop()
                .error(R.mipmap.default_error)
                .into(iv);

    }

    /**
     * 加载各种界面的 联系人头像
     */
    public static void loadToCircleViewToContacts(Context context, String path, ImageView iv) {
        // Same chain as loadToCircleView, except that a failed load shows
        // icon_default_contact_head instead of default_error.
        Glide.with(context)
                .load("http://h5.imagehost.example/" + path)
                .crossFade()
                .centerCrop()
                .error(R.mipmap.icon_default_contact_head)
                .into(iv);

    }

    /**
     * 加载图片
     *
     * @param context
     * @param path
     * @param iv
     */
    public static void loadNormalImg(Context context, String path, ImageView iv) {
        //Glide 加载图片简单用法
        Glide.with(context)
                .load("http://h5.imagehost.example/" + path)
                .crossFade()
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_error)//占位图和错误图片
                .into(iv);

    }

    /**
     * 加载图片
     *
     * @param context
     * @param path
     * @param iv
     */
    public static void loadNormalImgNoTitle(Context context, String path, ImageView iv) {
        //Glide 加载图片简单用法
        Glide.with(context)
                .load(path)
                .crossFade()
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_error)//占位图和错误图片
                .into(iv);

    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param path
     * @param iv
     */
    public static void loadCircleImg(Context context, String path, ImageView iv) {
        //Glide 加载图片简单用法
        Glide.with(context)
                .load("http://h5.imagehost.example/" + path)
                .crossFade()
                .transform(new GlideCircleTransform(context))//这里主要是转换
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_error)//占位图和错误图片
                .into(iv);
    }


    /**
     * 加载圆角图片
     *
     * @param context
     * @param path
     * @param iv
     */
    public static void loadCornerImg(Context context, String path, ImageView iv) {
        //Glide 加载图片简单用法
        Glide.with(context)
                .load("http://h5.imagehost.example/" + path)
                .centerCrop()
                .transform(new GlideCornerTransform(context))//这里主要是转换
                .crossFade()
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_error)//占位图和错误图片
                .into(iv);
    }

    /**
     * 加载本地图片
     *
     * @param context
     * @param id
     * @param iv
     */
    public static void loadNativeImg(Context context, int id, ImageView iv) {

        // The id is a drawable resource id, not a path, so no host prefix is added. It still goes
        // through Glide and gets the same cross-fade, crop, placeholder and error image as the
        // remote loads.
        Glide.with(context)
                .load(id)
                .crossFade()
                .centerCrop()
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_error)//占位图和错误图片
                .into(iv);
    }

    /**
     * 加载网络图片
     *
     * @param context
     * @param path
     * @param iv
     */
    public static void loadPicture(Context context, String path, ImageView iv) {
        // The path is used unchanged, so callers must pass a full address. There is no
        // placeholder, only the default_error image on failure.
        Glide.with(context)
                .load(path)
                .crossFade()
                .centerCrop()
                .error(R.mipmap.default_error)
                .into(iv);

    }
}
