package com.talvevex.waqudao.bean;

public class PointMallBean {
    public static class DataBean {} public static class PageBean {}
}
