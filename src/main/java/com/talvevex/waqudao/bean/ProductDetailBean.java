/*
 * Carries the details of one exchangeable item in a single DataBean, together with the user's
 * delivery address and pay-password state. Only DataBean is Serializable, not the outer wrapper.
 * An item can therefore be put into an Intent or Bundle on its own and passed between screens.
 */
package com.talvevex.waqudao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商品详情，连同用户的默认收货地址(address_id 为空即尚无地址)与是否设了支付密码
 */
public class ProductDetailBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String goods_name;
        private String shop_price;
        private String market_price;
        private String goods_content;
        /**
         * Image list for the banner. It stays null if it is never filled, so check it before
         * indexing.
         */
        private List<String> banner;
        /**
         * is_click and has_set_pay_passwd are int flags, not booleans, so test them against
         * numbers. exchange_status is a string and needs equals.
         */
        private int is_click;
        private String exchange_status;
        private int has_set_pay_passwd;
        /**
         * An empty address_id makes every following address field meaningless, so check it before
         * showing them.
         */
        private String address_id;
        private String consignee;
        private String mobile;
        private String address;
        private String intact_address;
        /**
         * The region ids (prov_id, city_id, district_id) run parallel to the display names
         * prov_str, city_str and district_str. Keep each pair in step when filling a region
         * picker.
         */
        private String prov_id;
        private String city_id;
        private String district_id;
        private String prov_str;
        private String city_str;
        private String district_str;

        public String getGoods_name() {
            return goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getGoods_content() {
            return goods_content;
        }

        public List<String> getBanner() {
            return banner;
        }

        public int getIs_click() {
            return is_click;
        }

        public String getExchange_status() {
            return exchange_status;
        }

        public int getHas_set_pay_passwd() {
            return has_set_pay_passwd;
        }

        public String getAddress_id() {
            return address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getIntact_address() {
            return intact_address;
        }

        public String getProv_id() {
            return prov_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getDistrict_id() {
            return district_id;
        }

        public String getProv_str() {
            return prov_str;
        }

        public String getCity_str() {
            return city_str;
        }

        public String getDistrict_str() {
            return district_str;
        }
    }
}
