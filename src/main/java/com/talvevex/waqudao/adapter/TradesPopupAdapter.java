/*
 * Popup list of trades, showing each TradeBean by its public name field, with highlighting from
 * PopupTextAdapter.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.TradeBean;

import java.util.List;

/**
 * 行业筛选弹窗的一级/二级行业列表, 选中项高亮
 */
public class TradesPopupAdapter extends PopupTextAdapter<TradeBean> {

    public TradesPopupAdapter(Context context, List<TradeBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(TradeBean item) {
        return item.name;
    }
}
