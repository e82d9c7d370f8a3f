/*
 * Wraps the tasks a company has published. Each task carries its own time range, contact, area,
 * amount, progress, urgency and review state, plus the resources already reported on it.
 * Everything except is_certified and task_resource_status is a string, so numeric or flag values
 * must be parsed or compared with equals. A screen can show a task and its resources from one
 * response without a further request per task. Only color_type can be changed locally.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 企业发布的任务列表；一项带已报上的资源 task_resource_list，is_certified 为 0 即未通过审核
 */
public class UserTaskListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String task_id;
        private String name;
        private String logo_path;
        private String task_start_time;
        private String task_end_time;
        private String linkman;
        private String phone;
        private String area_str;
        /**
         * sys_amount and progress are strings. Format them for display only, and parse them before
         * any arithmetic.
         */
        private String sys_amount;
        private String progress;
        /**
         * is_urgent is a string flag while is_certified is an int, so they need different checks:
         * equals for one and a number compare for the other.
         */
        private String is_urgent;
        private int is_certified;
        /**
         * Null if no resources were sent, so check it before iterating.
         */
        private List<TaskResourceListBean> task_resource_list;

        public String getTask_id() {
            return task_id;
        }

        public String getName() {
            return name;
        }

        public String getLogo_path() {
            return logo_path;
        }

        public String getTask_start_time() {
            return task_start_time;
        }

        public String getTask_end_time() {
            return task_end_time;
        }

        public String getLinkman() {
            return linkman;
        }

        public String getPhone() {
            return phone;
        }

        public String getArea_str() {
            return area_str;
        }

        public String getSys_amount() {
            return sys_amount;
        }

        public String getProgress() {
            return progress;
        }

        public String getIs_urgent() {
            return is_urgent;
        }

        public int getIs_certified() {
            return is_certified;
        }

        public List<TaskResourceListBean> getTask_resource_list() {
            return task_resource_list;
        }

        /**
         * 报上的一条资源；color_type 为标记颜色("0"-"3")，task_resource_status 为 1-3 的状态
         */
        public static class TaskResourceListBean {

            private String id;
            private String user_logo;
            private String username;
            private String cat_name;
            /**
             * color_type is a string from "0" to "3", so compare it with equals, not as a number.
             */
            private String color_type;
            private String task_resource_address;
            private String time_cr;
            /**
             * An int state held apart from color_type. Recoloring a resource leaves this value
             * unchanged.
             */
            private int task_resource_status;

            public String getId() {
                return id;
            }

            public String getUser_logo() {
                return user_logo;
            }

            public String getUsername() {
                return username;
            }

            public String getCat_name() {
                return cat_name;
            }

            public String getColor_type() {
                return color_type;
            }

            /**
             * The only setter in the task list. It lets a resource's color change locally so the
             * list can redraw without reloading.
             */
            public void setColor_type(String color_type) {
                this.color_type = color_type;
            }

            public String getTask_resource_address() {
                return task_resource_address;
            }

            /**
             * The time stays the string that was received. No date parsing happens here.
             */
            public String getTime_cr() {
                return time_cr;
            }

            public int getTask_resource_status() {
                return task_resource_status;
            }
        }
    }
}
