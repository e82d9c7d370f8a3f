package com.talvevex.waqudao.bean;

public class UpLoadMorePicBean {
}
