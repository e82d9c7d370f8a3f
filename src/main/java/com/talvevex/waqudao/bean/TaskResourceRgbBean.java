/*
 * Has setters only: the caller fills type and id, and the fields are read back only when the
 * object is serialized.
 */
package com.talvevex.waqudao.bean;

/**
 * 给资源标的颜色(type 为颜色编号)，以 JSON 数组提交
 */
public class TaskResourceRgbBean {

    private String type;
    private String id;

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }
}
