/*
 * Builds one row view with initView(), binds the subclass's annotated fields to it with
 * ButterKnife, and tags the view with this holder so adapters can find it again on recycling.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 列表条目的基类: 创建条目视图, 绑定控件, 显示一条数据
 */
public abstract class AbsBaseHolder<T> {
    protected Context context;
    private View rootView;

    public AbsBaseHolder(Context context) {
        this.context = context;
        // context is assigned first because initView runs inside this super constructor, before
        // the subclass's own fields are initialized.
        rootView = initView();
        ButterKnife.bind(this, rootView);
        rootView.setTag(this);
    }

    public View getRootView() {
        return rootView;
    }

    public abstract View initView();

    public abstract void setDatas(T data);
}
