/*
 * Lets the user set a new password after typing it twice, then sends it, encrypted with
 * RSAUtils.encryptPwd, together with the account's telephone to updatePwd. When the server answers
 * with status 1, the plain password is stored on the account and the login screen is started.
 * Every other activity tracked by BaseApplication is then finished before this one closes, and any
 * other status shows the server's info text. checkPassword sets mPassword, which doRegister and
 * its callback later read, so the check must always run before the request.
 */
package com.talvevex.waqudao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.BaseApplication;
import com.talvevex.waqudao.utils.RSAUtils;
import com.talvevex.waqudao.utils.StatusBarUtil;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;

import java.util.ListIterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetRegisterActivity extends BaseActivity {
    @BindView(R.id.edit_pwd1)
    EditText editPwd1;
    @BindView(R.id.edit_pwd2)
    EditText editPwd2;
    @BindView(R.id.title_name)
    TextView titleName;

    /**
     * Holds the plain password typed in the first field. It is filled only by checkPassword and
     * read when the request is built and again when a success is recorded on the account.
     */
    private String mPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetregister);
        ButterKnife.bind(this);
        titleName.setText("找回密码");
    }

    @OnClick({R.id.ib_back, R.id.btn_over})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                this.finish();
                break;
            case R.id.btn_over:
                // The request goes out only when every check passes, and each failing check has
                // already shown its own toast.
                if (checkPassword()){
                    doRegister();
                }
                break;
        }
    }

    //判断密码是否合理
    private boolean checkPassword() {
        mPassword = UiUtils.getString(editPwd1);
        String mPasspwordConfirm = UiUtils.getString(editPwd2);
        // Checks stop at the first failure, so a blank field is reported before a mismatch. For
        // example, "abc12" typed twice passes both the blank and equality checks, then fails the
        // minimum length of 6.
        if(TextUtils.isEmpty(mPassword)||TextUtils.isEmpty(mPasspwordConfirm)){
            ToastUtils.showString(this, getString(R.string.please_input_pwd));
            return false;
        }
        if(!mPassword.equals( mPasspwordConfirm)){
            ToastUtils.showString(this, getString(R.string.pwd_not_same));
            return false;
        }
        if(mPassword.length()<6){
            ToastUtils.showString(this, getString(R.string.pwd_too_small));
            return false;
        }
        // Together with the check above, this accepts lengths from 6 to 18 inclusive.
        if(mPassword.length()>18){
            ToastUtils.showString(this, getString(R.string.pwd_too_long));
            return false;
        }
        return true;
    }

    //提交密码修改
    private void doRegister() {
        final Call<JsonObject> call = RetrofitUtils.getService().updatePwd(getAccount().getTelephone(),
                RSAUtils.encryptPwd(mPassword));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                dismissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showNetError(getApplicationContext());
                    return;
                }
                Logger.json(response.body().toString());
                JsonObject jsonObject = response.body();
                String info = jsonObject.get("info").getAsString();
                // A status of 1 means the change was accepted; info is read before branching but
                // only shown on failure.
                if (jsonObject.get("status").getAsInt()==1){
                    getAccount().setPassword(mPassword);
                    startActivity(new Intent(ForgetRegisterActivity.this, LoginActivity.class));
                    // Login is started first, then every tracked activity except this one is
                    // finished, and this activity finishes itself on the next line.
                    finishPreviousActivity(ForgetRegisterActivity.this);
                    finish();
                } else ToastUtils.showString(getApplicationContext(), info);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissLoadingDialog();
                Logger.d(t.getMessage());
                ToastUtils.showNetError(getApplicationContext());
            }
        });

    }

    //    关闭除该activity以外的所有activity
    public void finishPreviousActivity(Activity nowAct) {
        BaseApplication myApp = (BaseApplication) getApplication();
        // Walks the application's activitys list and finishes each non-null entry other than
        // nowAct; entries are finished here but never removed from the list.
        ListIterator iterator = myApp.activitys.listIterator();
        while (iterator.hasNext()) {
            AppCompatActivity aty = (AppCompatActivity) iterator.next();
            if (aty != null && aty != nowAct) {
                aty.finish();
            }
        }
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this,null);
    }
}
