/*
 * Lets the user pay for one item, named by the "type" and "share_id" extras, from their account
 * balance, through WeChat or through Alipay. onCreate reads the extras and calls initBalanch. Its
 * server reply fills dataBean, isExistPayPasswd and isBanlaceEnough, and onClick later reads these
 * to choose between the password prompt, the set-password dialog, or ignoring the tap. Each
 * payment path sends the same Type and ShareId to the server. Balance pay then posts the encrypted
 * password, while the wallet paths hand the returned order data to the SDK. A successful payment
 * sends a "pay_success" broadcast limited to this app's package.
 */
package com.talvevex.waqudao.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.RSAUtils;
import com.talvevex.waqudao.utils.SPUtils;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.widget.PayPasswordPupop;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayCommissionActivity extends BaseActivity {
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.ll_weixin_pay)
    LinearLayout llWeixinPay;
    @BindView(R.id.ll_zhifubao_pay)
    LinearLayout llZhifubaoPay;
    @BindView(R.id.text_hint)
    TextView textHint;
    @BindView(R.id.text_activation_account)
    TextView textActivationAccount;
    @BindView(R.id.text_balance)
    TextView textBalance;
    @BindView(R.id.text_pay)
    TextView textPay;
    /**
     * Filled from the launching intent in onCreate and null if an extra is missing. Type and
     * ShareId go with every server request made here.
     */
    private String Type, ShareId, PayMenoy;
    PayPasswordPupop payPasswordPupop;
    BalanceBean.DataBean dataBean;
    WXPayBean wxPayBean;
    private IWXAPI api;
    /**
     * 0 means no payment password exists. It stays 0 until initBalanch gets a status 1 reply, so
     * tapping balance pay before then opens the set-password dialog.
     */
    private int isExistPayPasswd = 0;
    private AlertDialog mCityDialog;
    /**
     * Starts true and only initBalanch sets it false, so balance pay stays allowed until the
     * server reply says otherwise.
     */
    private Boolean isBanlaceEnough = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_commission);

        ButterKnife.bind(this);
        // The extras must be read before initBalanch, because its request sends Type and ShareId.
        Type = getIntent().getStringExtra("type");
        PayMenoy = getIntent().getStringExtra("PayMenoy");
        ShareId = getIntent().getStringExtra("share_id");
        initBalanch();
    }

    @OnClick({R.id.ll_balance, R.id.ll_weixin_pay, R.id.ll_zhifubao_pay, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_balance:
                // When the balance is marked insufficient the tap does nothing at all. Otherwise
                // the password flag picks between the set-password dialog and the password prompt.
                if (isBanlaceEnough) {
                    if (isExistPayPasswd == 0) {
                        ShowSettingpwd("您还未设置支付密码？");
                    } else {
                        initBalancePay();
                    }
                }
                break;
            case R.id.ll_weixin_pay://微信支付
                WXPay();
                break;
            case R.id.ll_zhifubao_pay://支付宝支付
                ZhifuBaoPay();
                break;
        }
    }

    private void initBalancePay() {
        if (isExistPayPasswd == 0) {
        }
        // The popup is created once and reused, so appBalancePay can clear a wrong entry on the
        // same instance.
        if (payPasswordPupop == null) {
            payPasswordPupop = new PayPasswordPupop(this);
        }
        payPasswordPupop.showAsDropDown(llZhifubaoPay);
        // The listener is set again on every opening and replaces the earlier one. PaySucceed
        // encrypts the entered password with RSAUtils before it leaves the device.
        payPasswordPupop.SetPayPasswordFace(new PayPasswordPupop.PayPasswordFace() {
            @Override
            public void PaySucceed(String PassWrod) {
                appBalancePay(RSAUtils.encryptPwd(PassWrod));
            }

            @Override
            public void BackFace() {
                payPasswordPupop.dismiss();
            }

            @Override
            public void ForgetPasswroid() {
                startActivity(new Intent(PayCommissionActivity.this, ChangePayPwd1Activity.class));
                Log.d("", "");
            }
        });
    }

    /*
    * 初始化以激活
    * */
    private void initBalanch() {
        showLoadingDialog();
        // Fetches the payment data for this item. The loading dialog is dismissed on every path of
        // the reply.
        RetrofitUtils.getPubService().getPayDate(Type, ShareId).enqueue(new Callback<BalanceBean>() {
            @Override
            public void onResponse(Call<BalanceBean> call, Response<BalanceBean> response) {
                if (response.body() == null) {
                    dismissLoadingDialog();
                    ToastUtils.showServiceError(getApplicationContext());
                    return;
                } else if (response.body().getStatus() == 1) {
                    // On status 1 the reply sets the password flag, shows the activation amount
                    // and decides whether balance pay stays enabled.
                    dataBean = response.body().getData();
                    isExistPayPasswd = response.body().getData().getIs_exist_pay_passwd();//是否有支付密码
                    textActivationAccount.setText("￥" + dataBean.getBalance());//显示激活账户

                    // Both values are strings parsed as doubles. If amount is "50" and balance is
                    // "80", then 50 < 80, so the balance row is greyed, gets the no-pay icon and
                    // is disabled. If amount is "100", the row stays as it was.
                    if (Double.valueOf(dataBean.getAmount()) < Double.valueOf(dataBean.getBalance())) {
                        textBalance.setText("余额支付(余额不足)");//余额支付
                        isBanlaceEnough = false;
                        textBalance.setTextColor(getResources().getColor(R.color.text_999));
                        Drawable nav_up = getResources().getDrawable(R.mipmap.icon_find_no_pay);
                        // setCompoundDrawables draws nothing unless the drawable has bounds, so
                        // they are set to its minimum size.
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        textBalance.setCompoundDrawables(nav_up, null, null, null);
                    }
                    //余额支付：Amount账户余额，Balance 激活账户所需余额

                } else {
                    ToastUtils.showString(getApplicationContext(), response.body().getInfo());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<BalanceBean> call, Throwable t) {
                ToastUtils.showServiceError(getApplicationContext());
                dismissLoadingDialog();
            }
        });
    }

    /*
    * 微信支付
    * */
    private void WXPay() {
        // The API object is created and registered on every tap, before the request is sent, so
        // api is ready when the callback calls sendReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        showLoadingDialog();
        RetrofitUtils.getPubService().getWeixinPay(Type, ShareId).enqueue(new Callback<WXPayBean>() {
            @Override
            public void onResponse(Call<WXPayBean> call, Response<WXPayBean> response) {
                Log.e("params:", "" + String.valueOf(response.body()));
                wxPayBean = response.body();
                dismissLoadingDialog();
                // A null body means no usable reply. The loading dialog was already dismissed just
                // above.
                if (response.body() == null) {
                    dismissLoadingDialog();
                    ToastUtils.showServiceError(getApplicationContext());
                    return;
                } else if (wxPayBean != null) {
                    // Builds the WeChat SDK request from the server's prepay data. The timestamp
                    // is turned into a string, and packageValue is the fixed "Sign=WXPay" value.
                    PayReq req = new PayReq();
                    req.appId = wxPayBean.getData().getAppid();
                    req.partnerId = wxPayBean.getData().getMch_id();
                    req.prepayId = wxPayBean.getData().getPrepay_id();
                    req.nonceStr = wxPayBean.getData().getNonce_str();
                    req.timeStamp = wxPayBean.getData().getTimestamp() + "";
                    req.packageValue = "Sign=WXPay";
                    req.sign = wxPayBean.getData().getSign2();
                    Toast.makeText(PayCommissionActivity.this, "正常调起支付", Toast.LENGTH_SHORT).show();
                    api.sendReq(req);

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
     * 余额支付
     * */
    private void appBalancePay(String PassWrod) {
        showLoadingDialog();
        // Sends the encrypted password. The reply is read as a raw JSON object with "status" and
        // "info" fields.
        RetrofitUtils.getPubService().appBalancePay(Type, ShareId, PassWrod).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("", "");
                dismissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                    return;
                } else {
                    JsonObject jsonObject = response.body();
                    int status = jsonObject.get("status").getAsInt();
                    String info = jsonObject.get("info").getAsString();
                    ToastUtils.showString(getApplicationContext(), info);
                    // On success a boolean keyed by the account sid is stored as true, the
                    // broadcast goes out and the screen closes. On failure the popup's input is
                    // cleared so the user can type again.
                    if (status == 1) {
                        SPUtils.putBoolean(getApplicationContext(), getAccount().getSid(), true);
                        sendBroadcast(new Intent().setAction("pay_success").setPackage(getPackageName()));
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


    /*
    * 支付宝支付
    * */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * SDK_PAY_FLAG is the message code mHandler uses to spot the Alipay result. orderInfo holds
     * the order string from the reply's "data" field and is read by the payment thread.
     */
    private String orderInfo;

    private void ZhifuBaoPay() {
        showLoadingDialog();
        RetrofitUtils.getPubService().ZhiFuBaoAppPay(Type, ShareId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                dismissLoadingDialog();
                if (response.body() == null) {
                    dismissLoadingDialog();
                    ToastUtils.showServiceError(getApplicationContext());
                    return;
                } else {
                    JsonObject jsonObject = response.body();
                    int status = jsonObject.get("status").getAsInt();
                    String info = jsonObject.get("info").getAsString();
                    // "data" is read only when status is 1. With any other status nothing further
                    // happens.
                    if (status == 1) {
                        orderInfo = jsonObject.get("data").getAsString();
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and
                        // passes its result map back to the main thread through mHandler. The true
                        // argument asks the SDK to show its own loading view.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(PayCommissionActivity.this);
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
     * The handler is created with the main thread's looper, so handleMessage runs there and can
     * show toasts. It acts only on SDK_PAY_FLAG messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayCommissionActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Unlike balance pay, an Alipay success broadcasts but leaves this screen
                        // open.
                        sendBroadcast(new Intent().setAction("pay_success").setPackage(getPackageName()));
                    } else {
                        Toast.makeText(PayCommissionActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * The dialog is built once and then reused, so later calls show the first message whatever
     * text they pass. The positive button opens ChangePayPwd4Activity with isHavePayWd set to 0.
     */
    private void ShowSettingpwd(String context) {
        if (mCityDialog == null) {
            mCityDialog = new AlertDialog.Builder(this)
                    .setMessage(context)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent intent = new Intent(PayCommissionActivity.this, ChangePayPwd4Activity.class);
                            intent.putExtra("isHavePayWd", 0);
                            startActivity(intent);
                            mCityDialog.dismiss();
                        }
                    }).show();
        } else {
            mCityDialog.show();
        }
    }
}
