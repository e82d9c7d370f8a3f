/*
 * Holds the contact list plus two blocks, share and help, that reuse one ShareBean type with
 * title, url, cover and content. Either block can be null independently of the list.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 我的二度/三度人脉，附分享内容(share)与帮助说明(help)
 */
public class ContactsTowBean {

    private List<DataBean> data;
    private ShareBean share;
    private ShareBean help;

    public List<DataBean> getData() {
        return data;
    }

    public ShareBean getShare() {
        return share;
    }

    public ShareBean getHelp() {
        return help;
    }

    /**
     * Each contact is three display strings; nothing here formats or masks the mobile number.
     */
    public static class DataBean {

        private String head;
        private String name;
        private String mobile;

        public String getHead() {
            return head;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }

    /**
     * One type serves both share and help, so a field added for one also appears in the other.
     */
    public static class ShareBean {

        private String title;
        private String url;
        private String cover_path;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getCover_path() {
            return cover_path;
        }

        public String getContent() {
            return content;
        }
    }
}
