/*
 * Base for the popup text lists: it holds the list and the selected index and inflates
 * item_popup_text rows whose root is the TextView. The row at selectedPosition gets
 * pop_item_textcolor and every other row gets text_666. Subclasses supply each row's text through
 * getText.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvevex.waqudao.R;

import java.util.List;

/**
 * 弹窗里的文字列表, 选中项高亮; 子类给出一行显示的文字
 */
public abstract class PopupTextAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;
    /**
     * -1 means nothing is selected; it matches no position, so every row gets the normal colour.
     */
    protected int selectedPosition = -1;

    public PopupTextAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the index and does not refresh the view, so callers or overrides such as
     * PickerAdapter's must notify.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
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
            convertView = View.inflate(context, R.layout.item_popup_text, null);
        }
        TextView textName = (TextView) convertView;
        textName.setText(getText(list.get(position)));
        textName.setTextColor(context.getResources().getColor(position == selectedPosition ? R.color.pop_item_textcolor : R.color.text_666));
        return convertView;
    }

    protected abstract String getText(T item);
}
