/*
 * A state-switching view whose success state is a pull-to-refresh list that refreshes only when
 * pulled down from the top. The list widgets are looked up when AbsBaseView first creates the
 * success view, so the getters and setAdapter see null until the success state has been shown
 * once.
 */
package com.talvevex.waqudao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvevex.waqudao.R;

public class AccountView extends AbsBaseView {

    private PullToRefreshListView mRefreshView;
    private ListView mListView;
    private TextView mTextFloat;

    public AccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AccountView(Context context) {
        super(context);
    }

    public AccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createSuccessView() {
        // Inflated without a parent because AbsBaseView adds the returned view itself with
        // full-size layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.account_success,null);
        mRefreshView = (PullToRefreshListView)view.findViewById(R.id.ptr_refreshview);
        mListView = mRefreshView.getRefreshableView();

        mRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ILoadingLayout layoutProxy = mRefreshView.getLoadingLayoutProxy();
        layoutProxy.setPullLabel("下拉刷新");
        layoutProxy.setRefreshingLabel("正在刷新");
        layoutProxy.setReleaseLabel("松开刷新");
        return view;
    }

    /**
     * Before the success view exists the list is null and the adapter is dropped rather than kept,
     * so call this after switching to success.
     */
    public void setAdapter(BaseAdapter adapter){

        ListView listView = getmListView();
        if (listView != null){
            listView.setAdapter(adapter);
        }
    }

    public ListView getmListView() {
        return mListView;
    }

    public PullToRefreshListView getmRefreshView() {
        return mRefreshView;
    }

    public TextView getmTextFloat() {
        return mTextFloat;
    }
}
