/*
 * One account entry: remark, time and amount, all read-only strings that are not parsed here.
 */
package com.talvevex.waqudao.bean;

/**
 * 账户明细的一条：说明、时间(yyyy-MM-dd ...)与金额
 */
public class WalletDetailBean {

    private String remark;
    private String time_cr;
    private String amount;

    public String getRemark() {
        return remark;
    }

    public String getTime_cr() {
        return time_cr;
    }

    public String getAmount() {
        return amount;
    }
}
