/*
 * Plain holder for a money amount and a phone number, both strings.
 */
package com.talvevex.waqudao.bean;

public class InviteRewradBean {

    public String money;
    public String phone;

}
