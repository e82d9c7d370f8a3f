/*
 * Holds one uploaded image's numeric id; a missing key reads as 0.
 */
package com.talvevex.waqudao.bean;

/**
 * 上传图片后服务器给的图片 id(HttpResult2&lt;ImgBean&gt; 的一项)
 */
public class ImgBean {

    private int id;

    public int getId() {
        return id;
    }
}
