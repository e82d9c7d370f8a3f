/*
 * Popup list of plain strings; each string is shown unchanged, and PopupTextAdapter handles the
 * highlighting.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;

import java.util.List;

/**
 * 下拉菜单的文字列表, 选中项高亮
 */
public class PopupAdapter extends PopupTextAdapter<String> {

    public PopupAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected String getText(String item) {
        return item;
    }
}
