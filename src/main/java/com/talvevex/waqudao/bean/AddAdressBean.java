/*
 * Result of adding or editing a shipping address: a status code and an info message.
 */
package com.talvevex.waqudao.bean;

/**
 * 添加/编辑收货地址结果
 */
public class AddAdressBean {

    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
