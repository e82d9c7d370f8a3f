/*
 * Holds the detail of one shared item as private fields with direct getters and setters, covering
 * content, rewards, counters, share addresses and per-user flags. The setters store values
 * unchanged, and no field is computed from another. Counters such as already_share_num,
 * can_share_num and share_remaining_number are each stored on their own and never recomputed from
 * one another. Fields that are never set keep Java defaults: null for Strings and 0 for ints.
 */
package com.talvevex.waqudao.bean;

/**
 * Only the implicit no-argument constructor exists, so every field starts at its default and is
 * filled setter by setter.
 */
public class ShareDetailBean {

    private String share_id;
    private String share_cover;
    private String share_title;
    /**
     * hits is a String here, whereas ShareBean and ShareTaskBean store hits as an int. Moving a
     * value between them needs a conversion in one direction or the other.
     */
    private String hits;
    private String summary;
    /**
     * content and content_url are independent, and neither accessor falls back to the other when
     * one is null.
     */
    private String content;
    private String content_url;
    private String every_task_share_reward;
    private String every_share_click_reward;
    /**
     * deadtime is a String while addtime below is an int. The bean neither compares nor converts
     * them, so any ordering of the two is left to callers.
     */
    private String deadtime;
    /**
     * share_remaining_number reads 0 when never set, the same as an explicit zero.
     */
    private int share_remaining_number;
    private int addtime;
    private String share_count;
    private String role_title;
    private String role_url;
    private String share_description;
    private int is_collect;
    private String share_url;
    private String weixin_share_url;
    private String qq_share_url;
    /**
     * is_member_vip is a String while is_vip further down is an int. They are separate fields, and
     * setting one leaves the other as it was.
     */
    private String is_member_vip;
    /**
     * already_share_num and can_share_num are plain ints with no bound check, so negative values
     * are stored as given.
     */
    private int already_share_num;
    private int can_share_num;
    private int is_click_like;
    /**
     * click_like_count and collect_count are Strings while the matching flags is_click_like and
     * is_collect are ints, so callers must parse the counts before incrementing them.
     */
    private String click_like_count;
    private String collect_count;
    private int is_vip;
    /**
     * phone is held as a String, so leading zeros or a plus sign survive unchanged.
     */
    private String phone;

    public String getIs_member_vip() {
        return is_member_vip;
    }

    public void setIs_member_vip(String is_member_vip) {
        this.is_member_vip = is_member_vip;
    }

    public int getAlready_share_num() {
        return already_share_num;
    }

    public void setAlready_share_num(int already_share_num) {
        this.already_share_num = already_share_num;
    }

    public int getCan_share_num() {
        return can_share_num;
    }

    public void setCan_share_num(int can_share_num) {
        this.can_share_num = can_share_num;
    }

    public int getIs_click_like() {
        return is_click_like;
    }

    public void setIs_click_like(int is_click_like) {
        this.is_click_like = is_click_like;
    }

    public String getClick_like_count() {
        return click_like_count;
    }

    public void setClick_like_count(String click_like_count) {
        this.click_like_count = click_like_count;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShare_count() {
        return share_count;
    }

    public void setShare_count(String share_count) {
        this.share_count = share_count;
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

    public String getEvery_share_click_reward() {
        return every_share_click_reward;
    }

    public void setEvery_share_click_reward(String every_share_click_reward) {
        this.every_share_click_reward = every_share_click_reward;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getQq_share_url() {
        return qq_share_url;
    }

    public void setQq_share_url(String qq_share_url) {
        this.qq_share_url = qq_share_url;
    }

    public String getWeixin_share_url() {
        return weixin_share_url;
    }

    public void setWeixin_share_url(String weixin_share_url) {
        this.weixin_share_url = weixin_share_url;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getShare_cover() {
        return share_cover;
    }

    public void setShare_cover(String share_cover) {
        this.share_cover = share_cover;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getEvery_task_share_reward() {
        return every_task_share_reward;
    }

    public void setEvery_task_share_reward(String every_task_share_reward) {
        this.every_task_share_reward = every_task_share_reward;
    }

    public String getDeadtime() {
        return deadtime;
    }

    public void setDeadtime(String deadtime) {
        this.deadtime = deadtime;
    }

    public int getShare_remaining_number() {
        return share_remaining_number;
    }

    public void setShare_remaining_number(int share_remaining_number) {
        this.share_remaining_number = share_remaining_number;
    }

    public int getAddtime() {
        return addtime;
    }

    public void setAddtime(int addtime) {
        this.addtime = addtime;
    }
}
