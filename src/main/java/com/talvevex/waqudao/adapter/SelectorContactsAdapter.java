/*
 * Shows contacts in a BaseAdapter list, each row with an avatar, a name, a speed number and a
 * checkbox, and lets the user toggle rows into a selection. Selection state lives in two places
 * that each click keeps in step: a position-to-boolean map that drives the checkbox, and a list of
 * selected beans returned by getSelectList. After each toggle, the optional callback receives the
 * new selection size and the whole list is redrawn.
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
import com.talvevex.waqudao.bean.AddFriendsGropBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectorContactsAdapter extends BaseAdapter {
    private List<AddFriendsGropBean.DataBean> list;
    private Context context;
    /**
     * Checked state by position. It is filled with false for each position the list had at
     * construction, so later positions have no entry.
     */
    private HashMap<Integer, Boolean> hashMap;
    /**
     * Selected beans in click order. getSelectList hands out this same list, not a copy.
     */
    private List<AddFriendsGropBean.DataBean> selectList;
    public SelectorContactsAdapter(Context context, List<AddFriendsGropBean.DataBean> list) {
        this.context = context;
        this.list = list;
        this.hashMap = new HashMap<>();
        this.selectList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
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
        ViewHolder holder = null;
        // Rows are recycled. A new row inflates the layout and stores its holder as the tag; a
        // reused row takes its holder back from the tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_selector_contacts, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Picasso.with(context).load(list.get(position).getHead()).error(R.mipmap.icon_big).into(holder.civIcon);
        // Visibility is set on every bind because a recycled row keeps whatever state its last
        // bind left.
        holder.textInitmacy.setVisibility(View.VISIBLE);
        holder.imgIntimacy.setVisibility(View.VISIBLE);
        holder.textName.setText(list.get(position).getName());
        holder.textInitmacy.setText(""+list.get(position).getSpeed());
        // get returns a Boolean that is unboxed, so the position must have a map entry from the
        // constructor.
        holder.selectAll.setChecked(hashMap.get(position));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchecked row becomes checked and its bean is appended; a checked row is
                // cleared and the first equal bean is removed. For example, clicking rows 0 and 2
                // and then 0 again leaves only row 2's bean, and the callback reports 1, 2, 1.
                if(hashMap.get(position)) {
                    hashMap.put(position, false);
                    selectList.remove(list.get(position));
                } else {
                    hashMap.put(position, true);
                    selectList.add(list.get(position));
                }
                if(onAddFriendCallBack != null) {
                    onAddFriendCallBack.addFriends(getSelectList().size());
                }
                // Redraws all rows so each checkbox reflects the updated map.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.civ_icon)
        CircleImageView civIcon;
        @BindView(R.id.select_all)
        CheckBox selectAll;
        @BindView(R.id.img_invite)
        ImageView imgInvite;
        @BindView(R.id.img_intimacy)
        ImageView imgIntimacy;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_initmacy)
        TextView textInitmacy;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public List<AddFriendsGropBean.DataBean> getSelectList() {
        return selectList;
    }

    /**
     * Optional listener; when null, toggles still update the selection but nobody is told the
     * count.
     */
    onAddFriendCallBack onAddFriendCallBack;
    public void setAddFriendCallBack(onAddFriendCallBack onAddFriendCallBack) {
        this.onAddFriendCallBack = onAddFriendCallBack;
    }
    public interface onAddFriendCallBack {
        public void addFriends(int count);
    }

}
