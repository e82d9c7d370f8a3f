/*
 * Holds the full detail of one task: contact, timing, money amounts, share links and flags, plus
 * nested objects for descriptions, description links, recommended share tasks, an f_info record
 * and a banner list. Every field is mutable through a plain getter and setter with no checks, so
 * values come back exactly as stored. Strings and nested objects start null; int fields start at
 * 0, which for the 1/0 flags reads the same as "off". The nested classes are static, so each can
 * be built and filled on its own before being set on a TaskInfo.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

public class TaskInfo {
    private String service_tel;//任务客服电话

    public String getService_tel() {
        return service_tel;
    }

    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }

    /**
     * 判断是否是自己发布的任务1是自己发布，0不是自己发布任务
     */
    private String is_oneself;
    /**
     * 任务收藏1是收藏，0是未收藏
     */
    private String task_favorites;
    /**
     * is_show_count_down :是否开启倒计时：1开启 0不开启
     */
    private int is_show_count_down;
    /**
     * task_end_time : Timestamp 任务结束时间
     */
    private String task_end_time;
    /**
     * task_start_time : Timestamp 任务开始时间
     */
    private String task_start_time;

    /**
     * Returns the stored String, so checking for an own task means comparing against "1" as text.
     * A null result means no value was ever set.
     */
    public String getIs_oneself() {
        return is_oneself;
    }

    public void setIs_oneself(String is_oneself) {
        this.is_oneself = is_oneself;
    }

    public String getTask_favorites() {
        return task_favorites;
    }

    public void setTask_favorites(String task_favorites) {
        this.task_favorites = task_favorites;
    }

    /**
     * Unset reads 0, so a record that never received this value behaves like one with the
     * countdown off.
     */
    public int getIs_show_count_down() {
        return is_show_count_down;
    }

    public void setIs_show_count_down(int is_show_count_down) {
        this.is_show_count_down = is_show_count_down;
    }

    /**
     * Kept as text, so any countdown must first convert both start and end values itself; nothing
     * here checks that the end comes after the start.
     */
    public String getTask_end_time() {
        return task_end_time;
    }

    public void setTask_end_time(String task_end_time) {
        this.task_end_time = task_end_time;
    }

    public String getTask_start_time() {
        return task_start_time;
    }

    public void setTask_start_time(String task_start_time) {
        this.task_start_time = task_start_time;
    }

    /**
     * role_title :
     * role_url :
     * is_verify : 1
     * done_process : 10/10
     * sys_amount : 32.40
     * is_collect : 1
     * test : 1
     * share_description : 分享描述
     * share_url : 分享url
     * qq_share_url : qq分享url
     * weixin_share_url : 微信分享url
     */

    private DescriptionBean description;
    /**
     * A nested object that stays null until set, just like description. A caller reading one of
     * its URLs has to handle a null parent first.
     */
    private DescriptionUrlBean description_url;
    /**
     * There are two null levels here: recommend_task itself and the share_task list inside it.
     */
    private RecommendTaskBean recommend_task;
    private String role_title;
    private String role_url;
    /**
     * An int flag, unlike is_urgent and is_oneself, which are Strings, so the flags are tested in
     * different ways.
     */
    private int is_verify;
    /**
     * Kept as text in the form of the sample "10/10". A ratio has to be split on the slash by the
     * reader, giving 10 and 10 here.
     */
    private String done_process;
    /**
     * Kept as text, so the sample "32.40" stays "32.40", whereas a double would print 32.4.
     */
    private String sys_amount;
    /**
     * A separate int from the String task_favorites; setting one never updates the other.
     */
    private int is_collect;
    private int test;
    private String share_description;
    private String share_url;
    private String qq_share_url;
    private String weixin_share_url;
    /**
     * This and the other amount fields through other_amount are Strings. Adding them, for example
     * first_amount plus join_amount, needs each one parsed, and a null field fails to parse.
     */
    private String total_amount;
    private String id;
    private String channel_unit_price;
    private String deposit;
    private String first_amount;
    private String join_amount;
    private String other_amount;
    /**
     * Human-readable area text held apart from the int task_area_id; the two are never kept in
     * step here.
     */
    private String task_area_str;
    private String task_exp_date;
    private String indu_id;
    private String is_urgent;
    private String time_cr;
    private String logo_path;
    private String num;
    private String task_catename;
    private String task_name;
    /**
     * Null until set, so reading its name or path needs a null check on f_info first.
     */
    private FInfoBean f_info;
    private int is_overdue;
    /**
     * Typed int here although TaskDetailBean holds its task_area_id as a String, so matching the
     * two means converting one side.
     */
    private int task_area_id;
    /**
     * Named in camelCase unlike its neighbors. Starts at 0 until set.
     */
    private int nowRobNumber;


    /**
     * Not created here, so getBanner_list returns null rather than an empty list when no banners
     * were set.
     */
    private List<BannerListBean> banner_list;

    /**
     * Returns the stored list itself, so changes made through it alter this object's banners.
     */
    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<BannerListBean> banner_list) {
        this.banner_list = banner_list;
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

    public RecommendTaskBean getRecommend_task() {
        return recommend_task;
    }

    public void setRecommend_task(RecommendTaskBean recommend_task) {
        this.recommend_task = recommend_task;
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

    public int getIs_verify() {
        return is_verify;
    }

    public void setIs_verify(int is_verify) {
        this.is_verify = is_verify;
    }

    public String getDone_process() {
        return done_process;
    }

    public void setDone_process(String done_process) {
        this.done_process = done_process;
    }

    public String getSys_amount() {
        return sys_amount;
    }

    public void setSys_amount(String sys_amount) {
        this.sys_amount = sys_amount;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getTest() {
        return test;
    }

    public void setTest(int test) {
        this.test = test;
    }

    public String getShare_description() {
        return share_description;
    }

    public void setShare_description(String share_description) {
        this.share_description = share_description;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getQq_share_url() {
        return qq_share_url;
    }

    public void setQq_share_url(String qq_share_url) {
        this.qq_share_url = qq_share_url;
    }

    public String getWeixin_share_url() {
        return weixin_share_url;
    }

    public void setWeixin_share_url(String weixin_share_url) {
        this.weixin_share_url = weixin_share_url;
    }

    /**
     * The setter sits apart from getIs_overdue further down; the pair still reads and writes the
     * same int, which starts at 0.
     */
    public void setIs_overdue(int is_overdue) {
        this.is_overdue = is_overdue;
    }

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

    public String getChannel_unit_price() {
        return channel_unit_price;
    }

    public void setChannel_unit_price(String channel_unit_price) {
        this.channel_unit_price = channel_unit_price;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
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

    public String getOther_amount() {
        return other_amount;
    }

    public void setOther_amount(String other_amount) {
        this.other_amount = other_amount;
    }

    public String getTask_area_str() {
        return task_area_str;
    }

    public void setTask_area_str(String task_area_str) {
        this.task_area_str = task_area_str;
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

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public FInfoBean getF_info() {
        return f_info;
    }

    public void setF_info(FInfoBean f_info) {
        this.f_info = f_info;
    }

    /**
     * Holds three text sections plus its own task_id, which is a separate value from TaskInfo's
     * id.
     */
    public static class DescriptionBean {
        /**
         * task_description : 任务说明wenben
         * investment_policy_description : 投资政策wenbem
         * platform_security : 平台保障wenbe
         */

        private String task_id;
        private String task_description;
        private String investment_policy_description;
        private String platform_security;

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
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

        public String getPlatform_security() {
            return platform_security;
        }

        public void setPlatform_security(String platform_security) {
            this.platform_security = platform_security;
        }
    }

    /**
     * Holds the link counterparts of DescriptionBean's three texts plus a cooperation tool link,
     * all as plain Strings that start null.
     */
    public static class DescriptionUrlBean {
        private String cooperation_tool_url;//	合作工具说明h5
        private String task_description_url;
        private String investment_policy_description_url;//投资
        private String platform_security_url;


        public String getCooperation_tool_url() {
            return cooperation_tool_url;
        }

        public void setCooperation_tool_url(String cooperation_tool_url) {
            this.cooperation_tool_url = cooperation_tool_url;
        }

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
    }

    /**
     * Wraps a single list of share tasks, which is null until setShare_task runs.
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
         * One recommended share entry. Rewards stay as text, so the decimal values keep their
         * exact digits, while hits is an int starting at 0.
         */
        public static class ShareTaskBean {
            /**
             * share_id : Char 分享ID
             * share_cover : url 分享图片
             * share_title : Varchar 分享标题
             * summary : Varchar 摘要
             * every_task_share_reward : decimal 完成分享任务赚
             * hits : Int 点击量
             * every_share_click_reward : decimal 点击给我
             */

            private String share_id;
            private String share_cover;
            private String share_title;
            private String summary;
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

    /**
     * Reads 0 until setIs_overdue runs, so unset and "not overdue" look alike if 0 means not
     * overdue.
     */
    public int getIs_overdue() {
        return is_overdue;
    }

    public int getTask_area_id() {
        return task_area_id;
    }

    public void setTask_area_id(int task_area_id) {
        this.task_area_id = task_area_id;
    }

    public int getNowRobNumber() {
        return nowRobNumber;
    }

    public void setNowRobNumber(int nowRobNumber) {
        this.nowRobNumber = nowRobNumber;
    }


    /**
     * Four String fields, all null until set. is_vip is text, so a check compares strings rather
     * than numbers.
     */
    public static class FInfoBean {
        private String is_vip;
        private String id;
        private String name;
        private String path;

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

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
     * One banner entry. The two typed flags differ: isCanClick is an int that reads 0 until set,
     * while jumpType is a String that reads null.
     */
    public static class BannerListBean {
        /**
         * path : images/TempImages/client/images/客服轮播1.png
         * url : 广告的url
         * title : 广告标题
         */

        private String path;
        private String url;
        private String title;
        /**
         * isCanClick : 是否可以点击：1是 0不是
         */

        private int isCanClick;

        /**
         * jumpType : 跳转类型
         */

        private String jumpType;

        /**
         * A plain String held as given; nothing in this class reads it or checks its value.
         */
        private String mark;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Unset reads 0, which by the field's own comment means the banner is not clickable.
         */
        public int getIsCanClick() {
            return isCanClick;
        }

        public void setIsCanClick(int isCanClick) {
            this.isCanClick = isCanClick;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        /**
         * Returns null when no jump type was set, so callers that switch on it need a null case.
         */
        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }


    }
}
