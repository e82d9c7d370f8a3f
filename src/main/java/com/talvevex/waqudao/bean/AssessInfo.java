/*
 * Holds a task's evaluation list and its average score as two separate lists. Nothing here assigns
 * the fields, so each getter returns null when the source left the key out.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 任务评价列表与综合评分
 */
public class AssessInfo {

    private List<DataBean> data;
    private List<AverageBean> average;

    public List<DataBean> getData() {
        return data;
    }

    public List<AverageBean> getAverage() {
        return average;
    }

    public static class DataBean {

        private String username;
        private String score;
        private String addtime;
        private String content;
        private String user_logo;

        public String getUsername() {
            return username;
        }

        public String getScore() {
            return score;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getContent() {
            return content;
        }

        public String getUser_logo() {
            return user_logo;
        }
    }

    public static class AverageBean {

        /**
         * The average score is a primitive double, so a missing value reads as 0.0 and cannot be
         * told apart from a real zero.
         */
        private double pjf;

        public double getPjf() {
            return pjf;
        }
    }
}
