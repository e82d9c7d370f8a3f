/*
 * Shows the detail of one grabbed task for a single channel. It reads the type and id from the
 * Intent, fetches a HttpResult holding TaskDetailBean items, and fills the header and the status,
 * order-number and grab-time rows from the first item. The button label is set twice, first from
 * the launch type and then from the server's order status, but the action in doNext always follows
 * the launch type. Confirming the cancel dialog cancels the task for its area and channel, and on
 * success the screen closes. The retry button and comment broadcasts rerun the fetch.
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
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.TaskDetailBean;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.InfoDesView;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskListDetailOldAct extends BaseActivity {

    public static final String TYPE = "type";
    public static final String ID = "id";
    @BindView(R.id.civ_task_icon)
    CircleImageView civTaskIcon;
    @BindView(R.id.text_task_name)
    TextView textTaskName;
    @BindView(R.id.text_people_total)
    TextView textPeopleTotal;
    @BindView(R.id.text_resName)
    TextView textResName;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.fl_myRes)
    FrameLayout flMyRes;
    @BindView(R.id.task_status)
    InfoDesView taskStatus;
    @BindView(R.id.task_num)
    InfoDesView taskNum;
    @BindView(R.id.task_time)
    InfoDesView taskTime;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.text_people)
    TextView textPeople;
    /**
     * Launch type, 1 when the extra is absent; 1 leads to cancelling, any other value to
     * assessment.
     */
    private int mType;
    /**
     * The id from the Intent; it is sent both to the detail request and to the cancel request.
     */
    private String mTaskId;
    private String[] mTaskStatusArray;
    private AlertDialog mCancelDialog;
    /**
     * Null until the first successful response; the click handlers read its ids.
     */
    private TaskDetailBean mTaskDetailBean;
    private CommentBroadcaseReciver commentBroadcaseReciver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listdetail_old);
        ButterKnife.bind(this);
        // initData must run first, because getData sends mType and mTaskId.
        initData();
        getData();
        commentBroadcaseReciver = new CommentBroadcaseReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("comment_succese");
        registerReceiver(commentBroadcaseReciver, intentFilter);
    }

    private void initData() {
        mType = getIntent().getIntExtra(TYPE, 1);
        mTaskId = getIntent().getStringExtra(ID);

        mTaskStatusArray = getResources().getStringArray(R.array.TaskList_array);

        errorView.setVisibility(View.GONE);

        // Provisional label shown until the response arrives; initView overwrites it from the
        // order status.
        if (mType == 1) {
            btnNext.setText(getString(R.string.cancle_capture_task));
        } else if (mType == 2) {
            btnNext.setText(getString(R.string.write_assess));
        } else {
            btnNext.setText(getString(R.string.write_assess));
        }
    }

    private void getData() {
        // The loading dialog opened here is closed by both callbacks.
        showLoadingDialog();
        RetrofitUtils.getPubService().getTaskDetail2(mTaskId, mType).enqueue(new Callback<HttpResult<TaskDetailBean>>() {
            @Override
            public void onResponse(Call<HttpResult<TaskDetailBean>> call, Response<HttpResult<TaskDetailBean>> response) {
                dismissLoadingDialog();
                // Hides any error left by an earlier failed attempt, for example after pressing
                // retry.
                errorView.setVisibility(View.GONE);
                if (response.body() == null || response.body().data == null || response.body().data.isEmpty()) {
                    errorView.setVisibility(View.VISIBLE);
                    return;
                }
                // Only the first entry of the wrapped data list is shown.
                mTaskDetailBean = response.body().data.get(0);
                initView();
            }

            @Override
            public void onFailure(Call<HttpResult<TaskDetailBean>> call, Throwable t) {
                dismissLoadingDialog();
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initView() {
        GlideUtils.loadToCircleView(this, mTaskDetailBean.getTask_logo(), civTaskIcon);
        textTaskName.setText(mTaskDetailBean.getTask_title());
        textMoney.setText(mTaskDetailBean.getTask_reward());
        textPeopleTotal.setText(String.valueOf(mTaskDetailBean.getTask_grab_number()));
        textResName.setText(mTaskDetailBean.getChannel_name());

        taskStatus.setInfoDesText(mTaskDetailBean.getStatus_str());
        taskNum.setInfoDesText(mTaskDetailBean.getTask_order_sn());
        taskTime.setInfoDesText(mTaskDetailBean.getTask_grab_order_time());


        // The label follows the server's order status: 1 reads as cancel, any other status as
        // assessment.
        if (mTaskDetailBean.getTask_order_status() == 1) {
            btnNext.setText(getString(R.string.cancle_capture_task));
        } else if (mTaskDetailBean.getTask_order_status() == 2) {
            btnNext.setText(getString(R.string.write_assess));
        } else {
            btnNext.setText(getString(R.string.write_assess));
        }

        // For launch types of 2 or more, an already evaluated task hides the button; for example,
        // type 3 with is_evaluate 1 hides it, while type 1 never does.
        if (mType >= 2) {
            if (mTaskDetailBean.getIs_evaluate() == 1) {
                btnNext.setVisibility(View.GONE);
            }
        }
    }

    /**
     * btn_retry reruns the fetch, for use after the error view appears.
     */
    @OnClick({R.id.title_back, R.id.rl_head, R.id.btn_next, R.id.btn_retry, R.id.fl_myRes})
    public void onClick(View view) {
        if (mTaskDetailBean == null && view.getId() != R.id.title_back && view.getId() != R.id.btn_retry) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rl_head:
                Intent intent1 = new Intent(this, BusTaskDetailActivity.class);
                intent1.putExtra("task_area_id", mTaskDetailBean.getTask_area_id());
                startActivity(intent1);
                break;
            case R.id.btn_next:
                doNext();
                break;
            case R.id.fl_myRes:
                Intent intent = new Intent(this, ResDetailActivity.class);
                // The channel id is passed under the "task_id" key that ResDetailActivity reads.
                intent.putExtra("task_id", mTaskDetailBean.getChannel_id());
                startActivity(intent);
                break;
            case R.id.btn_retry:
                getData();
                break;
        }
    }

    private void doNext() {
        // The branch follows the order status, as the label does.
        if (mTaskDetailBean.getTask_order_status() == 1) {
            showCancelDialog();

        } else {
            Intent intent = new Intent(this, WriteAssessActivity.class);
            intent.putExtra("task_area_id", mTaskDetailBean.getTask_area_id());
            startActivity(intent);
        }
    }

    private void showCancelDialog() {
        // Built once and shown by the builder chain; later calls reuse the same dialog.
        if (mCancelDialog == null) {
            mCancelDialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("取消抢单后无法恢复，确定取消？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            doCancelTask();
                        }
                    })
                    .show();
        } else {
            mCancelDialog.show();
        }
    }

    private void doCancelTask() {
        showLoadingDialog();
        // Sends the Intent id together with the area id and channel id from the loaded detail.
        RetrofitUtils.getPubService().cancelCaptureTask2(mTaskId, mTaskDetailBean.getTask_area_id(), mTaskDetailBean.getChannel_id()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                dismissLoadingDialog();
                JsonObject jsonObject = response.body();
                if (jsonObject == null) {
                    ToastUtils.showString(getApplicationContext(), "操作失败，请稍后再试");
                    return;
                }
                int status = jsonObject.get("status").getAsInt();
                String info = jsonObject.get("info").getAsString();
                // On status 1 the server's info is shown, listeners are told through the
                // broadcast, the caller gets RESULT_OK and the screen closes; other statuses show
                // a generic message.
                if (status == 1) {
                    ToastUtils.showString(getApplicationContext(), info);
                    sendBroadcast(new Intent("taskcenter_frgment_changed"));
                    setResult(RESULT_OK);
                    finish();
                } else {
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
        // Pairs with registerReceiver in onCreate; dismissing the dialog keeps its window from
        // outliving the Activity.
        unregisterReceiver(commentBroadcaseReciver);
        if (mCancelDialog != null) {
            mCancelDialog.dismiss();
        }
    }

    private class CommentBroadcaseReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any comment_succese broadcast reloads the detail, for example to reflect a new
            // evaluation.
            getData();
        }
    }
}
