/*
 * Holds the resources a user can still offer for a task. Each entry keeps every ResBean field and
 * adds a channel id and a mutable check state for a selectable list.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 可用于抢单的资源(尚未用在该任务上)；一项即一条资源(ResBean)，以 channel_id 标识，
 * check_status 为列表里的勾选状态(1 选中)
 */
public class NotUseTaskResourceListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends ResBean {

        private String channel_id;
        private int check_status;

        public String getChannel_id() {
            return channel_id;
        }

        public int getCheck_status() {
            return check_status;
        }

        /**
         * This is the only setter, so a list can flip the check state in place while all other
         * fields stay as received.
         */
        public void setCheck_status(int check_status) {
            this.check_status = check_status;
        }
    }
}
