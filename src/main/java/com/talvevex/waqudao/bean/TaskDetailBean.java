/*
 * Holds one task record as mutable fields, each with a plain getter and setter. Nothing is
 * computed or checked, so a getter returns exactly what its setter last received. Most values are
 * Strings and start as null, including ones that look numeric such as the reward and the needed
 * count. The three int fields start at 0. Only the default constructor exists, and the class
 * defines no equals, hashCode or toString.
 */
package com.talvevex.waqudao.bean;

public class TaskDetailBean {
    private String channel_id;
    private String fac_name;
    private String title;
    private String has_grab_task_id;
    private String task_logo;
    /**
     * Kept as text, so a value such as "32.40" keeps its trailing zero. Any sum or comparison
     * needs parsing first, and parsing fails on null.
     */
    private String task_reward;
    private String channel_name;
    private String task_order_sn;
    private String task_category;
    private String task_area_id;
    private String task_status;
    /**
     * Held as a String while task_grab_number is an int, so comparing the needed count with the
     * grabbed count means parsing this value first.
     */
    private String task_need_num;
    private String task_id;
    /**
     * task_status is a String, but this status is an int, so a record that never received a value
     * reads 0 rather than null.
     */
    private int task_order_status;//接任务状态
    /**
     * Starts at 0, so "nothing grabbed" and "never set" look the same to a reader.
     */
    private int task_grab_number;
    /**
     * Stored as received; no date format is imposed or checked here.
     */
    private String task_grab_order_time;
    private String status_str;
    /**
     * An int flag that reads 0 until set, so an unset record cannot be told apart from one
     * explicitly given 0.
     */
    private int is_evaluate;
    public int getTask_order_status() {
        return task_order_status;
    }

    public void setTask_order_status(int task_order_status) {
        this.task_order_status = task_order_status;
    }

    public int getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(int is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getFac_name() {
        return fac_name;
    }

    public void setFac_name(String fac_name) {
        this.fac_name = fac_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A separate value from task_id; setting one never changes the other.
     */
    public String getHas_grab_task_id() {
        return has_grab_task_id;
    }

    public void setHas_grab_task_id(String has_grab_task_id) {
        this.has_grab_task_id = has_grab_task_id;
    }

    public String getTask_logo() {
        return task_logo;
    }

    public void setTask_logo(String task_logo) {
        this.task_logo = task_logo;
    }

    public String getTask_reward() {
        return task_reward;
    }

    public void setTask_reward(String task_reward) {
        this.task_reward = task_reward;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getTask_status() {
        return task_status;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public String getTask_order_sn() {
        return task_order_sn;
    }

    public void setTask_order_sn(String task_order_sn) {
        this.task_order_sn = task_order_sn;
    }

    public String getTask_need_num() {
        return task_need_num;
    }

    public void setTask_need_num(String task_need_num) {
        this.task_need_num = task_need_num;
    }

    public int getTask_grab_number() {
        return task_grab_number;
    }

    public void setTask_grab_number(int task_grab_number) {
        this.task_grab_number = task_grab_number;
    }

    public String getTask_area_id() {
        return task_area_id;
    }

    public void setTask_area_id(String task_area_id) {
        this.task_area_id = task_area_id;
    }

    public String getTask_grab_order_time() {
        return task_grab_order_time;
    }

    public void setTask_grab_order_time(String task_grab_order_time) {
        this.task_grab_order_time = task_grab_order_time;
    }

    public String getTask_category() {
        return task_category;
    }

    public void setTask_category(String task_category) {
        this.task_category = task_category;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    /**
     * title and task_title are independent fields, so each setter changes only its own field and
     * the two can differ.
     */
    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    /**
     * Declared after its accessors. Java allows a field anywhere in the class body, so its
     * position has no effect on behavior.
     */
    private String task_title;
}
