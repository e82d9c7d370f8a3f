/*
 * Wraps a status code and the order list. Each entry inherits every field and getter of
 * ChannelOrderDetailsBean.DataBean unchanged.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 我的项目(渠道订单)列表；列表项与订单详情同形
 */
public class ChannelOrderBean {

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
