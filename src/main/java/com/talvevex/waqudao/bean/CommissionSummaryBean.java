/*
 * Holds a status code and a list of commission summaries, each pairing a resource count as an int
 * with a total commission as a string. A missing count reads as 0, while a missing total reads as
 * null.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 订单佣金汇总
 */
public class CommissionSummaryBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int resource_quantity;
        private String total_channel_commission;

        public int getResource_quantity() {
            return resource_quantity;
        }

        public String getTotal_channel_commission() {
            return total_channel_commission;
        }
    }
}
