/*
 * Adapter for CaptureTaskBean lists that returns CaptureTaskHolder rows. It builds them from its
 * own stored copy of the constructor's context.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.CaptureTaskBean;

import java.util.List;

public class CaptureTaskAdapter extends AbsBaseAdapter<CaptureTaskBean> {
    private Context mContext;

    public CaptureTaskAdapter(Context context, List<CaptureTaskBean> datas) {
        super(context, datas);
        mContext = context;
    }

    @Override
    public AbsBaseHolder getHolder() {
        return new CaptureTaskHolder(mContext);
    }

}
