/*
 * Pairs a name and a mobile number fixed at construction, as there are no setters. The field names
 * become the JSON keys when the object is serialized.
 */
package com.talvevex.waqudao.bean;

/**
 * 手机通讯录中的一个联系人；以 Gson 转成 JSON 数组提交给 getContactList
 */
public class ContactEntity {

    private String name;
    private String mobile;

    public ContactEntity(String name, String mobile) {
        this.name = name;
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
