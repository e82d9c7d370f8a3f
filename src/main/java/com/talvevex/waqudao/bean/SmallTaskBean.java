/*
 * One entry of the small task list: id, logo, title and commission, all strings with getters only.
 */
package com.talvevex.waqudao.bean;

/**
 * 小任务列表的一项；message_task_id 用于打开详情
 */
public class SmallTaskBean {

    private String message_task_id;
    private String logo;
    private String title;
    private String commission;

    public String getMessage_task_id() {
        return message_task_id;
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
