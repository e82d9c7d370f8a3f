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
 * 城市筛选弹窗的省/市列表, 选中项高亮
 */
public class CitysPopupAdapter extends BaseAdapter {
    private Context context;
    private List<CityBean> list;
    private int selectedPosition = -1;

    public CitysPopupAdapter(Context context, List<CityBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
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
