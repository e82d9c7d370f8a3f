/*
 * Gives AbsBaseView a success state built from a pull-to-refresh list that can only be pulled down
 * from the top. When the success view is created, the list is styled, and its item-click and
 * refresh events are forwarded to the callbacks set through setItemClickListener and
 * setOnFrefreshListener. The forwarding listeners read those fields at event time, so callbacks
 * may be set before or after the success view exists. setAdapter and setRefreshCompleted do
 * nothing until the success view exists.
 */
package com.talvevex.waqudao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvevex.waqudao.R;

public class BasePullDownView extends AbsBaseView {
    private PullToRefreshListView mRefreshView;
    protected OnItemClickListener itemListener;
    private OnRefreshViewListen mRefreshListener;

    public BasePullDownView(Context context) {
        super(context);
    }

    public BasePullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePullDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View createSuccessView() {
        // Styling and listener wiring both need mRefreshView, so they run only after the lookup
        // here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.baseview_seuccess, null);
        mRefreshView = (PullToRefreshListView)view.findViewById(R.id.ptr_refreshview);

        initFrefreshView();
        initRefreshViewListener();
        return view;
    }

    private void initRefreshViewListener(){
        mRefreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 if (itemListener != null){
                     // The position is shifted down by one before it is forwarded: a tap reported
                     // at position 1 reaches the callback as 0.
                     itemListener.onItemClick(parent,view,position - 1,id);
                 }
              }
        });
        mRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull enters the refreshing state even if no callback is registered, and it
                // stays there until setRefreshCompleted is called.
                if (mRefreshListener != null){
                    mRefreshListener.onRefresh(refreshView);
                }
            }
        });
    }

    /**
     * 初始化刷新的样式
     */
    private void initFrefreshView(){
        mRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The (true, false) arguments limit the labels to the start (header) layout, the only one
        // used in PULL_FROM_START mode.
        ILoadingLayout layoutProxy = mRefreshView.getLoadingLayoutProxy(true,false);
        layoutProxy.setPullLabel("下拉刷新");
        layoutProxy.setRefreshingLabel("正在刷新");
        layoutProxy.setReleaseLabel("松开刷新");
    }


    public void setAdapter(BaseAdapter adapter){
        if (mRefreshView != null){
            mRefreshView.setAdapter(adapter);
        }
    }

    public void setRefreshCompleted(){
        if (mRefreshView != null){
            // Ends the refreshing animation; call it once the data for a pull has arrived.
            mRefreshView.onRefreshComplete();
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
        void onRefresh(PullToRefreshBase<ListView> refreshView);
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
