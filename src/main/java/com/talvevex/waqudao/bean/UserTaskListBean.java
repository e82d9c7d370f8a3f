package com.talvevex.waqudao.bean;

public class UserTaskListBean {
    public static class DataBean {}
}
