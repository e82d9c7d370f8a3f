/*
 * Wraps the withdrawal page's card list together with a description text. Each DataBean inherits
 * all card fields and accessors from BankBean.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 提现页的银行卡列表；卡片即 BankBean
 */
public class BankBean2 {

    private List<DataBean> data;
    private String withdrawal_description;

    public List<DataBean> getData() {
        return data;
    }

    public String getWithdrawal_description() {
        return withdrawal_description;
    }

    public static class DataBean extends BankBean {
    }
}
