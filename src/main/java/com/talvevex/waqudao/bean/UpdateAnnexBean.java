package com.talvevex.waqudao.bean;

public class UpdateAnnexBean {
    public static class DataBean {}
}
