/*
 * Holds one merchant row of a task listing: task and area ids, name, counts, progress, location,
 * amount, logo path and urgent and verify flags. Every value is a string, and each accessor only
 * reads or writes its own field.
 */
package com.talvevex.waqudao.bean;

/**
 * 接单商家Bean    个人中心-任务-接单商家
 */

public class BusinessInfo {
    private String task_id;
    private String task_area_id;
    private String name;
    /**
     * Kept as a string, so counting or sorting by it needs parsing; for example, "10" sorts before
     * "9" as text.
     */
    private String nowRobNumber;
    private String done_process;
    private String location;
    /**
     * The amount is text and must be parsed before any sum.
     */
    private String amount;
    private String logo_path;
    /**
     * These flags are strings, so tests must compare text rather than treat them as booleans.
     */
    private String is_urgent;
    private String is_verify;

    /**
     * Not derived from nowRobNumber; the two agree only when callers set both.
     */
    public String getNowRobNumber_string() {
        return nowRobNumber_string;
    }

    public void setNowRobNumber_string(String nowRobNumber_string) {
        this.nowRobNumber_string = nowRobNumber_string;
    }

    //抢单数的文字形式
    private String nowRobNumber_string;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTask_area_id() {
        return task_area_id;
    }

    public void setTask_area_id(String task_area_id) {
        this.task_area_id = task_area_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNowRobNumber() {
        return nowRobNumber;
    }

    public void setNowRobNumber(String nowRobNumber) {
        this.nowRobNumber = nowRobNumber;
    }

    public String getDone_process() {
        return done_process;
    }

    public void setDone_process(String done_process) {
        this.done_process = done_process;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLogo_path() {
        return logo_path;
    }

    public void setLogo_path(String logo_path) {
        this.logo_path = logo_path;
    }

    public String getIs_urgent() {
        return is_urgent;
    }

    public void setIs_urgent(String is_urgent) {
        this.is_urgent = is_urgent;
    }

    public String getIs_verify() {
        return is_verify;
    }

    public void setIs_verify(String is_verify) {
        this.is_verify = is_verify;
    }
}
