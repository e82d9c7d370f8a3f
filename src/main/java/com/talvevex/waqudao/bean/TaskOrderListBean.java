/*
 * Adds a channel id and an int evaluation state to every BusinessInfo field.
 */
package com.talvevex.waqudao.bean;

/**
 * 我的任务单列表的一项：接单商家(BusinessInfo)加所用资源渠道与评价状态(0 未评价、1 已评价可追评)
 */
public class TaskOrderListBean extends BusinessInfo {

    private String channel_id;
    private int is_evaluate;

    public String getChannel_id() {
        return channel_id;
    }

    public int getIs_evaluate() {
        return is_evaluate;
    }
}
