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

        public String getId() {
            return id;
        }
    }
}
