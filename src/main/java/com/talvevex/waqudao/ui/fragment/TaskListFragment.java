/*
 * Shows one paged, pull-to-refresh list of task orders for the state given by the int type
 * argument, and opens a detail screen when a row is tapped. getView creates the BaseRefreshView in
 * code and starts loading page 1. The callback in getDataFromServer replaces rows on the initial
 * load or a refresh and appends them on load-more. mCurrentPage is shared by retry, load-more and
 * onActivityResult. A RESULT_OK from the detail screen reloads the list from page 1.
 */
package com.talvevex.waqudao.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.adapter.TaskListAdapter;
import com.talvevex.waqudao.bean.TaskOrderListBean;
import com.talvevex.waqudao.globe.GlobeConstants;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.activity.TaskListDetailAct;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskListFragment extends BaseFragment {
    public static final String TYPE = "type";
    public static final String ID = "id";
    private int mType;
    private TaskListAdapter mAdapter;
    private BaseRefreshView baseView;
    private BaseActivity mActivity;
    /**
     * Page of the last request. It is advanced before a load-more request and rolled back when
     * that page is empty or fails.
     */
    private int mCurrentPage = 1;
    /**
     * Rows from the latest initial load. It is null until one returns, and the failure handler
     * uses that to choose between an empty view and a toast.
     */
    private List<TaskOrderListBean> mTaskBeanList;


    public static TaskListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        TaskListFragment fragment = new TaskListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt(TYPE);
        // The host activity must be a BaseActivity, otherwise this cast throws ClassCastException.
        mActivity = (BaseActivity) getActivity();
    }


    @Override
    public View getView(LayoutInflater inflater) {
        baseView = new BaseRefreshView(getActivity());
        // The request goes out while the view is still being created, and its callbacks fill
        // baseView when they arrive.
        getDataFromServer(mCurrentPage, false);
        baseView.setErrorRetryClickLisntern(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromServer(mCurrentPage, false);
            }
        });
        return baseView;
    }

    private void getDataFromServer(final int page, final boolean isRefreshing) {
        RetrofitUtils.getPubService().taskOrderList(mType, page, GlobeConstants.PAGE_LIMIT).enqueue(new Callback<HttpResult<TaskOrderListBean>>() {
            @Override
            public void onResponse(Call<HttpResult<TaskOrderListBean>> call,
                                   Response<HttpResult<TaskOrderListBean>> response) {
                // A null body is routed into onFailure with a null Throwable, which onFailure
                // never reads.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                List<TaskOrderListBean> data = response.body().data;
                if (page == 1) {
                    // A non-refresh page 1 is the first load or a reload from onActivityResult. A
                    // refresh resets paging and replaces the rows, while null data keeps the old
                    // rows.
                    if (!isRefreshing) {
                        mTaskBeanList = data;
                        baseView.showByData(mTaskBeanList);
                        initBaseView();
                    } else {
                        mCurrentPage = 1;
                        if (data != null) {
                            mAdapter.updateData(data);
                        }
                        baseView.setRefreshCompleted();
                    }
                } else {
                    // For example, if page 4 comes back empty, mCurrentPage goes from 4 to 3, so
                    // the next pull asks for page 4 again.
                    if (data == null || data.size() == 0){
                        ToastUtils.showNomore(mActivity.getApplicationContext());
                        mCurrentPage --;
                    }else {
                        mAdapter.addList(data);
                    }
                    baseView.setRefreshCompleted();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<TaskOrderListBean>> call, Throwable t) {
                if (page == 1) {
                    if (isRefreshing) {
                        ToastUtils.showNetError();
                        baseView.setRefreshCompleted();
                    } else {
                        // A failed initial load with no earlier list shows the view's no-data
                        // state with its retry button. If a list exists, that list is kept and
                        // only a toast appears.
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
        // The adapter is created only after a successful display, and it receives the order state
        // after it is attached. The listeners are registered once, at creation.
        if (baseView.isSuccessfulShow()) {
            if (mAdapter == null) {
                mAdapter = new TaskListAdapter(mActivity, mTaskBeanList);
                baseView.setAdapter(mAdapter);
                mAdapter.setOrderState(mType);
                initListener();
            } else {
                mAdapter.updateData(mTaskBeanList);
            }
        }
    }

    private void initListener() {
        baseView.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, TaskListDetailAct.class);
                intent.putExtra("type", mType);
                // Reads the tapped row from the adapter's data. The result comes back through
                // onActivityResult with request code 9.
                intent.putExtra("id", mAdapter.getDatas().get(position).getTask_area_id());
                intent.putExtra("channel_id", mAdapter.getDatas().get(position).getChannel_id());
                startActivityForResult(intent, 9);
            }
        });

        baseView.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(1, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // The pre-increment stores the next page before the request, so a failed or empty
                // result can undo it.
                getDataFromServer(++mCurrentPage, false);
            }
        });
    }

    /**
     * 有改变的可能
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseActivity mActivity = this.mActivity;
        // Any RESULT_OK reloads, whatever the request code. Reloading page 1 without the refresh
        // flag sends the new rows through showByData and initBaseView, which updates the existing
        // adapter.
        if (resultCode == Activity.RESULT_OK) {
            mCurrentPage = 1;
            getDataFromServer(mCurrentPage, false);
        }
    }
}
