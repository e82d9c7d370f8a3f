/*
 * Pairs an int status with the list of attachment images already uploaded for an order. Each entry
 * is an UploadPhotoListBean.
 */
package com.talvevex.waqudao.bean;

import java.util.List;

/**
 * 订单已传的合同附件图片；一项同 UploadPhotoListBean
 */
public class UpdateAnnexBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends UploadPhotoListBean {

        /**
         * The parent has only an (int, String) constructor, so this no-arg one starts with id 0
         * and a null url until the fields are filled.
         */
        public DataBean() {
            super(0, null);
        }
    }
}
