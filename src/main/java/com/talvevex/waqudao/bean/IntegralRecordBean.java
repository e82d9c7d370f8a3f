/*
 * Lists point records, each holding strings for the running total, a description, the change and
 * the time, so any arithmetic on points needs parsing first.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 积分记录；每项带当前积分总数 integral_num
 */
public class IntegralRecordBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String integral_num;
        private String content;
        private String integral;
        /**
         * Time kept raw; no ordering is applied to the list here.
         */
        private String add_time;

        public String getIntegral_num() {
            return integral_num;
        }

        public String getContent() {
            return content;
        }

        public String getIntegral() {
            return integral;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
