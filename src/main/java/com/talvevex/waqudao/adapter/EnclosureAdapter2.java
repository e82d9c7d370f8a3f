/*
 * Subclass of EnclosureAdapter3 that only passes the context and image list through, showing the
 * same image grid.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.ChannelOrderDetailsBean;

import java.util.List;

/**
 * 我的项目列表中的合约附件图片
 */
public class EnclosureAdapter2 extends EnclosureAdapter3 {

    public EnclosureAdapter2(Context context, List<ChannelOrderDetailsBean.DataBean.ChannelContractImagesBean> list) {
        super(context, list);
    }
}
