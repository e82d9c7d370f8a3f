/*
 * Gives AbsBaseView a success state built from a pull-to-refresh list that supports both pull-down
 * refresh and pull-up load-more. When the success view is created, the list gets a last-refresh
 * timestamp and labels taken from resources. Its events go to the registered OnRefreshViewListen:
 * pulling down calls onRefresh and pulling up calls onLoadMore. A scroll listener allows pulling
 * up only when the rows overflow the screen. Every method that touches mRefreshView needs the
 * success view to exist, which happens the first time the state becomes success.
 */
package com.talvevex.waqudao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.utils.TimeUtils;

import java.text.SimpleDateFormat;

public class BaseRefreshView extends AbsBaseView {

    private PullToRefreshListView mRefreshView;
    protected OnItemClickListener itemListener;
    private OnRefreshViewListen mRefreshListener;

    public BaseRefreshView(Context context) {
        super(context);
    }

    public BaseRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View createSuccessView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.baseview_seuccess, null);
        mRefreshView = (PullToRefreshListView)view.findViewById(R.id.ptr_refreshview);

        initFrefreshView();
        initRefreshViewListener();
        return view;
    }

    /**
     * Puts the list into the refreshing state from code. mRefreshView is null until the success
     * view is created, so calling this earlier throws NullPointerException.
     */
    public void OnFreshView(){

        mRefreshView.setRefreshing();
    }

    private void initRefreshViewListener(){
        mRefreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 if (itemListener != null){
                     // Shifted by one before forwarding: a tap at position 1 is reported as 0.
                     itemListener.onItemClick(parent,view,position - 1,id);
                 }
              }
        });
        // OnRefreshListener2 reports the two pull directions separately, which lets pulling down
        // map to onRefresh and pulling up map to onLoadMore.
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (mRefreshListener != null){
                    mRefreshListener.onRefresh(refreshView);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (mRefreshListener != null){
                    mRefreshListener.onLoadMore(refreshView);
                }
            }
        });
        mRefreshView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Re-evaluated on every scroll. 30 rows with 10 visible gives BOTH, while 6 rows
                // that all fit gives PULL_FROM_START, leaving only pull-down refresh for a short
                // list.
                if (totalItemCount > visibleItemCount){
                    mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
                }else{
                    mRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }
        });
    }

    /**
     * 初始化刷新的样式
     */
    private void initFrefreshView(){
        mRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        // The no-argument proxy applies the labels to both the header and the footer, since this
        // list pulls in both directions; the timestamp uses the HH:mm:ss pattern.
        mRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel("刷新时间:" + TimeUtils.getCurTimeString(new SimpleDateFormat("HH:mm:ss")));
        mRefreshView.getLoadingLayoutProxy().setPullLabel(getResources().getString(R.string.start_loading_over));
        mRefreshView.getLoadingLayoutProxy().setRefreshingLabel(getResources().getString(R.string.loading));
        mRefreshView.getLoadingLayoutProxy().setReleaseLabel(getResources().getString(R.string.Loosen_the_refresh));
    }


    public void setAdapter(BaseAdapter adapter){
        if (mRefreshView != null){
            mRefreshView.setAdapter(adapter);
        }
    }

    public void setRefreshCompleted(){
        if (mRefreshView != null){
            mRefreshView.onRefreshComplete();
            // The timestamp label is rewritten after each completed refresh, so the next pull
            // shows when the last one finished.
            mRefreshView.getLoadingLayoutProxy().setLastUpdatedLabel("刷新时间:" + TimeUtils.getCurTimeString(new SimpleDateFormat("HH:mm:ss")));
        }
    }

    public PullToRefreshListView getmRefreshView() {
        return mRefreshView;
    }

    /**
     * item的点击事件
     */
    public interface OnItemClickListener{
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }


    /**
     * 刷新的监听
     */
    public interface  OnRefreshViewListen{
        /**
         * Both methods must be implemented; after either call, the list stays in its refreshing
         * state until setRefreshCompleted is called.
         */
        void onRefresh(PullToRefreshBase<ListView> refreshView);
        void onLoadMore(PullToRefreshBase<ListView> refreshView);
    }

    /**
     * 设置item的点击事件
     * @param itemListener
     */
    public void setItemClickListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 设置刷新的监听事件
     * @param refreshListener
     */
    public void setOnFrefreshListener(OnRefreshViewListen refreshListener){
        this.mRefreshListener = refreshListener;
    }
}
