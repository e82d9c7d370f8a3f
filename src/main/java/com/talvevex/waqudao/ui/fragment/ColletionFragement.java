/*
 * Shows one of two paged lists of saved items, chosen by the "type" argument: "1" loads collected
 * tasks into a BusinessInfoAdapter, and any other value loads collected share tasks into a
 * ShareRelayAdapter. getView binds the layout, reads the argument and requests the first page.
 * Each callback passes its result to the BaseRefreshView, and a first load that the view shows as
 * successful calls initView to build the adapter and register the listeners. After that,
 * pull-to-refresh asks for page 1 again and load-more raises mCurrentPage before requesting. The
 * counter is lowered again when a page comes back empty or fails, and both list types share it.
 */
package com.talvevex.waqudao.ui.fragment;

import android.content.Intent;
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
import com.talvevex.waqudao.adapter.BusinessInfoAdapter;
import com.talvevex.waqudao.adapter.ShareRelayAdapter;
import com.talvevex.waqudao.bean.BusinessInfo;
import com.talvevex.waqudao.bean.ShareBean;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.activity.BusTaskDetailActivity;
import com.talvevex.waqudao.ui.activity.ShareDetailActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ColletionFragement extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the type as a string; InitView reads it back into
     * TYPE.
     */
    public static final String TYPEs = "type";
    /**
     * Number of the last page that loaded. onLoadMore raises it before requesting, and the
     * callbacks lower it again on an empty page or a failure, so the next load-more asks for the
     * same page again.
     */
    private int mCurrentPage = PAGE_FIRST;
    private BusinessInfoAdapter mAdapter;
    private List<BusinessInfo> mBusinessList;
    public static final int PAGE_FIRST = 1;
    private ShareRelayAdapter SharemAdapter;
    private  List<ShareBean> mShareList;
    private HashMap<String, String> mMapArgs;
    /**
     * "1" selects the collected task list and anything else selects the share list. InitView sets
     * it before any request is sent, which matters because every callback and listener compares it
     * with equals.
     */
    private String TYPE="";


    @BindView(R.id.rl_my_empty_contacts)
    RelativeLayout rlMyEmptyContacts;
    @BindView(R.id.bsview)
    BaseRefreshView mContentView;

    /**
     * The int is stored as its decimal string, so newInstance(1) yields "1", the exact value that
     * TYPE.equals("1") tests.
     */
    public static ColletionFragement newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPEs, String.valueOf(type));
        ColletionFragement collectionTaskOneFrament = new ColletionFragement();
        collectionTaskOneFrament.setArguments(bundle);
        return collectionTaskOneFrament;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.fragement_collection, null);
        ButterKnife.bind(this, inflate);
        // InitView runs only after ButterKnife.bind, because its callbacks use mContentView.
        InitView();

        return inflate;
    }

    private void InitView() {
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance.
        TYPE=getArguments().getString(TYPEs);
        mMapArgs = new HashMap<>();
        // Page size 20 is sent only with collected-task requests; the share request carries just
        // the page number.
        mMapArgs.put("limit", String.valueOf(20));
        if (TYPE.equals("1")) {
            getCollectionList(mCurrentPage, false);
        } else {
            getcollectShareTaskList(mCurrentPage, false);
        }



    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields again against the root view from the base class, in addition
        // to the binding done in getView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    /**
     * 收藏的任务列表
     *
     */
    private void getCollectionList(final int page, final boolean isRefreshing) {
        // mMapArgs is shared across calls, so the "p" entry is overwritten each time and the map
        // holds the latest page next to limit 20.
        mMapArgs.put("p", String.valueOf(page));
        RetrofitUtils.getPubService().collectTaskList(mMapArgs).enqueue(new Callback<HttpResult<BusinessInfo>>() {
            @Override
            public void onResponse(Call<HttpResult<BusinessInfo>> call, Response<HttpResult<BusinessInfo>> response) {
                // A reply can arrive after the fragment has left its activity; returning early
                // keeps getContext and getString from being used then.
                if (getActivity() == null) {
                    return;
                }
                if (response.body() == null) {
                    // A response with no body, for example an HTTP 500, is sent through onFailure
                    // so that page bookkeeping follows the network-error rules.
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                List<BusinessInfo> newData = response.body().data;
                // Load-more path. If page 3 comes back empty, a toast is shown and mCurrentPage
                // drops back to 2, so the next load-more requests page 3 again.
                if (page > PAGE_FIRST) {
                    if (newData == null || newData.size() == 0) {
                        ToastUtils.showString(getContext(),getString(R.string.no_more_data));
                        mCurrentPage--;
                    } else {
                        mAdapter.addList(newData);
                    }
                    mContentView.setRefreshCompleted();
                } else {
                    // Refresh replaces the adapter contents. It relies on mAdapter, which initView
                    // creates together with the listeners that are the only callers passing
                    // isRefreshing as true.
                    if (isRefreshing) {
                        mCurrentPage = PAGE_FIRST;
                        mAdapter.updateData(newData);
                        mContentView.setRefreshCompleted();
                    } else {
                        // On the initial load, showByData picks the view state, and initView
                        // builds the adapter only if that state is the successful one.
                        mBusinessList = newData;
                        mContentView.showByData(mBusinessList);
                        initView();
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResult<BusinessInfo>> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                // When the initial load fails, showByData receives whatever list an earlier load
                // left, which is null the first time, and the view chooses its state from that.
                if (page == PAGE_FIRST) {
                    if (isRefreshing) {
                        ToastUtils.showNetError(getContext());
                        mContentView.setRefreshCompleted();
                    } else {
                        mContentView.showByData(mBusinessList);
                        initView();
                    }
                } else {
                    ToastUtils.showNetError(getContext());
                    mCurrentPage--;
                    mContentView.setRefreshCompleted();
                }
            }
        });
    }
    /**
     * 收藏的分享任务列表
     */
    private void getcollectShareTaskList(final int p, final boolean isRefreshing) {
        // Unlike the collected list, this request sends only the page number as a string, with no
        // limit map.
        RetrofitUtils.getPubService().collectShareTaskList(String.valueOf(p)).enqueue(new Callback<HttpResult<ShareBean>>() {
            @Override
            public void onResponse(Call<HttpResult<ShareBean>> call, Response<HttpResult<ShareBean>> bean) {
                if (getActivity() == null) {
                    return;
                }
                if (bean.body() == null) {
                    onFailure(call, new Throwable("HTTP " + bean.code()));
                    return;
                }
                List<ShareBean> newData = bean.body().data;
                if (p == 1) {
                    // Unlike the collected list, mShareList is replaced on a refresh as well as on
                    // the initial load.
                    mShareList = newData;
                    if (!isRefreshing) {
                        mContentView.showByData(mShareList);
                        initView();
                    } else {
                        mCurrentPage = PAGE_FIRST;
                        SharemAdapter.updateData(newData);
                        mContentView.setRefreshCompleted();
                    }
                } else {
                    if (newData == null || newData.size() == 0) {
                        // An empty load-more page uses showNomore here rather than the
                        // no_more_data string, then lowers the page counter.
                        ToastUtils.showNomore(getContext());
                        mCurrentPage--;
                    } else {
                        SharemAdapter.addList(newData);
                    }
                    mContentView.setRefreshCompleted();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<ShareBean>> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                if (p == 1) {
                    if (isRefreshing) {
                        ToastUtils.showNetError(getContext());
                        mContentView.setRefreshCompleted();
                    } else {
                        mContentView.showByData(mShareList);
                        initView();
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
        // In the collected branch, the adapter is created once and later reused through
        // updateData. In the share branch, each call that finds a successful view creates a new
        // ShareRelayAdapter and registers the listeners again.
        if(TYPE.equals("1")) {
        if (mContentView.isSuccessfulShow()) {
            if (mAdapter == null) {
                // The divider is removed only when the collected adapter is first created.
                mContentView.getmRefreshView().getRefreshableView().setDivider(null);
                mAdapter = new BusinessInfoAdapter(getActivity(), mBusinessList);
                mContentView.setAdapter(mAdapter);
                initListener();
            } else {
                mAdapter.updateData(mBusinessList);
            }
        }
    }else{
        if (mContentView.isSuccessfulShow()) {
            SharemAdapter = new ShareRelayAdapter(getActivity(), mShareList);
            mContentView.setAdapter(SharemAdapter);
            initListener();
        }
    }
    }

    /**
     * 设置监听
     */
    private void initListener() {
        //刷新和加载更多事件回调
        mContentView.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if(TYPE.equals("1")) {
                    getCollectionList(PAGE_FIRST, true);
                }else{
                    getcollectShareTaskList(PAGE_FIRST,true);
                }
            }
            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                if(TYPE.equals("1")) {
                    // The pre-increment makes the request ask for the next page; the callbacks
                    // lower mCurrentPage again if that page is empty or fails.
                    getCollectionList(++mCurrentPage, false);
                }else{
                    getcollectShareTaskList(++mCurrentPage,false);
                }

            }
        });
        //Item点击的事件回调
        mContentView.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
               if(TYPE.equals("1")) {
                   // The clicked position is used directly as an index into the adapter's current
                   // data list.
                   String task_area_id = mAdapter.getDatas().get(position).getTask_area_id();
                   Intent intent = new Intent(getContext(), BusTaskDetailActivity.class);
                   // Passes the literal "CollectionActivity" as the "type" extra, together with
                   // the task_area_id of the clicked item.
                   intent.putExtra("type", "CollectionActivity");
                   intent.putExtra("task_area_id", task_area_id);
                   startActivity(intent);
               }else{
                   Intent it = new Intent(getActivity(), ShareDetailActivity.class);
                   // A share item opens ShareDetailActivity with its share_id under the
                   // "share_task_id" key.
                   it.putExtra("share_task_id",SharemAdapter.getDatas().get(position).getShare_id());
                   startActivity(it);
               }
            }
        });
    }


}
