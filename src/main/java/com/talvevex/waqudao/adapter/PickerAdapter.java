/*
 * One column of a province, city and district picker; it shows each CityBean by its name and
 * colours the selected row through PopupTextAdapter.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.CityBean;

import java.util.List;

/**
 * 省/市/区三列选择器的一列, 选中项高亮
 */
public class PickerAdapter extends PopupTextAdapter<CityBean> {

    public PickerAdapter(Context context, List<CityBean> list) {
        super(context, list);
    }

    public void setData(List<CityBean> list) {
        this.list = list;
        // A new list clears the selection so that no leftover index highlights a row in the new
        // data.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        super.setSelectedPosition(selectedPosition);
        notifyDataSetChanged();
    }

    @Override
    protected String getText(CityBean item) {
        return item.name;
    }
}
