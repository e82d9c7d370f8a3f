/*
 * Collects a real name and an identity card number, checks only that neither is empty, and posts
 * them through userAuthentication. The server's info text is shown whatever the result, and the
 * screen closes itself only when status is 1, so a rejected submission stays open with its fields
 * filled for correction.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Real-name authentication: the user's real name and identity card number. */
public class AuthenticationActivity extends BaseActivity {
    @BindView(R.id.edit_real_name)
    EditText editRealName;
    @BindView(R.id.edit_id_card)
    EditText editIdCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_submit:
                // The name is checked first, so with both fields empty only the name prompt
                // appears; no format check of the card number is made before sending.
                if (UiUtils.getString(editRealName).isEmpty()) {
                    ToastUtils.showString("请输入真实姓名");
                } else if (UiUtils.getString(editIdCard).isEmpty()) {
                    ToastUtils.showString("请输入身份证号");
                } else {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        // The dialog covers the whole request; each callback dismisses it before anything else.
        showLoadingDialog();
        RetrofitUtils.getPubService().userAuthentication(UiUtils.getString(editRealName), UiUtils.getString(editIdCard))
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        dismissLoadingDialog();
                        // A null body, as Retrofit gives for non-2xx replies, shows the service
                        // error and leaves the form open.
                        if (response.body() == null) {
                            ToastUtils.showServiceError(getApplicationContext());
                            return;
                        }
                        ToastUtils.showString(response.body().get("info").getAsString());
                        // Example: status 1 closes the screen after the toast; any other status
                        // keeps the form so the user can correct and resubmit.
                        if (response.body().get("status").getAsInt() == 1) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Network failure: only the toast is shown and the entered values stay in
                        // place.
                        dismissLoadingDialog();
                        ToastUtils.showNetError(getApplicationContext());
                    }
                });
    }
}
