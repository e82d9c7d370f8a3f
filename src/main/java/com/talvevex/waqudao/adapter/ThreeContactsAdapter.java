/*
 * Third-degree contact list with the same ContactsTowBean rows and ContactsHolder layout as
 * TowContactsAdapter; it adds nothing.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.ContactsTowBean;

import java.util.List;

/**
 * 我的三度人脉
 */
public class ThreeContactsAdapter extends TowContactsAdapter {

    public ThreeContactsAdapter(Context context, List<ContactsTowBean.DataBean> datas) {
        super(context, datas);
    }
}
