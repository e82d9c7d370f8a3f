/*
 * Holds invitation records plus share text. Each record inherits all of InviteRewradBean's fields
 * unchanged. This ShareBean has only a title and content, unlike the four-field share type in
 * ContactsTowBean.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 邀请记录(每项即一条 InviteRewradBean：被邀请人手机与奖励)，附分享文案
 */
public class InviteFriendBean {

    private List<DataBean> data;
    private ShareBean share;

    public List<DataBean> getData() {
        return data;
    }

    public ShareBean getShare() {
        return share;
    }

    public static class DataBean extends InviteRewradBean {
    }

    public static class ShareBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
