/*
 * A pull-to-refresh list used for load-more. Each constructor sets footer labels and pull-from-end
 * mode, then installs a scroll listener that allows pulling up only while the rows overflow the
 * visible area. Item clicks are passed on through addOnItemClickListen with the position shifted
 * down by one.
 */
package com.talvevex.waqudao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PullupRefreshView extends PullToRefreshListView {

	public PullupRefreshView(Context context) {
		super(context);
		initView();
		initScrollListener();
	}

	public PullupRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		initScrollListener();
	}

	public PullupRefreshView(Context context, PullToRefreshBase.Mode mode) {
		super(context, mode);
		initView();
		initScrollListener();
	}

	public PullupRefreshView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
		super(context, mode, style);
		initView();
		initScrollListener();
	}
	
	private void initView(){
		setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		ILoadingLayout layoutProxy = getLoadingLayoutProxy(false,true);
		layoutProxy.setPullLabel("上拉加载");
		layoutProxy.setReleaseLabel("松开加载");
		layoutProxy.setRefreshingLabel("正在加载");
	}

	/*
	 * 动态的设置当前是否可以滑动
	 */
	private void initScrollListener() {
		setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {		
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Checked on every scroll: with 15 rows and 7 visible the mode is PULL_FROM_END;
				// when all rows fit, pulling is DISABLED, which overrides the mode set in
				// initView.
				if (totalItemCount > visibleItemCount) {
					setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				} else {
					setMode(PullToRefreshBase.Mode.DISABLED);
				}
			}
		});
	}

	/*
	 * 添加点击事件的监听
	 */
	public void addOnItemClickListen(final OnItemClickListen listener) {
		// Replaces any item-click listener set earlier. listener is called without a null check,
		// so a null argument fails at the first tap. A tap at position 3 reaches the listener as
		// 2, and the raw 3 is logged at error level.
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				listener.onClick(parent, view, position - 1, id);
				Log.e("listener", "" + position);
			}
		});
	}
	
	
	
}
