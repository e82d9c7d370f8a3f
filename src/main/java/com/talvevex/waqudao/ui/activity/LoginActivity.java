/*
 * Signs the user in either with a phone number and password or through QQ, WeChat or Sina
 * authorization via UMShareAPI. The password path runs checkData and then doSignin. The
 * third-party path fills map in authListener and then posts it with UmenLogin. Successful server
 * replies from both paths reach dealWithLogin, which decrypts the token, fills the Account and
 * SPUtils, and calls getHxId. getHxId fetches chat credentials for hxLogin, and only EMClient's
 * success opens MainActivity and finishes this activity. The lifecycle overrides pass results and
 * saved state to UMShareAPI so an authorization can finish after another screen returns or the
 * activity is recreated.
 */
package com.talvevex.waqudao.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.Account;
import com.talvevex.waqudao.bean.HXUserBean;
import com.talvevex.waqudao.hx.DemoHelper;
import com.talvevex.waqudao.hx.db.DemoDBManager;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.BaseApplication;
import com.talvevex.waqudao.utils.RSAUtils;
import com.talvevex.waqudao.utils.SPUtils;
import com.talvevex.waqudao.utils.StatusBarUtil;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;
import com.talvevex.waqudao.utils.ValidateUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.text_register)
    TextView textRegister;
    @BindView(R.id.img_qq_auth)
    ImageView ImgQQAuth;
    @BindView(R.id.img_weixin_auth)
    ImageView ImgWeiXinAuth;
    @BindView(R.id.img_sina_auth)
    ImageView btnSinaAuth;
    /**
     * Third-party profile fields under the server's key names, filled by authListener.onComplete
     * and serialized whole by UmenLogin. The map is never cleared, so a Sina login after a QQ one
     * still carries the earlier "prvinice" and "city" values.
     */
    HashMap<String, String> map;
    /**
     * Holds what checkData last read. dealWithLogin replaces it with the server's "mobile" after a
     * third-party login.
     */
    private String mTelephone;
    /**
     * Set only by checkData, so it stays null if the user never pressed login before a third-party
     * sign-in.
     */
    private String mPassword;
    /**
     * Used only by the restored-authorization callback in initView. The other flows use the
     * inherited showLoadingDialog/dismissLoadingDialog.
     */
    private ProgressDialog dialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // On API 23 and above, lays content out behind the status bar and asks for dark status-bar
        // icons, which suit a light background.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(uiFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initView(savedInstanceState);
        // Created only if absent. authListener.onComplete writes to it without a null check, so it
        // must exist before any authorization completes.
        if (map==null) {
            map = new HashMap<>();
        }
    }

    private void initView(Bundle savedInstanceState) {

        dialog = new ProgressDialog(this);
        // Lets an authorization that was running when the activity was destroyed deliver its
        // result. Success is forwarded to authListener, so restored and fresh authorizations take
        // the same path.
        UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedInstanceState, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                SocializeUtils.safeShowDialog(dialog);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                authListener.onComplete(share_media, i, map);
                SocializeUtils.safeCloseDialog(dialog);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(getApplicationContext(), "onRestoreInstanceState Authorize onError", Toast.LENGTH_SHORT).show();
                SocializeUtils.safeCloseDialog(dialog);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(getApplicationContext(), "onRestoreInstanceState Authorize onCancel", Toast.LENGTH_SHORT).show();
                SocializeUtils.safeCloseDialog(dialog);
            }
        });

    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * Forgot-password and register both open RegisterActivity and differ only in the "origin"
     * extra. The three icons start getPlatformInfo with the shared authListener.
     */
    @OnClick({R.id.ib_back, R.id.text_forget, R.id.btn_login, R.id.text_register, R.id.img_qq_auth, R.id.img_weixin_auth, R.id.img_sina_auth})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.text_forget:
            case R.id.text_register:
                if (view.getId() == R.id.text_forget) {
                    Intent intent1 = new Intent(this, RegisterActivity.class);
                    intent1.putExtra("origin", getString(R.string.forget));
                    startActivity(intent1);
                } else {
                    Intent intent = new Intent(this, RegisterActivity.class);
                    intent.putExtra("origin", getString(R.string.register));
                    startActivity(intent);
                }


                break;
            case R.id.btn_login:
                // checkData also stores the inputs in mTelephone and mPassword, which doSignin
                // reads, so it must run first.
                if (checkData())
                    doSignin();
                break;

            case R.id.img_qq_auth:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.img_weixin_auth:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.img_sina_auth:
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                break;
        }
    }

    /**
     * 请求登录
     */
    private void doSignin() {
        showLoadingDialog();
        String devicesName = ((BaseApplication) getApplication()).getDavicesToke();
        Log.d(TAG, "--->" + devicesName);
        // The password and the device token are each RSA-encrypted with RSAUtils.encryptPwd. The
        // phone number is sent as typed.
        Call<JsonObject> call = RetrofitUtils.getService().login(mTelephone, RSAUtils.encryptPwd(mPassword), RSAUtils.encryptPwd(devicesName));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Closed before any check so every branch leaves it shut. getHxId reopens it on
                // success.
                dismissLoadingDialog();
                JsonObject jsonObject = response.body();
                // Retrofit gives a null body for non-2xx or unparsable replies, and that case is
                // treated like a network failure.
                if (jsonObject == null) {
                    ToastUtils.showString(LoginActivity.this, getString(R.string.login_failure));
                    return;
                }
                Logger.json(jsonObject.toString());
                // Expects both "status" and "info". Status 1 is success; any other value shows the
                // server's info text.
                int status = jsonObject.get("status").getAsInt();
                String info = jsonObject.get("info").getAsString();
                if (status == 1) {
                    dealWithLogin(jsonObject, false);
                } else {
                    ToastUtils.showString(LoginActivity.this, info);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showString(LoginActivity.this, getString(R.string.login_failure));
            }
        });
    }

    /**
     * 登陆环信
     */
    private void hxLogin(String name, String pwd) {
        // The database is closed before the current user name is switched to the new account.
        DemoDBManager.getInstance().closeDB();
        // 调用sdk登陆方法登陆聊天服务器
        DemoHelper.getInstance().setCurrentUserName(name);
        // On success the dialog is left open; onDestroy dismisses it after finish(). onError
        // touches the dialog and a Toast, so it posts that work with runOnUiThread.
        EMClient.getInstance().login(name, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d("onSuccess", "login: onSuccess");
                // Groups, conversations and the profile request are started before MainActivity
                // opens.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d(TAG, "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                Log.d(TAG, "login: onError: " + code);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * 验证用户名密码是否正确
     */
    private boolean checkData() {
        mTelephone = UiUtils.getString(editPhone);
        mPassword = UiUtils.getString(editPwd);
        // The && short-circuits, so the password is checked only when the phone passes and at most
        // one toast shows.
        return checkMobile(mTelephone) && checkPwd(mPassword);
    }

    /**
     * Accepts lengths 6 to 18 inclusive. For example, 5 characters gives pwd_too_small, 19 gives
     * pwd_too_long, and 18 passes.
     */
    private boolean checkPwd(String mPassword) {

        boolean result = false;
        if (mPassword.isEmpty())
            ToastUtils.showString(this, getString(R.string.please_input_pwd));
        else if (mPassword.length() < 6)
            ToastUtils.showString(this, getString(R.string.pwd_too_small));
        else if (mPassword.length() > 18)
            ToastUtils.showString(this, getString(R.string.pwd_too_long));
        else
            result = true;
        return result;
    }

    private boolean checkMobile(String mTelephone) {

        boolean result = false;
        // Empty input gets its own message before the format check by ValidateUtils.isTelephone.
        if (mTelephone.isEmpty())
            ToastUtils.showString(this, getString(R.string.please_input_phone));
        else if (!ValidateUtils.isTelephone(mTelephone))
            ToastUtils.showString(this, getString(R.string.phone_not_yes));
        else
            result = true;
        return result;
    }

    /**
     * 第三方登录回调
     */
    UMAuthListener authListener = new UMAuthListener() {

        // Opens the loading dialog that stays up until UmenLogin's reply, onError or onCancel
        // closes it.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
            showLoadingDialog();
        }

        // Maps the SDK's keys to the server's keys: uid becomes openid, profile_image_url becomes
        // head_pic, screen_name becomes nickname, and gender stays gender. Province and city are
        // copied only for QQ and WeChat. Any other platform, which from the click handler can only
        // be Sina, is tagged "sina".
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            String temp = "";
            for (String key : data.keySet()) {
                temp = temp + key + " : " + data.get(key) + "\n";
            }
            if (platform == SHARE_MEDIA.QQ) {
                map.put("oauth", "qq");
                map.put("prvinice", data.get("province"));
                map.put("city", data.get("city"));
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                map.put("oauth", "weixin");
                map.put("prvinice", data.get("province"));
                map.put("city", data.get("city"));
            } else {
                map.put("oauth", "sina");
            }
            map.put("openid", data.get("uid"));
            map.put("head_pic", data.get("profile_image_url"));
            map.put("gender", data.get("gender"));
            map.put("nickname", data.get("screen_name"));
            UmenLogin();
        }

        // Both error and cancel close the dialog that onStart opened.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissLoadingDialog();
            Toast.makeText(getApplicationContext().getApplicationContext(), "获取数据失败", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoadingDialog();
            Toast.makeText(getApplicationContext().getApplicationContext(), "取消了", Toast.LENGTH_LONG).show();

        }
    };

    /**
     * The SDK needs this result to deliver the authorization callback after the platform's screen
     * returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Also closes the loading dialog left open when hxLogin succeeds and finishes the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        dismissLoadingDialog();
    }

    /**
     * Saves the SDK state that fetchAuthResultWithBundle reads in initView after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    /**
     * umenging登录
     */
    private void UmenLogin() {
        Gson gson = new Gson();
        // The whole map goes as one JSON string, for example
        // {"oauth":"qq","openid":...,"nickname":...}.
        String date = gson.toJson(map);
        Log.d("HsapMap", date);
        RetrofitUtils.getService().umengLogin(date).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                dismissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showString(LoginActivity.this, "服务器异常");
                } else {
                    JsonObject jsonObject = response.body();
                    // With status 1, bind_status 0 means the account has no phone bound yet. The
                    // app then opens BindPhoneActivity with third_id as a string extra and does
                    // not finish. Any other bind_status logs the user in, with the phone number
                    // taken from "mobile".
                    int Currentstatus = jsonObject.get("status").getAsInt();
                    String info = jsonObject.get("info").getAsString();
                    if (Currentstatus == 1) {
                        int Bindingstatus = jsonObject.get("bind_status").getAsInt();
                        if (Bindingstatus == 0) {
                            int third_id = jsonObject.get("data").getAsJsonObject().get("third_id").getAsInt();
                            gotoActivity(BindPhoneActivity.class, new String[]{"third_id"}, new String[]{third_id + ""});
                        } else {
                            dealWithLogin(jsonObject, true);

                        }

                    } else {
                        ToastUtils.showString(LoginActivity.this, info);
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("", "");
                dismissLoadingDialog();
                ToastUtils.showString(LoginActivity.this, getString(R.string.login_failure));
            }
        });

    }

    /**
     * Shared by both login paths. isDisanfang true means the reply came from UmenLogin and carries
     * the phone number. The server token arrives RSA-encrypted and is stored only after
     * RSAUtils.decryptData.
     */
    private void dealWithLogin(JsonObject jsonObject, boolean isDisanfang) {
        String token_encrypt = jsonObject.get("token_encrypt").getAsString();
        String sid = jsonObject.get("sid").getAsString();
        String acc_type = jsonObject.get("acc_type").getAsString();
        String token = RSAUtils.decryptData(token_encrypt);
        String timestamp = "" + System.currentTimeMillis();
        if (isDisanfang ) {
            mTelephone = jsonObject.get("mobile").getAsString();
        }

        // The Account receives the plain mPassword. SPUtils below stores the RSA-encrypted form
        // under "password".
        Account account = getAccount();
        account.setTelephone(mTelephone);
        account.setPassword(mPassword);
        account.setToken(token);
        account.setSid(sid);
        account.setAcc_type(acc_type);

        // Persisted under the keys "sid", "acc_type", "token", "phone" and "password".
        SPUtils.putString(LoginActivity.this, "sid", sid);
        SPUtils.putString(LoginActivity.this, "acc_type", acc_type);
        SPUtils.putString(LoginActivity.this, "token", token);
        SPUtils.putString(LoginActivity.this, "phone", mTelephone);
        SPUtils.putString(LoginActivity.this, "password", RSAUtils.encryptPwd(mPassword));

        // Chat sign-in needs the credentials that getHxId fetches, so login is not finished until
        // hxLogin succeeds.
        getHxId();
    }

    /**
     * 获取环信id
     */
    private void getHxId() {
        // Reopened because both callers closed it. It stays up until an error path dismisses it or
        // onDestroy does after hxLogin succeeds.
        showLoadingDialog();
        RetrofitUtils.getPubService().getHXID().enqueue(new Callback<HXUserBean>() {
            @Override
            public void onResponse(Call<HXUserBean> call, Response<HXUserBean> response) {
                //此处开启环信的登录
                Log.d("", "");
                // Status 1 means success, and the first entry of data supplies the chat user name
                // and password.
                if (response.body() != null && response.body().getStatus() == 1)
                    hxLogin(response.body().getData().get(0).getUser_name(), response.body().getData().get(0).getPassword());
                else {
                    dismissLoadingDialog();
                    ToastUtils.showString(LoginActivity.this, getString(R.string.login_failure));
                }

            }

            @Override
            public void onFailure(Call<HXUserBean> call, Throwable t) {
                Log.d("", "");
                dismissLoadingDialog();
                ToastUtils.showString(LoginActivity.this, getString(R.string.login_failure));
            }
        });
    }

}
