package com.talvevex.waqudao.bean;

public class SystemMessgaeBean {
    public static class DataBean {}
}
