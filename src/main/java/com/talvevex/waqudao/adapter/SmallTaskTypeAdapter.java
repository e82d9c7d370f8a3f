/*
 * Popup list of small-task types, each shown by its category name from getCatname, with
 * highlighting inherited from PopupTextAdapter.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.SmallTaskType;

import java.util.List;

/**
 * 小任务类型弹窗的列表, 选中项高亮
 */
public class SmallTaskTypeAdapter extends PopupTextAdapter<SmallTaskType> {

    public SmallTaskTypeAdapter(Context context, List<SmallTaskType> list) {
        super(context, list);
    }

    @Override
    protected String getText(SmallTaskType item) {
        return item.getCatname();
    }
}
