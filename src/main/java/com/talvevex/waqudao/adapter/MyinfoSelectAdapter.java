/*
 * Backs a single-choice list of either the two sex options or the six age ranges. The constructor
 * picks the array by type, sets every position to false in map, then marks the 1-based
 * selectPosition as checked. getView reads map to tick each row's CheckBox, and callers read or
 * change map through getMap and call notifyDataSetChanged to redraw.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvevex.waqudao.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 性别(type 不为 2)或年龄段(type 2)的单选列表; selectPosition 为从 1 数起的已选项, "0" 或 null 为未选
 */
public class MyinfoSelectAdapter extends BaseAdapter {
    private static final String[] SEX = {"男", "女"};
    private static final String[] AGE = {"18岁以下", "18-25岁", "26-30岁", "31-40岁", "41-50岁", "50岁以上"};

    private Context context;
    private List<String> list;
    /**
     * Keys are 0-based positions. getView unboxes map.get(position), so every shown position needs
     * an entry.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();

    public MyinfoSelectAdapter(Context context, int type, String selectPosition) {
        this.context = context;
        list = Arrays.asList(type == 2 ? AGE : SEX);
        initMap();
        if (selectPosition != null && !selectPosition.equals("0")) {
            // Converts from 1-based to 0-based: "3" with type 2 marks index 2, the third age
            // range. A non-numeric string throws NumberFormatException.
            map.put(Integer.valueOf(selectPosition) - 1, true);
        }
    }

    public void initMap() {
        for (int i = 0; i < list.size(); i++) {
            map.put(i, false);
        }
    }

    public HashMap<Integer, Boolean> getMap() {
        return map;
    }

    public List<String> getList() {
        return list;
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
            convertView = View.inflate(context, R.layout.item_check_text, null);
        }
        ((TextView) convertView.findViewById(R.id.text_name)).setText(list.get(position));
        ((CheckBox) convertView.findViewById(R.id.cb_select)).setChecked(map.get(position));
        return convertView;
    }
}
