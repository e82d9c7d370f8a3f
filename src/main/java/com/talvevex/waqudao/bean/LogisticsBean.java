/*
 * Holds one tracking entry as content text and a time string.
 */
package com.talvevex.waqudao.bean;

public class LogisticsBean {

    /**
     * These field names start with capitals, and the getter and setter names follow them.
     */
    private String Contents;
    private String StrTime;

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public String getStrTime() {
        return StrTime;
    }

    public void setStrTime(String StrTime) {
        this.StrTime = StrTime;
    }
}
