/*
 * Grid of hot city names, one string per text cell; a recycled cell view is reused and just given
 * the new name.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvevex.waqudao.R;

import java.util.List;

/**
 * 热门城市的格子
 */
public class HotCityGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and never copied, so changes the caller makes show after
     * notifyDataSetChanged.
     */
    private List<String> list;

    public HotCityGridAdapter(Context context, List<String> list) {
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
            convertView = View.inflate(context, R.layout.item_popup_text, null);
        }
        ((TextView) convertView).setText(list.get(position));
        return convertView;
    }
}
