/*
 * Shows a paged, pull-to-refresh list of task-center orders filtered by the "type" argument, and
 * lets each row start a call, a signing or an order creation. onCreateView binds the views and
 * calls initView, which loads page 1. getData sends the request and passes its outcome to
 * RequestSuccess or RequestFails. Those two methods use the page number and the refresh flag to
 * decide whether to replace rows, append them or run the first display. mCurrentPage is shared by
 * load-more, retry and these handlers. The adapter and its listeners are created once, on the
 * first successful display.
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

public class TaskCenterTowFragment extends BaseFragment {
    public static final String TYPE = "type";
    /**
     * Page numbering starts at 1. A request for this page is either the initial load or a refresh,
     * and any higher page is a load-more.
     */
    public static final int PAGE_FIRST = 1;
    @BindView(R.id.bsview)
    BaseRefreshView bsview;
    /**
     * Stays null until initViewAdapter sees a successful first display.
     */
    TaskCenterTowAdapter mAdapter;
    /**
     * Holds the "limit" entry set in initView and the "p" entry that getData rewrites on each
     * call. The request itself is built from page, mType and "2".
     */
    private HashMap<String, String> mMapArgs;
    private String mType;
    /**
     * Advanced before each load-more request and rolled back when that page fails or comes back
     * empty, so the next load-more asks for the same page again.
     */
    private int mCurrentPage = PAGE_FIRST;
    /**
     * Rows from the latest non-refresh first-page load, which initViewAdapter hands to the
     * adapter. It is null until such a load returns.
     */
    private List<TaskCenterTowBean.DataBean> mBusinessList;
    /**
     * Created on first use and then reused, so its call callback is registered only once.
     */
    CallPhoneDialog callPhoneDialog;

    /**
     * The type goes into the arguments bundle so that it survives fragment recreation and onCreate
     * can read it.
     */
    public static TaskCenterTowFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        TaskCenterTowFragment fragment = new TaskCenterTowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was built with newInstance, and in that case
        // this line throws.
        mType = getArguments().getString(TYPE);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_task_center_tow, null);
        return view;
    }

    private void initView() {
        mMapArgs = new HashMap<>();
        mMapArgs.put("limit", String.valueOf(6));
        // isRefreshing is false, so the result takes the showByData and initViewAdapter path
        // rather than the refresh path.
        getData(mCurrentPage, false);
        // The retry reloads mCurrentPage, which is still 1 while the first load has not shown.
        bsview.setErrorRetryClickLisntern(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(mCurrentPage, false);
            }
        });
    }


    /**
     * @param page page number to load
     * @param isRefreshing whether this is a pull-to-refresh reload
     */
    private void getData(final int page, final boolean isRefreshing) {
        mMapArgs.put("p", String.valueOf(page));
        // Both callbacks receive page and isRefreshing, so the shared handlers know which case
        // they are completing.
        RetrofitUtils.getPubService().CMorder(String.valueOf(page), mType, "2").enqueue(new Callback<TaskCenterTowBean>() {
            @Override
            public void onResponse(Call<TaskCenterTowBean> call, Response<TaskCenterTowBean> response) {
                RequestSuccess(page, isRefreshing, response);
            }

            @Override
            public void onFailure(Call<TaskCenterTowBean> call, Throwable t) {
                RequestFails(page, isRefreshing);
            }
        });
    }

    /**
     * An external full reload that behaves exactly like a pull-to-refresh.
     */
    public void onRefresh() {
        getData(PAGE_FIRST, true);
    }

    private void RequestSuccess(int page, boolean isRefreshing, Response<TaskCenterTowBean> response) {
        // Retrofit gives a null body for unsuccessful or unparsed responses. In that case only a
        // toast is shown and no list state changes.
        if (response.body() == null) {
            ToastUtils.showServiceError(getActivity().getApplicationContext());
        } else {
            List<TaskCenterTowBean.DataBean> data = response.body().getData();
            // Load-more branch. For example, if page 3 returns no rows, mCurrentPage drops from 3
            // to 2, so the next pull asks for page 3 again.
            if (page > PAGE_FIRST) {
                if (data == null || data.size() == 0) {
                    ToastUtils.showString(getActivity().getApplicationContext(), getString(R.string.no_more_data));
                    mCurrentPage--;
                } else {
                    mAdapter.addList(data);
                }
                bsview.setRefreshCompleted();
            } else {
//                关闭或删除（剩余0）后 移除标签
                if (mType.equals("0")&&(data == null || data.size()<=0)){
                    getActivity().sendBroadcast(new Intent().setAction("task_center__all_empty").putExtra("allOrder",true));

                }if (isRefreshing) {
                    mCurrentPage = PAGE_FIRST;
                    if (data != null) {
                        mAdapter.updateData(data);
                    }
                    bsview.setRefreshCompleted();
                } else {
                    // On the first load, the view chooses its state from the data, and the adapter
                    // is then created or updated.
                    mBusinessList = data;
                    bsview.showByData(mBusinessList);
                    initViewAdapter();
                }
            }
        }
    }

    private void RequestFails(int page, boolean isRefreshing) {
        // A failed refresh only toasts. A failed initial load passes the rows from any earlier
        // initial load, which is null if none has returned.
        if (page == PAGE_FIRST) {
            if (isRefreshing) {
                ToastUtils.showNetError(getActivity().getApplicationContext());
                bsview.setRefreshCompleted();
            } else {
                bsview.showByData(mBusinessList);
                initViewAdapter();
            }
        } else {
            // A failed load-more rolls back the page just requested.
            ToastUtils.showNetError(getActivity().getApplicationContext());
            mCurrentPage--;
            bsview.setRefreshCompleted();
        }

    }

    private void initViewAdapter() {

        // The adapter is only built once the view reports a successful display, so after an empty
        // or failed first load mAdapter stays null.
        if (bsview.isSuccessfulShow()) {
            if (mAdapter == null) {
                bsview.getmRefreshView().getRefreshableView().setDivider(null);
                mAdapter = new TaskCenterTowAdapter(getActivity(), mBusinessList);
                bsview.setAdapter(mAdapter);
                // The listeners are registered here, once, because the task callback needs a
                // non-null mAdapter.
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
                getData(PAGE_FIRST, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // The pre-increment records the new page before the request, which lets the
                // failure and empty paths undo it.
                getData(++mCurrentPage, false);
            }
        });
        bsview.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
       /*
        * 点击更多操作
        * */

        mAdapter.setOnTaskListCallBack(new TaskCenterTowAdapter.onTaskListCallBack() {
            @Override
            public void MoreOperation(int position, String id, int itemPosition) {
                // The action code comes from the adapter. Codes 1 and 4 open the phone dialog with
                // the passed id as the number, 2 signs the row at itemPosition, 3 creates an
                // order, and any other code is ignored.
                switch (position) {
                    case 1://联系商家
                        TakePhone(id, position);

                        break;
                    case 2://签单
                        signCommission(id, itemPosition);

                        break;
                    case 3://创建订单
                        CreateOrder(id);

                        break;
                    case 4://联系客户

                        TakePhone(id, position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void CreateOrder(String id) {
        // The loading dialog is dismissed in both callbacks. The server's "info" text is shown
        // whatever the status is.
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
                if (data.get("status").getAsInt() == 1) {

                }
                ToastUtils.showString(data.get("info").getAsString());
            }
        });
    }

    //签单
    private void signCommission(String id, final int itemPosition) {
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
                // On status 1 the row is removed only if its own status is non-zero. itemPosition
                // must still point at the same row in the adapter data.
                if (data.get("status").getAsInt() == 1) {

                    if (mAdapter.getDatas().get(itemPosition).getStatus() != 0) {
                        mAdapter.getDatas().remove(itemPosition);
                        mAdapter.notifyDataSetChanged();

                    }


                }
                ToastUtils.showString(data.get("info").getAsString());
            }
        });
    }

    private void TakePhone(String tel, int type) {
        // The first call creates the dialog and registers its callback. Later calls only swap the
        // number. The hint and the cancel label are set again after every show.
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog(getActivity(), tel);
            //set callback
            initTakePhoneDialog(tel);
        } else {
            callPhoneDialog.setPhone(tel);
        }
        callPhoneDialog.show();
//        名称
        callPhoneDialog.settextHint("联系企业");
        callPhoneDialog.setLeaveSmsText("取消");


    }

    private void initTakePhoneDialog(final String tel) {
        callPhoneDialog.setOnTakePhoneCallBack(new CallPhoneDialog.TakePhoneCallBack() {
            @Override
            public void LeaveSms() {

            }

            @Override
            public void Call(final String phone) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The fields must be bound before initView, because initView uses bsview immediately.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }
}
