/*
 * Holds the role list. setIs_select is the only setter, so a picker can move the selection
 * locally, for example by setting the tapped role to 1 and the others to 0.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 身份(角色)列表；is_select 为 1 表示已选
 */
public class CharacterSelectBean {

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

    public static class DataBean {

        private String role_id;
        private String role_name;
        /**
         * Primitive int, so a role without the key reads as 0, not selected.
         */
        private int is_select;

        public String getRole_id() {
            return role_id;
        }

        public String getRole_name() {
            return role_name;
        }

        public int getIs_select() {
            return is_select;
        }

        public void setIs_select(int is_select) {
            this.is_select = is_select;
        }
    }
}
