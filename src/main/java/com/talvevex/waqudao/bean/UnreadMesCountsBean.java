/*
 * Wraps a list whose items hold two unread counts. Both are strings, so parse them before
 * comparing or adding.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 各订单状态下的未读数；value1001、value1007 为状态 1001、1007 的数目
 */
public class UnreadMesCountsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String value1001;
        private String value1007;

        public String getValue1001() {
            return value1001;
        }

        public String getValue1007() {
            return value1007;
        }
    }
}
