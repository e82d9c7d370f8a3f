package com.talvevex.waqudao.bean;

public class TaskOrderDetailBean {
    public static class DataBean { public static class TaskChannelsBean {} }
}
