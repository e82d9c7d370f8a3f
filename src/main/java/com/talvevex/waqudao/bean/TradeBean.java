/*
 * Uses public fields and no accessors, so callers read and write id and name directly.
 */
package com.talvevex.waqudao.bean;

/**
 * 行业(本地的行业表或固定的几项，由调用方填写)
 */
public class TradeBean {

    public String id;
    public String name;
}
