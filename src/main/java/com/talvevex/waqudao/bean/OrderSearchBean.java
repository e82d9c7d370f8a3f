package com.talvevex.waqudao.bean;

public class OrderSearchBean {
    public static class DataBean {}
}
