package com.talvevex.waqudao.bean;

/**
 * A reply that carries only status and info.
 */
public class SimpleHttpResult {

    private int status;
    private String info;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
