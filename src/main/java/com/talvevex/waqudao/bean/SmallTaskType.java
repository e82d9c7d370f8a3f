/*
 * Holds a category id and name. It has setters, so the interface can build its own "all types"
 * entry without a server record.
 */
package com.talvevex.waqudao.bean;

/**
 * 小任务类型；catid "0" 为界面自加的"全部类型"
 */
public class SmallTaskType {

    private String catid;
    private String catname;

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }
}
