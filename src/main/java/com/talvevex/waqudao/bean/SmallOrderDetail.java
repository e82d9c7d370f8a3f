/*
 * Describes one small order: task logo, title and commission, the message with contact person and
 * phone, the order number, the creation time, and a status with display text. Every field is a
 * read-only string.
 */
package com.talvevex.waqudao.bean;

/**
 * 小单详情(HttpResult&lt;SmallOrderDetail&gt; 的一项)；status 为 "0" 时还可取消
 */
public class SmallOrderDetail {

    private String message_task_id;
    private String task_logo;
    private String title;
    private String commission;
    private String message;
    private String linkman;
    private String phone;
    private String task_order_sn;
    private String addtime;
    /**
     * status is a string, so compare it with "0" using equals, not ==. status_str is the text to
     * show.
     */
    private String status;
    private String status_str;

    public String getMessage_task_id() {
        return message_task_id;
    }

    public String getTask_logo() {
        return task_logo;
    }

    public String getTitle() {
        return title;
    }

    public String getCommission() {
        return commission;
    }

    public String getMessage() {
        return message;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getPhone() {
        return phone;
    }

    public String getTask_order_sn() {
        return task_order_sn;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_str() {
        return status_str;
    }
}
