/*
 * Lists point exchange records, each a read-only set of strings that includes the raw add_time and
 * sours values. Absent keys leave a field null.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 积分兑换记录
 */
public class ExchangeRecordBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String goods_id;
        private String goods_name;
        private String image_url;
        /**
         * Time stays a string, so ordering or formatting is left to the caller.
         */
        private String add_time;
        private String sours;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getSours() {
            return sours;
        }
    }
}
