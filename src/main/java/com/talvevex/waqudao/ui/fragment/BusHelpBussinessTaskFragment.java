/*
 * Shows a paged, pull-to-refresh list of task orders of one type, fetched through the companyOrder
 * service, and lets each row trigger follow-up actions. The first load starts in onCreateView, and
 * initView drives every page request: its callback builds the list on the first load, replaces it
 * on a refresh or appends to it on load more, and keeps mCurrentPage in step. The adapter and its
 * listeners are made once, after the first load shows content. Row actions then open dialogs or
 * send requests, and on success they edit the adapter's list in place. onDestroyView cancels the
 * pending list request so its callback leaves the views alone.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.BusHelpBussinessTaskAdapter;
import com.talvevex.waqudao.bean.TaskCenterTowBean;
import com.talvevex.waqudao.callBack.RfCallBack;
import com.talvevex.waqudao.dialog.CallPhoneDialog;
import com.talvevex.waqudao.dialog.NoInterestDialog;
import com.talvevex.waqudao.dialog.SendSignedDialog;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;
import com.talvevex.waqudao.widget.DialogLoading;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusHelpBussinessTaskFragment extends BaseFragment {

    /**
     * Arguments key for the order type, which newInstance stores and onCreate reads back.
     */
    public static final String TYPE = "type";
    @BindView(R.id.bsview)
    BaseRefreshView bsview;
    BusHelpBussinessTaskAdapter mAdapter;
    BaseActivity busHelpBussinessTaskActivity;
    protected DialogLoading mDialogLoading;
    /**
     * Order type sent with every list request; set once in onCreate.
     */
    private String mType;
    private List<TaskCenterTowBean.DataBean> mBusinessList;
    public static final int PAGE_FIRST = 1;
    /**
     * Page that the latest list request asked for. Load more raises it before sending, and the
     * error paths lower it again, so a failed page is asked for again next time.
     */
    private int mCurrentPage = PAGE_FIRST;
    private HashMap<String, String> mMapArgs;
    private CallPhoneDialog callPhoneDialog;
    private NoInterestDialog noInterestDialog;
    SendSignedDialog sendSignedDialog;
    /**
     * Latest list request, held so onDestroyView can cancel it.
     */
    private Call<TaskCenterTowBean> mListCall;

    /**
     * Build the fragment through this method, because onCreate reads the type from the arguments
     * set here.
     */
    public static BusHelpBussinessTaskFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        BusHelpBussinessTaskFragment fragment = new BusHelpBussinessTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_task_center_tow, null);
        return view;
    }

    /**
     * Reloads page one as a refresh, so the existing adapter's data is replaced; does nothing
     * before the view is bound.
     */
    public void setUpDateList() {
        if (bsview != null) {
            initView(PAGE_FIRST, true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The host activity must be a BaseActivity, or this cast throws.
        busHelpBussinessTaskActivity = (BaseActivity) getActivity();
        mType = bundle.getString(TYPE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fields must be bound before initView, because its callback uses bsview.
        ButterKnife.bind(this, rootView);
        // On a new fragment mCurrentPage is page one, so this is the first, non-refreshing load
        // that builds the list.
        initView(mCurrentPage, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling makes the callback's onFailure see isCanceled and return before it touches
        // views that are gone.
        if (mListCall != null) {
            mListCall.cancel();
        }
    }

    /**
     * page is the page to fetch and isRefreshing marks a pull-to-refresh; together they pick the
     * branch in the callback. A page above one appends, page one with a refresh replaces the
     * adapter data, and page one without a refresh builds the list.
     */
    private void initView(final int page, final boolean isRefreshing) {
        // Created here on first use, so the loading dialog exists before any row action, since row
        // actions are wired only after a load succeeds.
        if (mDialogLoading == null) {
            mDialogLoading = new DialogLoading(getActivity());
        }
        // The page number is sent as a string, together with the fragment's type and a fixed third
        // argument.
        Call<TaskCenterTowBean> call = RetrofitUtils.getPubService().companyOrder(page + "", mType, "3");
        mListCall = call;
        call.enqueue(new Callback<TaskCenterTowBean>() {
            @Override
            public void onResponse(Call<TaskCenterTowBean> call, Response<TaskCenterTowBean> response) {
                // The fragment may have been detached while the request ran; without this check,
                // the later calls on getActivity would fail.
                if (getActivity() == null) {
                    return;
                }
                if (response.body() == null) {
                    ToastUtils.showServiceError(getActivity().getApplication());
                    // Undoes the increment made by load more, so the same page is asked for again.
                    if (page != PAGE_FIRST) {
                        --mCurrentPage;
                    }
                    // Only refresh and load-more calls end the refresh indicator here; a failed
                    // first load returns without changing the view.
                    if (page != PAGE_FIRST || isRefreshing) {
                        bsview.setRefreshCompleted();
                    }
                    return;
                }
                List<TaskCenterTowBean.DataBean> data = response.body().getData();
                // Example: with mCurrentPage at 1, load more sends page 2. If page 2 comes back
                // empty, the counter returns to 1 and a no-more-data toast shows, so the next load
                // more asks for page 2 again.
                if (page > PAGE_FIRST) {
                    if (data == null || data.size() == 0) {
                        ToastUtils.showString(getActivity().getApplicationContext(), getString(R.string.no_more_data));
                        --mCurrentPage;
                    } else {
                        mAdapter.addList(data);
                    }
                    bsview.setRefreshCompleted();
                } else {
                    if (isRefreshing) {
                        // A refresh resets paging to page one and clears the adapter's map before
                        // it gives the adapter the new rows.
                        mCurrentPage = PAGE_FIRST;
                        mAdapter.CleanadapterMap();
                        mAdapter.updateData(data);
                        bsview.setRefreshCompleted();
                    } else {
                        // First load: the list is kept, the refresh view chooses what to show from
                        // it, and the adapter is built if content is shown.
                        mBusinessList = data;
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
                // A request cancelled in onDestroyView ends here, with nothing shown.
                if (call.isCanceled()) {
                    return;
                }
                if (page == PAGE_FIRST) {
                    if (isRefreshing) {
                        ToastUtils.showNetError(getActivity().getApplicationContext());
                        bsview.setRefreshCompleted();
                    } else {
                        // The first load still passes the held list to showByData, which is null
                        // when no first page has arrived yet, so the refresh view can settle its
                        // state.
                        bsview.showByData(mBusinessList);
                        initViewAdapter();
                    }
                } else {
                    ToastUtils.showNetError(getActivity().getApplicationContext());
                    // Rolls back the load-more increment so the failed page is tried again on the
                    // next load more.
                    --mCurrentPage;
                    bsview.setRefreshCompleted();
                }
            }
        });
    }

    private void initViewAdapter() {

        // Nothing is built unless the refresh view reports content shown successfully. The first
        // time, the adapter is created and the listeners are wired; later calls only swap in the
        // data.
        if (bsview.isSuccessfulShow()) {
            if (mAdapter == null) {
                bsview.getmRefreshView().getRefreshableView().setDivider(null);
                mAdapter = new BusHelpBussinessTaskAdapter(getActivity(), mBusinessList, 1);
                bsview.setAdapter(mAdapter);
                // Listeners are attached only here, once, because initListener reads mAdapter and
                // must run after it exists.
                initListener();
            } else {
                mAdapter.updateData(mBusinessList);
            }
        }
    }


    private void initListener() {
        bsview.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                initView(PAGE_FIRST, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // The pre-increment stores the next page in mCurrentPage before the request; the
                // response or failure handler lowers it when that page brings nothing.
                initView(++mCurrentPage, false);
            }
        });

        bsview.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });


        // type: 1 not interested, 2 send contract, 3 pay commission, 4 call
        mAdapter.setOnHelpBussinessTaskCallBack(new BusHelpBussinessTaskAdapter.HelpBussinessTaskCallBack() {
            @Override
            public void MoreOperating(int type, String id, int itemPosition) {
                // Any other type value is ignored. For type 4, the row's id string is passed as
                // the phone number.
                if (type == 2) {
                    sendSigne(id, itemPosition);
                } else if (type == 1) {
                    NoInterest(id, itemPosition);
                } else if (type == 3) {
                    payCommission(id, itemPosition);
                } else if (type == 4) {
                    TakePhone(id);
                }
            }
        });
    }



    private void TakePhone(String tel) {
        // One dialog is reused. Its call callback is set only when the dialog is first made, and
        // later taps only replace the number.
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog(getActivity(), tel);
            initTakePhoneDialog(tel);
        } else {
            callPhoneDialog.setPhone(tel);
        }
        callPhoneDialog.show();
        // The hint and the button text are set again after every show.
        callPhoneDialog.settextHint("联系经理人");
        callPhoneDialog.setLeaveSmsText("取消");
    }

    private void initTakePhoneDialog(final String tel) {
        callPhoneDialog.setOnTakePhoneCallBack(new CallPhoneDialog.TakePhoneCallBack() {
            @Override
            public void LeaveSms() {

            }

            @Override
            public void Call(String phone) {
                // ACTION_CALL dials at once, without going through the dialer, and needs the
                // CALL_PHONE permission; it dials the number the dialog hands back.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
    }

    private void NoInterest(final String id, final int itemPosition) {
        if (noInterestDialog == null) {
            noInterestDialog = new NoInterestDialog(getActivity());
        }
        noInterestDialog.show();
        // The callback is set again on each open, so the reused dialog reports for the current
        // row's id and position rather than for the first row it opened for.
        noInterestDialog.setOnNoInterestCallBack(new NoInterestDialog.OnNoInterestCallBack() {
            @Override
            public void CancleReason(int type, String context) {
                // mDialogLoading was created in initView, which always ran before row actions
                // could be wired.
                mDialogLoading.show();
                RetrofitUtils.getPubService().NoInterest(id, type + "", context)
                        .enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // Dismissed first, so the loading dialog closes even if the
                                // fragment has been detached.
                                mDialogLoading.dismiss();
                                if (getActivity() == null) {
                                    return;
                                }
                                if (response.body() == null) {
                                    ToastUtils.showServiceError(BusHelpBussinessTaskFragment.this.getActivity().getApplicationContext());
                                    return;
                                }
                                // A status of 1 means success; any other status leaves the list
                                // unchanged and shows no toast.
                                if (response.body().get("status").getAsInt() == 1) {
                                    // itemPosition is the row index captured when the dialog
                                    // opened. A row whose status is not 0 is removed locally; a
                                    // row with status 0 causes a full reload of page one instead.
                                    if (mAdapter.getDatas().get(itemPosition).getStatus() != 0) {
                                        mAdapter.getDatas().remove(itemPosition);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        setUpDateList();
                                    }
                                    ToastUtils.showString("成功");
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                mDialogLoading.dismiss();
                                if (getActivity() == null) {
                                    return;
                                }
                                ToastUtils.showServiceError(BusHelpBussinessTaskFragment.this.getActivity().getApplicationContext());
                            }
                        });
            }
        });
    }

    private void sendSigne(final String Id, final int itemPosition) {
        if (sendSignedDialog == null) {
            sendSignedDialog = new SendSignedDialog(getActivity());
        }
        sendSignedDialog.show();
        // As with the other dialog, the callback is replaced on each open so it refers to this
        // row.
        sendSignedDialog.setsetOnSendSignedCallBack(new SendSignedDialog.setOnSendSignedCallBack() {
            @Override
            public void SendSigned(String context) {
                mDialogLoading.show();
                RetrofitUtils.getPubService().sendContract(Id, context).enqueue(
                        new RfCallBack<JsonObject>() {
                            @Override
                            public void MyonResponse(JsonObject jsonObject) {
                                super.MyonResponse(jsonObject);
                                mDialogLoading.dismiss();
                                if (jsonObject.get("status").getAsInt() == 1) {
                                    // On success, a row with a non-zero status is dropped, while a
                                    // row with status 0 stays and is given status 1001, so the
                                    // adapter redraws it.
                                    if (mAdapter.getDatas().get(itemPosition).getStatus() != 0) {
                                        mAdapter.getDatas().remove(itemPosition);
                                        mAdapter.notifyDataSetChanged();
                                    } else {
                                        mAdapter.getDatas().get(itemPosition).setStatus(1001);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    ToastUtils.showString("成功");
                                }
                            }

                            @Override
                            public void onfail() {
                                super.onfail();
                                mDialogLoading.dismiss();
                            }
                        }
                );
            }
        });
    }

    private void payCommission(final String id, final int itemPosition) {
        // No confirmation dialog here: the request goes out as soon as the row action fires.
        mDialogLoading.show();
        RetrofitUtils.getPubService().payCommission(id).enqueue(
                new RfCallBack<JsonObject>() {
                    @Override
                    public void MyonResponse(JsonObject jsonObject) {
                        super.MyonResponse(jsonObject);
                        mDialogLoading.dismiss();
                        if (jsonObject.get("status").getAsInt() == 1) {
                            if (mAdapter.getDatas().get(itemPosition).getStatus() != 0) {
                                mAdapter.getDatas().remove(itemPosition);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Same success handling as sending a contract, except that a row
                                // with status 0 is given status 1006.
                                mAdapter.getDatas().get(itemPosition).setStatus(1006);
                                mAdapter.notifyDataSetChanged();
                            }
                            ToastUtils.showString("成功");
                        }
                    }

                    @Override
                    public void onfail() {
                        super.onfail();
                        mDialogLoading.dismiss();
                    }
                }
        );
    }
}
