/*
 * Shows a paged, pull-to-refresh list of small tasks of one type, which newInstance passes in and
 * onCreate reads. getView builds a BaseRefreshView in code and starts the first-page fetch;
 * getDataFromServer's callback chooses between first display, refresh and load-more by the page
 * number and the isRefreshing flag. Once the first page shows successfully, initBaseView attaches
 * a new adapter plus click and refresh listeners. Tapping a row opens SmallTaskOrderActivity for a
 * result, and a RESULT_OK reply reloads from page 1.
 */
package com.talvevex.waqudao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.adapter.SmallTaskListAdapter;
import com.talvevex.waqudao.bean.SmallTaskList;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.activity.SmallTaskOrderActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmallTaskListFragment extends BaseFragment {

    /**
     * Cast once in onCreate, so the host must be a BaseActivity.
     */
    private BaseActivity mActivity;
    private int mType = 0;
    /**
     * Last page requested, with 1 as the first page; load-more raises it before the call.
     */
    private int mCurrentPage = 1;    //当前页
    private List<SmallTaskList> mTaskList;
    private BaseRefreshView baseView;
    private SmallTaskListAdapter mAdapter;
    public static final String TYPE = "type";


    public static SmallTaskListFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        SmallTaskListFragment fragment = new SmallTaskListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was created through newInstance.
        mType = getArguments().getInt(TYPE);
        mActivity = (BaseActivity) getActivity();
    }


    @Override
    public View getView(LayoutInflater inflater) {
        baseView = new BaseRefreshView(getActivity());
        getDataFromServer(mCurrentPage, false);
        baseView.setErrorRetryClickLisntern(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks again for the current page as an initial, non-refresh load.
                getDataFromServer(mCurrentPage, false);
            }
        });
        return baseView;
    }

    /**
     * 从服务器获取数据
     *
     * @param page
     * @param isRefreshing
     */
    private void getDataFromServer(final int page, final boolean isRefreshing) {
        RetrofitUtils.getPubService().getSmallTaskList(page, mType).enqueue(new Callback<HttpResult<SmallTaskList>>() {
            @Override
            public void onResponse(Call<HttpResult<SmallTaskList>> call, Response<HttpResult<SmallTaskList>> response) {

                HttpResult<SmallTaskList> body = response.body();
                if (body == null) {
                    // A null body, as on an HTTP error status, is routed to onFailure with the
                    // status code in the message.
                    onFailure(call, new IllegalStateException("HTTP " + response.code()));
                    return;
                }
                List<SmallTaskList> data = body.data;
                // Page 1 replaces mTaskList both on first display and on refresh.
                if (page == 1) {
                    mTaskList = data;
                    if (!isRefreshing) {
                        baseView.showByData(data);
                        initBaseView();
                    } else {
                        mCurrentPage = 1;
                        if (data != null) {
                            mAdapter.updateData(data);
                        }
                        baseView.setRefreshCompleted();
                    }
                } else {
                    // 没有数据了
                    if (data == null || data.size() == 0) {
                        ToastUtils.showNomore(mActivity.getApplicationContext());
                        // Undoes the increment made in onLoadMore so the same page is requested
                        // next time; for example 3 becomes 2 after an empty page 3.
                        mCurrentPage--;
                    } else {
                        mAdapter.addList(data);
                    }
                    baseView.setRefreshCompleted();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<SmallTaskList>> call, Throwable t) {
                // A failed refresh keeps the old rows, a failed initial load redisplays whatever
                // mTaskList last held, and a failed load-more steps the page back.
                if (page == 1) {
                    if (isRefreshing) {
                        ToastUtils.showNetError(mActivity);
                        baseView.setRefreshCompleted();
                    } else {
                        baseView.showByData(mTaskList);
                        initBaseView();
                    }
                } else {
                    ToastUtils.showNetError(mActivity);
                    mCurrentPage--;
                    baseView.setRefreshCompleted();
                }

            }
        });
    }

    /**
     * Each successful initial display creates a new adapter and reinstalls the listeners, so a
     * reload from onActivityResult rebuilds them instead of updating the old adapter.
     */
    private void initBaseView() {
        if (!baseView.isSuccessfulShow()) {
            return;
        }
        baseView.getmRefreshView().getRefreshableView().setDivider(null);  //去掉分割线
        mAdapter = new SmallTaskListAdapter(mActivity, mTaskList);
        baseView.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {
        baseView.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, SmallTaskOrderActivity.class);
                // The row position indexes the adapter's current data; that row's order id is sent
                // under the "task_id" key, with request code 9.
                intent.putExtra("task_id", ((SmallTaskList) mAdapter.getDatas().get(position)).getOrder_id());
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
                getDataFromServer(++mCurrentPage, false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child returning RESULT_OK triggers a full page-1
        // reload through the non-refresh path.
        if (resultCode == mActivity.RESULT_OK) {
            mCurrentPage = 1;
            getDataFromServer(mCurrentPage, false);
        }
    }
}
