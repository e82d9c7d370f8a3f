/*
 * Holds a status, a message and a list of results carrying only is_payed. Because it is a String,
 * it must be compared with equals, for example "2".equals(value), since == tests identity.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 编辑广告转发任务的结果；is_payed 为 "2" 时需支付，"3"/"4" 时已重新开启
 */
public class EditShareTaskBean {

    private int status;
    private String info;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String is_payed;

        public String getIs_payed() {
            return is_payed;
        }
    }
}
