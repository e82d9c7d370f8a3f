/*
 * Shows a paged list of share tasks from the server in a pull-to-refresh list, and opens a detail
 * screen when an item is tapped. onCreate asks for page 1, and the one callback in
 * getDataFromServer handles three cases: it fills the view on a first load, replaces the adapter
 * data on a pull refresh, or appends rows on load-more. The adapter and the list listeners are
 * built only after a first load that the view reports as shown, so refresh and load-more can only
 * start once mAdapter exists. mCurrentPage is shared across these paths: load-more raises it
 * before the request, and an empty or failed page lowers it again.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.TaskShareAdapter;
import com.talvevex.waqudao.bean.TaskShareBean;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;
import com.talvevex.waqudao.view.TitleBarView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskListShareActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.base_view)
    BaseRefreshView baseView;
    /**
     * Pages are numbered from 1. The first load-more pre-increments this to 2 and requests page 2.
     */
    private int mCurrentPage = 1;//当前页
    /**
     * Holds the first page's list and is handed to the adapter in initBaseView. It is still null
     * if no first load has succeeded.
     */
    private List<TaskShareBean> mShareList;//请求网络获取到的数据集合
    private TaskShareAdapter mAdapter;//适配器

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasklist);
        ButterKnife.bind(this);
        initTitlebar();//初始化头部信息
        getDataFromServer(mCurrentPage, false);//从网络获取数据
        initErrorView();
    }

    private void initTitlebar() {
        titlebar.setTitleTitle(getString(R.string.shareRelay_over));
    }

    /**
     * 初始化提示布局错误的点击事件
     */
    private void initErrorView() {
        baseView.setErrorRetryClickLisntern(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with mCurrentPage, not a pull refresh. After a failed first load this is
                // still 1, so the retry takes the first-load branch and can build the adapter.
                getDataFromServer(mCurrentPage, false);
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }

    /**
     * 从服务器获取数据
     *
     * @param page           页码
     * @param isPullToFresh 是否是刷新
     */
    private void getDataFromServer(final int page, final boolean isPullToFresh) {
        //获取服务器接口
        RetrofitUtils.getPubService()
                .getTaskShareList(page)
                .enqueue(new Callback<HttpResult<TaskShareBean>>() {
                    @Override
                    public void onResponse(Call<HttpResult<TaskShareBean>> call, Response<HttpResult<TaskShareBean>> response) {
                        // Retrofit gives a null body for unsuccessful HTTP statuses, so in that
                        // case a toast is shown, a raised load-more page is stepped back and a
                        // running refresh or load-more is completed.
                        if (response.body() == null) {
                            ToastUtils.showString(getApplicationContext(), "服务器异常！");
                            if (page != 1) {
                                mCurrentPage--;
                            }
                            if (page != 1 || isPullToFresh) {
                                baseView.setRefreshCompleted();
                            }
                            return;
                        }
                        List<TaskShareBean> data = response.body().data;//获取数据
                        // Page 1 without refresh means the initial load. Page 1 with refresh means
                        // a pull-down refresh. Any other page is a load-more result.
                        if (page == 1) {//加载首页
                            if (!isPullToFresh) {//非刷新
                                mShareList = data;
                                //显示成功显示
                                baseView.showByData(data);
                                //只在成功显示的清空下，才会初始化数据
                                initBaseView();
                            } else {//刷新
                                // Resets paging so the next load-more asks for page 2 again, even
                                // if earlier pages had been loaded.
                                mCurrentPage = 1;
                                //刷新成功
                                mAdapter.updateData(data);
                                //告知View 我已刷新完毕
                                baseView.setRefreshCompleted();
                            }
                        } else {
                            // An empty page means there is no more data. The counter is stepped
                            // back so the next load-more asks for the same page again; for
                            // example, if page 3 comes back empty the counter returns to 2 and the
                            // next pull asks for 3.
                            if (data == null || data.size() == 0) {
                                ToastUtils.showNomore(getApplicationContext());
                                mCurrentPage--;
                            } else {
                                mAdapter.addList(data);
                            }
                            baseView.setRefreshCompleted();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResult<TaskShareBean>> call, Throwable t) {
                        if (page == 1) {//加载首页

                            if (isPullToFresh) {//刷新失败
                                ToastUtils.showNetError(getApplicationContext());
                                baseView.setRefreshCompleted();
                            } else {//加载失败
                                //第一次加载失败提示页面错误，显示base页面
                                baseView.showByData(mShareList);
                                //只在成功显示的清空下，才会初始化数据
                                initBaseView();
                            }
                        } else {
                            ToastUtils.showNetError(getApplicationContext());
                            // Undoes the pre-increment from onLoadMore, so a failed page is
                            // requested again on the next pull.
                            mCurrentPage--;
                            baseView.setRefreshCompleted();
                        }
                    }

                });
    }

    /**
     * 只在成功显示的情况下，才会初始化数据
     */
    private void initBaseView() {
        // Creates the adapter and listeners only on a successful show. This keeps the item-click,
        // refresh and load-more handlers from running without an adapter.
        if (baseView.isSuccessfulShow()) {
            mAdapter = new TaskShareAdapter(TaskListShareActivity.this, mShareList);
            baseView.setAdapter(mAdapter);
            initListener();
        }
    }

    /**
     * 初始化点击监听
     */
    private void initListener() {
        //item 点击
        baseView.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), ShareDetailActivity.class);
                // The tapped position indexes straight into the adapter's current data, and that
                // entry's share id is passed under the key share_task_id.
                intent.putExtra("share_task_id", mAdapter.getDatas().get(position).getShare_id());
                startActivity(intent);
            }
        });

        //刷新
        baseView.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                //从服务器获取数据
                getDataFromServer(1, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // Pre-increments, so the new page number is both stored and requested. Failure or
                // an empty result rolls it back.
                getDataFromServer(++mCurrentPage, false);
            }
        });
    }
}
