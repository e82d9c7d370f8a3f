/*
 * Shows cities one per text row under sticky headers built from each city's pinyin field.
 * getLocationByLetter lets callers jump to the first row of a letter. getHeaderId groups rows by
 * the first character of that field, so cities of one letter must sit next to each other to share
 * a header.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.City;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 按字母分组的城市列表, 字母为吸顶的组头
 */
public class CityLocationAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context context;
    private List<City> list;

    public CityLocationAdapter(Context context, List<City> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 字母所在组的第一行, 没有时为 -1
     */
    public int getLocationByLetter(String letter) {
        // A linear scan from the top returns the first matching row. The whole pinyin string must
        // equal letter, not merely begin with it.
        for (int i = 0; i < list.size(); i++) {
            if (letter.equals(list.get(i).getPinyin())) {
                return i;
            }
        }
        return -1;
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
        ((TextView) convertView).setText(list.get(position).getName());
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_popup_text, null);
            convertView.setBackgroundResource(R.color.app_bg);
        }
        ((TextView) convertView).setText(list.get(position).getPinyin());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The char code is the id; for example, pinyin "B" gives 66. An empty pinyin throws
        // StringIndexOutOfBoundsException.
        return list.get(position).getPinyin().charAt(0);
    }
}
