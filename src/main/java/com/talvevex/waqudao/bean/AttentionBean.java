/*
 * Lists the companies the user follows, each entry an id, a name and a logo string; the getter
 * returns the list as held, or null if it was never set.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 我关注的企业
 */
public class AttentionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String busi_name;
        private String busi_logo;

        public String getId() {
            return id;
        }

        public String getBusi_name() {
            return busi_name;
        }

        public String getBusi_logo() {
            return busi_logo;
        }
    }
}
