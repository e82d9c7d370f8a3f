package com.talvevex.waqudao.bean;

public class ResDetailBean {
    public static class PicIdArrBean {}
}
