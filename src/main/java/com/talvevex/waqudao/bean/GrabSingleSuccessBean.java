/*
 * Holds the status code and message of a grab-order attempt; a missing status reads as 0.
 */
package com.talvevex.waqudao.bean;

/**
 * 抢单结果；status 为 1 表示抢单成功
 */
public class GrabSingleSuccessBean {

    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
