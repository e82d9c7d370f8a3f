/*
 * Adds one path string to every field inherited from ShareBean.
 */
package com.talvevex.waqudao.bean;

/**
 * 转发任务列表的一项：转发任务(ShareBean)加发布方头像 path
 */
public class TaskShareBean extends ShareBean {

    private String path;

    public String getPath() {
        return path;
    }
}
