/*
 * Plain holder pairing a name, an image resource id and a checked flag.
 */
package com.talvevex.waqudao.bean;

public class BankBrankBean {

    boolean isChecked;

    public String name;
    public int resId;
}
