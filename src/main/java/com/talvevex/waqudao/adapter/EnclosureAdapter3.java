/*
 * Grid of order contract attachment images, one cell per bean, each loaded from its url with
 * GlideUtils. Unlike EnclosureAdapter there is no upload placeholder, so an empty list shows no
 * cells.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.ChannelOrderDetailsBean;
import com.talvevex.waqudao.netutils.GlideUtils;

import java.util.List;

/**
 * 订单合约附件图片的横向格子
 */
public class EnclosureAdapter3 extends BaseAdapter {
    private Context context;
    private List<ChannelOrderDetailsBean.DataBean.ChannelContractImagesBean> list;

    public EnclosureAdapter3(Context context, List<ChannelOrderDetailsBean.DataBean.ChannelContractImagesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false gives the cell the grid's layout
            // params while leaving the attaching to the grid.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enclosure_img, parent, false);
        }
        // The root of item_enclosure_img must be an ImageView for this cast.
        GlideUtils.loadNormalImgNoTitle(context, list.get(position).getUrl(), (ImageView) convertView);
        return convertView;
    }
}
