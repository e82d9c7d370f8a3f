/*
 * One entry of the user's small-order list: order id, logo, title and commission, all read-only
 * strings.
 */
package com.talvevex.waqudao.bean;

/**
 * 我的小单列表的一项；order_id 用于打开小单详情
 */
public class SmallTaskList {

    private String order_id;
    private String logo;
    private String title;
    private String commission;

    public String getOrder_id() {
        return order_id;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getCommission() {
        return commission;
    }
}
