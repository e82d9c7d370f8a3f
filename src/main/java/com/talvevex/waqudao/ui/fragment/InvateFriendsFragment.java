/*
 * Lists the phone's contacts in a refreshable list, ten at a time, together with the server's data
 * for each. onCreateView reads all contacts once and copies them into SearchList. Each page slice
 * is then serialized to JSON with Gson and sent to getContactList, and the reply is shown as the
 * first page, replaces the list on pull-to-refresh, or is appended on load-more. mCurrentPage is
 * advanced before a load-more request and rolled back in the callback when the page is empty or
 * the call fails. Adapter callbacks send an invitation SMS for one row and pass the selected count
 * to the host AddContactsActivity.
 */
package com.talvevex.waqudao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.ContactFriendTowAdapter;
import com.talvevex.waqudao.bean.AddFriendsGropBean;
import com.talvevex.waqudao.bean.ContactEntity;
import com.talvevex.waqudao.bean.ContactsFriendBean;
import com.talvevex.waqudao.bean.SendSmsBaen;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.activity.AddContactsActivity;
import com.talvevex.waqudao.utils.ContactsUitls;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvateFriendsFragment extends BaseFragment {
    @BindView(R.id.bsview)
    BaseRefreshView baseview;
    /**
     * Created once, on the first successful show; while it is non-null, onCreateView does not load
     * contacts again.
     */
    ContactFriendTowAdapter mAdapter;
    List<ContactsFriendBean.DataBean> mBusinessList;
    AddContactsActivity addContactsActivity;
    /**
     * 1-based page number; page n covers SearchList indexes (n-1)*10 up to n*10, exclusive.
     */
    private int mCurrentPage = 1;

    /**
     * mContacts holds all phone contacts, SearchList is the copy that paging reads from, and
     * mSamlllist is the slice for the request being sent.
     */
    private ArrayList<ContactEntity> mContacts;
    private ArrayList<ContactEntity> SearchList;
    private ArrayList<ContactEntity> mSamlllist;

    public static InvateFriendsFragment newInstance() {
        InvateFriendsFragment fragment = new InvateFriendsFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    private void initView() {
        mContacts = ContactsUitls.getInstance(getActivity().getApplication().getApplicationContext()).getPhoneContacts();
        SearchList = new ArrayList();
        Log.d("mContacts", mContacts.toString());
        SearchList.addAll(mContacts);
        Log.d("", "");
        // This first call builds the adapter only if baseview already reports a successful show;
        // otherwise the adapter is created when the first page arrives.
        initAdapterter();
         // gson must exist before getContackList runs, because that method serializes the page
         // with it; calling it first would throw a NullPointerException.
         gson = new Gson();
        getContackList(mCurrentPage, false);
    }

    Gson gson = null;
    /**
     * Holds the JSON of the last page sent.
     */
    String list = "";

    private void getContackList(int page, boolean isRefreshing) {
        mSamlllist = new ArrayList<>();
        int sices = 0;
        // Example with 25 contacts: page 2 gives sices 20 and indexes 10 to 19; page 3 gives sices
        // 25 and indexes 20 to 24; page 4 gives an empty slice, which is still sent as an empty
        // JSON array.
        if (SearchList.size() > page * 10) {
            sices = page * 10;
        }else{
            sices = SearchList.size();
        }
        for (int i = (page-1) * 10; i < sices; i++) {
            mSamlllist.add(SearchList.get(i));
        }
        list = gson.toJson(mSamlllist);
        Log.d("list----->", "" + list);
        getContactList(list, page, isRefreshing);
    }

    private void getContactList(String list, final int page, final boolean isRefreshing) {
        Call<ContactsFriendBean> getContactListCall = RetrofitUtils.getPubService().getContactList(list);
        getContactListCall.enqueue(new Callback<ContactsFriendBean>() {
            @Override
            public void onResponse(Call<ContactsFriendBean> call, Response<ContactsFriendBean> response) {
                if (getActivity() == null) {
                    return;
                }
                if (response.body() == null) {
                    // A reply with no body, such as an HTTP error, is handled as a failure, so the
                    // page counter and refresh state are restored the same way.
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                List<ContactsFriendBean.DataBean> data = response.body().getData();
                // Three cases: a page above 1 is a load-more, page 1 with isRefreshing is a
                // pull-to-refresh, and page 1 without it is the first load.
                if (page > 1) {
                    // 载入更多操作的逻辑

                    if (data == null || data.size() == 0) {
                        ToastUtils.showString(getActivity().getApplicationContext(), getString(R.string.no_more_data));
                        // 当前页码 - 1
                        mCurrentPage--;
                    } else {
                        // 更新数据 并且通知刷新
                        mAdapter.addList(data);
                    }
                    // The refresh indicator is stopped in both load-more outcomes, whether rows
                    // were added or not.
                    baseview.setRefreshCompleted();

                } else {
                    if (isRefreshing) {
                        // 当前这一页就是第一页 重置页码
                        mCurrentPage = 1;
                        // 执行下拉刷新相关逻辑
                        mAdapter.updateData(data);
                        baseview.setRefreshCompleted();
                    } else {
                        // 默认第一次进入的加载逻辑
                        mBusinessList = data;
                        // 展示数据 并且 进行一些初始化操作
                        baseview.showByData(mBusinessList);
                        // After showByData, initAdapterter either creates the adapter with this
                        // list or replaces the existing adapter's data with it.
                        initAdapterter();
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactsFriendBean> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                // On failure, a refresh keeps the old rows, a first load shows whatever
                // mBusinessList already held, and a load-more undoes the page increment made in
                // onLoadMore.
                if (page == 1) {
                    if (isRefreshing) {
                        ToastUtils.showNetError(getActivity().getApplicationContext());
                        baseview.setRefreshCompleted();
                    } else {
                        baseview.showByData(mBusinessList);
                        initAdapterter();
                    }
                } else {
                    ToastUtils.showNetError(getActivity().getApplicationContext());
                    // 当前页码 - 1
                    mCurrentPage--;
                    baseview.setRefreshCompleted();
                }
            }
        });
    }


    /**
     * 初始化adapter
     */
    private void initAdapterter() {
        // Nothing is built until baseview reports a successful show, so the divider removal, the
        // adapter and the listeners all wait for that state.
        if (baseview.isSuccessfulShow()) {
            if (mAdapter == null) {
                baseview.getmRefreshView().getRefreshableView().setDivider(null);
                mAdapter = new ContactFriendTowAdapter(getActivity(), mBusinessList);
                baseview.setAdapter(mAdapter);
                // Listeners are registered only when the adapter is first created, because the SMS
                // callback is set on mAdapter itself.
                initListener();
            } else {
                mAdapter.updateData(mBusinessList);
            }
        }
    }

    private void initListener() {
        baseview.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 执行下拉刷新相关逻辑 不管结果如何 都重置页码 从第一页开始
                getContackList(1, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // 执行载入更多相关逻辑 不管结果如何 都加1
                getContackList(++mCurrentPage, false);
                // 如果没有更多 需要页码-1
            }
        });
        baseview.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        mAdapter.setSendSmsCallBack(new ContactFriendTowAdapter.SendSmsCallBack() {
            @Override
            public void SendSms(String phone, int position) {
                SendSmsJiekou(phone, position, 0);
            }

            @Override
            public void SelectContactCounts(int sice) {
                // Relies on addContactsActivity, which onCreateView sets from the host activity.
                addContactsActivity.setConfimeContactFriendCounts(sice);
            }
        });
    }

    public List<AddFriendsGropBean.DataBean> getSelectList() {
        // Returns null until the adapter exists, so a caller must handle null before the first
        // page has been shown.
        return mAdapter == null ? null : mAdapter.getSelectList();
    }

    private void SendSmsJiekou(String phone, final int position, int type) {
        showLoadingDialog();
        Call<SendSmsBaen> SendIntateSmsCall = RetrofitUtils.getPubService().SendIntateSms(phone);
        SendIntateSmsCall.enqueue(new Callback<SendSmsBaen>() {
            @Override
            public void onResponse(Call<SendSmsBaen> call, Response<SendSmsBaen> response) {
                if (getActivity() == null) {
                    return;
                }
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                // On status 1 the row at position is marked with status "2" and the list is
                // redrawn; the server's info text is shown whatever the status.
                if (response.body().getStatus() == 1) {
                    mAdapter.getDatas().get(position).setStatus("2");
                    mAdapter.notifyDataSetChanged();
                }
                ToastUtils.showString(getActivity(), response.body().getInfo());
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<SendSmsBaen> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.showServiceError(getActivity());
                dismissLoadingDialog();
            }
        });

    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_three_contacts, null);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Cast here so the selection callback can report counts; attaching this fragment to any
        // other activity would throw a ClassCastException.
        addContactsActivity = (AddContactsActivity) getActivity();
        // Contacts are read only while no adapter exists, so a view recreated on the same fragment
        // instance does not read contacts or request page 1 again.
        if (mAdapter == null) {
            initView();
        }
        return rootView;
    }

}
