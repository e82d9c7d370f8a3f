/*
 * Shows a paged list of share items fetched six per page, with pull-to-refresh and load-more.
 * Every load goes through getDataFromServer. The first load and the error-view retry build the
 * list through initBaseView, a pull-down refresh replaces the adapter data, and load-more appends
 * to it. mCurrentPage is shared between onLoadMore, which raises it before the request, and the
 * callbacks, which lower it again when a page comes back empty or fails.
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
import com.talvevex.waqudao.adapter.ShareRelayAdapter;
import com.talvevex.waqudao.bean.ShareBean;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareRelayActivity extends BaseActivity {

    /**
     * Last page requested. It starts at 1, goes up by one for each load-more and comes back down
     * when that page is empty or fails.
     */
    private int mCurrentPage = 1;
    /**
     * Holds the result of the most recent successful page-1 load and stays null until one
     * succeeds. initBaseView hands it to the new adapter.
     */
    private List<ShareBean> mShareList;
    private ShareRelayAdapter mAdapter;

    @BindView(R.id.baseview)
    BaseRefreshView baseview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_relay);
        ButterKnife.bind(this);

        initErrorView();
        getDataFromServer(mCurrentPage, false);
    }

    private void initErrorView() {
        baseview.setErrorRetryClickLisntern(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats a non-refresh load of mCurrentPage, so a page-1 result goes
                // through showByData and initBaseView again.
                getDataFromServer(mCurrentPage, false);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.title_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_share:
                break;
        }
    }

    /**
     * page is sent to the server as is. isRefreshing separates a pull-down reload of page 1 from
     * the first load or a retry, which build the list. Any page after 1 is a load-more and is
     * appended.
     */
    private void getDataFromServer(final int page, final boolean isRefreshing) {
        Call<HttpResult<ShareBean>> call = RetrofitUtils.getPubService().getShareList(String.valueOf(page), "6");
        call.enqueue(new Callback<HttpResult<ShareBean>>() {
            @Override
            public void onResponse(Call<HttpResult<ShareBean>> call, Response<HttpResult<ShareBean>> response) {
                if (response.body() == null) {
                    onFailure(call, new IllegalStateException("HTTP " + response.code()));
                    return;
                }
                List<ShareBean> shareList = response.body().data;
                if (page == 1) {
                    mShareList = shareList;
                    if (!isRefreshing) {
                        baseview.showByData(shareList);
                        initBaseView();
                    } else {
                        // A refresh resets the counter, so after pages 1 to 3 were loaded,
                        // mCurrentPage goes from 3 back to 1 and the next load-more asks for page
                        // 2.
                        mCurrentPage = 1;
                        mAdapter.updateData(shareList);
                        baseview.setRefreshCompleted();
                    }
                } else {
                    // An empty page means there is no more data, so the increment from onLoadMore
                    // is undone. If page 4 comes back empty, mCurrentPage returns to 3 and the
                    // next load-more asks for page 4 again.
                    if (shareList == null || shareList.size() == 0) {
                        ToastUtils.showNomore(getApplicationContext());
                        mCurrentPage--;
                    } else {
                        mAdapter.addList(shareList);
                    }
                    baseview.setRefreshCompleted();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<ShareBean>> call, Throwable t) {
                if (page == 1) {
                    if (isRefreshing) {
                        ToastUtils.showNetError(getApplicationContext());
                        baseview.setRefreshCompleted();
                    } else {
                        // A failed first load passes mShareList to showByData, and it is null
                        // unless an earlier page-1 load succeeded.
                        baseview.showByData(mShareList);
                        initBaseView();
                    }
                } else {
                    ToastUtils.showNetError(getApplicationContext());
                    // Rolls back the pre-increment, so the failed page is requested again on the
                    // next load-more.
                    mCurrentPage--;
                    baseview.setRefreshCompleted();
                }
            }
        });
    }


    /**
     * Does nothing unless showByData chose the success state. It adds a header view, drops the
     * dividers, builds the adapter on mShareList and only then wires the click and refresh
     * listeners, so they exist only after a successful first show.
     */
    private void initBaseView() {
        if (baseview.isSuccessfulShow()) {
            ListView mListView = baseview.getmRefreshView().getRefreshableView();
            View banner = View.inflate(this, R.layout.activity_share_relay_head, null);
            mListView.addHeaderView(banner, null, true);
            mListView.setHeaderDividersEnabled(false);
            mListView.setDivider(null);
            mAdapter = new ShareRelayAdapter(this, mShareList);
            baseview.setAdapter(mAdapter);
            initListener();
        }
    }

    private void initListener() {
        baseview.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header added in initBaseView, so list position k reads data
                // index k-1. For example, position 3 opens the item at index 2.
                if (position != 0) {
                    Intent intent = new Intent(getApplicationContext(), ShareDetailActivity.class);
                    intent.putExtra("share_task_id", mAdapter.getDatas().get(position - 1).getShare_id());
                    startActivity(intent);
                }
            }
        });

        baseview.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(1, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // The pre-increment keeps the request and mCurrentPage in step, and the callbacks
                // undo it on an empty or failed page.
                getDataFromServer(++mCurrentPage, false);
            }
        });
    }
}
