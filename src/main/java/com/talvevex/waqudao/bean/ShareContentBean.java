/*
 * Wraps an int status and a single share payload, not a list as in most beans here.
 * SmallTaskDetail.ShareBean extends DataBean, so any field added here also appears in that share
 * block.
 */
package com.talvevex.waqudao.bean;

/**
 * 分享内容：链接、标题、封面、描述，及角色说明的标题与链接
 */
public class ShareContentBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * All six values are strings and are read as received. There are no setters.
     */
    public static class DataBean {

        private String url;
        private String title;
        private String cover_path;
        private String content;
        private String role_title;
        private String role_url;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getCover_path() {
            return cover_path;
        }

        public String getContent() {
            return content;
        }

        public String getRole_title() {
            return role_title;
        }

        public String getRole_url() {
            return role_url;
        }
    }
}
