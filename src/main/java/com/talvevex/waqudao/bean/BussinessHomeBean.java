/*
 * Holds a merchant home-page reply. An int status and info text wrap a list of DataBean entries,
 * each with profile, rating and follow figures, share and role links, and a UrlListBean of further
 * links. All members are plain getters and setters, so values are kept as set and none is checked
 * or converted. The fields nearly match FirmInfo, but here score is an int, house_size is an
 * Object and busi_pictures has no element type.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/*
 *
 * 商家首页
 */
public class BussinessHomeBean {

    private int status;
    private String info;
    /**
     * Null until set; calling get(0) on a null or empty list throws, so check both first.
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

    /**
     * Returns the stored list reference, so adding or removing items through it changes this
     * bean's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String busi_name;
        private String busi_logo;
        private String task_num;
        /**
         * Rates are strings kept exactly as given, so the caller must parse whatever format they
         * have.
         */
        private String complete_rate;
        /**
         * An int here, so a fractional score such as 4.5 cannot be held; FirmInfo keeps score as a
         * double.
         */
        private int score;
        private String favourable_comment_rate;
        private String follows;
        private String is_compnay_validate;
        private String is_storage_validate;
        private String busi_type;
        private String busi_area;
        /**
         * Object-typed, so any value set is kept without conversion, and reading it needs a cast
         * or an instanceof check.
         */
        private Object house_size;
        /**
         * company_id and userId are ints and default to 0 when never set, so 0 cannot be told
         * apart from an unset id.
         */
        private int company_id;
        /**
         * These int flags default to 0 when never set, and nothing here limits them to 0 or 1.
         */
        private int isFollowCompany;
        /**
         * Null until set; the link getters below can only be reached through a non-null
         * UrlListBean.
         */
        private UrlListBean url_list;
        /**
         * share_url and weixin_share_url are stored separately, so changing one leaves the other
         * as it was.
         */
        private String share_url;
        private String weixin_share_url;
        private String role_title;
        private String role_url;
        private String share_description;
        private int userId;
        private int is_oneself;
        /**
         * Element type is left open: items read back as Object and need a cast, and only null can
         * be added through the wildcard.
         */
        private List<?> busi_pictures;

        public int getIs_oneself() {
            return is_oneself;
        }

        public void setIs_oneself(int is_oneself) {
            this.is_oneself = is_oneself;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getBusi_name() {
            return busi_name;
        }

        public void setBusi_name(String busi_name) {
            this.busi_name = busi_name;
        }

        public String getBusi_logo() {
            return busi_logo;
        }

        public void setBusi_logo(String busi_logo) {
            this.busi_logo = busi_logo;
        }

        public String getTask_num() {
            return task_num;
        }

        public void setTask_num(String task_num) {
            this.task_num = task_num;
        }

        public String getComplete_rate() {
            return complete_rate;
        }

        public void setComplete_rate(String complete_rate) {
            this.complete_rate = complete_rate;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getFavourable_comment_rate() {
            return favourable_comment_rate;
        }

        public void setFavourable_comment_rate(String favourable_comment_rate) {
            this.favourable_comment_rate = favourable_comment_rate;
        }

        public String getFollows() {
            return follows;
        }

        public void setFollows(String follows) {
            this.follows = follows;
        }

        public String getIs_compnay_validate() {
            return is_compnay_validate;
        }

        public void setIs_compnay_validate(String is_compnay_validate) {
            this.is_compnay_validate = is_compnay_validate;
        }

        public String getIs_storage_validate() {
            return is_storage_validate;
        }

        public void setIs_storage_validate(String is_storage_validate) {
            this.is_storage_validate = is_storage_validate;
        }

        public String getBusi_type() {
            return busi_type;
        }

        public void setBusi_type(String busi_type) {
            this.busi_type = busi_type;
        }

        public String getBusi_area() {
            return busi_area;
        }

        public void setBusi_area(String busi_area) {
            this.busi_area = busi_area;
        }

        public Object getHouse_size() {
            return house_size;
        }

        public void setHouse_size(Object house_size) {
            this.house_size = house_size;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public int getIsFollowCompany() {
            return isFollowCompany;
        }

        public void setIsFollowCompany(int isFollowCompany) {
            this.isFollowCompany = isFollowCompany;
        }

        public UrlListBean getUrl_list() {
            return url_list;
        }

        public void setUrl_list(UrlListBean url_list) {
            this.url_list = url_list;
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

        public List<?> getBusi_pictures() {
            return busi_pictures;
        }

        public void setBusi_pictures(List<?> busi_pictures) {
            this.busi_pictures = busi_pictures;
        }

        /**
         * Groups the links for a merchant entry; each is a string kept as set, and nothing checks
         * that it is a well-formed URL.
         */
        public static class UrlListBean {

            private String all_task_list_url;
            private String comment_list_url;
            private String company_info_url;  //商家信息

            public String getCompany_info_url() {
                return company_info_url;
            }

            public void setCompany_info_url(String company_info_url) {
                this.company_info_url = company_info_url;
            }

            public String getAll_task_list_url() {
                return all_task_list_url;
            }

            public void setAll_task_list_url(String all_task_list_url) {
                this.all_task_list_url = all_task_list_url;
            }

            public String getComment_list_url() {
                return comment_list_url;
            }

            public void setComment_list_url(String comment_list_url) {
                this.comment_list_url = comment_list_url;
            }
        }
    }
}
