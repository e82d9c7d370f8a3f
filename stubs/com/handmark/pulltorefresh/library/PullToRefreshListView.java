// Stand-in for the pull-to-refresh library's PullToRefreshListView, written from the app's calls:
// a real ListView whose pull labels sit in its header and footer (so row positions start at 1).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // This is a plain ListView, and the base constructor clears its id. The library's list
        // carries the id android.R.id.list.
        return new ListView(context, attrs);
    }

    @Override
    protected void placeLabels(View start, View end) {
        FrameLayout header = new FrameLayout(getContext());
        header.addView(start);
        getRefreshableView().addHeaderView(header, null, false);
        FrameLayout footer = new FrameLayout(getContext());
        footer.addView(end);
        getRefreshableView().addFooterView(footer, null, false);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }
}
