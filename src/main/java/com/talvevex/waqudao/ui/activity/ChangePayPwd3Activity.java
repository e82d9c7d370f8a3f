/*
 * Collects a new pay password twice and submits it. Save runs checkNewPwd, which stores the first
 * field in mNewPwd and rejects empty fields, a mismatch, or a length outside 6 to 18. Only a
 * passing check calls doSubmit, which sends the RSA-encrypted mNewPwd to setPayWd. On a status of
 * 1 it broadcasts account_info_changed and add_the_shipping_address before closing. Both the
 * old-password screen and the code-verification screen lead here.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.SimpleHttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.RSAUtils;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePayPwd3Activity extends BaseActivity {

    @BindView(R.id.edit_newpwd1)
    EditText editNewpwd1;
    @BindView(R.id.edit_newpwd2)
    EditText editNewpwd2;
    /**
     * Set by checkNewPwd and read by doSubmit, so doSubmit depends on checkNewPwd having run
     * earlier in the same click.
     */
    private String mNewPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_pwd3);
        ButterKnife.bind(this);
        //限制6位
        editNewpwd1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        editNewpwd2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    @OnClick({R.id.title_back, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_save:
                if (checkNewPwd()) {
                    doSubmit();
                }
                break;
        }
    }

    private void doSubmit() {
        // The dialog stays until one of the callbacks dismisses it; both paths below call
        // dismissLoadingDialog.
        showLoadingDialog();
        RetrofitUtils.getPubService().setPayWd(RSAUtils.encryptPwd(mNewPwd)).enqueue(new
                Callback<SimpleHttpResult>() {
            @Override
            public void onResponse(Call<SimpleHttpResult> call, Response<SimpleHttpResult>
                    response) {
                dismissLoadingDialog();
                SimpleHttpResult body = response.body();
                ToastUtils.showString(getApplicationContext(), body.getInfo());
                if (body.getStatus() == 1) {
                    // Both broadcasts are sent before finish(), so any registered receivers hear
                    // of the change as this screen closes.
                    sendBroadcast(new Intent("account_info_changed"));
                    sendBroadcast(new Intent("add_the_shipping_address"));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SimpleHttpResult> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    private boolean checkNewPwd() {
        boolean isValid = false;
        mNewPwd = UiUtils.getString(editNewpwd1);
        String newPwd2 = UiUtils.getString(editNewpwd2);
        // The checks run in order: empty, then equal, then length. So "123456" and "123457" get
        // the mismatch toast, and "12345" typed twice gets pwd_too_small.
        if (TextUtils.isEmpty(mNewPwd) || TextUtils.isEmpty(newPwd2)) {
            ToastUtils.showString(this, getString(R.string.toast_empty_pwd));
        } else if (!TextUtils.equals(mNewPwd, newPwd2)) {
            ToastUtils.showString(this, getString(R.string.toast_notsame_pwd));
        } else if (mNewPwd.length() < 6) {
            ToastUtils.showString(this, getString(R.string.pwd_too_small));
        } else if (mNewPwd.length() > 18) {
            ToastUtils.showString(this, getString(R.string.pwd_too_long));
        } else {
            isValid = true;
        }
        return isValid;
    }
}
