/*
 * Shows the user's followed companies in pages of 10 from FollowList, with pull-to-refresh and
 * load-more. getData requests page p. The first plain load lets BaseRefreshView.showByData choose
 * the content or empty state, and initView builds the adapter once it shows. A refresh replaces
 * the adapter data, and later pages are appended. mCurrentPage is raised before a load-more
 * request and lowered again when that page is empty or fails, so it names the last page loaded.
 * Tapping a row opens FirmDetailActivity with that company's id.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.AttentionAdapter;
import com.talvevex.waqudao.bean.AttentionBean;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的关注
 */

public class MyAttentionActivity extends BaseActivity {

    @BindView(R.id.rl_my_empty_contacts)
    RelativeLayout rlMyEmptyContacts;
    @BindView(R.id.bsview)
    BaseRefreshView mContentView;
    @BindView(R.id.rl_empty_contacts)
    RelativeLayout rlEmptyContacts;

    AttentionAdapter mAdapter;
    List<AttentionBean.DataBean> mBusinessList;
    /**
     * Pages are numbered from 1.
     */
    public static final int PAGE_FIRST = 1;
    private int mCurrentPage = PAGE_FIRST;
    /**
     * Shared query map. "limit" is set once and "p" is overwritten on every request.
     */
    private HashMap<String, String> mMapArgs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        ButterKnife.bind(this);
        InitView();
    }
    private void InitView() {
        mMapArgs = new HashMap<>();
        mMapArgs.put("limit", String.valueOf(10));
        getData(mCurrentPage, false);
    }
    private void getData(final int page, final boolean isRefreshing) {
        mMapArgs.put("p", String.valueOf(page));
        RetrofitUtils.getPubService().FollowList(mMapArgs).enqueue(new Callback<AttentionBean>() {
            @Override
            public void onResponse(Call<AttentionBean> call, Response<AttentionBean> response) {
                if (response.body() == null) {
                    // A null body is routed to onFailure with the HTTP code as its message, so it
                    // gets the same handling as a network error.
                    onFailure(call, new Throwable(String.valueOf(response.code())));
                    return;
                }
                List<AttentionBean.DataBean> data = response.body().getData();
                // For example, if page 3 comes back empty, the toast shows and mCurrentPage
                // returns to 2, so the next load-more asks for page 3 again.
                if (page > PAGE_FIRST) {
                    if (data == null || data.size() == 0) {
                        ToastUtils.showString(getApplicationContext(), getString(R.string.no_more_data));
                        mCurrentPage--;
                    } else {
                        mAdapter.addList(data);
                    }
                    mContentView.setRefreshCompleted();
                } else {
                    // The refresh listener exists only after initView has created mAdapter, so the
                    // adapter is non-null here.
                    if (isRefreshing) {
                        mCurrentPage = PAGE_FIRST;
                        mAdapter.updateData(data);
                        mContentView.setRefreshCompleted();
                    } else {
                        if (data == null || data.size()==0) {
                        }
                        // The first load stores the list and lets showByData choose content or
                        // empty state. initView reads that state.
                        mBusinessList = data;
                        mContentView.showByData(mBusinessList);
                        initView();
                    }
                }

            }

            @Override
            public void onFailure(Call<AttentionBean> call, Throwable t) {
                // A failed first load still calls showByData with the current list, which may be
                // null, so the view can show a failure or empty state.
                if (page == PAGE_FIRST) {
                    if (isRefreshing) {
                        ToastUtils.showNetError(getApplicationContext());
                        mContentView.setRefreshCompleted();
                    } else {
                        mContentView.showByData(mBusinessList);
                        initView();
                    }
                } else {
                    ToastUtils.showNetError(getApplicationContext());
                    mCurrentPage--;
                    mContentView.setRefreshCompleted();
                }
            }
        });
    }

    /**
     * The adapter, divider removal and listeners are set up once, on the first successful show.
     * Later calls only swap the data.
     */
    private void initView() {
        if (mContentView.isSuccessfulShow()) {
            if (mAdapter == null) {
                mContentView.getmRefreshView().getRefreshableView().setDivider(null);
                mAdapter = new AttentionAdapter(getApplicationContext(), mBusinessList);
                mContentView.setAdapter(mAdapter);
                initListener();
            } else {
                mAdapter.updateData(mBusinessList);
            }
        }
    }
    private void initListener() {
        mContentView.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(PAGE_FIRST, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request. getData lowers it again if the page is empty or
                // fails.
                getData(++mCurrentPage, false);
            }
        });
        mContentView.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyAttentionActivity.this, FirmDetailActivity.class);
                // The clicked position indexes the adapter's current list, which includes any
                // pages appended so far.
                intent.putExtra("company_id",mAdapter.getDatas().get(position).getId());
                startActivity(intent);
            }
        });
    }
    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }
}
