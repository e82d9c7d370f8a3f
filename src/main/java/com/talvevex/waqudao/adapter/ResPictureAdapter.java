/*
 * Grid of images from a list of address strings. Each item_enclosure_img row is itself an
 * ImageView, and GlideUtils fills it on every getView call.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.netutils.GlideUtils;

import java.util.List;

/**
 * 资源图片的横向格子
 */
public class ResPictureAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public ResPictureAdapter(Context context, List<String> list) {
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
            // Inflating against parent with attachToRoot false applies the layout params from
            // item_enclosure_img and leaves attaching the row to the adapter view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_enclosure_img, parent, false);
        }
        GlideUtils.loadNormalImg(context, list.get(position), (ImageView) convertView);
        return convertView;
    }
}
