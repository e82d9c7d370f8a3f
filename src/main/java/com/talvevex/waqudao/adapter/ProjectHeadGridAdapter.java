/*
 * Draws the task-center category grid from a titles array plus two icon arrays. hashMap holds a
 * selected flag per position that picks the pressed or default icon, and unreadMegsCounts maps
 * positions to count strings shown in a badge. setDefaultHeadImgAndPressedImg must be called
 * before the grid first draws, and both icon arrays need at least titles.length entries.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvevex.waqudao.R;

import java.util.HashMap;

/**
 * 任务中心顶部的分类格子: 图标(选中时换按下图), 名称, 未读数(为 "0" 时不显示)
 */
public class ProjectHeadGridAdapter extends BaseAdapter {
    private Context context;
    private String[] titles;
    private int[] defaultImg;
    private int[] pressedImg;
    /**
     * Public and changed by callers directly: set a position to true and call notifyDataSetChanged
     * to show its pressed icon.
     */
    public HashMap<Integer, Boolean> hashMap = new HashMap<>();
    private HashMap<Integer, String> unreadMegsCounts = new HashMap<>();

    public ProjectHeadGridAdapter(Context context, String[] titles) {
        this.context = context;
        this.titles = titles;
        initMap();
    }

    public void setDefaultHeadImgAndPressedImg(int[] defaultImg, int[] pressedImg) {
        this.defaultImg = defaultImg;
        this.pressedImg = pressedImg;
    }

    public void initMap() {
        for (int i = 0; i < titles.length; i++) {
            hashMap.put(i, false);
        }
    }

    /**
     * Clears every selection flag and redraws.
     */
    public void MapAllFlase() {
        initMap();
        notifyDataSetChanged();
    }

    public HashMap<Integer, String> getUnreadMegsCounts() {
        return unreadMegsCounts;
    }

    /**
     * Replaces the whole map instead of merging into it, then redraws.
     */
    public void setUnreadMegsCounts(HashMap<Integer, String> unreadMegsCounts) {
        this.unreadMegsCounts = unreadMegsCounts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_project_head, null);
        }
        ((ImageView) convertView.findViewById(R.id.img_head)).setImageResource(hashMap.get(position) ? pressedImg[position] : defaultImg[position]);
        ((TextView) convertView.findViewById(R.id.text_title)).setText(titles[position]);
        String counts = unreadMegsCounts.get(position);
        TextView textCounts = (TextView) convertView.findViewById(R.id.text_counts);
        textCounts.setText(counts);
        // INVISIBLE keeps the badge's space, so the cell layout does not shift. A missing key or
        // "0" hides the badge; for example {0:"3"} shows 3 on the first cell only.
        textCounts.setVisibility(counts == null || counts.equals("0") ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
