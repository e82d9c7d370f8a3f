/*
 * Money values are strings here, while bank_card_num is an int and can be compared directly, for
 * example to zero.
 */
package com.talvevex.waqudao.bean;

/**
 * 我的账户(HttpResult&lt;WalletBean&gt; 的一项)：余额、上月收入、累计收入与银行卡数
 */
public class WalletBean {

    private String balance;
    private String prev_month_amount;
    private String total_amount;
    private int bank_card_num;

    public String getBalance() {
        return balance;
    }

    public String getPrev_month_amount() {
        return prev_month_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public int getBank_card_num() {
        return bank_card_num;
    }
}
