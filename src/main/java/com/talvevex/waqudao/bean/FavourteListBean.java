/*
 * Models the interest settings page. data holds four option groups of one shared IndustryBean
 * type, each with a group name and a list of options, and each option carries an id, a name and a
 * set flag. Because the four groups share a type, code that renders one group can render any of
 * them.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 兴趣设置：行业、家庭、学历、收入四组选项；is_set 为 1 表示已选
 */
public class FavourteListBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private IndustryBean industry;
        private IndustryBean family;
        private IndustryBean education;
        private IndustryBean income;

        public IndustryBean getIndustry() {
            return industry;
        }

        public IndustryBean getFamily() {
            return family;
        }

        public IndustryBean getEducation() {
            return education;
        }

        public IndustryBean getIncome() {
            return income;
        }

        /**
         * 一组兴趣选项
         */
        public static class IndustryBean {

            private String cat_name;
            private List<CatInfoBean> cat_info;

            public String getCat_name() {
                return cat_name;
            }

            public List<CatInfoBean> getCat_info() {
                return cat_info;
            }

            public static class CatInfoBean {

                private String i_id;
                private String i_name;
                /**
                 * Primitive int with no setter, so the selection state is read-only here and a
                 * missing key reads as 0.
                 */
                private int is_set;

                public String getI_id() {
                    return i_id;
                }

                public String getI_name() {
                    return i_name;
                }

                public int getIs_set() {
                    return is_set;
                }
            }
        }
    }
}
