/*
 * Holds a list of system messages. Each has a title, content and time, plus routing values for
 * what opens when it is tapped.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 系统消息；type 决定点开后去哪里("1" 抢单详情、"2" 小单、"4" 资源、"5" 账户明细、
 * "9" 会员激活、"10" 按 role 打开订单)，record_id 为对应记录的 id
 */
public class SystemMessgaeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String content;
        private String add_time;
        /**
         * type and record_id are strings, so compare them with equals. role and task_order_status
         * are ints.
         */
        private String type;
        private int role;
        private String record_id;
        private int task_order_status;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getType() {
            return type;
        }

        public int getRole() {
            return role;
        }

        public String getRecord_id() {
            return record_id;
        }

        public int getTask_order_status() {
            return task_order_status;
        }
    }
}
