/*
 * Runs the add-phone step of a sign-up that began with a third-party id, then logs into the chat
 * service. The code button calls getCode, which sends the SMS request and starts a 60-second
 * countdown once the server accepts it. The confirm button checks the fields and starts a chain of
 * requests: doNext verifies the code, doOverRegister registers using the request map, getHxId
 * fetches chat credentials, and hxLogin logs in. Each step runs in the previous step's success
 * callback. A failure at any step ends the chain with a toast.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.Account;
import com.talvevex.waqudao.bean.HXUserBean;
import com.talvevex.waqudao.hx.DemoHelper;
import com.talvevex.waqudao.hx.db.DemoDBManager;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.netutils.UserService;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.BaseApplication;
import com.talvevex.waqudao.utils.RSAUtils;
import com.talvevex.waqudao.utils.SPUtils;
import com.talvevex.waqudao.utils.ToastUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the form views, the countdown and the registration request map that the chain of callbacks
 * shares.
 */
public class BindPhoneActivity extends BaseActivity {
    private static final String TAG = "BindPhoneActivity";
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.edit_login_psd)
    EditText editLoginPsd;
    @BindView(R.id.identify_code)
    TextView identifyCode;
    @BindView(R.id.edit_invite_phone)
    EditText editInvitePhone;//推荐人手机
    @BindView(R.id.btn_comfrim)
    Button btnComfrim;
    /**
     * A new timer is built on each getCode call, but sendCode starts it only after the server
     * reports the code was sent; onDestroy cancels it.
     */
    private CountDownTimer timer;
    /**
     * Request body for register2; Comfirm rebuilds it on each submit and doOverRegister reads it
     * later from a callback.
     */
    HashMap<String, String> hashMap;
    private String third_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        titleName.setText("添加手机号");
        // The third-party id comes from the launching Intent and is sent unchanged as "third_id"
        // in the registration map.
        third_id = getIntent().getStringExtra("third_id");
        hashMap = new HashMap<>();
        // The referrer field is hidden, yet Comfirm still sends its current text as
        // "inviter_mobile".
        editInvitePhone.setVisibility(View.GONE);
    }

    @OnClick({R.id.ib_back, R.id.identify_code, R.id.btn_comfrim})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.identify_code:
                getCode();
                break;
            case R.id.btn_comfrim:
                Comfirm();
                break;
        }
    }

    /**
     * Checks phone, code and password in that order; the first empty one shows a toast and nothing
     * is sent.
     */
    private void Comfirm() {
        if(TextUtils.isEmpty(editPhone.getText().toString())){
            ToastUtils.showString(this,"手机好不能为空");
        }else if(TextUtils.isEmpty(editCode.getText().toString())){
            ToastUtils.showString(this,"验证码不能为空");
        }else if(TextUtils.isEmpty(editLoginPsd.getText().toString())){
            ToastUtils.showString(this,"密码不能为空");
        }else {
            // doNext only enqueues the code check. Retrofit on Android delivers callbacks on the
            // main thread, so the map below is filled before doOverRegister can read it.
            doNext();
            hashMap.clear();
            hashMap.put("mobile",editPhone.getText().toString());
            hashMap.put("inviter_mobile",editInvitePhone.getText().toString());
            // The password and the device token are both passed through RSAUtils.encryptPwd before
            // they go into the map.
            hashMap.put("passwd", RSAUtils.encryptPwd(editLoginPsd.getText().toString()));
            String encryptPwd = RSAUtils.encryptPwd(editLoginPsd.getText().toString());
            hashMap.put("device_token", RSAUtils.encryptPwd(((BaseApplication)getApplication()).getDavicesToke()));
            hashMap.put("third_id", third_id);
        }
    }

    /**
     * Requires a phone number; the countdown is built here but only started in sendCode's success
     * branch.
     */
    private void getCode() {
        if (TextUtils.isEmpty(editPhone.getText().toString())) {
            ToastUtils.showString(this, "手机好不能为空");
        } else {
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division shows whole seconds left, e.g. 59999 ms gives "59s".
                    identifyCode.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    // Re-enables the button that sendCode disabled, so a new code can be
                    // requested.
                    identifyCode.setEnabled(true);
                    identifyCode.setText("获取验证码");
                }
            };
            sendCode();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from writing to views after the activity is gone.
        if (timer != null) timer.cancel();
    }

    /**
     * Asks the server to text a code to the entered phone number.
     */
    private void sendCode() {
        UserService service = RetrofitUtils.getService();
        final Call<JsonObject> call = service.sendCode(editPhone.getText().toString());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // Retrofit gives a null body for a non-2xx or unparsed response; this is reported
                // as a send failure.
                if (body == null) {
                    ToastUtils.showString(getApplicationContext(), getString(R.string.code_send_failure));
                    return;
                }
                // Status 1 means the code was sent: the button is disabled and the countdown
                // starts. Any other status shows the server's "info" text.
                if (body.get("status").getAsInt() == 1) {
                    identifyCode.setEnabled(false);
                    ToastUtils.showString(getApplicationContext(), "验证码已发送到" + editPhone.getText().toString());
                    timer.start();
                } else {
                    String info = body.get("info").getAsString();
                    ToastUtils.showString(getApplicationContext(), info);
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ToastUtils.showString(getApplicationContext(), getString(R.string.code_send_failure));
            }
        });

    }

    /**
     * Sends the registration map and, on status 1, stores the session and moves on to the chat
     * login.
     */
    private void doOverRegister() {
        final Call<JsonObject> call = RetrofitUtils.getService().register2(hashMap);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Hides the dialog that doNext opened; on success getHxId shows it again.
                dismissLoadingDialog();
                JsonObject jsonObject = response.body();
                if (jsonObject == null) {
                    ToastUtils.showNetError(getApplicationContext());
                    return;
                }
                String info = jsonObject.get("info").getAsString();
                int status = jsonObject.get("status").getAsInt();
                if (status == 1) {
                    String token_encrypt = jsonObject.get("token_encrypt").getAsString();
                    String sid = jsonObject.get("sid").getAsString();
                    // The token arrives encrypted and is decrypted with RSAUtils.decryptData
                    // before it is kept.
                    String token = RSAUtils.decryptData(token_encrypt);
                    String time = System.currentTimeMillis() + "";

                    // The account object keeps the plain password. SPUtils stores sid, token, the
                    // phone number that doNext set on the account, and the encrypted password.
                    Account account = getAccount();
                    account.setPassword(editLoginPsd.getText().toString());
                    account.setToken(token);
                    account.setSid(sid);
                    SPUtils.putString(getApplicationContext(), "sid", sid);
                    SPUtils.putString(getApplicationContext(), "token", token);
                    SPUtils.putString(getApplicationContext(), "phone", getAccount().getTelephone());
                    SPUtils.putString(getApplicationContext(), "password", RSAUtils.encryptPwd(editLoginPsd.getText().toString()));
                    // Only reached on status 1; the chat login continues the flow.
                    getHxId();

                } else {
                    ToastUtils.showString(getApplicationContext(), info);
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }


    //获取环信id
    private void getHxId() {
        // Reopens the loading dialog that doOverRegister closed.
        showLoadingDialog();
        RetrofitUtils.getPubService().getHXID().enqueue(new Callback<HXUserBean>() {
            @Override
            public void onResponse(Call<HXUserBean> call, Response<HXUserBean> response) {
                Log.d("", "");
                // Needs a body with status 1; only the first entry of data supplies the chat user
                // name and password.
                if(response.body() != null && response.body().getStatus()==1){

                    hxLogin(response.body().getData().get(0).getUser_name(), response.body().getData().get(0).getPassword());
                } else {
                    dismissLoadingDialog();
                    ToastUtils.showString(getApplicationContext(), getString(R.string.login_failure));
                }

            }

            @Override
            public void onFailure(Call<HXUserBean> call, Throwable t) {
                Log.d("", "");
                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    /**
     * Logs into the chat SDK with the fetched credentials.
     */
    private void hxLogin(String name, String pwd) {
        // Closes the local chat database before the user name changes to the new account.
        DemoDBManager.getInstance().closeDB();
        // reset current user name before login

        DemoHelper.getInstance().setCurrentUserName(name);
        // 调用sdk登陆方法登陆聊天服务器
        EMClient.getInstance().login(name, pwd, new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.d("onSuccess", "login: onSuccess");
                // ** 第一次登录或者之前logout后，加载所有本地群和回话
                EMClient.getInstance().groupManager().loadAllGroups();
                // Loads local groups and conversations, then fetches the profile asynchronously so
                // later screens have them.
                EMClient.getInstance().chatManager().loadAllConversations();
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                // Opens the role screen with type "1" and finishes, so Back does not return to
                // this form.
                Intent intents = new Intent(BindPhoneActivity.this, CharacterSelectActivity.class);
                intents.putExtra("type","1");
                startActivity(intents);
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d(TAG, "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                Log.d(TAG, "login: onError: " + code);

                // Dismisses the dialog and shows the toast via runOnUiThread, appending the SDK's
                // message to the failure text.
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissLoadingDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message , Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    //验证验证码
    private void doNext() {
        // The dialog shown here stays up while doOverRegister runs and is dismissed there or on
        // any failure below.
        showLoadingDialog();
        UserService service = RetrofitUtils.getService();
        final Call<HttpResult> call = service.checkCode(editPhone.getText().toString(), editCode.getText().toString());
        call.enqueue(new Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                HttpResult body = response.body();
                if (body == null) {
                    dismissLoadingDialog();
                    ToastUtils.showNetError(getApplicationContext());
                    return;
                }
                String info = body.info;
                if (body.status == 1) {
                    // The trimmed phone number is kept on the account before registering, because
                    // doOverRegister later persists it from there.
                    getAccount().setTelephone(editPhone.getText().toString().trim());
                    doOverRegister();

                } else {
                    dismissLoadingDialog();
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
