/*
 * Lists identity roles as check rows: each CharacterSelectBean.DataBean shows its role name in
 * item_check_text, and its CheckBox is checked exactly when getIs_select() returns 1. The
 * selection lives in the beans, so to change a tick the caller updates the bean and calls
 * notifyDataSetChanged.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.CharacterSelectBean;

import java.util.List;

/**
 * 身份(角色)列表, is_select 为 1 的打勾
 */
public class RoleListAdapter extends BaseAdapter {
    private Context context;
    private List<CharacterSelectBean.DataBean> list;

    public RoleListAdapter(Context context, List<CharacterSelectBean.DataBean> list) {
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_check_text, null);
        }
        ((TextView) convertView.findViewById(R.id.text_name)).setText(list.get(position).getRole_name());
        ((CheckBox) convertView.findViewById(R.id.cb_select)).setChecked(list.get(position).getIs_select() == 1);
        return convertView;
    }
}
