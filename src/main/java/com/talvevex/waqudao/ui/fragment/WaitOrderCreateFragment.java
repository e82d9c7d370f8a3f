/*
 * Shows a paged, pull-to-refresh list of pending tasks fetched from the CartTask service, and lets
 * each row start a phone call, a one-click order creation, a chat or a result report. getData
 * enqueues a request for one page, and RequestSuccess or RequestFails then update mCurrentPage,
 * mBusinessList, the adapter and the refresh view. The first successful or failed initial load
 * builds the adapter and attaches the list listeners through initViewAdapter. Later loads append
 * through the adapter or replace its data. First-page results also broadcast "task_center_empty"
 * so the host can react to an empty list.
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
import com.talvevex.waqudao.adapter.WaitOrderCreateAdapter;
import com.talvevex.waqudao.bean.WaitOrderCreateBean;
import com.talvevex.waqudao.callBack.RfCallBack;
import com.talvevex.waqudao.dialog.CallPhoneDialog;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.activity.ReportResActivty;
import com.talvevex.waqudao.utils.ChatUitls;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WaitOrderCreateFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the type string that onCreate reads back.
     */
    public static final String TYPE = "type";
    @BindView(R.id.bsview)
    BaseRefreshView bsview;

    private String mType;
    public static final int PAGE_FIRST = 1;
    private List<WaitOrderCreateBean.DataBean> mBusinessList;
    /**
     * Last page requested; load-more pre-increments it and failed or empty later pages roll it
     * back.
     */
    private int mCurrentPage = PAGE_FIRST;
    WaitOrderCreateAdapter mAdapter;
    CallPhoneDialog callPhoneDialog;
    /**
     * Becomes true once a first page has returned rows, and from then on an empty first page no
     * longer broadcasts "task_center_empty" as true.
     */
    private boolean isRun = false;
    private boolean isTowRefresh = false;

    public static WaitOrderCreateFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        WaitOrderCreateFragment fragment = new WaitOrderCreateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be built through newInstance; without arguments getArguments()
        // returns null and this line throws.
        mType = getArguments().getString(TYPE);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_task_center_tow, null);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from BaseFragment, and binding must happen before initView because
        // initView and every callback use bsview.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The list must exist before getData, because the response callbacks clear and fill it.
        mBusinessList = new ArrayList<>();
        // 获取任务列表
        getData(mCurrentPage, false);

        // The retry button repeats the initial load for mCurrentPage, so a failed first page can
        // be loaded again.
        bsview.setErrorRetryClickLisntern(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(mCurrentPage, false);
            }
        });
    }

    /**
     * 获取信息流数据
     */
    private void getData(final int page, final boolean isRefreshing) {
        RetrofitUtils.getPubService()
                .CartTask(String.valueOf(page))
                .enqueue(new Callback<WaitOrderCreateBean>() {
                    @Override
                    public void onResponse(Call<WaitOrderCreateBean> call, Response<WaitOrderCreateBean> response) {
                        RequestSuccess(page, isRefreshing, response);
                    }

                    @Override
                    public void onFailure(Call<WaitOrderCreateBean> call, Throwable t) {
                        // The failure path decides between a toast, ending the spinner, or
                        // building the empty view, based on page and isRefreshing.
                        RequestFails(page, isRefreshing);
                        isTowRefresh = false;
                    }
                });
    }

    /**
     * 请求成功返回结果
     */
    private void RequestSuccess(int page, boolean isRefreshing, Response<WaitOrderCreateBean> response) {
        // The response can arrive after the fragment has left its activity; it is then dropped,
        // because every branch below needs getActivity().
        if (getActivity() == null) {
            return;
        }
        if (response.body() == null) {
            ToastUtils.showServiceError(getActivity().getApplicationContext());
        } else {
            // The backing list is emptied on every response, so the initial-load path's addAll
            // below starts from zero instead of duplicating rows.
            mBusinessList.clear();
            List<WaitOrderCreateBean.DataBean> data = response.body().getData();
            // Example: load-more asks for page 3 and gets no rows, so a toast shows and
            // mCurrentPage drops from 3 to 2, and the next load-more requests page 3 again.
            if (page > PAGE_FIRST) {
                // 其余页：判断数据是否为空
                if (data == null || data.size() == 0) {
                    ToastUtils.showString(getActivity().getApplicationContext(), getString(R.string.no_more_data));
                    mCurrentPage--;
                } else {
                    mAdapter.addList(data);
                }
                bsview.setRefreshCompleted();
            } else {
                // 首页：判断数据是初始化还是更新
                if (data == null) {
                    data = new ArrayList<>();
                }
                // A null first page was turned into an empty list above, so it follows the same
                // empty-list path.
                if (data.size() <= 0) {
                    // 发广播通知列表为空
                    if (!isRun) {
                        getActivity().sendBroadcast(new Intent().setAction("task_center_empty").putExtra("wait_create_order", true));
                    }
                } else {
                    isRun = true;
                    getActivity().sendBroadcast(new Intent().setAction("task_center_empty").putExtra("wait_create_order", false));
                }
                // A pull-down refresh resets paging to page 1, so the next load-more requests page
                // 2, and replaces the adapter's rows in place.
                if (isRefreshing) {
                    mCurrentPage = PAGE_FIRST;
                    mAdapter.updateData(data);
                    bsview.setRefreshCompleted();
                } else {
                    // Initial load: the rows go into mBusinessList, bsview chooses its view by
                    // whether that list is empty, and the adapter is created or updated.
                    mBusinessList.addAll(data);
                    bsview.showByData(mBusinessList);
                    initViewAdapter();
                }
            }
        }
    }

    /**
     * Reloads the current page. While isTowRefresh is false, this takes the initial-load path,
     * which rebuilds mBusinessList and calls initViewAdapter.
     */
    public void setRefresh() {
        getData(mCurrentPage, isTowRefresh);
    }

    /**
     * 初始化适配器
     */
    private void initViewAdapter() {
        // The adapter is built once and shares mBusinessList, so initListener also runs only once
        // and its listeners are never registered twice.
        if (mAdapter == null) {
            bsview.showSuccessView();
            bsview.getmRefreshView().getRefreshableView().setDivider(null);
            mAdapter = new WaitOrderCreateAdapter(getActivity(), mBusinessList);
            bsview.setAdapter(mAdapter);
            initListener();
        } else {
            mAdapter.updateData(mBusinessList);
        }
    }

    private void initListener() {
        bsview.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                getData(PAGE_FIRST, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载更多
                getData(++mCurrentPage, false);
            }
        });

        // item设置监听
        bsview.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        mAdapter.setWaitOrderCreateCallBack(new WaitOrderCreateAdapter.WaitOrderCreateCallBack() {
            @Override
            public void MoreOpt(int type, String taskId, int position) {
                // Action codes come from the adapter: 1 call, 2 create order, 3 chat, 4 report.
                // Any other code is ignored. The string passed as taskId is what TakePhone
                // receives as the number to dial.
                switch (type) {
                    // 电话
                    case 1:
                        TakePhone(taskId);
                        break;
                    // 一键建单
                    case 2:
                        CreateOrder(taskId, position);
                        break;
                    // 消息
                    case 3:
                        // The chat call is given the company, task and channel manager ids of the
                        // clicked row, each turned into a string.
                        ChatUitls.goToChatWaitOrderCreate(getActivity(),
                                ""+mAdapter.getDatas().get(position).getCompany_id(),""+ mAdapter.getDatas().get(position).getId(), ""+ mAdapter.getDatas().get(position).getChannel_manager_id());
                        break;
                    // 上报结果
                    case 4:
                        // Opens the report screen for the clicked row's id, with origin "task_car"
                        // and type "1".
                        startActivity(new Intent(getActivity(), ReportResActivty.class).
                                putExtra("task_area_id", Integer.valueOf(mAdapter.getDatas().get(position).getId())).
                                putExtra("origin", "task_car").
                                putExtra("type", "1"));
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * 一键建单
     */
    private void CreateOrder(String id, final int position) {
        // The loading dialog is closed on both the failure and the response paths below.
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
                // Only status 1 removes the row at the captured position. The server's info text
                // is shown whatever the status.
                if (data.get("status").getAsInt() == 1) {
                    mAdapter.getDatas().remove(position);
                    mAdapter.notifyDataSetChanged();
                }
                ToastUtils.showString(data.get("info").getAsString());
            }
        });
    }

    /**
     * 拨打电话
     */
    private void TakePhone(String tel) {
        // The dialog is created once and reused. Its call callback is registered only at creation,
        // and later taps just swap in the new number.
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog(getActivity(), tel);
            initTakePhoneDialog(tel);
        } else {
            callPhoneDialog.setPhone(tel);
        }
        callPhoneDialog.show();
        // The button and hint texts are set again after each show.
        callPhoneDialog.setLeaveSmsText("取消");
        callPhoneDialog.settextHint("联系企业");
    }

    private void initTakePhoneDialog(String tel) {
        callPhoneDialog.setOnTakePhoneCallBack(new CallPhoneDialog.TakePhoneCallBack() {
            @Override
            public void LeaveSms() {

            }

            @Override
            public void Call(String tel) {
                // ACTION_CALL dials at once without showing the dialer, which Android allows only
                // when the app holds the CALL_PHONE permission.
                Intent intent = new Intent("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:" + tel));
                startActivity(intent);
            }
        });
    }

    private void RequestFails(int page, boolean isRefreshing) {
        // A failed initial first-page load still builds the view and the adapter from whatever
        // mBusinessList holds, so bsview can show its empty or error state. A failed refresh only
        // stops the spinner.
        if (page == PAGE_FIRST) {
            if (isRefreshing) {
                ToastUtils.showNetError(getActivity().getApplicationContext());
                bsview.setRefreshCompleted();
            } else {
                bsview.showByData(mBusinessList);
                initViewAdapter();
            }
        } else {
            // A failed later page undoes the load-more increment, so the same page is requested
            // next time.
            ToastUtils.showNetError(getActivity().getApplicationContext());
            mCurrentPage--;
            bsview.setRefreshCompleted();
        }
    }
}
