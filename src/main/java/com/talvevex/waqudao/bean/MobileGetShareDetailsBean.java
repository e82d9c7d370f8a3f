/*
 * Holds a status, a message and a single settings object rather than a list. Counts and money come
 * back as strings, so a caller can show them as given but must parse them to recompute a total.
 */
package com.talvevex.waqudao.bean;

/**
 * 编辑广告转发任务时取回的原设置(转发次数、单价、点击设置与总价)
 */
public class MobileGetShareDetailsBean {

    private int status;
    private String info;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String can_share_num;
        private String every_task_share_reward;
        private String can_click_num;
        private String every_share_click_reward;
        private String share_reward;
        /**
         * Click-setting flag as an int, the only non-string field here; a missing key reads as 0.
         */
        private int is_click_set;

        public String getCan_share_num() {
            return can_share_num;
        }

        public String getEvery_task_share_reward() {
            return every_task_share_reward;
        }

        public String getCan_click_num() {
            return can_click_num;
        }

        public String getEvery_share_click_reward() {
            return every_share_click_reward;
        }

        public String getShare_reward() {
            return share_reward;
        }

        public int getIs_click_set() {
            return is_click_set;
        }
    }
}
