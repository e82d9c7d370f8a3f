package com.talvevex.waqudao.bean;

public class SmallTaskDetail {
    public static class DataBean {} public static class ShareBean {}
}
