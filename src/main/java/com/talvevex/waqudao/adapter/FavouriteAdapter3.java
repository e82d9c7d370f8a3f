/*
 * Subclass of FavouriteAdapter that passes 0 as the type argument with the context and option list
 * and adds nothing.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.FavourteListBean;

import java.util.List;

/**
 * 兴趣设置中学历的格子(单选)
 */
public class FavouriteAdapter3 extends FavouriteAdapter {

    public FavouriteAdapter3(Context context, List<FavourteListBean.DataBean.IndustryBean.CatInfoBean> list) {
        super(0, context, list);
    }
}
