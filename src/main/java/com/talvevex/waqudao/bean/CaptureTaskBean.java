/*
 * Plain holder for a name and an int flag, which defaults to 0.
 */
package com.talvevex.waqudao.bean;

public class CaptureTaskBean {
    public String name;
    public int flag;
}
