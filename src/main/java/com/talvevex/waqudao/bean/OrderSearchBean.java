package com.talvevex.waqudao.bean;

public class OrderSearchBean {
}
