/*
 * Carries a merchant's certification details. An int status and info text wrap one DataBean that
 * holds profile fields, an int status code per document type and the document lists. Every member
 * is a plain getter or setter, so the class keeps whatever values it is given and checks none of
 * them. Only the corporation_certificate list has a typed element, CorporationCertificateBean with
 * an id and a path; the other document lists are List<?>, and their items must be cast by the
 * caller. Each status field is named after the list it goes with, for example busi_licence_status
 * with busi_licence.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 通用获取商家认证信息
 */

public class BusinessAssistenBean {

    /**
     * Null until set, so read status and info first and check this before using any profile field.
     */
    private DataBean data;
    /**
     * The outer status is an int, while the inner validation flags are strings, so the two kinds
     * of code are compared differently.
     */
    private int status;
    private String info;

    /**
     * The getters return each field exactly as last set, or its default (null, or 0 for ints) if
     * it was never set.
     */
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Ids in this block, area_id included, are strings, so callers compare them with equals
         * rather than ==.
         */
        private String id;
        private String fia_id;
        private String name;
        private String linkman;
        private String name_initial;
        private String busi_type;
        private String area_id;
        private String addr;
        private String boss_name;
        /**
         * Object-typed like time_lu below, so the stored value keeps whatever runtime type was set
         * and needs a cast or an instanceof check to use.
         */
        private Object boss_card;
        private String busi_logo;
        /**
         * time_cr is a string while time_lu is an Object, so the two cannot be compared without
         * conversion.
         */
        private String time_cr;
        private Object time_lu;
        /**
         * Kept as strings, so a check on a validation flag must compare text rather than an int.
         */
        private String is_compnay_validate;
        private String is_storage_validate;
        private String tellphone;
        private String website;
        private String registered_capital;
        /**
         * Held as a string like the other licence fields here, with no type or format check.
         */
        private String food_circulation_permit;
        private String health_license;
        /**
         * Separate from busi_logo above; the two are stored independently, and nothing here keeps
         * them in step.
         */
        private String logo_path;
        /**
         * These six int codes default to 0 when never set, which under the listed codes means
         * pending review, so an unset field cannot be told apart from a real pending state.
         */
        private int busi_licence_status;  //营业执照认证状态 0-待审核 1-审核通过 2-审核不通过
        private int corporation_certificate_status;  //法人证件 认证状态 0-待审核 1-审核通过 2-审核不通过
        private int organization_certificate_status;  //组织机构代码 认证状态 0-待审核 1-审核通过 2-审核不通过
        private int tax_registration_certificate_status;  //税务登记证 认证状态 0-待审核 1-审核通过 2-审核不通过
        private int enterprise_office_picture_status;   //公司办公场所图片 认证状态 0-待审核 1-审核通过 2-审核不通过
        private int production_license_status;  //生产许可证 认证状态 0-待审核 1-审核通过 2-审核不通过
        /**
         * Element type is left open, so each item reads back as an Object that must be cast, and
         * nothing except null can be added through this wildcard type.
         */
        private List<?> busi_licence;
        private List<?> production_license;
        /**
         * The one document list with a known element type, so its items can be read as an id and a
         * path without a cast.
         */
        private List<CorporationCertificateBean> corporation_certificate;
        private List<?> organization_certificate;
        private List<?> tax_registration_certificate;
        private List<?> enterprise_office_picture;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * fia_id is a string here, the same type it has in BalanceBean.DataBean.
         */
        public String getFia_id() {
            return fia_id;
        }

        public void setFia_id(String fia_id) {
            this.fia_id = fia_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getName_initial() {
            return name_initial;
        }

        public void setName_initial(String name_initial) {
            this.name_initial = name_initial;
        }

        public String getBusi_type() {
            return busi_type;
        }

        public void setBusi_type(String busi_type) {
            this.busi_type = busi_type;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getBoss_name() {
            return boss_name;
        }

        public void setBoss_name(String boss_name) {
            this.boss_name = boss_name;
        }

        public Object getBoss_card() {
            return boss_card;
        }

        public void setBoss_card(Object boss_card) {
            this.boss_card = boss_card;
        }

        public String getBusi_logo() {
            return busi_logo;
        }

        public void setBusi_logo(String busi_logo) {
            this.busi_logo = busi_logo;
        }

        public String getTime_cr() {
            return time_cr;
        }

        public void setTime_cr(String time_cr) {
            this.time_cr = time_cr;
        }

        public Object getTime_lu() {
            return time_lu;
        }

        public void setTime_lu(Object time_lu) {
            this.time_lu = time_lu;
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

        public String getTellphone() {
            return tellphone;
        }

        public void setTellphone(String tellphone) {
            this.tellphone = tellphone;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public String getRegistered_capital() {
            return registered_capital;
        }

        public void setRegistered_capital(String registered_capital) {
            this.registered_capital = registered_capital;
        }

        public String getFood_circulation_permit() {
            return food_circulation_permit;
        }

        public void setFood_circulation_permit(String food_circulation_permit) {
            this.food_circulation_permit = food_circulation_permit;
        }

        public String getHealth_license() {
            return health_license;
        }

        public void setHealth_license(String health_license) {
            this.health_license = health_license;
        }

        public String getLogo_path() {
            return logo_path;
        }

        public void setLogo_path(String logo_path) {
            this.logo_path = logo_path;
        }

        /**
         * No range check is made, so any int set is returned as it is, even one outside 0, 1 and
         * 2.
         */
        public int getBusi_licence_status() {
            return busi_licence_status;
        }

        public void setBusi_licence_status(int busi_licence_status) {
            this.busi_licence_status = busi_licence_status;
        }

        public int getCorporation_certificate_status() {
            return corporation_certificate_status;
        }

        public void setCorporation_certificate_status(int corporation_certificate_status) {
            this.corporation_certificate_status = corporation_certificate_status;
        }

        public int getOrganization_certificate_status() {
            return organization_certificate_status;
        }

        public void setOrganization_certificate_status(int organization_certificate_status) {
            this.organization_certificate_status = organization_certificate_status;
        }

        public int getTax_registration_certificate_status() {
            return tax_registration_certificate_status;
        }

        public void setTax_registration_certificate_status(int tax_registration_certificate_status) {
            this.tax_registration_certificate_status = tax_registration_certificate_status;
        }

        public int getEnterprise_office_picture_status() {
            return enterprise_office_picture_status;
        }

        public void setEnterprise_office_picture_status(int enterprise_office_picture_status) {
            this.enterprise_office_picture_status = enterprise_office_picture_status;
        }

        public int getProduction_license_status() {
            return production_license_status;
        }

        public void setProduction_license_status(int production_license_status) {
            this.production_license_status = production_license_status;
        }

        /**
         * Returns the stored reference itself, so changes made to the returned list show in this
         * bean.
         */
        public List<?> getBusi_licence() {
            return busi_licence;
        }

        public void setBusi_licence(List<?> busi_licence) {
            this.busi_licence = busi_licence;
        }

        /**
         * Like the other wildcard getters, returns the stored list as it is, or null if it was
         * never set.
         */
        public List<?> getProduction_license() {
            return production_license;
        }

        public void setProduction_license(List<?> production_license) {
            this.production_license = production_license;
        }

        public List<CorporationCertificateBean> getCorporation_certificate() {
            return corporation_certificate;
        }

        /**
         * Stores the given list reference; null is accepted and is later returned by the getter.
         */
        public void setCorporation_certificate(List<CorporationCertificateBean> corporation_certificate) {
            this.corporation_certificate = corporation_certificate;
        }

        public List<?> getOrganization_certificate() {
            return organization_certificate;
        }

        public void setOrganization_certificate(List<?> organization_certificate) {
            this.organization_certificate = organization_certificate;
        }

        public List<?> getTax_registration_certificate() {
            return tax_registration_certificate;
        }

        public void setTax_registration_certificate(List<?> tax_registration_certificate) {
            this.tax_registration_certificate = tax_registration_certificate;
        }

        public List<?> getEnterprise_office_picture() {
            return enterprise_office_picture;
        }

        public void setEnterprise_office_picture(List<?> enterprise_office_picture) {
            this.enterprise_office_picture = enterprise_office_picture;
        }

        /**
         * Holds one certificate image entry as an id and a path string, both kept exactly as set.
         */
        public static class CorporationCertificateBean {

            private String id;
            /**
             * A plain string; nothing here checks its format.
             */
            private String path;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
