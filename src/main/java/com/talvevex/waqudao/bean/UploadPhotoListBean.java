/*
 * One contract-attachment image: an id and a url, both settable. This lets a local image be
 * updated once it is uploaded.
 */
package com.talvevex.waqudao.bean;

/**
 * 合同附件图片：id 为服务器上的图片 id(0 即尚未上传的本地图片)，url 为地址或本地路径
 */
public class UploadPhotoListBean {

    private int id;
    private String url;

    public UploadPhotoListBean(int id, String url) {
        this.id = id;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    /**
     * Setting a non-zero id turns a local entry into an uploaded one. The url can then be replaced
     * with the server address.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
