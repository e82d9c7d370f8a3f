/*
 * Supplies a TaskShareHolder for each row of a TaskShareBean list, passing the context and data to
 * AbsBaseAdapter.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import com.talvevex.waqudao.bean.TaskShareBean;

import java.util.List;

public class TaskShareAdapter extends AbsBaseAdapter<TaskShareBean> {
                 public TaskShareAdapter(Context context, List<TaskShareBean> datas) {
                                                     super(context, datas);
                 }

                 @Override
                 public AbsBaseHolder getHolder() {

                                                     // A new holder is built on each call, using the
                                                     // context field inherited from the base adapter.
                                                     return new TaskShareHolder(context);
                 }
 }
