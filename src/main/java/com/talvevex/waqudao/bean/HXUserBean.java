/*
 * Holds a status code and a list of chat account records, each a user name and a password string,
 * exposed by getters with no setters.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 环信聊天账号
 */
public class HXUserBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String user_name;
        private String password;

        public String getUser_name() {
            return user_name;
        }

        public String getPassword() {
            return password;
        }
    }
}
