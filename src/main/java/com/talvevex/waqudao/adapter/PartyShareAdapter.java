/*
 * Feeds the share dialog's grid with share-target labels from a fixed six-name array. getCount
 * returns showItemNum, so only the first showItemNum names appear, in array order. setShowItemNum
 * changes that count but does not refresh the view itself.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvevex.waqudao.R;

/**
 * 分享弹窗的分享方式格子, 只显示前 showItemNum 项(顺序与 PartyShareDialog 的点击处理一致)
 */
public class PartyShareAdapter extends BaseAdapter {
    private static final String[] NAMES = {"QQ", "QQ空间", "微博", "钉钉", "通讯录", "二维码"};

    private Context context;
    private int showItemNum;

    public PartyShareAdapter(Context context, int showItemNum) {
        this.context = context;
        this.showItemNum = showItemNum;
    }

    public void setShowItemNum(int showItemNum) {
        this.showItemNum = showItemNum;
    }

    @Override
    public int getCount() {
        // Must stay between 0 and NAMES.length (6); a larger count makes getItem and getView index
        // past the array and throw.
        return showItemNum;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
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
        ((TextView) convertView).setText(NAMES[position]);
        return convertView;
    }
}
