/*
 * Lists the picture entries of a ResDetailBean through the shared base adapter, supplying a
 * ResDetailImgHolder that shows each picture.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.ResDetailBean;

import java.util.List;

public class ResDetailImgAdapter  extends AbsBaseAdapter<ResDetailBean.PicIdArrBean>{

    public ResDetailImgAdapter(Context context, List<ResDetailBean.PicIdArrBean> datas) {
        super(context, datas);
    }


    @Override
    public AbsBaseHolder getHolder() {
        return new ResDetailImgHolder(context);
    }
}
