/*
 * The outer class has no fields. Its nested DataBean describes one message and is also the base of
 * LeaveMessageReplyBean.DataBean, which adds the time and the full reply list.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 任务留言列表
 */
public class LeaveMessageListBean {

    public static class DataBean {

        private String task_voice_message_id;
        private String user_logo;
        private String task_voice_message_user_name;
        private String task_voice_message_content;
        /**
         * replie_num is an int count sent alongside reply_content, so it need not equal the list
         * size; for example, a count of 5 may come with two listed replies.
         */
        private int replie_num;
        private List<ReplyContentBean> reply_content;

        public String getTask_voice_message_id() {
            return task_voice_message_id;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getTask_voice_message_user_name() {
            return task_voice_message_user_name;
        }

        public String getTask_voice_message_content() {
            return task_voice_message_content;
        }

        public int getReplie_num() {
            return replie_num;
        }

        public List<ReplyContentBean> getReply_content() {
            return reply_content;
        }

        /**
         * 一条回复
         */
        public static class ReplyContentBean {

            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
