/*
 * Grid of contract attachment images, each loaded from its bean's url. When Type is 1 and the list
 * is empty, one placeholder cell with the upload icon is shown. With any other Type an empty list
 * shows no cells. upDateList swaps in a new list and redraws.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.TaskCenterTowBean;
import com.talvevex.waqudao.netutils.GlideUtils;

import java.util.List;

/**
 * 合约附件图片的横向格子; Type 为 1 且还没有附件时显示一个上传格
 */
public class EnclosureAdapter extends BaseAdapter {
    private Context context;
    private List<TaskCenterTowBean.DataBean.ChannelContractImagesBean> list;
    private int Type;

    public EnclosureAdapter(Context context, List<TaskCenterTowBean.DataBean.ChannelContractImagesBean> list, int Type) {
        this.context = context;
        this.list = list;
        this.Type = Type;
    }

    public void upDateList(List<TaskCenterTowBean.DataBean.ChannelContractImagesBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, an empty list gives 1 cell with Type 1 and 0 cells with Type 0, and three
        // images give 3 cells for any Type.
        return list.size() == 0 && Type == 1 ? 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // The placeholder cell has no bean, so null is returned for it.
        return list.size() == 0 ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enclosure_img, parent, false);
        }
        ImageView ivImg = (ImageView) convertView;
        // An empty list means only the placeholder cell exists, so this branch draws it.
        if (list.size() == 0) {
            ivImg.setImageResource(R.mipmap.icon_upload_picture);
        } else {
            GlideUtils.loadNormalImgNoTitle(context, list.get(position).getUrl(), ivImg);
        }
        return convertView;
    }
}
