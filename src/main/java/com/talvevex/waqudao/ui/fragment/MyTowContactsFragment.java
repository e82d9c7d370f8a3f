/*
 * Shows a paged list of the signed-in account's contacts inside MyContactsActivity, fetched ten at
 * a time through RetrofitUtils. InitView builds one request map holding the account sid, an MD5
 * sign of token plus timestamp, and the timestamp, then getData adds the page number and enqueues
 * the call. The callback either fills the first screen (showByData then initView), replaces the
 * rows on pull-to-refresh, or appends them on load-more, keeping mCurrentPage in step. The share
 * and help beans from the latest response are handed to the activity through getShare and
 * gethelpContent.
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
import com.talvevex.waqudao.adapter.TowContactsAdapter;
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

public class MyTowContactsFragment extends BaseFragment {
    public static final int PAGE_FIRST = 1;
    @BindView(R.id.bsview)
    BaseRefreshView mContentView;
    @BindView(R.id.rl_my_empty_contacts)
    RelativeLayout rlMyEmptyContacts;
    /**
     * Last page requested; load-more raises it before the call, and a failure or an empty page
     * steps it back.
     */
    private int mCurrentPage = PAGE_FIRST;    //当前页
    /**
     * Built once in InitView and reused for every request; only the "p" entry changes between
     * calls, so the same timestamp and sign go out with every page.
     */
    private HashMap<String, String> mMapArgs;
    TowContactsAdapter mAdapter;
    List<ContactsTowBean.DataBean> mBusinessList;
    MyContactsActivity myContactsActivity;
    ContactsTowBean.ShareBean share;
    ContactsTowBean.ShareBean help;

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_tow_contacts, null);
        ButterKnife.bind(this, view);
        // The cast requires the host to be MyContactsActivity, whose account supplies the sid and
        // token used in InitView.
        myContactsActivity = ((MyContactsActivity) getActivity());
        InitView();
        return view;

    }

    /**
     * Null until the first response with a body arrives; after that it holds the value from the
     * most recent response, load-more pages included.
     */
    public ContactsTowBean.ShareBean getShare() {
        return share;
    }

    public ContactsTowBean.ShareBean gethelpContent() {
        return help;
    }

    private void InitView() {
        mMapArgs = new HashMap<>();

        mMapArgs.put("limit", String.valueOf(10));
        mMapArgs.put("level", 1 + "");
        //加密
        mMapArgs.put("sid", myContactsActivity.getAccount().getSid());
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The sign is the MD5 of the account token concatenated with the same timestamp string
        // that is sent as "timestamp".
        mMapArgs.put("sign", Md5Utils.encode(myContactsActivity.getAccount().getToken() + timestamp));
        mMapArgs.put("timestamp", timestamp);
        getData(mCurrentPage, false);

    }

    private void getData(final int page, final boolean isRefreshing) {

        //获取参数
        mMapArgs.put("p", String.valueOf(page));
        //数据请求到服务器
        RetrofitUtils.getService().getMyContacts(mMapArgs).enqueue(new Callback<ContactsTowBean>() {
            @Override
            public void onResponse(Call<ContactsTowBean> call, Response<ContactsTowBean> response) {
                // Callbacks can arrive after the fragment is detached; with no host there is
                // nothing to update, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }

                // A missing body, as on an HTTP error status, is handled like a network failure,
                // with the status code as the message.
                if (response.body() == null) {
                    onFailure(call, new Throwable(String.valueOf(response.code())));
                    return;
                }
                List<ContactsTowBean.DataBean> data = response.body().getData();
                help = response.body().getHelp();
                share = response.body().getShare();
                // Load-more path. Example: on page 1 the user pulls up, onLoadMore raises
                // mCurrentPage to 2 and requests p=2; an empty reply shows a toast and sets it
                // back to 1, so the next pull asks for page 2 again.
                if (page > PAGE_FIRST) {
                    if (data == null || data.size() == 0) {
                        ToastUtils.showString(getContext(), getString(R.string.no_more_data));
                        mCurrentPage--;
                    } else {
                        mAdapter.addList(data);
                    }
                    mContentView.setRefreshCompleted();
                } else {
                    // Pull-to-refresh resets paging to the first page; a null list leaves the rows
                    // already shown in place.
                    if (isRefreshing) {
                        mCurrentPage = PAGE_FIRST;
                        if (data != null) {
                            mAdapter.updateData(data);
                        }
                        mContentView.setRefreshCompleted();
                    } else {
                        // Initial load: the guide popup is shown only on this path, and the empty
                        // placeholder appears when the first page has no rows.
                        myContactsActivity.initGuidePop2();
                        if (data == null || data.size() == 0) {
                            rlMyEmptyContacts.setVisibility(View.VISIBLE);
                        }
                        mBusinessList = data;
                        mContentView.showByData(mBusinessList);
                        initView();//初始化ui
                    }
                }

            }

            @Override
            public void onFailure(Call<ContactsTowBean> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }

                // A failed refresh keeps the old rows, a failed initial load still passes the
                // previous list to showByData so the view can choose its state, and a failed
                // load-more undoes the page increment.
                if (page == PAGE_FIRST) {
                    if (isRefreshing) {
                        ToastUtils.showNetError(getContext());
                        mContentView.setRefreshCompleted();
                    } else {
                        mContentView.showByData(mBusinessList);
                        initView();//初始化ui
                    }
                } else {
                    ToastUtils.showNetError(getContext());
                    mCurrentPage--;
                    mContentView.setRefreshCompleted();
                }

            }
        });


    }

    private void initView() {
        // Adapter and listeners are set up only after the refresh view reports a successful show,
        // so pull-to-refresh and load-more exist only once data has been displayed.
        if (!mContentView.isSuccessfulShow()) {
            return;
        }
        // The first successful show creates the adapter and installs the listeners once; later
        // calls only swap the adapter's data.
        if (mAdapter == null) {
            mContentView.getmRefreshView().getRefreshableView().setDivider(null);  //去掉分割线
            //设置适配器
            mAdapter = new TowContactsAdapter(getActivity(), mBusinessList);
            mContentView.setAdapter(mAdapter);
            //初始化监听
            initListener();

        } else {
            mAdapter.updateData(mBusinessList);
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
                // Pre-increment: the new page number is stored before the request, and getData's
                // callbacks decrement it when nothing is loaded.
                getData(++mCurrentPage, false);
            }
        });
        mContentView.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }

        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, rootView);
        return rootView;
    }


}
