/*
 * Lists second-degree contacts. getHolder makes a ContactsHolder, which inflates
 * item_contact_friend and, in setDatas, loads the head image into a circular view and shows the
 * name and mobile number. ThreeContactsAdapter inherits all of this.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.ContactsTowBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我的二度人脉
 */
public class TowContactsAdapter extends AbsBaseAdapter<ContactsTowBean.DataBean> {

    public TowContactsAdapter(Context context, List<ContactsTowBean.DataBean> datas) {
        super(context, datas);
    }

    @Override
    public AbsBaseHolder getHolder() {
        return new ContactsHolder(context);
    }

    static class ContactsHolder extends AbsBaseHolder<ContactsTowBean.DataBean> {
        @BindView(R.id.civ_icon)
        CircleImageView civIcon;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_phone)
        TextView textPhone;

        public ContactsHolder(Context context) {
            super(context);
        }

        @Override
        public View initView() {
            return View.inflate(context, R.layout.item_contact_friend, null);
        }

        @Override
        public void setDatas(ContactsTowBean.DataBean data) {
            // Glide is called directly here instead of GlideUtils: dontAnimate turns off the load
            // transition, and error shows icon_default_contact_head when the load fails.
            Glide.with(context).load(data.getHead()).dontAnimate().error(R.mipmap.icon_default_contact_head).into(civIcon);
            textName.setText(data.getName());
            textPhone.setText(data.getMobile());
        }
    }
}
