package com.talvevex.waqudao.bean;

/**
 * 省/市/区(assets 的 area.js，由 JsonUtils 填写)
 */
public class CityBean {

    public String id;
    public String name;
}
