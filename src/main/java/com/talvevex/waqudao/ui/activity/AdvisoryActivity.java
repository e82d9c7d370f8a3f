/*
 * Loads the message list for one task and fills the ListView with a fresh adapter on each load.
 * Loads happen on create, after a message left here succeeds, and on every
 * successful_bussine_reply broadcast. Leaving a message goes through LeaveSmsDialog, whose
 * callback posts the form, shows the server's info text and, on status 1, announces it with
 * bus_task_leave_sms before reloading.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.LeaveMessgeAdapter;
import com.talvevex.waqudao.bean.LeaveMessageListBean;
import com.talvevex.waqudao.dialog.LeaveSmsDialog;
import com.talvevex.waqudao.globe.GlobeConstants;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The messages left on a task ("task_id", of the kind "type"), each with its replies one tap away,
 * and leaving a new one. A new reply reloads the list.
 */
public class AdvisoryActivity extends BaseActivity {
    @BindView(R.id.list_message)
    ListView listMessage;
    /**
     * Both come from the starting intent and go with every request; each is null if its extra is
     * missing.
     */
    private String mTaskId;
    private String mType;

    /**
     * Registered for the whole life of the screen, not only while resumed like the base class's
     * login receiver, so replies that arrive while another screen is on top still reload this
     * list.
     */
    private final BroadcastReceiver mReplyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory);
        ButterKnife.bind(this);
        mTaskId = getIntent().getStringExtra("task_id");
        mType = getIntent().getStringExtra("type");
        registerReceiver(mReplyReceiver, new IntentFilter(GlobeConstants.successful_bussine_reply));
        getData();
    }

    private void getData() {
        // Each load replaces the adapter wholesale. A null body, which Retrofit gives for non-2xx
        // replies, shows the service error and keeps the current list.
        RetrofitUtils.getPubService().getTaskVoiceMessageList(mTaskId, mType).enqueue(new Callback<HttpResult<LeaveMessageListBean.DataBean>>() {
            @Override
            public void onResponse(Call<HttpResult<LeaveMessageListBean.DataBean>> call, Response<HttpResult<LeaveMessageListBean.DataBean>> response) {
                if (response.body() == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                } else {
                    listMessage.setAdapter(new LeaveMessgeAdapter(AdvisoryActivity.this, response.body().data));
                }
            }

            @Override
            public void onFailure(Call<HttpResult<LeaveMessageListBean.DataBean>> call, Throwable t) {
                // Called when no reply arrives or it cannot be read; the list on screen stays as
                // it was.
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    @OnClick({R.id.title_back, R.id.text_leave_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.text_leave_message:
                // A new dialog on each tap; its callback gets the name, phone and content the user
                // typed.
                LeaveSmsDialog dialog = new LeaveSmsDialog(this);
                dialog.setOnLeaveSmsCallBack(new LeaveSmsDialog.OnLeaveSmsCallBack() {
                    @Override
                    public void submitFillContext(String name, String phone, String content) {
                        leaveMessage(name, phone, content);
                    }
                });
                dialog.show();
                // The logged-in account's telephone is put into the dialog as the default contact
                // number once it is showing.
                dialog.setUserPhone(getAccount().getTelephone());
                break;
        }
    }

    private void leaveMessage(String name, String phone, String content) {
        // Both callbacks dismiss the loading dialog first, so it never stays up whatever the
        // outcome.
        showLoadingDialog();
        RetrofitUtils.getPubService().taskVoiceMessage(mTaskId, mType, name, phone, content).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                dismissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                    return;
                }
                // The info text is shown for success and failure alike. For example
                // {"status":1,"info":"…"} shows the text, broadcasts and reloads, while status 0
                // shows the text only.
                ToastUtils.showString(response.body().get("info").getAsString());
                if (response.body().get("status").getAsInt() == 1) {
                    // Other screens listening for bus_task_leave_sms learn a message was left; the
                    // reload then brings the new message into this list.
                    sendBroadcast(new Intent(GlobeConstants.bus_task_leave_sms));
                    getData();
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
        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // screen.
        unregisterReceiver(mReplyReceiver);
        super.onDestroy();
    }
}
