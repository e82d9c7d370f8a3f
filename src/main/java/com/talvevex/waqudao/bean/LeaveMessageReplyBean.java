/*
 * Holds a list of message records that extend the list entry with an add time and a full reply
 * list. Each reply in turn extends ReplyContentBean, adding the author name and time to the
 * inherited content.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 一条任务留言(同 LeaveMessageListBean.DataBean)及其回复列表
 */
public class LeaveMessageReplyBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends LeaveMessageListBean.DataBean {

        private String task_voice_message_add_time;
        /**
         * This list sits beside the inherited reply_content, so one record can carry two separate
         * reply lists.
         */
        private List<TaskVoiceMessageReplyListBean> task_voice_message_reply_list;

        public String getTask_voice_message_add_time() {
            return task_voice_message_add_time;
        }

        public List<TaskVoiceMessageReplyListBean> getTask_voice_message_reply_list() {
            return task_voice_message_reply_list;
        }

        public static class TaskVoiceMessageReplyListBean extends ReplyContentBean {

            private String user_name;
            private String add_time;

            public String getUser_name() {
                return user_name;
            }

            public String getAdd_time() {
                return add_time;
            }
        }
    }
}
