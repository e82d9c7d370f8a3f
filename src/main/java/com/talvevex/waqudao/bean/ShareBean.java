/*
 * Holds one share record's seven values in private fields, each with a getter and setter that read
 * or write it directly, with no validation and no derived state.
 */
package com.talvevex.waqudao.bean;

public class ShareBean  {


    /**
     * The two reward values are Strings while hits is an int, so arithmetic on rewards requires
     * parsing, and hits reads 0 when never set.
     */
    private String every_share_click_reward;
    private String every_task_share_reward;
    private int hits;
    private String share_cover;
    /**
     * share_id is a String, so matching records by id needs equals rather than ==.
     */
    private String share_id;
    private String share_title;
    private String summary;

    public String getEvery_share_click_reward() {
        return every_share_click_reward;
    }

    public void setEvery_share_click_reward(String every_share_click_reward) {
        this.every_share_click_reward = every_share_click_reward;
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

    public String getShare_cover() {
        return share_cover;
    }

    public void setShare_cover(String share_cover) {
        this.share_cover = share_cover;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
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
}
