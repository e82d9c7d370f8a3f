/*
 * Wraps the list of orders waiting to be created. Each entry takes every
 * WaitOrderCreateDetailsBean.DataBean field and adds one channel manager id.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 待生成订单列表；一项同待生成订单详情，另带渠道经理 id
 */
public class WaitOrderCreateBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends WaitOrderCreateDetailsBean.DataBean {

        private String channel_manager_id;

        public String getChannel_manager_id() {
            return channel_manager_id;
        }
    }
}
