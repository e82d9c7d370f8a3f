/*
 * Holds a status code and a list whose entries expose only a cover string; any other keys in the
 * data are not kept.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 最新动态(发现页只用封面)
 */
public class LastUpdatedBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String cover;

        public String getCover() {
            return cover;
        }
    }
}
