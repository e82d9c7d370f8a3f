/*
 * Shows the user's resource list in a pull-to-refresh view that loads ten items per page. onCreate
 * fetches page 1, and once that first load succeeds, initView builds the adapter and attaches the
 * refresh, load-more and item-click listeners. Paging is therefore only available after a
 * successful first load. mCurrentPage is shared by the load-more listener and both callbacks: it
 * is advanced before a request and rolled back when that page comes back empty or fails.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.ResListAdapter;
import com.talvevex.waqudao.bean.ResBean;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyResActivity extends BaseActivity {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.bsview)
    BaseRefreshView pullupView;
    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_next)
    ImageButton titleNext;

    private ResListAdapter mAdapter;
    private List<ResBean> mDataList;
    /**
     * The page last requested; it starts at 1 and a refresh resets it to 1.
     */
    private int mCurrentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myres);
        ButterKnife.bind(this);
        getData(mCurrentPage, false);

    }

    /**
     * page chooses the branch: a page above 1 appends to the list, page 1 with isRefreshing
     * replaces the adapter's data, and page 1 without it is the first load.
     */
    private void getData(final int page, final boolean isRefreshing) {
        Logger.d(mCurrentPage);
        // The page size of 10 is sent as a string along with the page number.
        RetrofitUtils.getPubService().getResList(String.valueOf(page), String.valueOf(10)).enqueue(new Callback<HttpResult<ResBean>>() {
            @Override
            public void onResponse(Call<HttpResult<ResBean>> call, Response<HttpResult<ResBean>> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                List<ResBean> data = response.body().data;
                if (page > 1) {
                    // Load more: an empty page rolls the page counter back
                    if (data == null || data.size() == 0) {
                        ToastUtils.showString(getApplicationContext(), getString(R.string.no_more_data));
                        // For example, the view holds pages 1 and 2 and load-more asks for 3. If
                        // page 3 comes back empty, mCurrentPage drops back to 2, so the next pull
                        // asks for 3 again.
                        mCurrentPage--;
                        Logger.d(mCurrentPage);
                    } else {
                        mAdapter.addList(data);
                    }
                    pullupView.setRefreshCompleted();

                } else {
                    if (isRefreshing) {
                        mCurrentPage = 1;
                        mAdapter.updateData(data);
                        pullupView.setRefreshCompleted();
                    } else {
                        // The first load keeps the list and lets BaseRefreshView decide what to
                        // show for it, before initView checks isSuccessfulShow.
                        mDataList = data;
                        pullupView.showByData(mDataList);
                        initView();
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResult<ResBean>> call, Throwable t) {
                if (page > 1) {
                    ToastUtils.showNetError(getApplicationContext());
                    // A failed load-more is rolled back the same way as an empty page.
                    mCurrentPage--;
                    Logger.d(mCurrentPage);
                    pullupView.setRefreshCompleted();
                } else {
                    // A failed first load or refresh shows the list held from before, which is
                    // null if nothing has loaded yet.
                    pullupView.showByData(mDataList);
                }
            }
        });
    }

    private void initView() {
        // The adapter and listeners are set up only while the view shows content. A later call
        // that finds an adapter already present replaces its list instead.
        if (pullupView.isSuccessfulShow()) {
            if (mAdapter == null) {
                pullupView.getmRefreshView().getRefreshableView().setDivider(null);
                mAdapter = new ResListAdapter(this, mDataList);
                pullupView.setAdapter(mAdapter);
                initListener();
            } else {
                mAdapter.updateData(mDataList);
            }
        }
    }

    private void initListener() {
        pullupView.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(1, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // Increments before the request so it asks for the next page; the callbacks undo
                // this on an empty or failed result.
                getData(++mCurrentPage, false);
            }
        });

        pullupView.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), ResDetailActivity.class);
                // Passes the id of the clicked row to the detail screen as task_id.
                intent.putExtra("task_id", mAdapter.getDatas().get(position).getId());
                startActivity(intent);
                Logger.d(position);
            }
        });
    }


    @OnClick({R.id.title_back, R.id.title_next, R.id.edit_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.title_next:
                startActivity(new Intent(MyResActivity.this, ReportResActivty.class));
                break;

            case R.id.edit_search:
                startActivity(new Intent(MyResActivity.this, SearchTasListkAct.class));
                break;
        }
    }

}
