/*
 * Verifies the current pay password before a new one can be set. On next, checkOldPwd reads the
 * field and checkPwd checks that its length is 6 to 18 characters, with a separate toast for each
 * failure. doCheck then sends the RSA-encrypted password to checkPayPwd. A status of 1 opens
 * ChangePayPwd3Activity and closes this screen, so pressing back from there skips it. Any other
 * status only shows the server's message.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePayPwd2Activity extends BaseActivity {
    @BindView(R.id.edit_oldpwd)
    EditText editOldpwd;
    /**
     * Built once in onCreate from fixed fields plus the account telephone.
     */
    private HashMap<String, String> mMapArgs;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_pwd2);
        ButterKnife.bind(this);
        mMapArgs = new HashMap<>();
        mMapArgs.put("isApp","1");
        mMapArgs.put("type","1");
        mMapArgs.put("mobile",getAccount().getTelephone());
    }

    @OnClick({R.id.title_back, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_next:
                checkOldPwd();
                break;
        }
    }


    /**
     * Returns true only for lengths from 6 to 18 inclusive. For example, 5 characters gives
     * pwd_too_small, 19 gives pwd_too_long, and 6 or 18 pass. Empty input is tested first so it
     * gets its own message.
     */
    private boolean checkPwd(String mPassword) {
        boolean isValid = false;
        if (mPassword.isEmpty()) {
            ToastUtils.showString(this, getString(R.string.please_input_pwd));
        } else if (mPassword.length() < 6) {
            ToastUtils.showString(this, getString(R.string.pwd_too_small));
        } else if (mPassword.length() > 18) {
            ToastUtils.showString(this, getString(R.string.pwd_too_long));
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void checkOldPwd() {
        final String oldPwd = UiUtils.getString(editOldpwd);
        if (checkPwd(oldPwd)) {
            doCheck(oldPwd);
        }
    }

    private void doCheck(String oldPwd) {
        // Only the encrypted form is sent to the server; the plain text stays in the local
        // argument.
        RetrofitUtils.getPubService().checkPayPwd(RSAUtils.encryptPwd(oldPwd)).enqueue(new Callback
                <SimpleHttpResult>() {
            @Override
            public void onResponse(Call<SimpleHttpResult> call, Response<SimpleHttpResult>
                    response) {
                SimpleHttpResult body = response.body();
                if (body == null) {
                    ToastUtils.showNetError(getApplicationContext());
                    return;
                }
                // The server's message is shown on both success and rejection.
                ToastUtils.showString(getApplicationContext(), body.getInfo());
                if (body.getStatus() == 1) {
                    startActivity(new Intent(ChangePayPwd2Activity.this,
                            ChangePayPwd3Activity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SimpleHttpResult> call, Throwable t) {
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }
}
