/*
 * Wraps an int status, an info message, a list of task details and a share block. The share block
 * sits beside the data list, not inside an item. So one response carries a single share payload
 * however many items data holds.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 小任务详情；description_url 为描述页地址，share 为分享内容
 */
public class SmallTaskDetail {

    private int status;
    private String info;
    private List<DataBean> data;
    private ShareBean share;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public ShareBean getShare() {
        return share;
    }

    public static class DataBean {

        private String logo;
        private String title;
        private String commission;
        private String industry;
        /**
         * recommend_total, end_date and commission are strings, so no date or number parsing
         * happens here.
         */
        private String recommend_total;
        private String end_date;
        private String area;
        private String description_url;

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }

        public String getCommission() {
            return commission;
        }

        public String getIndustry() {
            return industry;
        }

        public String getRecommend_total() {
            return recommend_total;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getArea() {
            return area;
        }

        public String getDescription_url() {
            return description_url;
        }
    }

    /**
     * ShareBean is empty and takes all fields of ShareContentBean.DataBean. Changing that class
     * changes what is read here.
     */
    public static class ShareBean extends ShareContentBean.DataBean {
    }
}
