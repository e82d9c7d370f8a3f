/*
 * Result of liking an ad task: a status code plus data whose is_click_like flag is read through
 * getIs_click_like.
 */
package com.talvevex.waqudao.bean;

/**
 * 广告任务点赞结果
 */
public class AdTaskZanBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int is_click_like;

        public int getIs_click_like() {
            return is_click_like;
        }
    }
}
