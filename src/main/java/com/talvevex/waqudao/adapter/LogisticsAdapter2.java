/*
 * Shows the same operation-record list as LogisticsAdapter with no behaviour of its own; it only
 * forwards the context and list.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.LogisticsBean;

import java.util.List;

/**
 * 待生成订单详情的操作记录
 */
public class LogisticsAdapter2 extends LogisticsAdapter {

    public LogisticsAdapter2(Context context, List<? extends LogisticsBean> list) {
        super(context, list);
    }
}
