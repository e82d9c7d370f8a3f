/*
 * Models the earn-points page as one object rather than a list. data holds the current score, two
 * task groups of the same TasksBean type and a separate new-user task summary. The daily and
 * routine groups differ only in which field holds them, and each is a list of ItemsBean rows.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 赚积分：当前积分、每日任务、新手任务与常规任务
 */
public class EarnPointsBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ScoreBean score;
        private TasksBean daily_task;
        private TasksBean routine_tasks;
        private NewTaskBean new_task;

        public ScoreBean getScore() {
            return score;
        }

        public TasksBean getDaily_task() {
            return daily_task;
        }

        public TasksBean getRoutine_tasks() {
            return routine_tasks;
        }

        public NewTaskBean getNew_task() {
            return new_task;
        }

        public static class ScoreBean {

            private int score;

            public int getScore() {
                return score;
            }
        }

        public static class TasksBean {

            private List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }
        }

        public static class ItemsBean {

            private String title;
            /**
             * The per-item score is a string, unlike the int totals in ScoreBean and NewTaskBean,
             * so it is shown as given or parsed by the caller.
             */
            private String score;
            private String path;
            /**
             * Completion flag as an int; a missing key reads as 0.
             */
            private int is_complete;
            private String evaluate_url;

            public String getTitle() {
                return title;
            }

            public String getScore() {
                return score;
            }

            public String getPath() {
                return path;
            }

            public int getIs_complete() {
                return is_complete;
            }

            public String getEvaluate_url() {
                return evaluate_url;
            }
        }

        public static class NewTaskBean {

            private String title;
            /**
             * Progress kept as the string received; no ratio is computed here.
             */
            private String plan;
            private int score;

            public String getTitle() {
                return title;
            }

            public String getPlan() {
                return plan;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
