/*
 * A ListView whose measured height is capped at a pixel value set at runtime; until a value is
 * set, it measures like a plain ListView.
 */
package com.talvevex.waqudao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView no taller than the height set with setListViewHeight (in px); it scrolls beyond. */
public class MaxHeightListView extends ListView {
    /**
     * -1 means no cap. Any value from 0 up turns the cap on, and requestLayout makes the next
     * measure pass use it.
     */
    private int listViewHeight = -1;

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST replaces the parent's height spec but still lets the list measure shorter than
        // the cap when its rows need less.
        if (listViewHeight > -1) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(listViewHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
