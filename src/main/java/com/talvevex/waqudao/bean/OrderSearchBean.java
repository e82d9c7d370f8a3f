/*
 * Pairs an int status with a list of orders. DataBean is empty, so each result has exactly the
 * fields of ChannelOrderDetailsBean.DataBean.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 订单搜索结果；一项即一张订单，与订单详情同形
 */
public class OrderSearchBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends ChannelOrderDetailsBean.DataBean {
    }
}
