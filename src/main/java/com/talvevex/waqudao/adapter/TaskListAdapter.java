/*
 * Lists task orders by handing AbsBaseAdapter a TaskListHolder that carries the order state set
 * through setOrderState.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.TaskOrderListBean;

import java.util.List;

/**
 * 任务列表界面
 */

public class TaskListAdapter extends AbsBaseAdapter<TaskOrderListBean> {
    public TaskListAdapter(Context context, List<TaskOrderListBean> datas) {
        super(context, datas);
    }

    /**
     * Defaults to 0. It is read each time getHolder runs, so setOrderState only affects holders
     * created after the call.
     */
    int type;

    public void setOrderState(int type) {
        this.type = type;
    }

    @Override
    public AbsBaseHolder getHolder() {
        return new TaskListHolder(context, type);
    }
}
