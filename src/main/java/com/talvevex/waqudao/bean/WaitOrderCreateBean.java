package com.talvevex.waqudao.bean;

public class WaitOrderCreateBean {
    public static class DataBean {}
}
