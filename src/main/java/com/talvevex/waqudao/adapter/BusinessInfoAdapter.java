/*
 * Adapter for BusinessInfo lists: getHolder returns a BusinessHolder built from the context given
 * to the base adapter, one per row.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.BusinessInfo;

import java.util.List;

public class BusinessInfoAdapter extends AbsBaseAdapter<BusinessInfo> {


    public BusinessInfoAdapter (Context context, List<BusinessInfo> datas) {
        super(context, datas);
    }

    @Override
    public AbsBaseHolder getHolder() {
        return new BusinessHolder(context);
    }
}
