package com.talvevex.waqudao.view;

import android.content.Context;
import android.util.AttributeSet;

/** A ListView as tall as all its rows (the same as ListViewForScrollView, under the name its layout uses). */
public class WrapContentListView extends ListViewForScrollView {

    public WrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
