/*
 * Plain list adapter that shows each string of the list as one text row, reusing a recycled row
 * view when one is given instead of inflating a new one.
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
 * 群成员列表(环信用户名)
 */
public class AppGropDetailsAdapter extends BaseAdapter {
    /**
     * Held by reference; changes the caller makes to it appear after notifyDataSetChanged.
     */
    private List<String> list;
    private Context context;

    public AppGropDetailsAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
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
