/*
 * Subclass of RoleListAdapter that only passes the context and role list to its constructor and
 * adds no behaviour.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.CharacterSelectBean;

import java.util.List;

/**
 * 修改身份界面的角色列表
 */
public class CharacterSelect2Adapter extends RoleListAdapter {

    public CharacterSelect2Adapter(Context context, List<CharacterSelectBean.DataBean> list) {
        super(context, list);
    }
}
