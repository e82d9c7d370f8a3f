/*
 * Holds a list of new-user tasks, each a score and a completion flag with no title. A caller
 * identifies a task only by its position, for example index 2 for the payment password.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 新手任务：注册、个人资料、支付密码、绑定微信、绑定银行卡、实名认证，按此顺序各一项
 */
public class NewTaskBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int score;
        private int is_complete;

        public int getScore() {
            return score;
        }

        public int getIs_complete() {
            return is_complete;
        }
    }
}
