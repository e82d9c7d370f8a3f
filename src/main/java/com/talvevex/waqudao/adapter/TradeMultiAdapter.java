/*
 * Multi-select list of trades. The constructor seeds mSelectedMap with false for every list index,
 * and getView draws each TradeBean name with its CheckBox ticked from that map. Callers flip
 * entries through getmSelectedMap and then call notifyDataSetChanged. A ViewHolder stored as the
 * row tag saves repeated findViewById lookups.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.TradeBean;

import java.util.HashMap;
import java.util.List;

/**
 * 行业多选列表; getmSelectedMap() 记每项是否勾选
 */
public class TradeMultiAdapter extends BaseAdapter {
    private Context context;
    private List<TradeBean> list;
    /**
     * Entries exist only for the indexes present at construction, and getView unboxes the value,
     * so every shown position needs one.
     */
    private HashMap<Integer, Boolean> mSelectedMap = new HashMap<>();

    public TradeMultiAdapter(Context context, List<TradeBean> list) {
        this.context = context;
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            mSelectedMap.put(i, false);
        }
    }

    public HashMap<Integer, Boolean> getmSelectedMap() {
        return mSelectedMap;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_check_text, null);
            holder = new ViewHolder(convertView);
            // The tag carries the bound holder so the else branch can reuse it for recycled rows.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textName.setText(list.get(position).name);
        holder.cbTrade.setChecked(mSelectedMap.get(position));
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.cb_select)
        public CheckBox cbTrade;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
