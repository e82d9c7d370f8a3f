/*
 * Holds a status code and a list of member records. member_type is an int, so a missing key reads
 * as 0 and fails a check for 1, while name and level stay strings.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 会员信息；member_type 为 1 表示已激活
 */
public class MemberInfoBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int member_type;
        private String member_name;
        private String member_level;

        public int getMember_type() {
            return member_type;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getMember_level() {
            return member_level;
        }
    }
}
