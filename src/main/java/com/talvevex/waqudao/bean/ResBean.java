/*
 * Describes one of the user's resources by id, name, address, category name and icon number. It is
 * Serializable, so it can travel between screens. NotUseTaskResourceListBean.DataBean inherits
 * every field.
 */
package com.talvevex.waqudao.bean;

import java.io.Serializable;

/**
 * 我的资源列表的一项；channel_pic 为行业图标编号 1-4
 */
public class ResBean implements Serializable {

    private String id;
    private String name;
    private String channel_address;
    private String cat_name;
    /**
     * The icon number is a string, not an int, so parse it before mapping it to an icon.
     */
    private String channel_pic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getChannel_address() {
        return channel_address;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getChannel_pic() {
        return channel_pic;
    }
}
