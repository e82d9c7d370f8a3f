/*
 * Wraps a status, a message and the contact list. Each item inherits the invitable-contact fields
 * from AddFriendsGropBean.DataBean and adds its own string status.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 通讯录好友：服务器对提交的手机联系人的回答。一项即一个可邀请的联系人
 * (AddFriendsGropBean.DataBean)，另有邀请状态 status("2" 为已发邀请短信)
 */
public class ContactsFriendBean {

    private int status;
    private String info;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends AddFriendsGropBean.DataBean {

        private String status;

        public String getStatus() {
            return status;
        }

        /**
         * Lets a caller mark the item locally, for example setting it to "2" once the invite text
         * is sent, without reloading the list.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
