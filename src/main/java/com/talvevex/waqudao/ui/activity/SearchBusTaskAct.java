/*
 * Searches merchant tasks by keyword and shows the results in a pull-up list that can load further
 * pages. Query parameters live in one shared map built once in onCreate. doSearch adds the
 * keyword, the retry button resets the page and the pull-up listener advances it; each then calls
 * getData, which sends the map as it stands. The first response that yields a shown list creates
 * the adapter and installs the item-click and load-more listeners, so paging is possible only
 * after a successful search. Later plain searches replace the list, and load-more responses append
 * to it.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.BusinessInfoAdapter;
import com.talvevex.waqudao.bean.BusinessInfo;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;
import com.talvevex.waqudao.view.AbsBaseView;
import com.talvevex.waqudao.view.BasePullupView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商家任务搜索
 */
public class SearchBusTaskAct extends BaseActivity {


    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.text_empty)
    TextView textEmpty;
    @BindView(R.id.pullup_view)
    BasePullupView pullupView;

    /**
     * 1-based page index, copied into the "p" entry of mMapArgs. It is raised before a load-more
     * request and lowered again when that request fails or returns no data.
     */
    private int mCurrentPage = PAGE_FIRST;

    /**
     * Incremented by every plain search, so a load-more reply that belongs to an earlier list is
     * ignored.
     */
    private int mListGeneration;
    public static final int PAGE_FIRST = 1;
    private BusinessInfoAdapter mAdapter;
    /**
     * Result of the last plain search; null until the first response. It decides whether the
     * loading state is shown and feeds the adapter.
     */
    private List<BusinessInfo> mBusinessList;
    /**
     * 搜索所需要的参数
     */
    private HashMap<String, String> mMapArgs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_bustask);
        ButterKnife.bind(this);
        // Builds the parameter map before any request can be made; the list stays hidden until the
        // first search.
        initData();
        initPtrView();
    }

    private void initData() {
        mMapArgs = new HashMap<>();
        // Fixed parameters: type selects merchant tasks, limit asks for 10 rows per page, and p
        // starts at mCurrentPage, which is 1.
        mMapArgs.put("type", String.valueOf(1));// 搜索商家任务
        mMapArgs.put("p", String.valueOf(mCurrentPage));
        mMapArgs.put("limit", String.valueOf(10));
    }

    private void initPtrView() {
        // Stays hidden until a non-empty keyword is searched, so the fresh screen shows neither a
        // list nor an error state.
        pullupView.setVisibility(View.INVISIBLE);
        pullupView.setErrorRetryClickLisntern(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts over from page 1 with whatever keyword is already in the map.
                mCurrentPage = PAGE_FIRST;
                mMapArgs.put("p", String.valueOf(mCurrentPage));
                getData(false);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.title_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_search:
                doSearch();
                break;
        }
    }


    /**
     * 查询
     */
    private void doSearch() {
        String editData = UiUtils.getString(titleEdit);
        // Empty input is ignored and no request is sent.
        if (!TextUtils.isEmpty(editData)) {
            if (!pullupView.isShown()) {
                pullupView.setVisibility(View.VISIBLE);
            }
            // The loading state is shown only when nothing is listed yet, so a repeat search keeps
            // the old rows visible until its reply arrives.
            if (mBusinessList == null || mBusinessList.size() == 0) {
                pullupView.setmCurrentStatus(AbsBaseView.ResultStatus.loading.getValue());
            }
            // The keyword stays in the map, so retries and later page loads reuse it until the
            // next search replaces it.
            mMapArgs.put("keyword", editData);
            mCurrentPage = PAGE_FIRST;
            mMapArgs.put("p", String.valueOf(mCurrentPage));
            getData(false);
        }
    }

    /**
     * 网络请求数据
     *
     * @param isLoadingMore true 加载更多 ,false 当前点击进行搜索
     */
    private void getData(final boolean isLoadingMore) {
        if (!isLoadingMore) {
            mListGeneration++;
        }
        final int generation = mListGeneration;
        Call<HttpResult<BusinessInfo>> businessTaskList = RetrofitUtils.getPubService().searchBusinessTask(mMapArgs);
        businessTaskList.enqueue(new Callback<HttpResult<BusinessInfo>>() {
            @Override
            public void onResponse(Call<HttpResult<BusinessInfo>> call, Response<HttpResult<BusinessInfo>> response) {
                if (isLoadingMore && generation != mListGeneration) {
                    pullupView.setRefreshCompleted();
                    return;
                }
                // A response without a body is ignored, and the view keeps its current state.
                if (response.body() != null) {
                    List<BusinessInfo> data = response.body().data;
                    // Load-more path. mAdapter is non-null here because the refresh listener is
                    // installed only in initListener, after the adapter is built.
                    if (isLoadingMore) {
                        if (data == null) {
                            ToastUtils.showString(getApplicationContext(), getString(R.string.no_more_data));
                            // Reverses the increment made in onRefresh. For example, if page 3
                            // returns no data, mCurrentPage goes back to 2, and the next pull asks
                            // for page 3 again.
                            mCurrentPage -=1;
                        } else {
                            mAdapter.addList(data);
                        }
                        pullupView.setRefreshCompleted();
                    } else {
                        // A plain search replaces the list outright. showByData picks the view
                        // state from it, and initSuccessView acts only if that state is the
                        // success one.
                        mBusinessList = data;
                        pullupView.showByData(mBusinessList);
                        initSuccessView();
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResult<BusinessInfo>> call, Throwable t) {
                if (isLoadingMore && generation != mListGeneration) {
                    pullupView.setRefreshCompleted();
                    return;
                }
                Logger.d(t.getMessage());
                if (isLoadingMore) {
                    ToastUtils.showNetError(getApplicationContext());
                    mCurrentPage -=1;
                    pullupView.setRefreshCompleted();
                } else {
                    // On a failed search the view is redrawn from the previous list, which may
                    // still be null.
                    pullupView.showByData(mBusinessList);
                }
            }
        });
    }

    /**
     * 数据展示成功时设置或刷新列表
     */
    private void initSuccessView() {
        // Builds or refreshes the adapter only when the pull-up view reports a successful display.
        // The first time, it also removes the list divider and installs the listeners, once.
        if (pullupView.isSuccessfulShow()) {
            if (mAdapter == null) {
                mAdapter = new BusinessInfoAdapter(this, mBusinessList);
                pullupView.getmRefreshView().getRefreshableView().setDivider(null);
                pullupView.setAdapter(mAdapter);
                initListener();
            } else {
                mAdapter.updateData(mBusinessList);
            }
        }
    }

    /**
     * 在已经显示数据激活
     */
    private void initListener() {
        pullupView.setItemClickListener(new BasePullupView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter's data, which includes appended pages, and passes the
                // item's task_area_id to BusTaskDetailActivity under the same key.
                String task_area_id = mAdapter.getDatas().get(position).getTask_area_id();
                Intent intent = new Intent(getApplicationContext(), BusTaskDetailActivity.class);
                intent.putExtra("task_area_id", task_area_id);
                startActivity(intent);
                Logger.d(position);
            }
        });

        pullupView.setOnFrefreshListener(new BasePullupView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Moves to the next page and writes it into the map before requesting; after the
                // first search, p goes from 1 to 2.
                mCurrentPage += 1;
                mMapArgs.put("p", String.valueOf(mCurrentPage));
                getData(true);
            }
        });
    }
}
