/*
 * Lists a company's ad share tasks as read-only entries. Nothing here assigns a field, so absent
 * keys leave strings null and counts 0.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 企业广告转发任务列表；status 为 on / pause / noPay / stop / refused
 */
public class CompanyShareTaskListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String share_id;
        private String task_sn;
        private String share_title;
        private String share_task_amount;
        /**
         * Counts are ints while the amount is a string, so the amount needs parsing before any
         * arithmetic.
         */
        private int can_share_num;
        private int surplus_click_num;
        private String catname;
        /**
         * Start and deadline times stay raw strings; any parsing, or comparison with the current
         * time, happens in the caller.
         */
        private String starttime;
        private String deadtime;
        private String logo;
        /**
         * Status is a string, so a caller matching "on" or "stop" must match case and spelling
         * exactly; an unknown or null value matches none of them.
         */
        private String status;
        private String refuse_reason;

        public String getShare_id() {
            return share_id;
        }

        public String getTask_sn() {
            return task_sn;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_task_amount() {
            return share_task_amount;
        }

        public int getCan_share_num() {
            return can_share_num;
        }

        public int getSurplus_click_num() {
            return surplus_click_num;
        }

        public String getCatname() {
            return catname;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getDeadtime() {
            return deadtime;
        }

        public String getLogo() {
            return logo;
        }

        public String getStatus() {
            return status;
        }

        public String getRefuse_reason() {
            return refuse_reason;
        }
    }
}
