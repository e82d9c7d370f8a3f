/*
 * Lets the user pay an amount from the account balance, through WeChat Pay or through Alipay. On
 * creation it reads the "type" and "share_id" extras and loads the amounts from the server through
 * initBalanch. initView then picks a default method, and taps on the method rows and the checkbox
 * keep PayType in step with the highlighted icons. The confirm button dispatches on PayType to one
 * of three flows, each sending Type and ShareId to the server. Completion comes back as a server
 * status, as an Alipay result passed through mHandler, or as a broadcast caught by the receiver
 * registered for the activity's lifetime.
 */
package com.talvevex.waqudao.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.BalanceBean;
import com.talvevex.waqudao.bean.PayResult;
import com.talvevex.waqudao.bean.WXPayBean;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.RSAUtils;
import com.talvevex.waqudao.utils.SPUtils;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.TitleBarView;
import com.talvevex.waqudao.widget.PayPasswordPupop;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivationMemberPayActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.text_hint)
    TextView textHint;
    @BindView(R.id.text_activation_account)
    TextView textActivationAccount;
    @BindView(R.id.text_account_amount)
    TextView textAccountAmount;
    @BindView(R.id.text_need_pay_money)
    TextView textNeedPayMoney;
    @BindView(R.id.text_pay)
    TextView textPay;
    @BindView(R.id.cb_balance)
    CheckBox cbBalance;
    @BindView(R.id.img_weixin_pay)
    ImageView imgWeixinPay;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.img_zhifubao)
    ImageView imgZhifubao;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.btn_comfrim_pay)
    Button btnComfrimPay;
    private IWXAPI api;
    PayPasswordPupop payPasswordPupop;
    PayStatesBroacastReceiver payStatesBroacastReceiver;
    /**
     * Request parameters passed to every server call here; both become empty strings when the
     * launching intent carries no "type" extra.
     */
    private String Type;
    private String ShareId;
    private static final int SDK_PAY_FLAG = 1;
    WXPayBean wxPayBean;
    /**
     * Amounts for this payment, set only when the load succeeds with status 1; confirm taps do
     * nothing while it is still null.
     */
    BalanceBean.DataBean dataBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_member_pay);
        ButterKnife.bind(this);
        // The receiver is registered before the first load so a shipping-address broadcast can
        // trigger a reload; it is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("successful_weixin_pay");
        intentFilter.addAction("add_the_shipping_address");
        payStatesBroacastReceiver = new PayStatesBroacastReceiver();
        registerReceiver(payStatesBroacastReceiver, intentFilter);
        Type = getIntent().getStringExtra("type");
        ShareId = getIntent().getStringExtra("share_id");
        // Without a type extra the default title and hint stay and ShareId is blanked too; with
        // one, the screen is relabelled and ShareId keeps whatever the intent held.
        if (Type == null) {
            Type = "";
            ShareId = "";
        } else {
            titleBar.setTitleTitle("付款");
            textHint.setText("补差价");
        }
        initBalanch();
    }

    /**
     * Called after each successful load. getAmount is shown as the account funds and getBalance as
     * the sum to pay, and both must parse as doubles for the comparisons below.
     */
    private void initView() {
        textAccountAmount.setText(dataBean.getAmount());
        textNeedPayMoney.setText(dataBean.getBalance());
        textPay.setText("需要支付" + dataBean.getBalance() + "元");
        // The listener only acts on checking: unchecking leaves PayType alone, so the row taps
        // that uncheck the box keep the type they just set.
        cbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Example: balance "50" against amount "30" gives 50 > 30, so a toast is shown
                    // and the box is unchecked again; with "30" against "50" both payment icons
                    // are cleared and the balance method is chosen.
                    if (Double.valueOf(dataBean.getBalance()) > Double.valueOf(dataBean.getAmount())) {
                        ToastUtils.showString(getApplicationContext(), "余额不足，请先充值");
                        cbBalance.setChecked(false);
                    } else {
                        GlideUtils.loadNativeImg(ActivationMemberPayActivity.this, R.mipmap.icon_protocol_normal, imgWeixinPay);
                        GlideUtils.loadNativeImg(ActivationMemberPayActivity.this, R.mipmap.icon_protocol_normal, imgZhifubao);
                        PayType = 0;
                    }
                }
            }
        });
        // The listener is attached first, so this setChecked(true) runs it and resets both icons;
        // if funds fall short, Alipay is preselected instead.
        if (Double.valueOf(dataBean.getBalance()) <= Double.valueOf(dataBean.getAmount())) {
            PayType = 0;
            cbBalance.setChecked(true);
        } else {
            PayType = 2;
            GlideUtils.loadNativeImg(ActivationMemberPayActivity.this, R.mipmap.icon_protocol_checked, imgZhifubao);
        }
    }

    /**
     * Selected method: -1 none, 0 balance, 1 WeChat, 2 Alipay, as dispatched in onClick.
     */
    private int PayType = -1;
    private double needPay = 0.0;

    /**
     * Asks the server for WeChat prepay parameters and hands them to the WeChat SDK; the outcome
     * is not read here but arrives later through the receiver's "successful_weixin_pay" action.
     */
    private void WXPay() {
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID", false);
        api.registerApp("WX_APP_ID");
        showLoadingDialog();
        RetrofitUtils.getPubService().getWeixinPay(Type, ShareId).enqueue(new Callback<WXPayBean>() {
            @Override
            public void onResponse(Call<WXPayBean> call, Response<WXPayBean> response) {
                Log.e("params:", "" + String.valueOf(response.body()));
                wxPayBean = response.body();
                dismissLoadingDialog();
                // A null body covers non-success HTTP responses as well as an empty reply.
                if (response.body() == null) {
                    dismissLoadingDialog();
                    ToastUtils.showServiceError(getApplicationContext());
                } else {
                    if (wxPayBean != null) {
                        PayReq request = new PayReq();
                        request.appId = wxPayBean.getData().getAppid();
                        request.partnerId = wxPayBean.getData().getMch_id();
                        request.prepayId = wxPayBean.getData().getPrepay_id();
                        request.nonceStr = wxPayBean.getData().getNonce_str();
                        request.timeStamp = wxPayBean.getData().getTimestamp() + "";
                        // Fixed package value used for the WeChat app-pay request; the remaining
                        // fields come straight from the server's data block.
                        request.packageValue = "Sign=WXPay";
                        request.sign = wxPayBean.getData().getSign2();
                        Toast.makeText(ActivationMemberPayActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
                        api.sendReq(request);
                    }
                }
            }

            @Override
            public void onFailure(Call<WXPayBean> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showServiceError(getApplicationContext());
                Log.d("", "");
            }
        });

    }

    /**
     * Loads the payment amounts and, on status 1, stores them and builds the view; any other
     * status shows the server's info text and leaves dataBean as it was.
     */
    private void initBalanch() {
        showLoadingDialog();
        RetrofitUtils.getPubService().getPayDate(Type, ShareId).enqueue(new Callback<BalanceBean>() {
            @Override
            public void onResponse(Call<BalanceBean> call, Response<BalanceBean> response) {
                if (response.body() == null) {
                    dismissLoadingDialog();
                    ToastUtils.showServiceError(getApplicationContext());
                } else {
                    if (response.body().getStatus() == 1) {
                        dataBean = response.body().getData();
                        initView();
                    } else {
                        ToastUtils.showString(getApplicationContext(), response.body().getInfo());
                    }
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(Call<BalanceBean> call, Throwable t) {
                ToastUtils.showServiceError(getApplicationContext());
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Row taps move the highlight and PayType together; the confirm tap only proceeds once the
     * amounts have loaded.
     */
    @OnClick({R.id.title_back, R.id.ll_weixin, R.id.ll_zhifubao, R.id.btn_comfrim_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_zhifubao:
                PayType = 2;
                GlideUtils.loadNativeImg(this, R.mipmap.icon_protocol_normal, imgWeixinPay);
                GlideUtils.loadNativeImg(this, R.mipmap.icon_protocol_checked, imgZhifubao);
                cbBalance.setChecked(false);
                break;
            case R.id.ll_weixin:
                PayType = 1;
                cbBalance.setChecked(false);
                GlideUtils.loadNativeImg(this, R.mipmap.icon_protocol_checked, imgWeixinPay);
                GlideUtils.loadNativeImg(ActivationMemberPayActivity.this, R.mipmap.icon_protocol_normal, imgZhifubao);
                break;
            case R.id.btn_comfrim_pay:
                if (dataBean != null) {
                    // Balance payment with no pay password set first sends the user to set one,
                    // passing 0 for "isHavePayWd"; nothing is paid on this tap.
                    if (dataBean.getIs_exist_pay_passwd() == 0 && PayType == 0) {
                        Intent intent = new Intent(ActivationMemberPayActivity.this, ChangePayPwd4Activity.class);
                        intent.putExtra("isHavePayWd", 0);
                        startActivity(intent);
                        return;
                    }
                    if (PayType == 1) {
                        WXPay();
                    } else if (PayType == 2) {
                        ZhifuBaoPay();
                    } else if (PayType == 0) {
                        initBalancePay();
                    } else {
                        ToastUtils.showString(getApplicationContext(), "请选择一种支付方式!!!");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the password popup, created once and reused, and attaches callbacks on each call; a
     * completed entry is RSA-encrypted before leaving the device.
     */
    private void initBalancePay() {
        if (payPasswordPupop == null) {
            payPasswordPupop = new PayPasswordPupop(ActivationMemberPayActivity.this);
        }
        payPasswordPupop.showAsDropDown(btnComfrimPay);
        payPasswordPupop.SetPayPasswordFace(new PayPasswordPupop.PayPasswordFace() {
            @Override
            public void PaySucceed(String PassWrod) {
                String passWrod = RSAUtils.encryptPwd(PassWrod);
                appBalancePay(passWrod);
            }

            @Override
            public void BackFace() {
                payPasswordPupop.dismiss();
            }

            @Override
            public void ForgetPasswroid() {
                startActivity(new Intent(ActivationMemberPayActivity.this, ChangePayPwd1Activity.class));
                Log.d("", "");
            }
        });
    }

    /**
     * Submits the encrypted password for a balance payment and shows the server's info message
     * whatever the status.
     */
    private void appBalancePay(String PassWrod) {
        showLoadingDialog();
        RetrofitUtils.getPubService().appBalancePay(Type, ShareId, PassWrod).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("", "");
                dismissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                } else {
                    JsonObject jsonObject = response.body();
                    int status = jsonObject.get("status").getAsInt();
                    String info = jsonObject.get("info").getAsString();
                    ToastUtils.showString(getApplicationContext(), info);
                    // On success the account's sid is stored as true in preferences, a
                    // "successful_Balance_pay" broadcast goes out and the screen closes; on
                    // failure the popup's digits are cleared for another try.
                    if (status == 1) {
                        boolean isPass = true;
                        SPUtils.putBoolean(getApplicationContext(), getAccount().getSid(), isPass);
                        sendBroadcast(new Intent().setAction("successful_Balance_pay"));
                        finish();
                    } else {
                        payPasswordPupop.CleanPassword();
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("", "");
                ToastUtils.showServiceError(getApplicationContext());
                dismissLoadingDialog();
            }
        });

    }

    private String orderInfo;

    /**
     * Fetches a signed Alipay order string from the server's "data" field and runs the Alipay SDK
     * with it; a status other than 1 ends the flow without a message.
     */
    private void ZhifuBaoPay() {
        showLoadingDialog();
        RetrofitUtils.getPubService().ZhiFuBaoAppPay(Type, ShareId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                dismissLoadingDialog();
                if (response.body() == null) {
                    dismissLoadingDialog();
                    ToastUtils.showServiceError(getApplicationContext());
                } else {
                    JsonObject jsonObject = response.body();
                    int status = jsonObject.get("status").getAsInt();
                    String info = jsonObject.get("info").getAsString();
                    orderInfo = jsonObject.get("data").getAsString();
                    if (status == 1) {
                        // payV2 blocks until the Alipay flow finishes, so it runs on a new thread
                        // and the result map is posted back to mHandler.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ActivationMemberPayActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("msp", result.toString());

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it handles
     * messages on that thread's looper, the UI thread, where toasts can be shown.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为9000则代表支付成功
                    if ((TextUtils.equals(resultStatus, "9000"))) {
                        Toast.makeText(ActivationMemberPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Success reuses the WeChat success action, so the receiver's success
                        // branch records the flag and closes the screen.
                        sendBroadcast(new Intent().setAction("successful_weixin_pay"));
                    } else {
                        Toast.makeText(ActivationMemberPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * "add_the_shipping_address" reloads the amounts; the only other registered action,
     * "successful_weixin_pay", stores the sid flag and finishes.
     */
    private class PayStatesBroacastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("add_the_shipping_address")) {
                initBalanch();
            } else {
                boolean isPass = true;
                SPUtils.putBoolean(getApplicationContext(), getAccount().getSid(), isPass);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(payStatesBroacastReceiver);
    }
}
