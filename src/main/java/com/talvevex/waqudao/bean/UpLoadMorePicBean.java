/*
 * One cell in a multi-picture upload grid. A non-zero res marks the add cell, and zero marks a
 * picture cell. Setters let the grid turn cells into either kind.
 */
package com.talvevex.waqudao.bean;

/**
 * 多图上传格子的一项：res 非 0 时是"添加"图标，否则 currentFileStr 为本地图片路径
 */
public class UpLoadMorePicBean {

    private String currentFileStr;
    private int res;

    public String getCurrentFileStr() {
        return currentFileStr;
    }

    public void setCurrentFileStr(String currentFileStr) {
        this.currentFileStr = currentFileStr;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
