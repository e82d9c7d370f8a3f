package com.talvevex.waqudao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A WrapHeightGridView that setGridWid lays out as one row of num columns of 80dp, 10dp apart
 * (a horizontally scrolled strip of images).
 */
public class GridViewAdapterSro extends WrapHeightGridView {

    public GridViewAdapterSro(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridWid(int num, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int columnWidth = (int) (80 * density);
        int spacing = (int) (10 * density);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = num * columnWidth + (num - 1) * spacing;
        setLayoutParams(params);
        setColumnWidth(columnWidth);
        setHorizontalSpacing(spacing);
        setStretchMode(NO_STRETCH);
        setNumColumns(num);
    }
}
