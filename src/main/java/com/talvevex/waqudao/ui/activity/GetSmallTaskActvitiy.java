/*
 * Lets a user take a small task by entering a message, a contact name and a phone number, checked
 * in that order. They are posted with the task id from the launching intent to captureSmallTask. A
 * TextWatcher keeps a live character count for the message and removes input beyond 500
 * characters. On status 1 a "taskcenter_frgment_changed" broadcast is sent so listeners can
 * refresh, and a dialog whose button closes the screen is shown; otherwise the server's info text
 * is toasted. argsMap is reused across submissions, and checkData overwrites all four keys just
 * before each doSubmit.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;
import com.talvevex.waqudao.utils.ValidateUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSmallTaskActvitiy extends BaseActivity {

    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.text_watch)
    TextView textWatch;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Taken from the "task_id" intent extra and sent as message_task_id. It is null when the extra
     * is absent.
     */
    private String mTaskId;
    /**
     * Request parameters, rebuilt under the same four keys on every valid submit, so values from
     * an earlier attempt never linger.
     */
    private Map<String, String> argsMap;
    private AlertDialog successDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_smalltask);
        ButterKnife.bind(this);
        mTaskId = getIntent().getStringExtra("task_id");
        argsMap = new HashMap<>();
        initListener();
    }

    @OnClick({R.id.title_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.btn_submit:
                checkData();
                break;
        }
    }

    private void checkData() {
        String content = UiUtils.getString(edit_content);
        // The message needs at least 20 characters, so 19 is rejected and 20 is accepted.
        if (content.length() < 20) {
            ToastUtils.showString("信息长度必须大于20个");
            return;
        }
        String name = UiUtils.getString(editName);
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showString("姓名不能为空");
            return;
        }
        String phone = UiUtils.getString(editPhone);
        // An empty phone number gets its own message before the format check by
        // ValidateUtils.isTelephone runs.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showString(getString(R.string.toast_empty_phone));
            return;
        }
        if (!ValidateUtils.isTelephone(phone)) {
            ToastUtils.showString(getString(R.string.phone_not_yes));
            return;
        }
        // This is reached only when every check above has passed.
        argsMap.put("message_task_id", mTaskId);
        argsMap.put("message", content);
        argsMap.put("phone", phone);
        argsMap.put("linkman", name);
        doSubmit();
    }

    private void doSubmit() {
        showLoadingDialog();
        RetrofitUtils.getPubService()
                .captureSmallTask(argsMap)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        dismissLoadingDialog();
                        JsonObject jsonObject = response.body();
                        if (jsonObject == null) {
                            ToastUtils.showNetError();
                            return;
                        }
                        if(jsonObject.get("status").getAsInt() == 1) {
                            // The broadcast is sent before the dialog, so listeners are told even
                            // if the user never presses its button.
                            sendBroadcast(new Intent("taskcenter_frgment_changed"));
                            showSuccessDialog();
                        } else {
                            String info = jsonObject.get("info").getAsString();
                            ToastUtils.showString(info);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        dismissLoadingDialog();
                        ToastUtils.showNetError();
                    }
                });
    }

    private void initListener() {
        edit_content.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the cursor range after the edit, so it marks where the newest character
                // sits.
                selectionStart = edit_content.getSelectionStart();
                selectionEnd = edit_content.getSelectionEnd();
                Log.e("selectionStart", "" + selectionStart);
                Log.e("selectionEnd", "" + selectionEnd);
                // With up to 500 characters the counter just updates. Typing a 501st character at
                // the end leaves the cursor at 501, so the range 500 to 501 is deleted and the
                // character just entered is dropped.
                if (editable.length() <= 500) {
                    textWatch.setText(editable.length() + " /500字");
                } else {
                    ToastUtils.showString("您输入的字数已达上线");
                    // Changing the Editable here fires afterTextChanged again, and that next pass
                    // refreshes the counter once the length is back within the limit.
                    editable.delete(selectionStart - 1, selectionEnd);
                }
            }
        });

    }

    private void showSuccessDialog() {
        // The task is already taken when this appears; the positive button only closes the screen.
        new android.support.v7.app.AlertDialog.Builder(this).setTitle("接单成功")
                .setMessage("需求方将会在7个工作日内审核信息，请耐心等待！")
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }
}
