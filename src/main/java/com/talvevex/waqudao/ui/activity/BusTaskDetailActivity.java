/*
 * Loads one task by its area id with NewtaskInfo and fills the header from the first element of
 * the result. An AssessInfoFragment for the same id sits below it. Until that load succeeds,
 * mTaskInfo is null and every button except back does nothing. Collecting flips the local
 * is_collect flag after a status-1 reply instead of reloading. Grabbing passes the area id, the
 * caller's type and the task's own id on to GrabSingleActivity.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.TaskInfo;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.fragment.AssessInfoFragment;
import com.talvevex.waqudao.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A business task's detail by "task_area_id": the task, its firm (opens the firm's detail), its
 * comments, collecting it, calling its service line and grabbing it. The caller's "type" goes on
 * to GrabSingleActivity, which decides by it where to go after a grab.
 */
public class BusTaskDetailActivity extends BaseActivity {
    @BindView(R.id.iv_task_logo)
    ImageView ivTaskLogo;
    @BindView(R.id.text_task_name)
    TextView textTaskName;
    @BindView(R.id.text_task_amount)
    TextView textTaskAmount;
    @BindView(R.id.text_task_area)
    TextView textTaskArea;
    @BindView(R.id.text_firm_name)
    TextView textFirmName;
    @BindView(R.id.text_task_description)
    TextView textTaskDescription;
    @BindView(R.id.text_collect)
    TextView textCollect;
    private String mTaskAreaId;
    private TaskInfo mTaskInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_task_detail);
        ButterKnife.bind(this);
        mTaskAreaId = getIntent().getStringExtra("task_area_id");
        // The fragment is added only on a fresh start. After a configuration change the fragment
        // manager restores it, and adding it again would stack a second copy in fl_assess.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_assess, AssessInfoFragment.newInstance(mTaskAreaId)).commit();
        }
        showLoadingDialog();
        RetrofitUtils.getPubService().NewtaskInfo(mTaskAreaId).enqueue(new Callback<HttpResult<TaskInfo>>() {
            @Override
            public void onResponse(Call<HttpResult<TaskInfo>> call, Response<HttpResult<TaskInfo>> response) {
                dismissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                } else if (response.body().status == 1) {
                    // Only the first item of data is used.
                    mTaskInfo = response.body().data.get(0);
                    showTask();
                } else {
                    ToastUtils.showString(response.body().info);
                }
            }

            @Override
            public void onFailure(Call<HttpResult<TaskInfo>> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    private void showTask() {
        GlideUtils.loadNormalImg(this, mTaskInfo.getLogo_path(), ivTaskLogo);
        textTaskName.setText(mTaskInfo.getTask_name());
        // Amount and area get label prefixes: a total of 200 shows as 佣金:200.
        textTaskAmount.setText("佣金:" + mTaskInfo.getTotal_amount());
        textTaskArea.setText("区域:" + mTaskInfo.getTask_area_str());
        // The firm name is also the link to FirmDetailActivity, which is given f_info's id as
        // company_id.
        textFirmName.setText(mTaskInfo.getF_info().getName());
        textTaskDescription.setText(mTaskInfo.getDescription().getTask_description());
        showCollect();
    }

    @OnClick({R.id.title_back, R.id.text_firm_name, R.id.text_collect, R.id.text_call, R.id.btn_grab})
    public void onClick(View view) {
        // Back is handled before the null check, so it still works while loading or after a failed
        // load.
        if (view.getId() == R.id.title_back) {
            finish();
            return;
        }
        // Guards every action below, since each one reads mTaskInfo.
        if (mTaskInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.text_firm_name:
                gotoActivity(FirmDetailActivity.class, new String[]{"company_id"}, new String[]{mTaskInfo.getF_info().getId()});
                break;
            case R.id.text_collect:
                // Collecting needs a login. Without one it opens LoginActivity and nothing is
                // collected, so the user has to tap again after logging in.
                if (checkIsLogin()) {
                    collect();
                } else {
                    gotoActivity(LoginActivity.class);
                }
                break;
            case R.id.text_call:
                // ACTION_DIAL only puts the service number into the dialer and does not place the
                // call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTaskInfo.getService_tel())));
                break;
            case R.id.btn_grab:
                // taskid is the task's own id from the loaded info, distinct from the area id this
                // screen was opened with.
                gotoLoginActivity(GrabSingleActivity.class, new String[]{"task_area_id", "type", "taskid"},
                        new String[]{mTaskAreaId, getIntent().getStringExtra("type"), mTaskInfo.getId()});
                break;
        }
    }

    private void collect() {
        showLoadingDialog();
        RetrofitUtils.getPubService().collectTask(mTaskAreaId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                dismissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                    return;
                }
                if (response.body().get("status").getAsInt() == 1) {
                    // The new state is not read from the reply but flipped locally: 1 becomes 0,
                    // and any other value becomes 1.
                    mTaskInfo.setIs_collect(mTaskInfo.getIs_collect() == 1 ? 0 : 1);
                    showCollect();
                }
                // info is shown for any status, so a failed collect leaves the label as it was but
                // still shows the server's message.
                ToastUtils.showString(response.body().get("info").getAsString());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    private void showCollect() {
        // Any value other than 1 counts as not collected.
        textCollect.setText(mTaskInfo.getIs_collect() == 1 ? "已收藏" : "收藏");
    }
}
