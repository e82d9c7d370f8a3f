/*
 * Pairs an int status with a list of orders. Each entry takes every field of
 * ChannelOrderDetailsBean.DataBean and adds one company avatar string.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 订单列表(任务中心、商务助手的订单与搜索)；一项即一张订单，与订单详情同形，另带企业头像
 */
public class TaskCenterTowBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends ChannelOrderDetailsBean.DataBean {

        private String company_avatar;

        public String getCompany_avatar() {
            return company_avatar;
        }
    }
}
