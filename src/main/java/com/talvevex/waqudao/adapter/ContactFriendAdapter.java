/*
 * Lists phone contacts with avatar, name, number and a status field. Contacts who are neither
 * registered nor invited get a tappable invite label. A tap only passes the contact's number and
 * row position to SendSmsCallBack, so the caller does the sending. After changing the bean, the
 * caller can redraw just that row with updataItemView. showStatus is package-visible so subclasses
 * can change the status area.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.ContactsFriendBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 手机通讯录好友: status "1" 已注册, "2" 已发邀请短信, 其余可发邀请短信
 */
public class ContactFriendAdapter extends BaseAdapter {
    private Context context;
    private List<ContactsFriendBean.DataBean> list;
    /**
     * Null until setSendSmsCallBack is called; invite taps before then do nothing.
     */
    private SendSmsCallBack sendSmsCallBack;

    public ContactFriendAdapter(Context context, List<ContactsFriendBean.DataBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_contact_friend, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContactsFriendBean.DataBean bean = list.get(position);
        // A failed or missing head image falls back to the default contact head; dontAnimate stops
        // a fade-in on recycled rows.
        Glide.with(context).load(bean.getHead()).dontAnimate().error(R.mipmap.icon_default_contact_head).into(holder.civIcon);
        holder.textName.setText(bean.getName());
        holder.textPhone.setText(bean.getMobile());
        // Clears the invite listener left by the row this view last showed, so registered or
        // invited rows are not tappable.
        holder.textStatus.setOnClickListener(null);
        showStatus(holder, convertView, bean, position);
        return convertView;
    }

    /**
     * 状态一栏: "1" 已注册, "2" 已邀请, 其余点"邀请"发短信
     */
    void showStatus(ViewHolder holder, View convertView, final ContactsFriendBean.DataBean bean, final int position) {
        // Reset to visible because a subclass may have hidden this view on a recycled row.
        holder.textStatus.setVisibility(View.VISIBLE);
        if ("1".equals(bean.getStatus())) {
            holder.textStatus.setText("已注册");
        } else if ("2".equals(bean.getStatus())) {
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

    /**
     * 只重画列表中可见的那一行
     */
    public void updataItemView(int position, ListView listView) {
        // Maps the adapter position to an index among visible children. For example, position 10
        // with one header view and first visible position 8 gives child 3.
        View view = listView.getChildAt(position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
        // An off-screen row has no child here, so nothing is redrawn; it is drawn fresh when
        // scrolled into view.
        if (view != null) {
            getView(position, view, listView);
        }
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

    public void setSendSmsCallBack(SendSmsCallBack sendSmsCallBack) {
        this.sendSmsCallBack = sendSmsCallBack;
    }

    public interface SendSmsCallBack {
        void SendSms(String phone, int position);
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
