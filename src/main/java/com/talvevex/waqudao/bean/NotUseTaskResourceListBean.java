package com.talvevex.waqudao.bean;

public class NotUseTaskResourceListBean {
    public static class DataBean {}
}
