package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.AddFriendsGropBean;
import com.talvevex.waqudao.bean.ContactsFriendBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加人脉中的通讯录好友: 已注册(status "1")的可勾选, 其余可发邀请短信("2" 为已邀请)
 */
public class ContactFriendTowAdapter extends BaseAdapter {
    private Context context;
    private List<ContactsFriendBean.DataBean> list;
    private List<AddFriendsGropBean.DataBean> selectList = new ArrayList<>();
    private SendSmsCallBack sendSmsCallBack;

    public ContactFriendTowAdapter(Context context, List<ContactsFriendBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_contact_friend, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ContactsFriendBean.DataBean bean = list.get(position);
        Glide.with(context).load(bean.getHead()).dontAnimate().error(R.mipmap.icon_default_contact_head).into(holder.civIcon);
        holder.textName.setText(bean.getName());
        holder.textPhone.setText(bean.getMobile());
        holder.textStatus.setOnClickListener(null);
        convertView.setOnClickListener(null);
        if ("1".equals(bean.getStatus())) {
            holder.cbSelect.setVisibility(View.VISIBLE);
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
            holder.textStatus.setVisibility(View.VISIBLE);
            if ("2".equals(bean.getStatus())) {
                holder.textStatus.setText("已邀请");
            } else {
                holder.textStatus.setText("邀请");
                holder.textStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sendSmsCallBack != null) {
                            sendSmsCallBack.SendSms(bean.getMobile(), position);
                        }
                    }
                });
            }
        }
        return convertView;
    }

    public final void addList(List<ContactsFriendBean.DataBean> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    public final void updateData(List<ContactsFriendBean.DataBean> data) {
        list = data;
        notifyDataSetChanged();
    }

    public final List<ContactsFriendBean.DataBean> getDatas() {
        return list;
    }

    public List<AddFriendsGropBean.DataBean> getSelectList() {
        return selectList;
    }

    public void setSendSmsCallBack(SendSmsCallBack sendSmsCallBack) {
        this.sendSmsCallBack = sendSmsCallBack;
    }

    public interface SendSmsCallBack {
        void SendSms(String phone, int position);

        void SelectContactCounts(int sice);
    }

    static class ViewHolder {
        @BindView(R.id.cb_select)
        CheckBox cbSelect;
        @BindView(R.id.civ_icon)
        CircleImageView civIcon;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_phone)
        TextView textPhone;
        @BindView(R.id.text_status)
        TextView textStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
