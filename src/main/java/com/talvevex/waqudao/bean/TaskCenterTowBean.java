package com.talvevex.waqudao.bean;

public class TaskCenterTowBean {
    public static class DataBean { public static class ResourcesBean {} public static class ChannelContractImagesBean {} }
}
