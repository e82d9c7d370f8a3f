/*
 * Lists business orders of one type in a pull-to-refresh list and lets the user call a contact,
 * sign a commission or create an order from a row. getView binds the views and requests page 1.
 * The first successful response creates the adapter and sets the refresh, load-more and row-action
 * listeners. After that, pulling down reloads page 1 into the same adapter, and pulling up appends
 * the next page. mCurrentPage is shared by the load-more listener and the callbacks, which roll it
 * back when a page is empty or fails. The order type comes from the argument set in newInstance
 * and is read in onCreate.
 */
package com.talvevex.waqudao.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.TaskCenterTowAdapter;
import com.talvevex.waqudao.bean.TaskCenterTowBean;
import com.talvevex.waqudao.callBack.RfCallBack;
import com.talvevex.waqudao.dialog.CallPhoneDialog;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllBusOrderListFragment extends BaseFragment {
    public static final String TYPE = "type";
    /**
     * Number of the first page; page-1 responses replace the data, while higher pages append to
     * it.
     */
    public static final int PAGE_FIRST = 1; //首页页码

    @BindView(R.id.bsview)
    BaseRefreshView bsview;
    /**
     * Created on the first call action and reused afterwards, with only the phone number changed.
     */
    CallPhoneDialog callPhoneDialog;
    @BindView(R.id.rl_empty_contacts)
    RelativeLayout rlEmptyContacts;
    @BindView(R.id.rl_my_empty_contacts)
    RelativeLayout rlMyEmptyContacts;
    private String mType;
    TaskCenterTowAdapter mAdapter;
    /**
     * Incremented by the load-more listener and decremented when that page is empty or fails.
     */
    private int mCurrentPage = PAGE_FIRST;
    private HashMap<String, String> mMapArgs;
    private List<TaskCenterTowBean.DataBean> mBusinessList;

    public static AllBusOrderListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        AllBusOrderListFragment fragment = new AllBusOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_three_contacts, null);
        ButterKnife.bind(this, view);
        InitView();
        return view;
    }

    private void InitView() {
        mMapArgs = new HashMap<>();
        mMapArgs.put("limit", String.valueOf(6));
        getData(mCurrentPage, false);
    }

    /**
     * Three paths depending on page and isRefreshing: a later page appends, a page-1 refresh
     * replaces the adapter data, and the initial page 1 shows the state and builds the adapter.
     */
    private void getData(int page, final boolean isRefreshing) {
        mMapArgs.put("p", String.valueOf(page));
        // Sends the page, mType and a fixed 2, all as strings.
        RetrofitUtils.getPubService().CMorder(String.valueOf(page),mType,String.valueOf(2)).
                enqueue(new Callback<TaskCenterTowBean>() {
                    @Override
                    public void onResponse(Call<TaskCenterTowBean> call, Response<TaskCenterTowBean> response) {
                        // Returns early if the fragment has detached, since the branches below
                        // need the activity.
                        if (getActivity() == null) {
                            return;
                        }
                        // A missing body is handled as a failure with a message such as "HTTP
                        // 404".
                        if (response.body() == null) {
                            onFailure(call, new Throwable("HTTP " + response.code()));
                            return;
                        }
                        List<TaskCenterTowBean.DataBean> data = response.body().getData();
                        // An empty later page undoes the increment from onLoadMore, for example
                        // page 4 empty sets mCurrentPage back to 3.
                        if (page > PAGE_FIRST) {
                            if (data == null || data.size() == 0) {
                                ToastUtils.showString(getActivity().getApplicationContext(), getString(R.string.no_more_data));
                                mCurrentPage--;
                            } else {
                                mAdapter.addList(data);
                            }
                            // Stops the pull-up indicator whether rows were added or not.
                            bsview.setRefreshCompleted();
                        } else {
                            // 如果是刷新
                            if (isRefreshing) {
                                mCurrentPage = PAGE_FIRST; //刷新的时候，下一页还是第一页，所以重新设置为1
                                mAdapter.updateData(data);
                                bsview.setRefreshCompleted();
                            } else {
                                // 正常显示其他
                                mBusinessList = data;
                                // showByData picks the state from the list, and initViewAdapter
                                // only acts once the success view is showing.
                                bsview.showByData(mBusinessList);
                                initViewAdapter();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TaskCenterTowBean> call, Throwable t) {
                        if (getActivity() == null) {
                            return;
                        }
                        // A failed refresh keeps the old rows and only stops the indicator; a
                        // failed initial load redisplays the state for mBusinessList, which is
                        // null before any success.
                        if (page == PAGE_FIRST) {
                            if (isRefreshing) {
                                ToastUtils.showNetError(getActivity().getApplicationContext());
                                bsview.setRefreshCompleted();
                            } else {
                                bsview.showByData(mBusinessList);
                                initViewAdapter();
                            }
                        } else {
                            ToastUtils.showNetError(getActivity().getApplicationContext());
                            // Rolls back the failed page so the next pull-up requests it again.
                            mCurrentPage--;
                            bsview.setRefreshCompleted();
                        }
                    }
                });
    }

    /**
     * Creates the adapter and listeners only on the first success; later calls just swap in
     * mBusinessList, so listeners are set once.
     */
    private void initViewAdapter() {
        if (bsview.isSuccessfulShow()) {
            if (mAdapter == null) {
                // Removes the divider of the inner ListView inside the refresh view.
                bsview.getmRefreshView().getRefreshableView().setDivider(null);
                mAdapter = new TaskCenterTowAdapter(getActivity(), mBusinessList);
                bsview.setAdapter(mAdapter);
                initListener();
            } else mAdapter.updateData(mBusinessList);
        }
    }

    private void initListener() {
        bsview.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(PAGE_FIRST, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment requests the page after the current one, for example 2 after 1.
                getData(++mCurrentPage, false);
            }
        });
        bsview.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {


            }
        });

        // Action codes from a row: 1 and 4 start a call, 2 signs the commission, 3 creates an
        // order; any other code does nothing.
        mAdapter.setOnTaskListCallBack(new TaskCenterTowAdapter.onTaskListCallBack() {
            @Override
            public void MoreOperation(int position, String id,int itemPositon) {
                switch(position)
                {
                    case 1:
                            TakePhone(id);
                        break;
                    case 2:
                            signCommission(id, itemPositon);
                        break;
                    case 3:
                            CreateOrder(id);
                        break;
                    case 4:
                            TakePhone(id);
                        break;

                }
            }
        });
    }


    /**
     * Shows the loading dialog and closes it on both outcomes; the server's "info" text is toasted
     * whatever the status.
     */
    private void CreateOrder(String id) {
        showLoadingDialog();
        RetrofitUtils.getPubService().CreateOrder(id).enqueue(new RfCallBack<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                    super.onFailure(call, t);
                    dismissLoadingDialog();
            }

            @Override
            public void MyonResponse(JsonObject data) {
               super.MyonResponse(data);
                dismissLoadingDialog();
               if(data.get("status").getAsInt() == 1)
               {
               }
               ToastUtils.showString(data.get("info").getAsString());
            }
        });

    }

    /**
     * On status 1, the row at itemPositon is removed when its own status is not 0; itemPositon
     * must still index the adapter's list when the reply arrives.
     */
    private void signCommission(String id,final int itemPositon) {
        showLoadingDialog();
        RetrofitUtils.getPubService().signCommission(id).enqueue(new RfCallBack<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                    super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void MyonResponse(JsonObject data) {
                super.MyonResponse(data);
                dismissLoadingDialog();
                if((data.get("status").getAsInt() == 1)&&(mAdapter.getDatas().get(itemPositon).getStatus()!=0))
                {
                    mAdapter.getDatas().remove(itemPositon);
                    mAdapter.notifyDataSetChanged();
                }
               ToastUtils.showString(data.get("info").getAsString());
            }
        });
    }

    private void TakePhone(String tel) {
        // The call callback is registered only when the dialog is created; reuse just updates the
        // phone number.
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog(getActivity(), tel);
            initTakePhoneDialog(tel);
        } else{
            callPhoneDialog.setPhone(tel);
        }
        // The texts are set after show, on every call.
        callPhoneDialog.show();
        callPhoneDialog.settextHint("联系企业");
        callPhoneDialog.setLeaveSmsText("取消");
    }
    private void initTakePhoneDialog(final String tel) {
        callPhoneDialog.setOnTakePhoneCallBack(new CallPhoneDialog.TakePhoneCallBack() {
            @Override
            public void LeaveSms() {//取消
            }

            @Override
            public void Call(String phone) {
                // ACTION_CALL dials immediately rather than opening the dialer, so it needs the
                // CALL_PHONE permission; the number comes from the dialog.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mType is read here and later sent as the order type on every page request.
        mType = getArguments().getString(TYPE);
    }

     @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields against the root view the base class returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
       ButterKnife.bind(this, rootView);
        return rootView;
    }
}
