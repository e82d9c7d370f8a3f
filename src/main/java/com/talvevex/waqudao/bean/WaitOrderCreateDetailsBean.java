/*
 * Holds one pending order in a single DataBean. It covers the task (title, cover, progress, count,
 * commission, phone), the owning company, the resources already added, and an activity log. All
 * scalar values are strings, so progress, counts and commission must be parsed before any
 * arithmetic. Resources and log entries are nested lists and may be null when absent, so a screen
 * should check them before iterating. The log list reuses LogisticsBean as its element type.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 待生成订单(购物车里的任务)的详情：任务、企业、已加的资源与动态
 */
public class WaitOrderCreateDetailsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String cover;
        private String progress;
        /**
         * ordered_count and channel_commission are strings and are kept as received.
         */
        private String ordered_count;
        private String channel_commission;
        private String contact_phone;
        private String company_id;
        private String company_name;
        private String company_logo;
        private List<ResourcesBean> resources;
        /**
         * The field is named activity_logs, but its elements are LogisticsBean. Read it through
         * getActivity_logs.
         */
        private List<LogisticsBean> activity_logs;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getProgress() {
            return progress;
        }

        public String getOrdered_count() {
            return ordered_count;
        }

        public String getChannel_commission() {
            return channel_commission;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_logo() {
            return company_logo;
        }

        public List<ResourcesBean> getResources() {
            return resources;
        }

        public List<LogisticsBean> getActivity_logs() {
            return activity_logs;
        }

        /**
         * A resource has its own id plus a channel_id. The two differ, so use channel_id when
         * matching a resource to its channel.
         */
        public static class ResourcesBean {

            private String id;
            private String channel_id;
            private String title;
            private String contact_phone;
            private String created_time;
            private String industry;
            private String area;
            private String desc;
            /**
             * Image addresses as plain strings. Null if none were sent.
             */
            private List<String> images;

            public String getId() {
                return id;
            }

            public String getChannel_id() {
                return channel_id;
            }

            public String getTitle() {
                return title;
            }

            public String getContact_phone() {
                return contact_phone;
            }

            public String getCreated_time() {
                return created_time;
            }

            public String getIndustry() {
                return industry;
            }

            public String getArea() {
                return area;
            }

            public String getDesc() {
                return desc;
            }

            public List<String> getImages() {
                return images;
            }
        }
    }
}
