/*
 * Step one of changing the account phone number: proving the user still controls the current
 * number. When the screen opens it shows the account's number and asks the server to send a code
 * to it. Submit adds the typed code to a parameter map with type 1 and the current mobile, then
 * calls the same changePhone endpoint that ChangePhone2Act uses. If the server accepts, this
 * screen is replaced by ChangePhone2Act, which collects the new number.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePhoneAct extends BaseActivity {

    @BindView(R.id.text_phone)
    TextView                    textPhone;
    @BindView(R.id.identify_code)
    EditText                    identifyCode;

    private Map<String, String> mMapArgs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        mMapArgs = new HashMap<>();
        mMapArgs.put("isApp", "1");
        mMapArgs.put("type", "1");
        // Uses the account's current number. This step checks ownership of it, not a new one.
        mMapArgs.put("mobile", getAccount().getTelephone());
        initView();
        // A code is sent automatically every time this activity is created; there is no button to
        // resend it.
        getIdentifyCode();
    }

    private void initView() {
        textPhone.setText(getAccount().getTelephone());
    }

    @OnClick({R.id.title_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_submit:
                doNext();
                break;
        }
    }

    /**
     * 提交输入的验证码获取下一步
     */
    private void doNext() {
        String identifyCode = UiUtils.getString(this.identifyCode);
        if (TextUtils.isEmpty(identifyCode)) {
            ToastUtils.showString(this, getString(R.string.toast_identify_code));
        } else {
            // The code is overwritten on each attempt, so a retry sends the latest entry.
            mMapArgs.put("code", identifyCode);
            changePhone();
        }
    }

    /**
     * 取验证码
     */
    private void getIdentifyCode() {
        RetrofitUtils.getPubService().getPayCode(getAccount().getTelephone()).enqueue(new
                                                                                              Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                // A status other than 1 shows nothing here.
                if (response.body() != null && response.body().status == 1) {
                    ToastUtils.showString(getApplicationContext(), "验证码已发送至:" + getAccount()
                            .getTelephone());
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    private void changePhone() {
        showLoadingDialog();
        RetrofitUtils.getPubService().changePhone(mMapArgs).enqueue(new Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                dismissLoadingDialog();
                // A non-success status leaves the user on this screen with no message. Success
                // finishes this screen, so pressing back from step two does not return here.
                if (response.body() != null && response.body().status == 1) {
                    startActivity(new Intent(ChangePhoneAct.this, ChangePhone2Act.class));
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
