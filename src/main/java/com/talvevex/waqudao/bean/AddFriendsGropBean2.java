/*
 * Extends each contact entry of AddFriendsGropBean with user_id and contact_phone; the outer class
 * only wraps the nested DataBean.
 */
package com.talvevex.waqudao.bean;

/**
 * 可邀请进群的联系人(未注册的只有 contact_phone，user_id 为空)
 */
public class AddFriendsGropBean2 {

    public static class DataBean extends AddFriendsGropBean.DataBean {

        private String user_id;
        private String contact_phone;

        public String getUser_id() {
            return user_id;
        }

        public String getContact_phone() {
            return contact_phone;
        }
    }
}
