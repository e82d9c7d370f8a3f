/*
 * Holds a status code, a message and a list of card detail records. The record type is
 * Serializable, so a record can be written whole with Java serialization.
 */
package com.talvevex.waqudao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 银行卡详情
 */
public class BankCardDetailBean {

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

    /**
     * Java serialization covers all six string fields. No serialVersionUID is declared, so the
     * runtime computes one from the class layout, and changing the fields changes it.
     */
    public static class DataBean implements Serializable {

        private String bank_name;
        private String bank_logo;
        private String bank_card_no;
        private String bank_user_name;
        private String bank_branch_area_str;
        private String bank_address;

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_logo() {
            return bank_logo;
        }

        public String getBank_card_no() {
            return bank_card_no;
        }

        public String getBank_user_name() {
            return bank_user_name;
        }

        public String getBank_branch_area_str() {
            return bank_branch_area_str;
        }

        public String getBank_address() {
            return bank_address;
        }
    }
}
