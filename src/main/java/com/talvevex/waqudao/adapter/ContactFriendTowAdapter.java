/*
 * A variant of the contact list where registered contacts (status "1") are picked by tapping the
 * whole row. Each tap toggles the contact in selectList and ticks its check box. All other
 * contacts fall back to the parent's invite or invited label. After each toggle the selection
 * count goes out through this class's own callback interface, which extends the parent's, and the
 * list is redrawn.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;

import com.talvevex.waqudao.bean.AddFriendsGropBean;
import com.talvevex.waqudao.bean.ContactsFriendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加人脉中的通讯录好友: 已注册(status "1")的可勾选, 其余可发邀请短信("2" 为已邀请)
 */
public class ContactFriendTowAdapter extends ContactFriendAdapter {
    private List<AddFriendsGropBean.DataBean> selectList = new ArrayList<>();
    private SendSmsCallBack sendSmsCallBack;

    public ContactFriendTowAdapter(Context context, List<ContactsFriendBean.DataBean> list) {
        super(context, list);
    }

    @Override
    void showStatus(ViewHolder holder, View convertView, final ContactsFriendBean.DataBean bean, int position) {
        // Cleared first, so a recycled row that was selectable stops toggling when it now shows an
        // unregistered contact.
        convertView.setOnClickListener(null);
        if ("1".equals(bean.getStatus())) {
            holder.cbSelect.setVisibility(View.VISIBLE);
            // The tick comes from membership in selectList, using the bean's equals, not from the
            // state of the recycled view.
            holder.cbSelect.setChecked(selectList.contains(bean));
            holder.textStatus.setVisibility(View.GONE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectList.contains(bean)) {
                        selectList.remove(bean);
                    } else {
                        selectList.add(bean);
                    }
                    if (sendSmsCallBack != null) {
                        sendSmsCallBack.SelectContactCounts(selectList.size());
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.cbSelect.setVisibility(View.GONE);
            super.showStatus(holder, convertView, bean, position);
        }
    }

    public List<AddFriendsGropBean.DataBean> getSelectList() {
        return selectList;
    }

    public void setSendSmsCallBack(SendSmsCallBack sendSmsCallBack) {
        this.sendSmsCallBack = sendSmsCallBack;
        // Also handed to the parent, so invite taps reach the same object.
        super.setSendSmsCallBack(sendSmsCallBack);
    }

    public interface SendSmsCallBack extends ContactFriendAdapter.SendSmsCallBack {
        void SelectContactCounts(int sice);
    }
}
