package com.talvevex.waqudao.bean;

public class WaitOrderCreateDetailsBean {
    public static class DataBean { public static class ResourcesBean {} }
}
