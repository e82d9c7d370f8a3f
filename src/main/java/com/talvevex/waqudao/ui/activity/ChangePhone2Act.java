/*
 * Step two of changing the account phone number: the user types a new number, requests a
 * verification code for it, then submits the code. The code button validates the number, stores it
 * in the shared request map mMapArgs and asks the server to send a code. Success starts a
 * 60-second countdown: a Timer ticks once a second, and mHandler redraws the button label and
 * restores it at zero. Submit adds the typed code to the same map and sends it. On success the new
 * number is saved to the account and preferences, a broadcast goes out and the screen closes.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.SPUtils;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;
import com.talvevex.waqudao.utils.ValidateUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePhone2Act extends BaseActivity {
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.identify_code)
    TextView identifyCode;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private String                mPhone;
    /**
     * Seconds left on the countdown. mHandler lowers it on each tick and sets it back to 60 when
     * it reaches zero.
     */
    private int                   mExtraTime = 60;
    private Timer                 mTimer;
    private TimerTask             mTimeTask;
    /**
     * Request parameters shared by both requests. isApp and type are fixed here, checkNewPhone
     * adds mobile and checkData adds code. changePhone sends the whole map, and its success path
     * reads mobile back out of it.
     */
    private Map<String, String>   mMapArgs;
    public static final int LONG_DELAY = 1000;
    public static final int ZERO_TIME = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone2);
        ButterKnife.bind(this);
        mMapArgs = new HashMap<>();
        mMapArgs.put("isApp", "1");
        // Type 2 marks this new-number step. ChangePhoneAct sends type 1 for the current-number
        // step.
        mMapArgs.put("type", "2");
    }

    @OnClick({R.id.title_back, R.id.identify_code, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_submit:
                // Submit only checks that a code was entered. The number itself is checked only
                // when the code button is pressed.
                if (checkData()) changePhone();
                break;
            case R.id.identify_code:
                checkNewPhone();
                break;
        }
    }

    /**
     * 校验新手机之后获取验证码
     */
    private void checkNewPhone() {
        // Kept in mPhone because getIdentifyCode reads it for both the request and the
        // confirmation toast.
        mPhone = UiUtils.getString(editPhone);
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtils.showString(this, getString(R.string.toast_phone));
        } else if (!ValidateUtils.isTelephone(mPhone)) {
            ToastUtils.showString(getApplicationContext(), getString(R.string.phone_not_yes));
        } else {
            // mobile is written only after both checks pass, so an invalid entry never replaces a
            // number that was already checked.
            mMapArgs.put("mobile", mPhone);
            getIdentifyCode();//获取验证码
        }
    }

    /**
     * 获取验证码
     */
    private void getIdentifyCode() {
        RetrofitUtils.getPubService().getPayCode(mPhone).enqueue(new Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                // Only status 1 starts the countdown. Any other status ends here with no message.
                if (response.body() != null && response.body().status == 1) {
                    ToastUtils.showString(getApplicationContext(), "验证码已发送至:" + mPhone);
                    beginTimer();//开始计时获取验证码
                    // The code button stays disabled until mHandler turns it back on at zero, so
                    // two countdowns cannot overlap.
                    identifyCode.setClickable(false);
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
                HttpResult body = response.body();
                if (body == null) {
                    ToastUtils.showNetError(getApplicationContext());
                    return;
                }
                // The server's info text is shown for both success and failure.
                ToastUtils.showString(getApplicationContext(), body.info);
                if (body.status == 1) {
                    // Uses the mobile value that was actually submitted, not the current field
                    // text, so later edits to the field do not change what is saved.
                    String                      mobile = mMapArgs.get("mobile");
                    getAccount().setTelephone(mobile);
                    SPUtils.putString(getApplicationContext(), "phone", mobile);
                    sendBroadcast(new Intent("user_info_changed"));//用户信息改变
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

    /**
     * 校验输入的信息
     */
    private boolean checkData() {
        String mIdentifyCode = UiUtils.getString(editCode);
        if (TextUtils.isEmpty(mIdentifyCode)) {
            ToastUtils.showString(getApplicationContext(), getString(
                    R.string.toast_identify_code));
            return false;
        } else {
            mMapArgs.put("code", mIdentifyCode);
            return true;
        }
    }
    /**
     * 启动计时器，开始获取验证码
     */
    private void beginTimer() {
        // A countdown that is already running keeps its task, so a second reply does not
        // schedule it again.
        if (mTimeTask != null) return;
        // Both fields are null after a finished countdown, so a fresh Timer and task are built. A
        // cancelled java.util.Timer cannot schedule again.
        if (mTimer == null) mTimer = new Timer();
        if (mTimeTask == null) {
            mTimeTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread. Posting a message hands the UI
                    // update to mHandler on the main thread, where the activity and handler are
                    // created.
                    mHandler.sendEmptyMessageDelayed(0, 0);
                }
            };
        }
        // No initial delay and a 1000 ms period, so the first tick fires at once.
        mTimer.schedule(mTimeTask, ZERO_TIME, LONG_DELAY);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: the first tick takes 60 to 59 and shows "59s". The 60th tick, about 59
            // seconds later, reaches 0 and enters the reset branch.
            identifyCode.setText((--mExtraTime) + "s");
            if (mExtraTime == 0) {
                mExtraTime = 60;
                // Stops further ticks. The fields are cleared so the next beginTimer builds new
                // objects.
                mTimer.cancel();
                mTimer.purge();
                mTimeTask = null;
                mTimer = null;
                // Drops any tick already queued, so a stale message cannot lower the counter that
                // was just reset.
                mHandler.removeCallbacksAndMessages(null);
                identifyCode.setClickable(true);
                // Overwrites the "0s" set just above with the normal button label.
                identifyCode.setText(getString(R.string.get_identify_code));
            }
        }
    };



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Timer thread so it cannot keep posting ticks after the activity is destroyed.
        if (mTimer != null) {//重置计时器
            mTimer.cancel();
            mTimeTask = null;
            mTimer = null;
        }
        // Removes any queued ticks so handleMessage does not run against destroyed views.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
    }
}
