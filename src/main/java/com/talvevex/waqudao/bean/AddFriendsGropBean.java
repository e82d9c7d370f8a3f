/*
 * Holds the contacts that can be invited to a group: a data list whose entries each carry a head
 * image, a name, a mobile number and an int speed, all read only through getters.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 可邀请进群的联系人
 */
public class AddFriendsGropBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String head;
        private String name;
        private String mobile;
        private int speed;

        public String getHead() {
            return head;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public int getSpeed() {
            return speed;
        }
    }
}
