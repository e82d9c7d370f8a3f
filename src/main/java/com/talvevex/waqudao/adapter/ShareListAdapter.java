/*
 * Lists ShareBean entries through the shared base adapter, creating a new ShareListHolder with the
 * adapter's context on each holder request.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.ShareBean;

import java.util.List;

public class ShareListAdapter extends AbsBaseAdapter<ShareBean>{

    public ShareListAdapter(Context context, List<ShareBean> datas) {
        super(context, datas);
    }


    @Override
    public AbsBaseHolder getHolder() {
        return new ShareListHolder(context);
    }
}
