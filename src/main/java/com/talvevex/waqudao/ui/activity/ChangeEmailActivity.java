/*
 * Lets the user enter a contact email, checks it locally and sends it to the server. Submit runs
 * checkData, which rejects empty or badly formed input with a toast. Otherwise it calls doSubmit,
 * which posts the address as the single "email" field through changeMyBaseInfo. When the status is
 * 1, the address is saved in preferences under the same key, a "user_info_changed" broadcast tells
 * other screens to refresh, and the screen closes.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.SPUtils;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;
import com.talvevex.waqudao.utils.ValidateUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 显示邮箱编辑框
 */

public class ChangeEmailActivity extends BaseActivity {
    @BindView(R.id.edit_contact_email)
    EditText editContactEmail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);
        ButterKnife.bind(this);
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
        // The empty check runs before the format check, so "" gets the empty-content toast and
        // "abc" gets the format toast.
        String editContent = UiUtils.getString(editContactEmail);
        //内容是否为空
        if (TextUtils.isEmpty(editContent)) {
            ToastUtils.showString(getApplicationContext(), "内容不能为空");
        } else if (!ValidateUtils.isEmail(editContent)) {
            ToastUtils.showString(getApplicationContext(), "邮箱格式不正确");
        } else {
            doSubmit(editContent);
        }
    }

    private void doSubmit(final String editContent) {
        // The dialog stays up until one of the two callbacks dismisses it, so both paths below
        // must call dismissLoadingDialog.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("email", editContent);
        Log.e("editContent", editContent);
        // The request runs asynchronously, and on Android Retrofit delivers these callbacks on the
        // main thread, so the toasts and finish() run on the UI thread.
        RetrofitUtils.getPubService().changeMyBaseInfo(map).enqueue(new Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                dismissLoadingDialog();
                HttpResult body = response.body();
                if (body == null) {
                    ToastUtils.showNetError(getApplicationContext());
                    return;
                }
                // The server's message is shown whether or not the change was accepted.
                ToastUtils.showString(getApplicationContext(), body.info);
                if (body.status == 1) {
                    // This screen writes the local copy only after the server reports success, so
                    // a rejected address is never saved here.
                    SPUtils.putString(getApplicationContext(), "email", editContent);
                    sendBroadcast(new Intent("user_info_changed"));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }
}
