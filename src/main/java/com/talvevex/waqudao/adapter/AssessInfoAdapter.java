/*
 * Gives AbsBaseAdapter a new AssessInfoHolder for each row, so AssessInfo.DataBean items are drawn
 * by that holder.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.AssessInfo;

import java.util.List;

public class AssessInfoAdapter extends AbsBaseAdapter<AssessInfo.DataBean>{
    public AssessInfoAdapter(Context context, List<AssessInfo.DataBean> data) {
        super(context, data);
    }

    @Override
    public AbsBaseHolder getHolder() {
        return new AssessInfoHolder(context);
    }
}
