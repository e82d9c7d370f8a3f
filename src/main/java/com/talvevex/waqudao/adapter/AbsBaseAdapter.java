/*
 * Generic list adapter that keeps its rows in a list shared with the caller and gives the drawing
 * of each row to a holder from getHolder(). A new holder is made only when the list view passes no
 * recycled view. Otherwise the holder stored as the view's tag by AbsBaseHolder is reused. In both
 * cases setDatas then refills it with the item at that position.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的基类, 每个条目由 getHolder() 给出的 AbsBaseHolder 显示
 */
public abstract class AbsBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * Held by reference, not copied, and addList writes into it, so it must be a mutable list.
     */
    protected List<T> datas;

    public AbsBaseAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsBaseHolder<T> holder;
        if (convertView == null) {
            holder = getHolder();
            convertView = holder.getRootView();
        } else {
            // The AbsBaseHolder constructor sets this tag, so every view made here carries its
            // holder.
            holder = (AbsBaseHolder<T>) convertView.getTag();
        }
        holder.setDatas(datas.get(position));
        return convertView;
    }

    public abstract AbsBaseHolder getHolder();

    public final void addList(List<T> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public final void updateData(List<T> list) {
        datas = list;
        notifyDataSetChanged();
    }

    public final List<T> getDatas() {
        return datas;
    }
}
