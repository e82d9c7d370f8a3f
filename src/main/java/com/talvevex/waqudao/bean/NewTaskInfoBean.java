/*
 * Models a response envelope made of a status code, an info message and a list of DataBean
 * entries, each of which nests its own detail objects. DataBean refers to FInfoBean,
 * DescriptionBean, DescriptionUrlBean and RecommendTaskBean. DescriptionBean and RecommendTaskBean
 * in turn hold lists of CooperationToolBean and ShareTaskBean, so the whole tree is reached from
 * the outer object downward through getters. Every class is a mutable holder whose accessors read
 * and write fields directly, with no validation, copying or computed values. Anything not set
 * stays null for objects and Strings and 0 for ints.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * getData returns null, not an empty list, until setData is called, so callers that iterate the
 * entries must check for null first.
 */
public class NewTaskInfoBean {

    /**
     * status is a primitive int and reads 0 when never set, which cannot be told apart from an
     * explicit 0.
     */
    private int status;
    private String info;
    /**
     * setData stores the list reference as given and getData hands back that same object. Edits
     * through the caller's reference or through the getter's result therefore change what this
     * bean holds.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * info is returned exactly as stored, and no default text is supplied when it is null.
     */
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
     * One entry of the data list. It is a static nested class, so it can be created without an
     * outer NewTaskInfoBean instance, and the classes nested inside it are static as well.
     */
    public static class DataBean {

        private String id;
        /**
         * The amount-like values from total_amount down through other_amount, and num, are
         * Strings. Any sum or comparison must parse them first, because the bean never converts
         * them or checks their format.
         */
        private String total_amount;
        private String task_name;
        private String channel_unit_price;
        /**
         * task_over_time, task_exp_date and time_cr are plain Strings, and the bean does no date
         * parsing, so their format is whatever the setter was given.
         */
        private String task_over_time;
        /**
         * is_verify is an int flag while is_urgent below is a String. One is tested with numeric
         * comparison and the other with String equals.
         */
        private int is_verify;
        private String task_exp_date;
        private String indu_id;
        private String is_urgent;
        private String sys_amount;
        private String time_cr;
        private String logo_path;
        private String first_amount;
        private String join_amount;
        private String deposit;
        private String other_amount;
        private String num;
        private String task_catename;
        /**
         * The four object-typed fields f_info, description, description_url and recommend_task are
         * null until set. Chained calls such as getDescription().getCooperation_tool() need a null
         * check at each step.
         */
        private FInfoBean f_info;
        private DescriptionBean description;
        private DescriptionUrlBean description_url;
        /**
         * task_area_id is an int while task_area_str near the end is a String, and the two are not
         * linked, so updating one leaves the other unchanged.
         */
        private int task_area_id;
        /**
         * id above and task_id here are separate String fields with separate accessors, and
         * setting one does not change the other.
         */
        private String task_id;
        /**
         * is_overdue is never computed from the date Strings above; it holds only what
         * setIs_overdue stored.
         */
        private int is_overdue;
        /**
         * nowRobNumber and nowRobNumber_string are both ints and are stored independently, so
         * neither setter updates the other.
         */
        private int nowRobNumber;
        private int nowRobNumber_string;
        /**
         * share_url, weixin_share_url and qq_share_url are three independent Strings. None is
         * computed from another, so each must be set on its own.
         */
        private String share_url;
        private String weixin_share_url;
        private String qq_share_url;
        /**
         * role_title and role_url are two independent Strings, and neither is derived from the
         * other.
         */
        private String role_title;
        private String role_url;
        private String share_description;
        /**
         * is_collect is an int, unlike the String is_urgent, so it defaults to 0 rather than null
         * when never set.
         */
        private int is_collect;
        private RecommendTaskBean recommend_task;
        private String task_area_str;
        private String done_process;
        private int test;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getTask_name() {
            return task_name;
        }

        public void setTask_name(String task_name) {
            this.task_name = task_name;
        }

        public String getChannel_unit_price() {
            return channel_unit_price;
        }

        public void setChannel_unit_price(String channel_unit_price) {
            this.channel_unit_price = channel_unit_price;
        }

        public String getTask_over_time() {
            return task_over_time;
        }

        public void setTask_over_time(String task_over_time) {
            this.task_over_time = task_over_time;
        }

        public int getIs_verify() {
            return is_verify;
        }

        public void setIs_verify(int is_verify) {
            this.is_verify = is_verify;
        }

        public String getTask_exp_date() {
            return task_exp_date;
        }

        public void setTask_exp_date(String task_exp_date) {
            this.task_exp_date = task_exp_date;
        }

        public String getIndu_id() {
            return indu_id;
        }

        public void setIndu_id(String indu_id) {
            this.indu_id = indu_id;
        }

        public String getIs_urgent() {
            return is_urgent;
        }

        public void setIs_urgent(String is_urgent) {
            this.is_urgent = is_urgent;
        }

        public String getSys_amount() {
            return sys_amount;
        }

        public void setSys_amount(String sys_amount) {
            this.sys_amount = sys_amount;
        }

        public String getTime_cr() {
            return time_cr;
        }

        public void setTime_cr(String time_cr) {
            this.time_cr = time_cr;
        }

        public String getLogo_path() {
            return logo_path;
        }

        public void setLogo_path(String logo_path) {
            this.logo_path = logo_path;
        }

        public String getFirst_amount() {
            return first_amount;
        }

        public void setFirst_amount(String first_amount) {
            this.first_amount = first_amount;
        }

        public String getJoin_amount() {
            return join_amount;
        }

        public void setJoin_amount(String join_amount) {
            this.join_amount = join_amount;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getOther_amount() {
            return other_amount;
        }

        public void setOther_amount(String other_amount) {
            this.other_amount = other_amount;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getTask_catename() {
            return task_catename;
        }

        public void setTask_catename(String task_catename) {
            this.task_catename = task_catename;
        }

        public FInfoBean getF_info() {
            return f_info;
        }

        public void setF_info(FInfoBean f_info) {
            this.f_info = f_info;
        }

        public DescriptionBean getDescription() {
            return description;
        }

        public void setDescription(DescriptionBean description) {
            this.description = description;
        }

        public DescriptionUrlBean getDescription_url() {
            return description_url;
        }

        public void setDescription_url(DescriptionUrlBean description_url) {
            this.description_url = description_url;
        }

        public int getTask_area_id() {
            return task_area_id;
        }

        public void setTask_area_id(int task_area_id) {
            this.task_area_id = task_area_id;
        }

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public int getIs_overdue() {
            return is_overdue;
        }

        public void setIs_overdue(int is_overdue) {
            this.is_overdue = is_overdue;
        }

        public int getNowRobNumber() {
            return nowRobNumber;
        }

        public void setNowRobNumber(int nowRobNumber) {
            this.nowRobNumber = nowRobNumber;
        }

        public int getNowRobNumber_string() {
            return nowRobNumber_string;
        }

        public void setNowRobNumber_string(int nowRobNumber_string) {
            this.nowRobNumber_string = nowRobNumber_string;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getWeixin_share_url() {
            return weixin_share_url;
        }

        public void setWeixin_share_url(String weixin_share_url) {
            this.weixin_share_url = weixin_share_url;
        }

        public String getQq_share_url() {
            return qq_share_url;
        }

        public void setQq_share_url(String qq_share_url) {
            this.qq_share_url = qq_share_url;
        }

        public String getRole_title() {
            return role_title;
        }

        public void setRole_title(String role_title) {
            this.role_title = role_title;
        }

        public String getRole_url() {
            return role_url;
        }

        public void setRole_url(String role_url) {
            this.role_url = role_url;
        }

        public String getShare_description() {
            return share_description;
        }

        public void setShare_description(String share_description) {
            this.share_description = share_description;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public RecommendTaskBean getRecommend_task() {
            return recommend_task;
        }

        public void setRecommend_task(RecommendTaskBean recommend_task) {
            this.recommend_task = recommend_task;
        }

        public String getTask_area_str() {
            return task_area_str;
        }

        public void setTask_area_str(String task_area_str) {
            this.task_area_str = task_area_str;
        }

        public String getDone_process() {
            return done_process;
        }

        public void setDone_process(String done_process) {
            this.done_process = done_process;
        }

        public int getTest() {
            return test;
        }

        public void setTest(int test) {
            this.test = test;
        }

        /**
         * Nested holder of three Strings reached through getF_info, all of which start as null.
         */
        public static class FInfoBean {

            private String id;
            private String name;
            private String path;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }

        /**
         * Groups three text fields with a list of CooperationToolBean. getCooperation_tool returns
         * the stored list itself, or null if none was set.
         */
        public static class DescriptionBean {

            private String platform_security;
            private String task_description;
            private String investment_policy_description;
            /**
             * The list may hold any number of entries, including none, and the bean neither
             * filters nor sorts them.
             */
            private List<CooperationToolBean> cooperation_tool;

            public String getPlatform_security() {
                return platform_security;
            }

            public void setPlatform_security(String platform_security) {
                this.platform_security = platform_security;
            }

            public String getTask_description() {
                return task_description;
            }

            public void setTask_description(String task_description) {
                this.task_description = task_description;
            }

            public String getInvestment_policy_description() {
                return investment_policy_description;
            }

            public void setInvestment_policy_description(String investment_policy_description) {
                this.investment_policy_description = investment_policy_description;
            }

            public List<CooperationToolBean> getCooperation_tool() {
                return cooperation_tool;
            }

            public void setCooperation_tool(List<CooperationToolBean> cooperation_tool) {
                this.cooperation_tool = cooperation_tool;
            }

            /**
             * One entry of the cooperation_tool list. type and file_type are ints that default to
             * 0. The share fields here are independent of the share fields on the enclosing
             * DataBean, so setting one set does not affect the other.
             */
            public static class CooperationToolBean {

                private int type;
                private String tool_name;
                private String path;
                private int file_type;
                private String share_title;
                private String share_url;
                private String share_description;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getTool_name() {
                    return tool_name;
                }

                public void setTool_name(String tool_name) {
                    this.tool_name = tool_name;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public int getFile_type() {
                    return file_type;
                }

                public void setFile_type(int file_type) {
                    this.file_type = file_type;
                }

                public String getShare_title() {
                    return share_title;
                }

                public void setShare_title(String share_title) {
                    this.share_title = share_title;
                }

                public String getShare_url() {
                    return share_url;
                }

                public void setShare_url(String share_url) {
                    this.share_url = share_url;
                }

                public String getShare_description() {
                    return share_description;
                }

                public void setShare_description(String share_description) {
                    this.share_description = share_description;
                }
            }
        }

        /**
         * Four String fields whose names match DescriptionBean's fields with a _url suffix. The
         * two classes share no code or state, so each must be filled separately.
         */
        public static class DescriptionUrlBean {

            private String task_description_url;
            private String investment_policy_description_url;
            private String platform_security_url;
            private String cooperation_tool_url;

            public String getTask_description_url() {
                return task_description_url;
            }

            public void setTask_description_url(String task_description_url) {
                this.task_description_url = task_description_url;
            }

            public String getInvestment_policy_description_url() {
                return investment_policy_description_url;
            }

            public void setInvestment_policy_description_url(String investment_policy_description_url) {
                this.investment_policy_description_url = investment_policy_description_url;
            }

            public String getPlatform_security_url() {
                return platform_security_url;
            }

            public void setPlatform_security_url(String platform_security_url) {
                this.platform_security_url = platform_security_url;
            }

            public String getCooperation_tool_url() {
                return cooperation_tool_url;
            }

            public void setCooperation_tool_url(String cooperation_tool_url) {
                this.cooperation_tool_url = cooperation_tool_url;
            }
        }

        /**
         * Wraps a single list of ShareTaskBean. getShare_task returns null until setShare_task
         * stores a list, and after that returns that same list object.
         */
        public static class RecommendTaskBean {
            private List<ShareTaskBean> share_task;

            public List<ShareTaskBean> getShare_task() {
                return share_task;
            }

            public void setShare_task(List<ShareTaskBean> share_task) {
                this.share_task = share_task;
            }

            /**
             * Holds the same seven fields, with the same names and types, as ShareBean. The two
             * are unrelated types, so moving values from one to the other means copying them field
             * by field.
             */
            public static class ShareTaskBean {

                private String share_id;
                private String share_cover;
                private String share_title;
                private String summary;
                /**
                 * Both reward values are Strings while hits is an int, so computing a reward total
                 * from them needs the Strings parsed first.
                 */
                private String every_task_share_reward;
                private int hits;
                private String every_share_click_reward;

                public String getShare_id() {
                    return share_id;
                }

                public void setShare_id(String share_id) {
                    this.share_id = share_id;
                }

                public String getShare_cover() {
                    return share_cover;
                }

                public void setShare_cover(String share_cover) {
                    this.share_cover = share_cover;
                }

                public String getShare_title() {
                    return share_title;
                }

                public void setShare_title(String share_title) {
                    this.share_title = share_title;
                }

                public String getSummary() {
                    return summary;
                }

                public void setSummary(String summary) {
                    this.summary = summary;
                }

                public String getEvery_task_share_reward() {
                    return every_task_share_reward;
                }

                public void setEvery_task_share_reward(String every_task_share_reward) {
                    this.every_task_share_reward = every_task_share_reward;
                }

                public int getHits() {
                    return hits;
                }

                public void setHits(int hits) {
                    this.hits = hits;
                }

                public String getEvery_share_click_reward() {
                    return every_share_click_reward;
                }

                public void setEvery_share_click_reward(String every_share_click_reward) {
                    this.every_share_click_reward = every_share_click_reward;
                }
            }
        }
    }
}
