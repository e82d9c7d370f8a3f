/*
 * Holds a status code and a list of version records, each a version string and a download link.
 * The version stays a string, so comparing it with the installed version is left to the caller.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 版本检查：最新版本号与下载地址
 */
public class CheckVersionBean2 {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String extra_version;
        private String download_link;

        public String getExtra_version() {
            return extra_version;
        }

        public String getDownload_link() {
            return download_link;
        }
    }
}
