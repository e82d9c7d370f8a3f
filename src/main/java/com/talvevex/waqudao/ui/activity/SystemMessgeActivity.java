/*
 * Lists system messages in a pull-to-refresh view, 20 per request, and opens a different screen
 * for each tapped message according to its type. InitView fixes the page size and loads page 1.
 * The response handler separates three cases: the first load, which hands the list to bsview and
 * builds the adapter; a refresh, which replaces the adapter data; and a load-more, which appends
 * to the adapter data. The refresh and load-more listeners are installed only when the adapter is
 * first created. mCurrentPage is shared between the load-more listener and the callbacks, which
 * roll it back when a page brings nothing.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.SystemMessgaAdapter;
import com.talvevex.waqudao.bean.SystemMessgaeBean;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SystemMessgeActivity extends BaseActivity {
    @BindView(R.id.bsview)
    BaseRefreshView bsview;
    /**
     * Number of the last page requested. It is advanced before a load-more request and stepped
     * back when that page returns empty or fails.
     */
    private int mCurrentPage = 1;
    /**
     * Query arguments reused for every request: "limit" is set once in InitView, and "p" is
     * overwritten on each call.
     */
    private HashMap<String, String> mMapArgs;
    SystemMessgaAdapter mAdapter;
    /**
     * Holds the list from the first load; it is passed to bsview.showByData and used to build the
     * adapter.
     */
    List<SystemMessgaeBean.DataBean> mList;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        InitView();
    }

    /**
     * 初始化View
     */
    private void InitView() {
        mMapArgs = new HashMap<>();
        mMapArgs.put("limit", String.valueOf(20));
        getData(mCurrentPage, false);
    }
    /**
     * net
     *
     * @param page
     * @param isRefreshing
     */
    private void getData(final int page, final boolean isRefreshing) {
        // Overwrites the page number in the shared map, so the request always carries the page
        // passed in, not an older one.
        mMapArgs.put("p", String.valueOf(page));
        RetrofitUtils.getPubService()
                .getSystemMessgaeList(mMapArgs)
                .enqueue(new Callback<SystemMessgaeBean>() {
                    @Override
                    public void onResponse(Call<SystemMessgaeBean> call, Response<SystemMessgaeBean> response) {
                        SystemMessgaeBean body = response.body();
                        if (body == null) {
                            onFailure(call, null);
                            return;
                        }
                        List<SystemMessgaeBean.DataBean> data = body.getData();
                        // A page above 1 can only come from load-more. Page 1 is either a
                        // pull-to-refresh (isRefreshing true) or the first load.
                        if (page > 1) {
                            if (data == null || data.size() == 0) {
                                ToastUtils.showString(getApplicationContext(), getString(R.string.no_more_data));
                                // For example, if page 3 comes back empty, mCurrentPage drops back
                                // to 2, so the next load-more asks for page 3 again.
                                mCurrentPage--;
                            } else {
                                mAdapter.addList(data);
                            }
                            bsview.setRefreshCompleted();
                        } else {
                            if (isRefreshing) {
                                // Resets paging after a refresh, so the next load-more requests
                                // page 2.
                                mCurrentPage = 1;
                                mAdapter.updateData(data);
                                bsview.setRefreshCompleted();
                            } else {
                                // On the first load bsview decides from the data which state to
                                // show, and initAdapter acts only if that state is the content
                                // view.
                                mList =data;
                                bsview.showByData(mList);
                                initAdapter();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<SystemMessgaeBean> call, Throwable t) {
                        if (page == 1) {
                            if (isRefreshing) {
                                ToastUtils.showNetError(getApplicationContext());
                                bsview.setRefreshCompleted();
                            } else {
                                // A failed first load passes the current mList (null before any
                                // success) to bsview, which chooses the state to display.
                                // initAdapter then does nothing unless bsview reports success.
                                bsview.showByData(mList);
                                initAdapter();
                            }
                        } else {
                            ToastUtils.showNetError(getApplicationContext());
                            // Undoes the increment made by onLoadMore, so the failed page is
                            // requested again next time.
                            mCurrentPage--;
                            bsview.setRefreshCompleted();
                        }
                    }
                });
    }
    private void initAdapter() {
        // The adapter and listeners are set up only after data has been shown successfully, so
        // pull-to-refresh and load-more stay inactive until then.
        if (bsview.isSuccessfulShow()) {
            if (mAdapter == null) {
                // Removes the list divider once, when the adapter is first created.
                bsview.getmRefreshView().getRefreshableView().setDivider(null);
                mAdapter = new SystemMessgaAdapter(this, mList);
                bsview.setAdapter(mAdapter);
                initListener();
            } else {
                mAdapter.updateData(mList);
            }
        }
    }

    private void initListener() {
        bsview.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(1, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // Pre-increments, so the page number has already advanced when getData runs, and
                // the callbacks must undo it on failure or on an empty page.
                getData(++mCurrentPage, false);
            }
        });
        bsview.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Routes by the message type string: "1" opens a grabbed task's detail, "2" a
                // small order, "4" a resource detail, "5" the account details, "9" member
                // activation, and "10" a screen chosen by role. Type "6" and any other value do
                // nothing.
                if(mAdapter.getDatas().get(position).getType().equals("1")){
                    // 任务单 已抢任务的详情
                    Intent intent = new Intent(SystemMessgeActivity.this, TaskListDetailAct.class);
                    intent.putExtra("type", mAdapter.getDatas().get(position).getTask_order_status());
                    intent.putExtra("hasGrabTaskId", mAdapter.getDatas().get(position).getRecord_id());
                    // Sends an empty "id" together with the record id under "hasGrabTaskId".
                    intent.putExtra("id", "");
                    startActivity(intent);
                }else if(mAdapter.getDatas().get(position).getType().equals("2")){
                    //小单详情
                    Intent intent = new Intent(SystemMessgeActivity.this, SmallTaskOrderActivity.class);
                    intent.putExtra("task_id",mAdapter.getDatas().get(position).getRecord_id());
                    startActivity(intent);
                }else if(mAdapter.getDatas().get(position).getType().equals("4")){
                    //资源详情
                    Intent intent = new Intent(getApplicationContext(),
                            ResDetailActivity.class);
                    intent.putExtra("task_id",mAdapter.getDatas().get(position).getRecord_id());
                    startActivity(intent);
                }else if(mAdapter.getDatas().get(position).getType().equals("5")){
                    //交易明细
                    startActivity(new Intent(getApplicationContext(),AccountDetailActivity.class));
                }else if(mAdapter.getDatas().get(position).getType().equals("6")){
                    //奖励领取记录
                }else if(mAdapter.getDatas().get(position).getType().equals("9")){
                    Intent intent = new Intent(getApplicationContext(), ActivationMemberActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                }else if(mAdapter.getDatas().get(position).getType().equals("10")){
                    // Roles 1 and 2 send the record id under "taskId". Role 3 sends it as a string
                    // under "id". Any other role opens nothing.
                    if(mAdapter.getDatas().get(position).getRole()==1){
                        startActivity(new Intent(getApplicationContext(),MyProjectDetailsActivity.class).putExtra("taskId", mAdapter.getDatas().get(position).getRecord_id()));
                    }else if(mAdapter.getDatas().get(position).getRole()==2){
                        startActivity(new Intent(getApplicationContext(),BusOrderDetailsActivity.class).putExtra("taskId", mAdapter.getDatas().get(position).getRecord_id()));
                    }else if(mAdapter.getDatas().get(position).getRole()==3){
                        startActivity(new Intent(getApplicationContext(), BusHelpBussinessOrderDetailsActivity.class).putExtra("id", mAdapter.getDatas().get(position).getRecord_id()+""));
                    }
                }
            }
        });
    }
    /**
     * Bound to the title bar's back button; it closes this screen.
     */
    @OnClick(R.id.title_back)
    public void onClick(){
        this.finish();
    }
}
