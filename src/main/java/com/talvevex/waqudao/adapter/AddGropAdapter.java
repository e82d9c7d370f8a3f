/*
 * List adapter for choosing contacts. Rows whose user id is empty show an invite icon, and
 * clicking one passes the contact phone to InviteFriends. Any other row toggles its checkbox. The
 * tick state is kept per position in hashMap, and the ticked beans go in selectlist. After each
 * toggle the new count goes to addFriends and the list redraws. getSelectList hands the live
 * selection to the screen that uses this adapter.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.AddFriendsGropBean2;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddGropAdapter extends BaseAdapter {
    private Context context;
    private List<AddFriendsGropBean2.DataBean> list;
    /**
     * Beans in the order they were ticked; unticking removes the bean through its equals method.
     */
    private List<AddFriendsGropBean2.DataBean> selectlist;
    /**
     * Tick state keyed by row position; a key with no entry counts as unticked because of
     * Boolean.TRUE.equals.
     */
    private HashMap<Integer, Boolean> hashMap;

    public AddGropAdapter(Context context, List<AddFriendsGropBean2.DataBean> list) {

        this.context = context;
        this.list = list;
        selectlist = new ArrayList<>();
        hashMap = new HashMap<Integer, Boolean>();
        // Seeds positions 0 to 9 as false; rows past 9 start with no entry, which reads the same
        // way.
        for (int i = 0; i < 10; i++) {
            hashMap.put(i, false);
        }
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
        ViewHolder viewHolder;
        // Inflates and binds a holder only for a new row; recycled rows reuse the holder stored in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_selector_contacts, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.imgIntimacy.setVisibility(View.GONE);
        viewHolder.textName.setText(list.get(position).getName());
        viewHolder.selectAll.setChecked(Boolean.TRUE.equals(hashMap.get(position)));
        // The listener is set again on every bind so the click uses this row's position, not the
        // one the recycled view had before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (list.get(position).getUser_id().isEmpty() && onAddFriendCallBack != null) {
                    onAddFriendCallBack.InviteFriends(list.get(position).getContact_phone());
                } else {
                    // Flips the tick and keeps selectlist in step, so its size always equals the
                    // number of ticked rows.
                    if (Boolean.TRUE.equals(hashMap.get(position))) {
                        hashMap.put(position, false);
                        selectlist.remove(list.get(position));
                    } else {
                        hashMap.put(position, true);
                        selectlist.add(list.get(position));
                    }
                    if (onAddFriendCallBack != null) {
                        onAddFriendCallBack.addFriends(selectlist.size());
                    }
                    // Redraws the rows so each checkbox shows the new value in hashMap.
                    notifyDataSetChanged();
                }
            }
        });
        // Contacts with no user id can only be invited, so the checkbox is hidden and the invite
        // icon shown.
        if (list.get(position).getUser_id().isEmpty()) {
            viewHolder.selectAll.setVisibility(View.GONE);
            viewHolder.imgInvite.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectAll.setVisibility(View.VISIBLE);
            viewHolder.imgInvite.setVisibility(View.GONE);
        }
        // If the avatar fails to load, default_error is shown.
        Picasso.with(context).load(list.get(position).getHead()).error(R.mipmap.default_error).into(viewHolder.civIcon);
        return convertView;
    }

    /**
     * Returns the live list, so later taps still change what the caller holds.
     */
    public List<AddFriendsGropBean2.DataBean> getSelectList() {
        return selectlist;
    }


    /**
     * Can be null; every call site checks for that before calling it.
     */
    onAddFriendCallBack2 onAddFriendCallBack;

    public void setAddFriendCallBack(onAddFriendCallBack2 onAddFriendCallBack) {
        this.onAddFriendCallBack = onAddFriendCallBack;
    }

    static class ViewHolder {
        @BindView(R.id.civ_icon)
        CircleImageView civIcon;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.img_intimacy)
        ImageView imgIntimacy;
        @BindView(R.id.select_all)
        CheckBox selectAll;
        @BindView(R.id.img_invite)
        ImageView imgInvite;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 添加好友
     */
    public interface onAddFriendCallBack2 {
        /**
         * Receives the number of ticked rows after each toggle, for example 3 after a third row is
         * ticked.
         */
        void addFriends(int count);

        /**
         * Receives the contact phone of a row that has no user id.
         */
        void InviteFriends(String phone);
    }
}
