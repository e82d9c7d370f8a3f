/*
 * Pairs an int status with one DataBean holding two sets of counts. Both sets share CountsBean, so
 * every field exists in each, even one that only one set fills.
 */
package com.talvevex.waqudao.bean;

/**
 * 任务管理的各状态数目：taskInfo 为招商任务，shareTask 为广告转发任务
 */
public class taskSumNumberListBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * taskInfo and shareTask use the same CountsBean type. Adding a count field adds it to both.
     */
    public static class DataBean {

        private CountsBean taskInfo;
        private CountsBean shareTask;

        public CountsBean getTaskInfo() {
            return taskInfo;
        }

        public CountsBean getShareTask() {
            return shareTask;
        }
    }

    /**
     * 进行中(normal)、已付费(is_price，仅转发任务)、暂停、结束、过期结束与放弃的数目
     */
    public static class CountsBean {

        /**
         * Every count is a string, so parse it before comparing or adding.
         */
        private String normal;
        private String is_price;
        private String stop;
        private String end;
        private String past_end;
        private String refuse;

        public String getNormal() {
            return normal;
        }

        public String getIs_price() {
            return is_price;
        }

        public String getStop() {
            return stop;
        }

        public String getEnd() {
            return end;
        }

        public String getPast_end() {
            return past_end;
        }

        public String getRefuse() {
            return refuse;
        }
    }
}
