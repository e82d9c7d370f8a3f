/*
 * Pairs an int status with a list whose items carry only the total score. That score is a string,
 * so parse it before using it as a number.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 每日签到的结果；total_score 为签到后的总积分
 */
public class SigneBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String total_score;

        public String getTotal_score() {
            return total_score;
        }
    }
}
