/*
 * Finishes a registration by reading a password, checking its length and sending it to the
 * register service. The device token and the password are sent RSA-encrypted, together with the
 * account telephone and the invite phone. When the reply has status 1, the returned token is
 * decrypted and stored with the sid and password in the Account and in SPUtils, and the
 * favourite-settings screen opens. Any other reply shows a toast.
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

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.Account;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.BaseApplication;
import com.talvevex.waqudao.utils.RSAUtils;
import com.talvevex.waqudao.utils.SPUtils;
import com.talvevex.waqudao.utils.StatusBarUtil;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OverRegisterActivity extends BaseActivity {

    /**
     * Written by checkPwd() just before doOverRegister reads it, and later kept in Account in
     * plain form.
     */
    private String mPassword;
    /**
     * Taken from the intent extra as is, so it is null when the starting intent has no
     * "invite_phone".
     */
    private String invite_phone;

    @BindView(R.id.edit_pwd)
    EditText editPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overregister);
        ButterKnife.bind(this);
        invite_phone = getIntent().getStringExtra("invite_phone");
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * The back button and the finish button both come here through the ButterKnife binding.
     */
    @OnClick({R.id.ib_back, R.id.btn_over})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_over:
                // The network request is made only when the password passes the length rules.
                if (checkPwd()) {
                    doOverRegister();
                }

                break;

        }
    }

    private void doOverRegister() {

        // The device token and the password go through RSAUtils.encryptPwd, while the telephone
        // and invite_phone are sent unchanged.
        Call<JsonObject> call = RetrofitUtils.getService().register(
                RSAUtils.encryptPwd(((BaseApplication)getApplication()).getDavicesToke()), getAccount().getTelephone(),//加密后的token
                RSAUtils.encryptPwd(mPassword), invite_phone);
        // enqueue returns at once, and the result arrives later in onResponse or onFailure.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                dismissLoadingDialog();
                JsonObject jsonObject = response.body();
                // Retrofit gives a null body for non-2xx replies, and these are shown as a network
                // error.
                if (jsonObject == null) {
                    ToastUtils.showNetError(getApplicationContext());
                    return;
                }
                Logger.json(jsonObject.toString());
                String info = jsonObject.get("info").getAsString();
                int status = jsonObject.get("status").getAsInt();
                // Only status 1 counts as success. For any other status, the server's info text is
                // shown.
                if (status == 1) {
                    //注册成功
                    String token_encrypt = jsonObject.get("token_encrypt").getAsString();
                    String sid = jsonObject.get("sid").getAsString();
                    // The token arrives RSA-encrypted and is decrypted before it is stored.
                    String token = RSAUtils.decryptData(token_encrypt);//解密
                    String timestamp = System.currentTimeMillis() + "";

                    Account account = getAccount();
                    account.setPassword(mPassword);
                    account.setToken(token);
                    account.setSid(sid);
                    // SharedPreferences receives the sid, token and phone, plus the password
                    // re-encrypted with RSAUtils.encryptPwd, while Account keeps the plain
                    // password.
                    SPUtils.putString(getApplicationContext(), "sid", sid);
                    SPUtils.putString(getApplicationContext(), "token", token);
                    SPUtils.putString(getApplicationContext(), "phone", getAccount().getTelephone());
                    SPUtils.putString(getApplicationContext(), "password", RSAUtils.encryptPwd(mPassword));
                    Intent intent = new Intent(OverRegisterActivity.this, FavouriteSettingActivity.class);
                    // An origin of 0 is passed to FavouriteSettingActivity with the intent.
                    intent.putExtra("origin", 0);
                    startActivity(intent);
                } else {
                    ToastUtils.showString(getApplicationContext(), info);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissLoadingDialog();
                Logger.d(t.getMessage());
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    /**
     * Stores the field's text in mPassword as a side effect, so it must run before doOverRegister.
     */
    private boolean checkPwd() {
        mPassword = UiUtils.getString(editPwd);
        return checkPwd(mPassword);
    }

    /**
     * Allows 6 to 18 characters inclusive. For example, a length of 5 shows pwd_too_small, 19
     * shows pwd_too_long, and both 6 and 18 pass.
     */
    private boolean checkPwd(String mPassword) {
        if (mPassword.isEmpty()) {
            ToastUtils.showString(this, getString(R.string.please_input_pwd));
            return false;
        } else if (mPassword.length() < 6) {
            ToastUtils.showString(this, getString(R.string.pwd_too_small));
            return false;
        } else if (mPassword.length() > 18) {
            ToastUtils.showString(this, getString(R.string.pwd_too_long));
            return false;
        }
        return true;
    }
}
