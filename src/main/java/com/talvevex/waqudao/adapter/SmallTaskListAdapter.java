/*
 * Lists SmallTaskList entries using SmallTaskAdapter.TaskHolder, so the rows match the small-task
 * list; only the mapping from SmallTaskList fields to show differs.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.SmallTaskList;

import java.util.List;

/**
 * 我接的小任务: 图标, 标题, 佣金
 */
public class SmallTaskListAdapter extends AbsBaseAdapter<SmallTaskList> {

    public SmallTaskListAdapter(Context context, List<SmallTaskList> datas) {
        super(context, datas);
    }

    @Override
    public AbsBaseHolder getHolder() {
        return new SmallTaskAdapter.TaskHolder<SmallTaskList>(context) {
            @Override
            public void setDatas(SmallTaskList data) {
                show(data.getLogo(), data.getTitle(), data.getCommission());
            }
        };
    }
}
