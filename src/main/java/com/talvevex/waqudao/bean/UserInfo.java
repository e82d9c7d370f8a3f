/*
 * Holds the user's profile as read-only strings: logo, name, contacts, company, job, area,
 * interests, age with display text, sex, introduction and roles. Only age and sex have setters.
 */
package com.talvevex.waqudao.bean;

/**
 * 我的资料(HttpResult&lt;UserInfo&gt; 的一项)；sex "1" 为男
 */
public class UserInfo {

    private String logo;
    private String name;
    private String mobile;
    private String email;
    private String company_name;
    private String occupation;
    private String areaname;
    private String interested_industry;
    /**
     * age is the stored value and age_str the text to show. They are kept apart, so changing age
     * does not update age_str.
     */
    private String age;
    private String age_str;
    private String sex;
    private String introduce;
    private String roles;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getAreaname() {
        return areaname;
    }

    public String getInterested_industry() {
        return interested_industry;
    }

    public String getAge() {
        return age;
    }

    /**
     * This setter and setSex are the only ways to change the profile. An edit screen can update
     * these two locally after picking a value.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public String getAge_str() {
        return age_str;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getRoles() {
        return roles;
    }
}
