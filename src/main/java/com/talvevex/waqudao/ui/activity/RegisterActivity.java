/*
 * Collects a phone number and a four-digit SMS code for two flows: signing up and recovering a
 * password. The flow is chosen by comparing the "origin" extra against the register and forget
 * string resources. Tapping the code label asks the server to send a code; on success a one-second
 * Timer posts ticks to mHandler, which counts mExtraTime down on the label and re-enables it at
 * zero. Tapping next runs checkPhone, then checkCode, then doNext, which verifies the code with
 * the server. The forget flow then opens ForgetRegisterActivity; the register flow calls
 * doOverRegister, which stores the returned session in the shared account and SPUtils and opens
 * CharacterSelectActivity.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.Account;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.netutils.UserService;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.BaseApplication;
import com.talvevex.waqudao.utils.RSAUtils;
import com.talvevex.waqudao.utils.SPUtils;
import com.talvevex.waqudao.utils.StatusBarUtil;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;
import com.talvevex.waqudao.utils.ValidateUtils;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Serves as the message what value and as both zero delays of the countdown, while LONG_DELAY
     * is the tick period in milliseconds.
     */
    public static final int ZERO_TIME = 0;
    public static final int LONG_DELAY = 1000;

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.identify_code)
    TextView identifyCode;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.title_name)
    TextView titleName;
    private String mOrigin;
    private String mTelephone;
    private String mCode;
    /**
     * Seconds left on the resend countdown; reset to 60 when it reaches zero so the next send
     * starts from a full minute.
     */
    private int mExtraTime = 60;

    private Timer mTimer;
    private TimerTask mTimeTask;
    /**
     * Runs on the main thread, so the Timer thread never touches views directly; each message it
     * handles is one tick of the countdown.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The pre-decrement makes the first tick show 59s; after 60 ticks the value reaches 0
            // and the reset branch runs.
            identifyCode.setText((--mExtraTime) + "s");
            if (mExtraTime == 0) {
                mExtraTime = 60;
                // Cancelling and nulling both the timer and the task lets beginTimer build fresh
                // ones next time, because a cancelled Timer cannot be scheduled again. Removing
                // pending messages drops any tick the timer thread already queued.
                mTimer.cancel();
                mTimer.purge();
                mTimeTask = null;
                mTimer = null;
                mHandler.removeCallbacksAndMessages(null);
                identifyCode.setClickable(true);
                identifyCode.setEnabled(true);
                identifyCode.setText(getString(R.string.get_identify_code));
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // On API 23 and above the layout extends under the status bar and the status bar icons are
        // drawn dark for a light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Read once here; initView, checkPhone, doNext and onClick's next branch all compare it
        // against the register and forget strings to choose their behaviour.
        mOrigin = getIntent().getStringExtra("origin");
        initView();
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @BindView(R.id.ll_invite_phone)
    LinearLayout llInvitePhone;
    @BindView(R.id.edit_invite_phone)
    EditText editInvitePhone;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.text_protocol_content)
    TextView textProtocolContent;
    @BindView(R.id.edit_login_psd)
    EditText editLoginPsd;
    @BindView(R.id.ll_set_password)
    LinearLayout llSetPassword;

    @BindView(R.id.ll_1)
    LinearLayout ll1;

    /**
     * The forget flow hides the password row and the ll1 row and relabels the button, so its only
     * inputs are the phone and the code; the register branch only sets the title.
     */
    private void initView() {
        if (TextUtils.equals(mOrigin, getString(R.string.forget))) {
            llInvitePhone.setVisibility(View.GONE);
            btnNext.setText("下一步");
            titleName.setText("忘记密码");
            llSetPassword.setVisibility(View.GONE);
            ll1.setVisibility(View.GONE);


        } else if (TextUtils.equals(mOrigin, getString(R.string.register))) {
            llInvitePhone.setVisibility(View.VISIBLE);
            titleName.setText("注册");
        }

        llInvitePhone.setVisibility(View.GONE);
    }


    private String mInvitePhone;

    /**
     * Returns true only when the phone field is non-empty and, for the register flow, the phone
     * passes ValidateUtils.isTelephone, the trimmed password is 6 to 18 characters, the agreement
     * box is ticked and any invite phone given is valid. The forget flow only needs a non-empty
     * phone. Checks stop at the first broken rule with one toast: a 5-character password shows the
     * too-short message and the agreement box is never checked. Also stores mTelephone and
     * mInvitePhone for later requests.
     */
    private boolean checkPhone() {
        boolean flag = false;
        mTelephone = UiUtils.getString(editPhone);
        if (mTelephone.isEmpty()) {
            ToastUtils.showString(this, getString(R.string.please_input_phone));
        } else {
            if (TextUtils.equals(mOrigin, getString(R.string.register))) {
                if (!ValidateUtils.isTelephone(mTelephone)) {
                    ToastUtils.showString(this, getString(R.string.phone_not_yes));
                    return flag;
                } else if (editLoginPsd.getText().toString().trim().isEmpty()) {
                    ToastUtils.showString(this, getString(R.string.please_input_pwd));
                    return flag;
                } else if (editLoginPsd.getText().toString().trim().length() < 6) {
                    ToastUtils.showString(this, getString(R.string.pwd_too_small));
                    return flag;
                } else if (editLoginPsd.getText().toString().trim().length() > 18) {
                    ToastUtils.showString(this, getString(R.string.pwd_too_long));
                    return flag;
                } else if (!cbProtocol.isChecked()) {
                    ToastUtils.showString(this, getString(R.string.agree_User_Agreement));
                    return flag;
                }
                // An empty invite phone is accepted; only a non-empty one has to pass the phone
                // check.
                mInvitePhone = UiUtils.getString(editInvitePhone);
                if (!TextUtils.isEmpty(mInvitePhone)) {
                    if (!ValidateUtils.isTelephone(mInvitePhone)) {
                        ToastUtils.showString(this, getString(R.string.phone_not_yes));
                        return flag;
                    }
                }
            }
            flag = true;
        }
        return flag;
    }

    /**
     * Accepts only a trimmed code of exactly four characters. It checks the length, not whether
     * the characters are digits, and keeps the code in mCode for doNext.
     */
    private boolean checkCode() {
        boolean flag = false;
        mCode = editCode.getText().toString().trim();
        if (TextUtils.isEmpty(mCode)) {
            ToastUtils.showString(this, getString(R.string.please_input_code));
        } else if (mCode.length() != 4) {
            ToastUtils.showString(this, getString(R.string.input_four_code));
        } else {
            flag = true;
        }
        return flag;
    }

    private void startActivity() {
        if (TextUtils.equals(mOrigin, getString(R.string.forget))) {
            startActivity(new Intent(this, ForgetRegisterActivity.class));
        } else if (TextUtils.equals(mOrigin, getString(R.string.register))) {
            Intent intent = new Intent(this, OverRegisterActivity.class);
            intent.putExtra("invite_phone", mInvitePhone);
            startActivity(intent);
        }
    }

    /*
    * 发送验证码
    * */
    private void sendCode() {
        // Sends the mTelephone that the click handler set just before. The countdown starts only
        // after the server answers with status 1, so a failed send leaves the label clickable.
        UserService service = RetrofitUtils.getService();
        Call<JsonObject> call = service.sendCode(mTelephone);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject jsonObject = response.body();
                if (jsonObject == null) {
                    ToastUtils.showString(getApplicationContext(), getString(R.string.code_send_failure));
                    return;
                }
                // A non-null body is read as carrying an integer status; any other status is
                // paired with an info message that is shown as-is.
                int status = jsonObject.get("status").getAsInt();
                if (status == 1) {
                    //发送成功
                    beginTimer();
                    // The label stays disabled until the countdown handler reaches zero, so
                    // repeated taps cannot request more codes while it runs.
                    identifyCode.setClickable(false);
                    identifyCode.setEnabled(false);
                    ToastUtils.showString(getApplicationContext(), "验证码已发送到" + mTelephone);
                } else {
                    String info = jsonObject.get("info").getAsString();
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
     * Shows the loading dialog before the check. Every path out of this callback dismisses it
     * except register success, which leaves the dialog up for doOverRegister to dismiss when
     * registration finishes.
     */
    private void doNext() {
        showLoadingDialog();
        UserService service = RetrofitUtils.getService();
        Call<HttpResult> call = service.checkCode(mTelephone, mCode);
        call.enqueue(new Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                HttpResult httpResult = response.body();
                if (httpResult == null) {
                    dismissLoadingDialog();
                    ToastUtils.showNetError(getApplicationContext());
                    return;
                }
                String info = httpResult.info;
                if (httpResult.status == 1) {
                    // Saves the verified phone in the shared account, and doOverRegister reads it
                    // back from there rather than from the text field.
                    getAccount().setTelephone(mTelephone);
                    if (TextUtils.equals(mOrigin, getString(R.string.forget))) {
                        //验证成功的话，进入重置密码的界面
                        dismissLoadingDialog();
                        startActivity(new Intent(RegisterActivity.this, ForgetRegisterActivity.class));
                    } else if (TextUtils.equals(mOrigin, getString(R.string.register))) {
                        doOverRegister();
                    }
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

    @Override
    @OnClick({R.id.identify_code, R.id.ib_back, R.id.btn_next, R.id.text_protocol_content})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.identify_code:
                // Only emptiness is checked before sending a code, not the full phone format that
                // checkPhone applies later.
                mTelephone = UiUtils.getString(editPhone);
                if (mTelephone.isEmpty()) {
                    ToastUtils.showString(this, getString(R.string.please_input_phone));
                    return;
                }
                //发送验证码,开启倒计时
                sendCode();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_next:
                // Short-circuit order means the code is validated only after the phone rules pass,
                // so each tap shows at most one toast.
                if ((checkPhone()) && (checkCode())) {
                    doNext();
                }
                break;
            case R.id.text_protocol_content:
                // Opens the user agreement page in whichever app handles a VIEW intent for that
                // web address.
                Uri uri1 = Uri.parse("http://h5.service.example/Wap/User/Help/agreement?is_app=1");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Reuses an existing timer and schedules a task only when none is pending, so calling this
     * during a countdown does not add a second tick source. The task fires at once and then every
     * LONG_DELAY ms, each time posting an empty message to mHandler instead of updating the label
     * from the timer thread.
     */
    private void beginTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimeTask == null) {
            mTimeTask = new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessageDelayed(ZERO_TIME, ZERO_TIME);
                }
            };
            mTimer.schedule(mTimeTask, ZERO_TIME, LONG_DELAY);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and clears queued ticks so the handler does not update views of a
        // destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
            mTimeTask = null;
            mTimer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Called from doNext's success path while the loading dialog is still showing. Sends the
     * RSA-encrypted device token from BaseApplication, the verified phone from the account, the
     * encrypted trimmed password and the raw invite field text.
     */
    private void doOverRegister() {


        Call<JsonObject> call = RetrofitUtils.getService().register(
                RSAUtils.encryptPwd(((BaseApplication) getApplication()).getDavicesToke()),
                getAccount().getTelephone(), RSAUtils.encryptPwd(editLoginPsd.getText().toString().trim()), editInvitePhone.getText().toString().trim());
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
                // info is read before status, so both keys are expected in any non-null body.
                String info = jsonObject.get("info").getAsString();

                if (jsonObject.get("status").getAsInt() == 1) {
                    // On success the session token arrives RSA-encrypted and is decrypted here,
                    // while sid is used as received.
                    String token_encrypt = jsonObject.get("token_encrypt").getAsString();
                    String sid = jsonObject.get("sid").getAsString();
                    String token = RSAUtils.decryptData(token_encrypt);
                    String tokenTime = System.currentTimeMillis() + "";
                    Account account = getAccount();
                    // The account keeps the plain password while SPUtils stores the encrypted
                    // form. The stored sid, token and phone let later screens reuse the session.
                    account.setPassword(editLoginPsd.getText().toString().trim());
                    account.setToken(token);
                    account.setSid(sid);

                    SPUtils.putString(getApplicationContext(), "sid", sid);
                    SPUtils.putString(getApplicationContext(), "token", token);
                    SPUtils.putString(getApplicationContext(), "phone", getAccount().getTelephone());
                    SPUtils.putString(getApplicationContext(), "password", RSAUtils.encryptPwd(editLoginPsd.getText().toString().trim()));


                    gotoActivity(CharacterSelectActivity.class);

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


}
