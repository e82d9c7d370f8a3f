/*
 * Wraps one DataBean holding the values needed to build a WeChat pay request. The app id, merchant
 * id, prepay id, nonce, timestamp and signature are all read-only strings.
 */
package com.talvevex.waqudao.bean;

/**
 * 微信支付的预支付单，供 PayReq 使用
 */
public class WXPayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        /**
         * The timestamp is a string too, so it needs no conversion when copied into a request
         * field that expects text.
         */
        private String timestamp;
        /**
         * The signature is held under the name sign2. Read it through getSign2.
         */
        private String sign2;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign2() {
            return sign2;
        }
    }
}
