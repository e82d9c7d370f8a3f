/*
 * Shows the detail of one grabbed task. It reads the task id, type, channel id and grabbed-task id
 * from the launching Intent, fetches the detail from the server, and fills the header and a
 * per-channel list from the first element of the returned data. The launch type decides the button
 * labels, whether a footer for adding resources is attached, and whether the main action cancels
 * the whole order or opens the assessment screen. Pull-to-refresh and the two registered
 * broadcasts all rerun the same fetch. Cancelling a single channel comes back through the adapter
 * callback, and on success only that row is removed locally.
 */
package com.talvevex.waqudao.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.TaskDetailAdapter;
import com.talvevex.waqudao.bean.TaskOrderDetailBean;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.ListViewForScrollView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskListDetailAct extends BaseActivity {

    /**
     * Intent extra keys for the launch type and the task id; other extras are read by literal keys
     * in initData.
     */
    public static final String TYPE = "type";
    public static final String ID = "id";

    @BindView(R.id.civ_task_icon)
    ImageView civTaskIcon;
    @BindView(R.id.text_task_name)
    TextView textTaskName;
    @BindView(R.id.text_people_total)
    TextView textPeopleTotal;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.text_task_state)
    TextView textTaskState;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.text_task_order_num)
    TextView textTaskOrderNum;
    @BindView(R.id.text_people)
    TextView textPeople;
    @BindView(R.id.list)
    ListViewForScrollView listView;
    @BindView(R.id.text_money1)
    TextView textMoney1;
    @BindView(R.id.text_money2)
    TextView textMoney2;
    @BindView(R.id.text_cancle_order)
    TextView textCancleOrder;
    @BindView(R.id.rl_cancle_order)
    RelativeLayout rlCancleOrder;
    @BindView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;

    /**
     * Launch type, 1 when the extra is absent. 1 means cancel mode with a footer, 2 means
     * assessment with a footer, and any other value means assessment without a footer.
     */
    private int mType;
    /**
     * Starts as the Intent id, then is replaced by task_area_id on every successful fetch, so
     * later requests and the footer click use the server value.
     */
    private String mTaskId;
    /**
     * Never null after initData, which turns a missing extra into an empty string.
     */
    private String hasGrabTaskId;
    private String channel_id;
    private String[] mTaskStatusArray;
    private AlertDialog mCancelDialog;
    /**
     * Both stay null until the first successful response, and are then replaced on every refetch.
     */
    private TaskOrderDetailBean.DataBean mTaskDetailBean;
    private List<TaskOrderDetailBean.DataBean.TaskChannelsBean> task_channels;
    /**
     * A new adapter is created on each fetch, so the current instance always wraps the current
     * task_channels list.
     */
    private TaskDetailAdapter adapter;
    /**
     * Only created for types 1 and 2, so it stays null for other types.
     */
    private View BottomView;
    private RelativeLayout rlAddRes;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private CommentBroadcaseReciver commentBroadcaseReciver;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listdetail);
        ButterKnife.bind(this);
        // initData must run before getData, because getData sends the type, id, channel and
        // grabbed-task id that initData reads.
        initData();
        getData();
        commentBroadcaseReciver = new CommentBroadcaseReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("comment_succese");
        intentFilter.addAction("grab_single_order_details_add_res");
        // A posted comment or an added resource both trigger a full refetch through the receiver.
        registerReceiver(commentBroadcaseReciver, intentFilter);
        //处理下拉刷新
        initPullToRefreshScrollView(mPullRefreshScrollView);
        // Starts the content at the top instead of wherever a child view may have scrolled it.
        mPullRefreshScrollView.getRefreshableView().smoothScrollTo(0, 0);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getData();
            }
        });
    }


    private void initData() {
        mType = getIntent().getIntExtra(TYPE, 1);
        mTaskId = getIntent().getStringExtra(ID);
        hasGrabTaskId =  getIntent().getStringExtra("hasGrabTaskId");
        // Replaces a missing extra with an empty string, so getData always passes a non-null
        // value.
        if(hasGrabTaskId == null )
            hasGrabTaskId = "";
        channel_id = getIntent().getStringExtra("channel_id");
        mTaskStatusArray = getResources().getStringArray(R.array.TaskList_array);
        errorView.setVisibility(View.GONE);
        // For example, type 1 labels both controls as cancel actions, type 2 labels them as
        // assessment and also adds the footer, and type 3 only sets the assessment labels.
        if (mType == 1) {
            btnNext.setText(getString(R.string.cancle_capture_task));
            textCancleOrder.setText("取消任务单");
            addListBottom();
        } else if (mType == 2) {
            btnNext.setText(getString(R.string.write_assess));
            textCancleOrder.setText(getString(R.string.write_assess));
            addListBottom();
        } else {
            textCancleOrder.setText(getString(R.string.write_assess));
            btnNext.setText(getString(R.string.write_assess));
        }
    }

    private void addListBottom() {
        // Inflated without a parent, so the footer's root layout params come from the ListView
        // once it is added.
        BottomView = LayoutInflater.from(this).inflate(R.layout.bottom_task_details, null);
        listView.addFooterView(BottomView);
        rlAddRes = (RelativeLayout) BottomView.findViewById(R.id.rl_add_res);
        rlAddRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses mTaskId as an Integer at click time, so it uses the task_area_id from the
                // latest response if one has arrived.
                startActivity(new Intent(TaskListDetailAct.this, ReportResActivty.class)
                        .putExtra("origin","captureTask")
                        .putExtra("task_area_id", Integer.valueOf(mTaskId)).putExtra("type","2"));
            }
        });
    }

    private void getData() {
        // Every call opens the loading dialog, and both callbacks close it.
        showLoadingDialog();
        RetrofitUtils.getPubService().getTaskDetail(mTaskId, mType + "",channel_id,hasGrabTaskId).enqueue(new Callback<TaskOrderDetailBean>() {
            @Override
            public void onResponse(Call<TaskOrderDetailBean> call, Response<TaskOrderDetailBean> response) {

                dismissLoadingDialog();
                // Hidden first, so a successful refresh clears an error shown by an earlier
                // failure.
                errorView.setVisibility(View.GONE);
                // Retrofit gives a null body for a non-2xx response; that case, and a reply without
                // data, shows the error view.
                if (response.body() == null || response.body().getData() == null || response.body().getData().isEmpty()) {
                    errorView.setVisibility(View.VISIBLE);
                    mPullRefreshScrollView.onRefreshComplete();
                } else {
                    // Only the first element of data is used, and its task_area_id becomes the id
                    // for later requests.
                    mTaskId = response.body().getData().get(0).getTask_area_id();
                    mTaskDetailBean = response.body().getData().get(0);
                    task_channels = response.body().getData().get(0).getTask_channels();
                    initView();
                    // Ends the pull-to-refresh indicator.
                    mPullRefreshScrollView.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(Call<TaskOrderDetailBean> call, Throwable t) {
                dismissLoadingDialog();
                errorView.setVisibility(View.VISIBLE);
                mPullRefreshScrollView.onRefreshComplete();
            }
        });
    }

    private void initView() {
        GlideUtils.loadToCircleView(this, mTaskDetailBean.getTask_logo(),civTaskIcon);
        textTaskName.setText(mTaskDetailBean.getTask_title());
        textMoney.setText(mTaskDetailBean.getTask_reward());
        textPeopleTotal.setText(String.valueOf(mTaskDetailBean.getDone_process()));
        textTaskOrderNum.setText(mTaskDetailBean.getTask_order_sn());
        textTaskState.setText(mTaskDetailBean.getStatus_str());

        // The adapter shares the task_channels list, so removals from that list in doCancelTask
        // show after notifyDataSetChanged.
        adapter = new TaskDetailAdapter(this, task_channels,mType);
        listView.setAdapter(adapter);
        adapter.setCancleResCallBack(new TaskDetailAdapter.CancleResCallBack() {
            @Override
            public void Cancle(int position) {
                // The position indexes task_channels, and it is passed on so the same entry can be
                // removed when the server confirms.
                doCancelTask(mTaskDetailBean.getTask_area_id(), task_channels.get(position).getChannel_id(), position);
            }
        });

    }

    /**
     * btn_next and text_cancle_order run the same action; both carry the same label from initData.
     */
    @OnClick({R.id.title_back, R.id.rl_head, R.id.btn_next,R.id.text_cancle_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rl_head:
                if (mTaskDetailBean == null) {
                    break;
                }
                Intent intent1 = new Intent(this, BusTaskDetailActivity.class);
                intent1.putExtra("task_area_id", mTaskDetailBean.getTask_area_id());
                // Marks the caller for BusTaskDetailActivity under the "type" key.
                intent1.putExtra("type","TaskListDetailAct");
                startActivity(intent1);
                break;
            case R.id.btn_next:
                doNext();
                break;
            case R.id.text_cancle_order:
                doNext();
                break;
        }
    }

    private void doNext() {


        if (mTaskDetailBean == null) {
            return;
        }
        // Only type 1 cancels the whole order; every other type opens the assessment screen for
        // the current task_area_id.
        if (mType == 1) {
            showCancelDialog();

        } else {
            Intent intent = new Intent(this, WriteAssessActivity.class);
            intent.putExtra("task_area_id", mTaskDetailBean.getTask_area_id());
            startActivity(intent);
        }
    }

    private void showCancelDialog() {
        // The dialog is built once; show() at the end of the builder chain displays it the first
        // time, and later calls reuse the instance.
        if (mCancelDialog == null) {
            mCancelDialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("取消抢单后无法恢复，确定取消？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CancleOrder();
                        }
                    })
                    .show();
        } else {
            mCancelDialog.show();
        }

    }

    /**
     * Cancels the whole order by task_area_id, and the server's info text is shown whatever the
     * status.
     */
    private void CancleOrder() {
        showLoadingDialog();

        RetrofitUtils.getPubService().cancelTaskOrder(mTaskDetailBean.getTask_area_id()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                dismissLoadingDialog();
                JsonObject jsonObject = response.body();
                if (jsonObject == null) {
                    ToastUtils.showString(getApplicationContext(), "服务器异常");
                    return;
                }
                Logger.json(jsonObject.toString());
                int status = jsonObject.get("status").getAsInt();
                String info = jsonObject.get("info").getAsString();
                ToastUtils.showString(getApplicationContext(), info);
                // Status 1 means success: the broadcast lets listeners refresh, RESULT_OK tells
                // the caller, and the screen closes.
                if (status == 1) {
                    sendBroadcast(new Intent("taskcenter_frgment_changed"));
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissLoadingDialog();
                Log.d("","");
                // A transport failure shows a fixed message instead of server text.
                ToastUtils.showString(getApplicationContext(), "服务器异常");
            }
        });
    }

    /**
     * Cancels one channel of the task; position is final so the callback can remove that row
     * later.
     */
    private void doCancelTask(String areaid, String channelId, final int position) {
        showLoadingDialog();

        RetrofitUtils.getPubService().cancelCaptureTask(areaid, channelId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                dismissLoadingDialog();
                JsonObject jsonObject = response.body();
                if (jsonObject == null) {
                    ToastUtils.showNetError(getApplicationContext());
                    return;
                }
                int status = jsonObject.get("status").getAsInt();
                String info = jsonObject.get("info").getAsString();

                if (status == 1) {
                    ToastUtils.showString(getApplicationContext(), info);
                    // Removes the entry locally instead of refetching, then redraws the list.
                    task_channels.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    // Any status other than 1 shows a generic message, not the server's info.
                    ToastUtils.showString(getApplicationContext(), "操作失败，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissLoadingDialog();

                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is required, because the receiver was registered against this Activity's
        // context.
        unregisterReceiver(commentBroadcaseReciver);
        if (mCancelDialog != null) {
            // Dismissing prevents the dialog window from outliving the Activity.
            mCancelDialog.dismiss();
        }
    }

    private class CommentBroadcaseReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores the action and extras; either registered broadcast just reruns the fetch.
            getData();
        }
    }
}
