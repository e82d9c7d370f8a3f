/*
 * Shows a paged list of company share tasks filtered by a status string passed as "type". For
 * "on", "stop", "pause", "refused" and "noPay", getView builds a BaseRefreshView and requests the
 * first page; any other value inflates a static layout and sends no request. Responses flow from
 * getDataFromServer into the view, and initBaseView creates the adapter and listeners the first
 * time. Refresh, load-more, error retry and the public UpDate all go back through
 * getDataFromServer. The public flags isLoadFinish and isLoadEnpty are set by the callbacks, and
 * UpDate reads isLoadEnpty.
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
import com.talvevex.waqudao.adapter.CompanyBusAdTaskListAdapter;
import com.talvevex.waqudao.bean.CompanyShareTaskListBean;
import com.talvevex.waqudao.globe.GlobeConstants;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.activity.CompanyAdTaskListActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyAdTaskListFragment extends BaseFragment {

    public static final String TYPE = "type";
    CompanyBusAdTaskListAdapter mAdapter;
    private BaseRefreshView baseView;
    private int mCurrentPage = 1;
    private List<CompanyShareTaskListBean.DataBean> mTaskBeanList;
    CompanyAdTaskListActivity mActivity;
    private String mType;
    /**
     * Set true by any response that has a body; nothing in this class sets it back to false.
     */
    public boolean isLoadFinish = false;
    /**
     * Traced through a first successful load: set true, set false for the initial load, then set
     * true again by initBaseView once it creates the adapter. UpDate reads it to choose a refresh
     * when an adapter exists, or another initial load when it does not.
     */
    public boolean isLoadEnpty = false;


    public static CompanyAdTaskListFragment newInstance(String type) {

        Bundle args = new Bundle();
        args.putString(TYPE, type);
        CompanyAdTaskListFragment fragment = new CompanyAdTaskListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only calls the superclass; visibility is not used to trigger loading.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getString(TYPE);
        // The cast throws ClassCastException under any other host activity; mActivity supplies the
        // context for the no-more toast.
        mActivity = (CompanyAdTaskListActivity) getActivity();
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view;
        // For any status outside this list, baseView stays null and no request is sent.
        if (mType.equals("on") || mType.equals("stop") || mType.equals("pause") || mType.equals("refused") || mType.equals("noPay")) {
            view = baseView = new BaseRefreshView(getActivity());
            getDataFromServer(mCurrentPage, false);
            baseView.setErrorRetryClickLisntern(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry repeats the current page as a non-refresh load, so the callback takes
                    // the initial-load path.
                    getDataFromServer(mCurrentPage, false);
                }
            });
        } else {
            view = inflater.inflate(R.layout.fragment_company_bus_task_list, null);
        }
        return view;
    }

    private void getDataFromServer(final int page, final boolean isRefreshing) {
        RetrofitUtils.getPubService().CompanyShareTaskList(mType+"", page, GlobeConstants.PAGE_LIMIT).enqueue(new Callback<CompanyShareTaskListBean>() {
            @Override
            public void onResponse(Call<CompanyShareTaskListBean> call, Response<CompanyShareTaskListBean> response) {
                if (getActivity() == null) {
                    return;
                }
                // With no body, a load-more rolls the page back, and the spinner is stopped only
                // for load-more or refresh; an initial load leaves the view in its current state.
                if (response.body() == null) {
                    ToastUtils.showServiceError(getContext().getApplicationContext());
                    if (page != 1) {
                        mCurrentPage--;
                    }
                    if (page != 1 || isRefreshing) {
                        baseView.setRefreshCompleted();
                    }
                    return;
                }
                List<CompanyShareTaskListBean.DataBean> data = response.body().getData();
                isLoadFinish = true;
                isLoadEnpty = true;
                // Page 1 without refresh stores the list and lets showByData pick the state. Page
                // 1 with refresh resets the counter and swaps the adapter data.
                if (page == 1) {
                    if (!isRefreshing) {
                        mTaskBeanList = data;
                        baseView.showByData(mTaskBeanList);
                        isLoadEnpty = false;
                        initBaseView();
                    } else {
                        mCurrentPage = 1;
                        mAdapter.updateData(data);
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
            public void onFailure(Call<CompanyShareTaskListBean> call, Throwable t) {
                // A failed initial load shows the error state only if nothing has loaded yet;
                // otherwise it keeps the old list and shows a toast.
                if (page == 1) {
                    if (isRefreshing) {
                        ToastUtils.showNetError();
                        baseView.setRefreshCompleted();
                    } else {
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
                mAdapter = new CompanyBusAdTaskListAdapter(getActivity(), mTaskBeanList);
                baseView.setAdapter(mAdapter);
                initListener();
                isLoadEnpty = true;
            } else {
                mAdapter.updateData(mTaskBeanList);
            }
        }
    }

    private void initListener() {
        // Item clicks are accepted but do nothing.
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
                getDataFromServer(++mCurrentPage, false);
            }
        });

    }

    /**
     * Reloads page 1. It touches baseView, so it assumes one of the five listed statuses.
     */
    public void UpDate() {
        if (isLoadEnpty) {
            getDataFromServer(1, true);
        } else {
            getDataFromServer(1, false);
        }
    }


}
