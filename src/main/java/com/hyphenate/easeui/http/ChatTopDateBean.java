/*
 * Holds one response: an int status, an info string, and a list of DataBean entries. Each entry
 * carries a title, a commission string, an sn, and a name, id, role and phone for both a target
 * and a source party. The classes only store values through plain getters and setters and do no
 * checking or conversion. A reader gets the entries through getData() and then reads each
 * DataBean's fields.
 */
package com.hyphenate.easeui.http;

import java.util.List;

public class ChatTopDateBean {

    private int status;
    private String info;
    /**
     * Stays null until setData is called, so callers must check before iterating.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of the response; each int field reads 0 and each String field reads null until its
     * setter is called.
     */
    public static class DataBean {

        private String title;
        private String target_name;
        /**
         * The target party's numeric id; the source party's id, name, role and phone follow the
         * same pattern.
         */
        private int target_id;
        private String source_name;
        private int source_id;
        private int task_area_id;
        /**
         * Kept as a String, so any arithmetic on the commission needs the caller to parse it
         * first.
         */
        private String channel_commission;
        private String sn;
        /**
         * Role codes are plain ints with no range check here.
         */
        private int target_role;
        private int source_role;
        private String target_phone;
        private String source_phone;

        public int getTarget_role() {
            return target_role;
        }

        public void setTarget_role(int target_role) {
            this.target_role = target_role;
        }

        public int getSource_role() {
            return source_role;
        }

        public void setSource_role(int source_role) {
            this.source_role = source_role;
        }

        public int getSource_id() {
            return source_id;
        }

        public void setSource_id(int source_id) {
            this.source_id = source_id;
        }

        public int getTask_area_id() {
            return task_area_id;
        }

        public void setTask_area_id(int task_area_id) {
            this.task_area_id = task_area_id;
        }

        public int getTarget_id() {
            return target_id;
        }

        public void setTarget_id(int target_id) {
            this.target_id = target_id;
        }

        public String getTarget_phone() {
            return target_phone;
        }

        public void setTarget_phone(String target_phone) {
            this.target_phone = target_phone;
        }

        public String getSource_phone() {
            return source_phone;
        }

        public void setSource_phone(String source_phone) {
            this.source_phone = source_phone;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getChannel_commission() {
            return channel_commission;
        }

        public void setChannel_commission(String channel_commission) {
            this.channel_commission = channel_commission;
        }

        public String getTarget_name() {
            return target_name;
        }

        public void setTarget_name(String target_name) {
            this.target_name = target_name;
        }

        public String getSource_name() {
            return source_name;
        }

        public void setSource_name(String source_name) {
            this.source_name = source_name;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
