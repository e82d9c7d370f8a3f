/*
 * Holds one set of account and membership values as private fields, each with a getter and setter
 * that read or write it directly, with no checks, conversion or derived state. No field depends on
 * another, so callers may set any subset in any order. Fields that are never set keep Java
 * defaults: null for the String ones and 0 for the int ones.
 */
package com.talvevex.waqudao.bean;

/**
 * Only the implicit no-argument constructor exists, so every field starts at its default and is
 * filled one setter at a time.
 */
public class MeInfoBean {

    /**
     * The identifier is a String, so comparing two users needs equals rather than ==.
     */
    private String user_id;
    private String acc_type;
    private String is_check;
    private String member_level;
    /**
     * The int fields from here down read 0 when never set, and callers cannot tell that apart from
     * a value explicitly set to 0.
     */
    private int member_type;
    private int is_open_integral_mall;
    private String integral_rule_url;
    private int is_sign_in;
    /**
     * score is a String while sign_in_score just below is an int. Combining them means parsing
     * score first, which throws if it holds non-numeric text.
     */
    private String score;
    private int sign_in_score;
    private String username;
    private String name;
    private String path;
    private int is_exist_pay_passwd;
    private int task_unconcat;
    private String task_concat;
    /**
     * available_balance is stored as text with no rounding or parsing, so getAvailable_balance
     * returns exactly the format it was given.
     */
    private String available_balance;
    private int mysource_num;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAcc_type() {
        return acc_type;
    }

    public void setAcc_type(String acc_type) {
        this.acc_type = acc_type;
    }

    public String getIs_check() {
        return is_check;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public String getMember_level() {
        return member_level;
    }

    public void setMember_level(String member_level) {
        this.member_level = member_level;
    }

    public int getMember_type() {
        return member_type;
    }

    public void setMember_type(int member_type) {
        this.member_type = member_type;
    }

    public int getIs_open_integral_mall() {
        return is_open_integral_mall;
    }

    public void setIs_open_integral_mall(int is_open_integral_mall) {
        this.is_open_integral_mall = is_open_integral_mall;
    }

    public String getIntegral_rule_url() {
        return integral_rule_url;
    }

    public void setIntegral_rule_url(String integral_rule_url) {
        this.integral_rule_url = integral_rule_url;
    }

    public int getIs_sign_in() {
        return is_sign_in;
    }

    public void setIs_sign_in(int is_sign_in) {
        this.is_sign_in = is_sign_in;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getSign_in_score() {
        return sign_in_score;
    }

    public void setSign_in_score(int sign_in_score) {
        this.sign_in_score = sign_in_score;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public int getIs_exist_pay_passwd() {
        return is_exist_pay_passwd;
    }

    public void setIs_exist_pay_passwd(int is_exist_pay_passwd) {
        this.is_exist_pay_passwd = is_exist_pay_passwd;
    }

    public int getTask_unconcat() {
        return task_unconcat;
    }

    public void setTask_unconcat(int task_unconcat) {
        this.task_unconcat = task_unconcat;
    }

    public String getTask_concat() {
        return task_concat;
    }

    public void setTask_concat(String task_concat) {
        this.task_concat = task_concat;
    }

    public String getAvailable_balance() {
        return available_balance;
    }

    public void setAvailable_balance(String available_balance) {
        this.available_balance = available_balance;
    }

    public int getMysource_num() {
        return mysource_num;
    }

    public void setMysource_num(int mysource_num) {
        this.mysource_num = mysource_num;
    }
}
