/*
 * Lists user tasks for integer types 0 to 4, passed as "type", with pull-to-refresh and load-more
 * paging; other types show a static layout with no request. getDataFromServer feeds the
 * BaseRefreshView, and initBaseView creates the adapter and listeners after the first load the
 * view shows as successful. The adapter also holds a multi-select state. Operate toggles it,
 * RestartInitRes resets it, getSelectColors reads the selection, and a refresh calls addMap with
 * the new row count. These public methods dereference mAdapter, so they need a completed
 * successful load first.
 */
package com.talvevex.waqudao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.CompanyBusTaskListAdapter;
import com.talvevex.waqudao.bean.UserTaskListBean;
import com.talvevex.waqudao.globe.GlobeConstants;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.activity.CompanyBusTaskListActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyBusTaskListFragment extends BaseFragment {

    public static final String TYPE = "type";
    private int mType;
    CompanyBusTaskListAdapter mAdapter;

    private BaseRefreshView baseView;
    private int mCurrentPage = 1;
    private List<UserTaskListBean.DataBean> mTaskBeanList;
    private CompanyBusTaskListActivity mActivity;


    public static CompanyBusTaskListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        CompanyBusTaskListFragment fragment = new CompanyBusTaskListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 when the key is absent, but getArguments() itself must be
        // non-null, so newInstance is required.
        mType = getArguments().getInt(TYPE);
        // The cast ties this fragment to CompanyBusTaskListActivity; mActivity is later passed to
        // the adapter and used for toasts.
        mActivity = (CompanyBusTaskListActivity) getActivity( );
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view;
        // Only types 0 to 4 create the list view and request data; otherwise baseView stays null.
        if (mType == 0 ||
                mType == 1 ||
                mType == 2 ||
                mType == 3 ||
                mType == 4
                ) {
            baseView = new BaseRefreshView(getActivity());
            getDataFromServer(mCurrentPage, false);
            baseView.setErrorRetryClickLisntern(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDataFromServer(mCurrentPage, false);
                }
            });
            view = baseView;
        } else {
            view = inflater.inflate(R.layout.fragment_company_bus_task_list,null);
        }
        return view;
    }


    /**
     * Passes the flag to the adapter; mAdapter must already exist.
     */
    public void Operate(boolean isopen) {
        mAdapter.openMoreSelect(isopen);
    }

    public void RestartInitRes() {
        mAdapter.RestartResInitMap();
    }

    private void getDataFromServer(final int page, final boolean isRefreshing) {
        RetrofitUtils.getPubService().getUserTaskList(mType, page, GlobeConstants.PAGE_LIMIT).enqueue(new Callback<UserTaskListBean>() {
            @Override
            public void onResponse(Call<UserTaskListBean> call, Response<UserTaskListBean> response) {
                // A missing body counts as null data. On the initial load, showByData gets null.
                // On refresh, the adapter is left untouched. On load-more, it counts as an empty
                // page and the counter is lowered.
                List<UserTaskListBean.DataBean> data = response.body() == null ? null : response.body().getData();
                if (page == 1) {
                    if (!isRefreshing) {
                        mTaskBeanList = data;
                        baseView.showByData(mTaskBeanList);
                        initBaseView();
                    } else {
                        if (data != null) {
                            // addMap receives the new row count before updateData, so 12 returned
                            // rows give addMap(12).
                            mAdapter.addMap(data.size());
                            mCurrentPage = 1;
                            mAdapter.updateData(data);
                        }
                        baseView.setRefreshCompleted();
                    }
                } else {
                    if (data == null || data.size() == 0) {
                        ToastUtils.showNomore(mActivity.getApplicationContext());
                        mCurrentPage--;
                    } else {
                        mAdapter.addList(data);
                    }
                    baseView.setRefreshCompleted();
                }
            }

            @Override
            public void onFailure(Call<UserTaskListBean> call, Throwable t) {
                if (page == 1) {
                    if (isRefreshing) {
                        ToastUtils.showNetError();
                        baseView.setRefreshCompleted();
                    } else {
                        // A failed initial load shows the error state only when no list has loaded
                        // yet; otherwise it only shows a toast.
                        if (mTaskBeanList == null) {
                            baseView.showByData(null);
                        } else {
                            ToastUtils.showNetError();
                        }
                    }
                } else {
                    ToastUtils.showNetError();
                    mCurrentPage--;
                    baseView.setRefreshCompleted();
                }
            }
        });
    }

    private void initBaseView() {
        if (baseView.isSuccessfulShow()) {
            if (mAdapter == null) {
                // The adapter gets the hosting activity and mType alongside the first list.
                mAdapter = new CompanyBusTaskListAdapter(mActivity, mTaskBeanList, mType);
                baseView.setAdapter(mAdapter);
                initListener();
            } else {
                mAdapter.updateData(mTaskBeanList);
            }
        }
    }

    private void initListener() {
        baseView.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
            }
        });
        baseView.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(1, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment requests the next page; the callbacks lower mCurrentPage if it is
                // empty or fails.
                getDataFromServer(++mCurrentPage, false);
            }
        });

    }

    /**
     * Reads the selection from the adapter, so it needs a completed successful load.
     */
    public String getSelectColors() {
        return mAdapter.getCheinColors();
    }

    /**
     * Returns the list from the last initial load; refresh and load-more update the adapter but do
     * not reassign this field.
     */
    public List<UserTaskListBean.DataBean> getList() {
        return mTaskBeanList;
    }
}
