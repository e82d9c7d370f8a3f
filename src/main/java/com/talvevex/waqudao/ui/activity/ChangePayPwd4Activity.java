/*
 * Verifies the user with a code requested for the account telephone, then opens
 * ChangePayPwd3Activity to set a new pay password. onCreate builds the view and at once calls
 * getIdentifyCode, so a code is requested each time the screen is created. The title depends on
 * the isHavePayWd extra, and a description line shows the phone number in red. Submit checks that
 * the code is not empty and sends it with the telephone to checkCode. A status of 1 moves on and
 * closes this screen; anything else shows the server's message.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.talvevex.waqudao.view.TitleBarView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePayPwd4Activity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.identify_code)
    EditText identifyCode;
    @BindView(R.id.des1)
    TextView textDes1;

    /**
     * Set in initView. The string fields keep the description pieces whose lengths give the span
     * bounds.
     */
    SpannableStringBuilder builder = null;
    ForegroundColorSpan whiteSpan = null;
    String dex1, dex2, dex3, phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_pwd4);
        ButterKnife.bind(this);
        initView();
        // Called after initView, so the title and description are already in place while the
        // loading dialog shows.
        getIdentifyCode();
    }

    private void getIdentifyCode() {
        showLoadingDialog();
        RetrofitUtils.getPubService().getPayCode(getAccount().getTelephone()).enqueue(new Callback
                <HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                dismissLoadingDialog();
                // The server's message is shown without checking the status, so the user reads
                // from it whether a code was sent.
                ToastUtils.showString(getApplicationContext(), response.body().info);
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    private void initView() {
        // Defaults to 0 when the extra is missing. ChangePayPwd1Activity starts this screen with
        // no extras, so that route shows the pay_pwd_setting title.
        int isHavePayWd = getIntent().getIntExtra("isHavePayWd", 0);
        //1.标题区分
        if (isHavePayWd==0) {
            titlebar.setTitleTitle(getString(R.string.pay_pwd_setting));
        }else{
            titlebar.setTitleTitle(getString(R.string.pay_pwd_change));
        }
        //2.设置电话号码
        textPhone.setText(getAccount().getTelephone());
        //3.设置文本高亮
        dex1 = getResources().getString(R.string.phone_des1);
        dex2 = getResources().getString(R.string.phone_des2);
        dex3 = getResources().getString(R.string.phone_des3);
        phone = getAccount().getTelephone();
        // The text is dex1, then the phone, then dex2, a comma and dex3. The phone therefore runs
        // from dex1.length() up to (dex1 + phone).length().
        builder = new SpannableStringBuilder(dex1 + phone + dex2 + "," + dex3);
        whiteSpan = new ForegroundColorSpan(Color.RED);
        // For example, if dex1 has 4 characters and the phone has 11, the span covers 4 to 15,
        // which is exactly the phone digits. INCLUSIVE_INCLUSIVE would also color text inserted at
        // those edges, but the builder is not edited after this.
        builder.setSpan(whiteSpan, dex1.length(), (dex1 + phone).length(), Spannable
                .SPAN_INCLUSIVE_INCLUSIVE);
        textDes1.setText(builder);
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

    private void doNext() {
        String code = UiUtils.getString(identifyCode);
        // Only emptiness is checked here; the server decides whether the code is correct.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showString(this, getString(R.string.toast_identify_code));
        } else {
            checkCode(code);
        }
    }

    private void checkCode(String code) {
        showLoadingDialog();
        RetrofitUtils.getPubService().checkCode(getAccount().getTelephone(), code).enqueue(new
                Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                dismissLoadingDialog();
                HttpResult body = response.body();
                int status = body.status;
                String info = body.info;
                // On success no toast is shown, and this screen finishes, so pressing back from
                // the next step does not return to the code entry.
                if (status == 1) {
                    startActivity(new Intent(ChangePayPwd4Activity.this,
                            ChangePayPwd3Activity.class));
                    finish();
                } else {
                    ToastUtils.showString(getApplicationContext(), info);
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
