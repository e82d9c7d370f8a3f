/*
 * Shows the user's level-2 contacts in a paged pull-to-refresh list. getView binds the views,
 * takes the account from the MyContactsActivity host, and InitView builds one argument map holding
 * sid, a sign and a timestamp before loading page one. getData changes only the "p" key of that
 * map for each request, so the sign and timestamp stay as they were when the view was built.
 * Responses fill, replace or append rows for the first-load, refresh and load-more cases, and
 * mCurrentPage is rolled back after a failed or empty later page.
 */
package com.talvevex.waqudao.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.ThreeContactsAdapter;
import com.talvevex.waqudao.bean.ContactsTowBean;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.activity.MyContactsActivity;
import com.talvevex.waqudao.utils.Md5Utils;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyThreeContactsFragment  extends BaseFragment {
    public static final int PAGE_FIRST = 1;
    /**
     * Rows from the latest page-one load that was not a refresh; they are given to the adapter
     * when it is created.
     */
    List<ContactsTowBean.DataBean> mBusinessList;
    ThreeContactsAdapter mAdapter;
    private HashMap<String, String> mMapArgs;
    /**
     * Load-more raises this before asking, and a failed or empty later page lowers it again.
     */
    private int mCurrentPage = PAGE_FIRST;
    MyContactsActivity myContactsActivity;
    @BindView(R.id.rl_my_empty_contacts)
    RelativeLayout rlMyEmptyContacts;
    @BindView(R.id.bsview)
    BaseRefreshView mContentView;
    @Override
    public View getView(LayoutInflater inflater) {
        View ThreeContacts= inflater.inflate(R.layout.fragment_three_contacts,null);
        ButterKnife.bind(this,ThreeContacts);
        // The host must be a MyContactsActivity, because the account for the request comes from
        // it.
        myContactsActivity= (MyContactsActivity) getActivity();
        InitView();
        return ThreeContacts;
    }

    private void InitView() {
        mMapArgs = new HashMap<>();
        mMapArgs.put("limit",String.valueOf(10));
        mMapArgs.put("level","2");
        mMapArgs.put("sid",myContactsActivity.getAccount().getSid());
        long timestamp = System.currentTimeMillis();
        // The sign is the MD5 of the token followed by the millisecond timestamp written as
        // decimal digits; the same timestamp is sent alongside it.
        mMapArgs.put("sign", Md5Utils.encode(myContactsActivity.getAccount().getToken()+timestamp));
        mMapArgs.put("timestamp", String.valueOf(timestamp));
        getData(mCurrentPage,false);
    }

    private void getData(final int page, final boolean isRefreshing) {
        // Overwrites the page key in the shared map before each call, so only the page differs
        // between requests.
        mMapArgs.put("p",String.valueOf(page));
        RetrofitUtils.getService().getMyContacts(mMapArgs)
                .enqueue(new Callback<ContactsTowBean>() {
                    @Override
                    public void onResponse(Call<ContactsTowBean> call, Response<ContactsTowBean> response) {
                        if (getActivity() == null) {
                            return;
                        }
                        if (response.body() == null) {
                            // A null body goes down the failure path, with the HTTP code as the
                            // throwable's message.
                            onFailure(call, new Throwable(String.valueOf(response.code())));
                            return;
                        }
                        List<ContactsTowBean.DataBean> data = response.body().getData();
                        // Later pages append rows; an empty one toasts "no more", and the counter
                        // steps back so that page is asked for again.
                        if(page > PAGE_FIRST){
                            if(data == null || data.size() == 0){
                                ToastUtils.showString(getContext(),getString(R.string.no_more_data));
                                mCurrentPage--;
                            }else{
                                mAdapter.addList(data);
                            }
                            mContentView.setRefreshCompleted();
                        }else{
                            // A refresh keeps the adapter, swaps its rows and resets the counter
                            // so the next load-more asks for page 2.
                            if(isRefreshing){
                                mCurrentPage = PAGE_FIRST;
                                if (data != null) {
                                    mAdapter.updateData(data);
                                }
                                mContentView.setRefreshCompleted();
                            }else{
                                // An empty first page reveals the empty-contacts layout next to
                                // the list.
                                if (data == null || data.size() == 0) {
                                    rlMyEmptyContacts.setVisibility(View.VISIBLE);
                                }
                                mBusinessList = data;
                                mContentView.showByData(mBusinessList);
                                initView();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ContactsTowBean> call, Throwable t) {
                        if (getActivity() == null) {
                            return;
                        }
                        if(page == PAGE_FIRST){
                            if(isRefreshing){
                                ToastUtils.showNetError(getContext());
                                mContentView.setRefreshCompleted();
                            }else{
                                // An initial load that failed still passes on whatever rows are
                                // held, which is null if nothing has loaded yet, and tries to set
                                // up the list.
                                mContentView.showByData(mBusinessList);
                                initView();
                            }
                        }else{
                            ToastUtils.showNetError(getContext());
                            mCurrentPage--;
                            mContentView.setRefreshCompleted();
                        }
                    }
                });
    }

    private void initView() {
        // Only a successful show creates the adapter and listeners; later loads that are not
        // refreshes just hand it the new rows.
        if(mContentView.isSuccessfulShow()) {
            if (mAdapter == null) {//一定要先判断,防止多少重复创建的情况下依旧做出对adapter的刷新而没有对象的情况。
                // Removes the list's dividers before the adapter is attached.
                mContentView.getmRefreshView().getRefreshableView().setDivider(null);
                mAdapter = new ThreeContactsAdapter(getActivity(), mBusinessList);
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
            public void onRefresh(PullToRefreshBase<ListView> demoPullRefreshListView) {
                getData(PAGE_FIRST,true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> demoPullRefreshListView) {
                // Increments first, so the callbacks can roll the counter back.
                int page = ++mCurrentPage;
                getData(page,false);
            }
        });
        mContentView.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}
