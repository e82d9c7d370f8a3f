/*
 * Models one page of the points mall: a header with the user's points and membership, and a list
 * of goods. Only getters exist, so both parts are read-only here. Score, price and points-needed
 * values are strings, so callers must parse them before doing any arithmetic.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 积分商城：page 为用户的积分与会员信息，data 为一页商品
 */
public class PointMallBean {

    private PageBean page;
    private List<DataBean> data;

    public PageBean getPage() {
        return page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class PageBean {

        private String integral_rule_url;
        private String score;
        /**
         * member_type is the only int in the header, so compare it as a number. Its values are not
         * defined in this class.
         */
        private int member_type;
        private String senior_member_need_points;

        public String getIntegral_rule_url() {
            return integral_rule_url;
        }

        public String getScore() {
            return score;
        }

        public int getMember_type() {
            return member_type;
        }

        public String getSenior_member_need_points() {
            return senior_member_need_points;
        }
    }

    public static class DataBean {

        private String goods_id;
        private String goods_name;
        private String image_url;
        /**
         * The price is a string, so no number formatting or parsing happens here.
         */
        private String shop_price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getShop_price() {
            return shop_price;
        }
    }
}
