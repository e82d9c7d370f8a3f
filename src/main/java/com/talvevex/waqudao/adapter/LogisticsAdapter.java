/*
 * A plain BaseAdapter that lists an order's operation records, one item_record row per
 * LogisticsBean, showing its contents and time. The list is held by reference, so callers that
 * change it must call notifyDataSetChanged themselves.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.LogisticsBean;

import java.util.List;

/**
 * 订单的操作记录: 内容与时间
 */
public class LogisticsAdapter extends BaseAdapter {
    private Context context;
    /**
     * The wildcard type lets a list of any LogisticsBean subtype be passed in as is.
     */
    private List<? extends LogisticsBean> list;

    public LogisticsAdapter(Context context, List<? extends LogisticsBean> list) {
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
        // Inflates only when no recycled row is offered; recycled rows are refilled below through
        // findViewById on every call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_record, null);
        }
        ((TextView) convertView.findViewById(R.id.text_title)).setText(list.get(position).getContents());
        ((TextView) convertView.findViewById(R.id.text_time)).setText(list.get(position).getStrTime());
        return convertView;
    }
}
