/*
 * Holds an account-balance reply. An int status and info text wrap one DataBean that carries the
 * balance figures. Every member is a plain getter or setter, so nothing is computed, converted or
 * checked. Amounts and balance are kept as strings, so any arithmetic needs parsing by the caller.
 */
package com.talvevex.waqudao.bean;

/*
 * 
 * 通用获取账号可用余额
 */public class BalanceBean {

    /**
     * Null until set, so check it before reading any balance field.
     */
    private DataBean data;
    private int status;
    private String info;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class DataBean {

        private String fia_id;
        /**
         * Money values here are strings, not numbers, so "9.00" sorts after "10.00" when compared
         * as text unless parsed first.
         */
        private String amount;
        private String amount_hold;
        private String status;
        private String time_cr;
        /**
         * Typed as Object, so whatever value is set is kept without conversion and needs a cast to
         * use.
         */
        private Object time_lu;
        private String balance;
        /**
         * An int field defaults to 0 when never set, which reads as "no trade password" under the
         * codes noted here.
         */
        private int is_exist_pay_passwd;   //0 不存在交易密码，1 存在交易密码

        public String getFia_id() {
            return fia_id;
        }

        public void setFia_id(String fia_id) {
            this.fia_id = fia_id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmount_hold() {
            return amount_hold;
        }

        public void setAmount_hold(String amount_hold) {
            this.amount_hold = amount_hold;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTime_cr() {
            return time_cr;
        }

        public void setTime_cr(String time_cr) {
            this.time_cr = time_cr;
        }

        public Object getTime_lu() {
            return time_lu;
        }

        public void setTime_lu(Object time_lu) {
            this.time_lu = time_lu;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public int getIs_exist_pay_passwd() {
            return is_exist_pay_passwd;
        }

        public void setIs_exist_pay_passwd(int is_exist_pay_passwd) {
            this.is_exist_pay_passwd = is_exist_pay_passwd;
        }
    }

}
