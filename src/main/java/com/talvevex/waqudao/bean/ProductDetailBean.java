package com.talvevex.waqudao.bean;

public class ProductDetailBean {
    public static class DataBean {}
}
