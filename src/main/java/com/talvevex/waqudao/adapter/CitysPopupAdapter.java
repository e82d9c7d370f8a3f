/*
 * Gives PopupTextAdapter each city bean's name field as its row text and adds nothing else.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.CityBean;

import java.util.List;

/**
 * 城市筛选弹窗的省/市列表, 选中项高亮
 */
public class CitysPopupAdapter extends PopupTextAdapter<CityBean> {

    public CitysPopupAdapter(Context context, List<CityBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(CityBean item) {
        return item.name;
    }
}
