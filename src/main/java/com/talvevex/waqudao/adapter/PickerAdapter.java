package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.CityBean;

import java.util.List;

/**
 * 省/市/区三列选择器的一列, 选中项高亮
 */
public class PickerAdapter extends BaseAdapter {
    private Context context;
    private List<CityBean> list;
    private int selectedPosition = -1;

    public PickerAdapter(Context context, List<CityBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<CityBean> list) {
        this.list = list;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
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
        TextView textName = (TextView) convertView;
        textName.setText(list.get(position).name);
        textName.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.pop_item_textcolor : R.color.text_666));
        return convertView;
    }
}
