/*
 * Models the order detail response: a status code, a message and a list of order records. Each
 * record joins the order with its task, channel manager, service contact and company. It also
 * nests child lists: related resources, an activity log, and two sets of contract images that
 * share one image type. Only status and channel_confirmed have setters, so those are the two
 * fields callers can change locally; the rest are read-only once filled.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 订单详情(渠道方与企业方共用)；订单列表项 ChannelOrderBean.DataBean 即此 DataBean
 */
public class ChannelOrderDetailsBean {

    /**
     * Response-level status code, separate from the order's own status field inside DataBean.
     */
    private int status;
    private String info;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Both identifiers are strings, so they are compared with equals rather than as numbers.
         */
        private String id;
        private String sn;
        /**
         * Order state as a number, with status_desc carrying the matching text. setStatus changes
         * only the number, so after a local update the text can fall out of step with it.
         */
        private int status;
        private String status_desc;
        /**
         * Integer flag with a setter, so a caller can update it locally after acting on the order.
         * A missing key reads as 0, the same as an explicit 0.
         */
        private int channel_confirmed;
        private String task_id;
        private String task_origin_id;
        private String task_title;
        private String task_cover;
        private String task_progress;
        /**
         * Primitive int, so an absent count reads as 0.
         */
        private int task_ordered_count;
        private String task_contact;
        private String task_contact_phone;
        private String task_phone;
        /**
         * Money values are kept as strings. Any arithmetic needs the caller to parse them and to
         * handle null when the key is missing.
         */
        private String amount;
        private String channel_commission;
        private String channel_manager_id;
        private String channel_manager_name;
        private String channel_manager_phone;
        private String service_name;
        private String service_phone;
        private String company_id;
        private String company_name;
        private String company_remark;
        /**
         * Resources attached to the order. The list may be null or empty, so callers check before
         * iterating.
         */
        private List<ResourcesBean> resources;
        private List<ActivityLogsBean> activity_logs;
        /**
         * Both image lists use ChannelContractImagesBean, so company and channel contract images
         * have the same item shape and differ only in which list holds them.
         */
        private List<ChannelContractImagesBean> company_contract_images;
        private List<ChannelContractImagesBean> channel_contract_images;

        public String getId() {
            return id;
        }

        public String getSn() {
            return sn;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public int getChannel_confirmed() {
            return channel_confirmed;
        }

        public void setChannel_confirmed(int channel_confirmed) {
            this.channel_confirmed = channel_confirmed;
        }

        public String getTask_id() {
            return task_id;
        }

        public String getTask_origin_id() {
            return task_origin_id;
        }

        public String getTask_title() {
            return task_title;
        }

        public String getTask_cover() {
            return task_cover;
        }

        public String getTask_progress() {
            return task_progress;
        }

        public int getTask_ordered_count() {
            return task_ordered_count;
        }

        public String getTask_contact() {
            return task_contact;
        }

        public String getTask_contact_phone() {
            return task_contact_phone;
        }

        public String getTask_phone() {
            return task_phone;
        }

        public String getAmount() {
            return amount;
        }

        public String getChannel_commission() {
            return channel_commission;
        }

        public String getChannel_manager_id() {
            return channel_manager_id;
        }

        public String getChannel_manager_name() {
            return channel_manager_name;
        }

        public String getChannel_manager_phone() {
            return channel_manager_phone;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_phone() {
            return service_phone;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_remark() {
            return company_remark;
        }

        public List<ResourcesBean> getResources() {
            return resources;
        }

        public List<ActivityLogsBean> getActivity_logs() {
            return activity_logs;
        }

        public List<ChannelContractImagesBean> getCompany_contract_images() {
            return company_contract_images;
        }

        public List<ChannelContractImagesBean> getChannel_contract_images() {
            return channel_contract_images;
        }

        /**
         * 订单关联的资源
         */
        public static class ResourcesBean {

            private String id;
            private String channel_id;
            private String title;
            private String phone;
            /**
             * Add time kept as the raw string, so any formatting or sorting by time is left to the
             * caller.
             */
            private String add_time;
            private String industries;
            private String area;
            private String desc;
            /**
             * Image addresses as plain strings. The list can be null when the key is absent, not
             * only empty.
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

            public String getPhone() {
                return phone;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getIndustries() {
                return industries;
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

        /**
         * 订单操作记录(一条即一个 LogisticsBean)
         */
        public static class ActivityLogsBean extends LogisticsBean {
        }

        /**
         * 合同附件图片；JSON 与 UploadPhotoListBean 相同(id, url)
         */
        public static class ChannelContractImagesBean {

            private int id;
            /**
             * Image address as received; nothing here checks or resolves it.
             */
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
