package com.talvevex.waqudao.bean;

public class MobileGetShareDetailsBean {
}
