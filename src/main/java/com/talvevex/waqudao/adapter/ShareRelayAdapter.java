/*
 * Lists ShareBean entries for relaying through the shared base adapter, creating a new
 * ShareRelayHolder with the adapter's context on each request.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.ShareBean;

import java.util.List;

public class ShareRelayAdapter extends AbsBaseAdapter<ShareBean> {



    public ShareRelayAdapter(Context context, List<ShareBean> datas) {

        super(context, datas);
    }

    @Override
    public AbsBaseHolder getHolder() {
        return new ShareRelayHolder(context);
    }


}
