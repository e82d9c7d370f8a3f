/*
 * Wraps a list of task orders. Each entry inherits every TaskDetailBean field and adds a progress
 * string and the list of resource channels used on the task. Each channel brings its own name,
 * contact, phone and the time the order was taken, so no second lookup is needed per channel.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 已抢任务单的详情：任务信息(TaskDetailBean)、完成进度与用上的资源渠道
 */
public class TaskOrderDetailBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends TaskDetailBean {

        /**
         * The progress is a string and is not parsed here.
         */
        private String done_process;
        private List<TaskChannelsBean> task_channels;

        public String getDone_process() {
            return done_process;
        }

        public List<TaskChannelsBean> getTask_channels() {
            return task_channels;
        }

        /**
         * All five channel values are strings, including the time, which is kept as received.
         */
        public static class TaskChannelsBean {

            private String channel_id;
            private String channel_name;
            private String channel_linkman;
            private String channel_mobile;
            private String task_grab_order_time;

            public String getChannel_id() {
                return channel_id;
            }

            public String getChannel_name() {
                return channel_name;
            }

            public String getChannel_linkman() {
                return channel_linkman;
            }

            public String getChannel_mobile() {
                return channel_mobile;
            }

            public String getTask_grab_order_time() {
                return task_grab_order_time;
            }
        }
    }
}
