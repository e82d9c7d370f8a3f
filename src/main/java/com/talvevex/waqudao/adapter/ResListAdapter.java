/*
 * Lists ResBean entries through the shared base adapter, creating a new ResListHolder with the
 * adapter's context on each holder request.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.ResBean;

import java.util.List;

public class ResListAdapter extends AbsBaseAdapter<ResBean> {



    public ResListAdapter(Context context, List<ResBean> datas) {
        super(context, datas);

    }



    @Override
    public AbsBaseHolder getHolder() {
        return new ResListHolder(context);
    }
}
