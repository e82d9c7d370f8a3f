/*
 * Shows a product that can be exchanged for points, and runs the exchange itself. onCreate reads
 * goods_id and fetches the details through one of two services, depending on login state. The
 * first item of the reply becomes dataBean, and InitView then fills the views and builds the three
 * dialogs. An exchange passes from the button's checks to a confirm dialog, then to a pay-password
 * popup, then to ExchangeRecords with the encrypted password, and ends in a success dialog that
 * closes the screen. A receiver refetches when address, account or payment broadcasts arrive.
 * dataBean and the dialogs exist only after a fetch succeeds, so the handlers that read them
 * depend on that order.
 */
package com.talvevex.waqudao.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.ProductDetailBean;
import com.talvevex.waqudao.dialog.ExchangeCommodityDialog;
import com.talvevex.waqudao.dialog.ExchangeSuccessDialog;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.RSAUtils;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;
import com.talvevex.waqudao.view.MyElideTextView;
import com.talvevex.waqudao.widget.PayPasswordPupop;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述: 商品详情页
 */
public class ProductDetailsActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.text_product_name)
    TextView textProductName;
    @BindView(R.id.text_integral)
    TextView textIntegral;
    @BindView(R.id.text_integral_hint)
    TextView textIntegralHint;
    @BindView(R.id.text_old_prices)
    MyElideTextView textOldPrices;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.btn_exchange)
    Button btnExchange;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    /**
     * The three dialogs stay null until InitView runs after a fetch succeeds. Every later fetch
     * replaces them with new instances.
     */
    ExchangeCommodityDialog exchangeCommodityDialog;
    ExchangeSuccessDialog exchangeSuccessDialog;
    PayPasswordPupop payPasswordPupop;
    /**
     * Holds the first element of the detail reply's data list and is overwritten by each fetch.
     * The click handlers read it, and it is passed to ShippingAddressActivity as the "dataBean"
     * extra.
     */
    ProductDetailBean.DataBean dataBean;
    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_share)
    ImageButton titleShare;
    @BindView(R.id.title_collect)
    ImageButton titleCollect;

    /**
     * Read from the "goods_id" extra, which is null when the extra is absent. Every detail fetch
     * and the exchange request use it.
     */
    private String goods_id;
    /**
     * Built by ShowSystemDialog and rebuilt whenever the message differs from mCityDialogMessage.
     * Calls with the same message only show it again.
     */
    private AlertDialog mCityDialog;
    private String mCityDialogMessage;
    /**
     * Set by the receiver so that the next getData reply checks the address once it has arrived.
     */
    private boolean checkAddressAfterFetch;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    BroradCase broradCase;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);

        goods_id = getIntent().getStringExtra("goods_id");

        // Whichever fetch runs dismisses this loading dialog in both its success and failure
        // callbacks.
        showLoadingDialog();
        // A logged-out user is served by getService and a logged-in user by getPubService. Both
        // paths then handle the reply the same way.
        if (!checkIsLogin()) {
            NoLogingetData(goods_id);
        } else {
            getData(goods_id);
        }

        // Listens for the address-added, account-changed and payment-success actions. BroradCase
        // decides how each one is handled.
        broradCase = new BroradCase();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("add_the_shipping_address");
        intentFilter.addAction("account_info_changed");
        intentFilter.addAction("successful_interag_pay");
        registerReceiver(broradCase, intentFilter);


    }

    /**
     * Precondition: dataBean is non-null. This method runs on every successful fetch, so each
     * refetch rebuilds the dialogs and DialogClicl rewires their callbacks.
     */
    private void InitView() {
        exchangeCommodityDialog = new ExchangeCommodityDialog(this, dataBean);
        exchangeSuccessDialog = new ExchangeSuccessDialog(this);
        payPasswordPupop = new PayPasswordPupop(this);
        titleTitle.setText(dataBean.getGoods_name());
        titleShare.setVisibility(View.GONE);
        textProductName.setText(dataBean.getGoods_name());
        textIntegral.setText(dataBean.getShop_price());
        textAddress.setText(dataBean.getIntact_address());
        // Only the first banner image is shown, so the banner list must not be empty.
        GlideUtils.loadNormalImg(this, (dataBean.getBanner().get(0)), imgHead);
        // When is_click is 1 the button is enabled. Any other value disables it and greys it
        // out. In both cases its label is the server's exchange_status text.
        if (dataBean.getIs_click() == 1) {
            btnExchange.setText(dataBean.getExchange_status());
            btnExchange.setEnabled(true);
        } else {
            btnExchange.setText(dataBean.getExchange_status());
            btnExchange.setEnabled(false);
            btnExchange.setBackgroundResource(R.color.theme_gray);
        }

        String prices = "价值￥" + dataBean.getMarket_price();
        SpannableStringBuilder builder = new SpannableStringBuilder(prices);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // The span starts at index 2, after the two-character prefix, so both the ￥ sign and the
        // price turn red. For example, "价值￥99" has length 5, so characters 2 to 5, which are
        // "￥99", are coloured.
        builder.setSpan(redSpan, 2, prices.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textOldPrices.setText(builder);
        // goods_content is loaded as a URL rather than as HTML.
        initWebView(dataBean.getGoods_content());

        DialogClicl();
    }

    /**
     * Wires the exchange chain. Confirming opens the password popup under the button. A typed
     * password leads to ExchangeRecords, back closes the popup, and "forgot" opens
     * ChangePayPwd1Activity. Confirming the success dialog finishes this activity.
     */
    private void DialogClicl() {

        exchangeCommodityDialog.setExchangeConfrimCallBack(new ExchangeCommodityDialog.ExchangeConfrimCallBack() {
            @Override
            public void Comfirm() {
                payPasswordPupop.showAsDropDown(btnExchange);
            }
        });
        payPasswordPupop.SetPayPasswordFace(new PayPasswordPupop.PayPasswordFace() {
            @Override
            public void PaySucceed(String password) {
                Log.d("", "");
                showLoadingDialog();
                // The password is encrypted with RSAUtils before it is sent. ExchangeRecords'
                // callbacks close the loading dialog opened here.
                ExchangeRecords(RSAUtils.encryptPwd(password));
            }

            @Override
            public void BackFace() {
                payPasswordPupop.dismiss();
            }

            @Override
            public void ForgetPasswroid() {
                startActivity(new Intent(ProductDetailsActivity.this, ChangePayPwd1Activity.class));
                Log.d("", "");
            }
        });

        exchangeSuccessDialog.setExchangeConfrimCallBack(new ExchangeSuccessDialog.ExchangeSuccessCallBack() {
            @Override
            public void Comfirm() {
                finish();
            }
        });
    }

    /**
     * shouldOverrideUrlLoading loads every link into the same view and returns true, so navigation
     * stays inside this WebView.
     */
    private void initWebView(String url) {

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });


    }

    /**
     * Posts goods_id, the address_id of the current dataBean and the encrypted password. The JSON
     * reply carries an integer "status" and a string "info".
     */
    private void ExchangeRecords(String passWord) {
        Call<JsonObject> call = RetrofitUtils.getPubService().ExchangeGoods(goods_id, dataBean.getAddress_id(), passWord);
        call.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("", "");
                dismissLoadingDialog();
                JsonObject jsonObject = response.body();
                if (jsonObject == null) {
                    payPasswordPupop.CleanPassword();
                    ToastUtils.showString(ProductDetailsActivity.this, "兑换失败，请稍后重试");
                    return;
                }
                Logger.json(jsonObject.toString());
                int status = jsonObject.get("status").getAsInt();
                String info = jsonObject.get("info").getAsString();
                // Status 1 means success: the popup closes, "successful_merchandise_exchange" is
                // broadcast to other screens, and the success dialog appears, whose confirm
                // finishes the activity. Any other status clears the typed password for a retry
                // and shows the server's info text.
                if (status == 1) {
                    payPasswordPupop.dismiss();
                    ToastUtils.showString(ProductDetailsActivity.this, "兑换成功，我们会尽快把奖品发送到您的收货地址!!!");
                    sendBroadcast(new Intent().setAction("successful_merchandise_exchange"));
                    exchangeSuccessDialog.show();
                } else {
                    payPasswordPupop.CleanPassword();
                    ToastUtils.showString(ProductDetailsActivity.this, info);
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("", "");
                dismissLoadingDialog();
            }
        });

    }

    /**
     * Fetches details through the logged-in service. InitView runs only when the first data item
     * is non-null, and the loading dialog is dismissed either way.
     */
    private void getData(String goods_id) {
        RetrofitUtils.getPubService().getProductDetails(goods_id).enqueue(new retrofit2.Callback<ProductDetailBean>() {
            @Override
            public void onResponse(Call<ProductDetailBean> call, Response<ProductDetailBean> response) {
                Log.d("", "");
                boolean checkAddress = checkAddressAfterFetch;
                checkAddressAfterFetch = false;
                ProductDetailBean body = response.body();
                if (body != null && body.getData() != null && !body.getData().isEmpty()) {
                    dataBean = body.getData().get(0);
                    if (dataBean != null) {
                        InitView();
                        if (checkAddress) {
                            if ((dataBean.getDistrict_str() == null || dataBean.getDistrict_str().isEmpty())) {
                                ShowSystemDialog("您还没有设置收货地址？");
                            } else {
                                exchangeCommodityDialog.show();
                            }
                        }
                    }
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<ProductDetailBean> call, Throwable t) {
                checkAddressAfterFetch = false;
                dismissLoadingDialog();
                Log.d("", "");
            }
        });
    }

    /**
     * Same handling as getData, but uses getService for users who are not logged in.
     */
    private void NoLogingetData(String goods_id) {
        RetrofitUtils.getService().getProductDetails(goods_id).enqueue(new retrofit2.Callback<ProductDetailBean>() {
            @Override
            public void onResponse(Call<ProductDetailBean> call, Response<ProductDetailBean> response) {
                Log.d("", "");
                ProductDetailBean body = response.body();
                if (body != null && body.getData() != null && !body.getData().isEmpty()) {
                    dataBean = body.getData().get(0);
                    if (dataBean != null) {
                        InitView();
                    }
                }
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<ProductDetailBean> call, Throwable t) {
                dismissLoadingDialog();
                Log.d("", "");
            }
        });
    }


    @OnClick({R.id.title_back, R.id.ll_address, R.id.btn_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            // Setting an address requires login. A logged-in user is sent to
            // ShippingAddressActivity together with the current dataBean.
            case R.id.ll_address://地址设置
                if (!checkIsLogin()) {
                    startActivity(new Intent(ProductDetailsActivity.this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, ShippingAddressActivity.class).putExtra("dataBean", dataBean));
                }
                break;
            case R.id.btn_exchange://兑换
                // Checks run in order: login first, then whether details have loaded (if not, they
                // are fetched again), then whether a pay password is set (0 means
                // not set), then whether district_str is non-empty. Only when all pass does
                // the confirm dialog open. For example, a logged-in user with a password set but
                // an empty district_str gets the address prompt.
                if (!checkIsLogin()) {
                    startActivity(new Intent(ProductDetailsActivity.this, LoginActivity.class));
                } else if (dataBean == null) {
                    showLoadingDialog();
                    getData(goods_id);
                } else if (dataBean.getHas_set_pay_passwd() == 0) {
                    ShowSystemDialog("您还没有设置支付密码？");
                } else if ((dataBean.getDistrict_str() == null || dataBean.getDistrict_str().isEmpty())) {
                    ShowSystemDialog("您还没有设置收货地址？");
                } else {
                    exchangeCommodityDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered after super.onDestroy, matching its registration in
        // onCreate.
        unregisterReceiver(broradCase);
        //这个顺序很重要，谨记
        UiUtils.removerParent(webView);
        // destroy comes last, so no call reaches the WebView after it has been destroyed.
        webView.stopLoading();
        webView.destroy();
    }

    /**
     * The positive button chooses its target by comparing the message text. The address message
     * opens ShippingAddressActivity with dataBean. Any other message opens ChangePayPwd4Activity
     * with isHavePayWd set to 0. The negative button only closes the dialog.
     */
    private void ShowSystemDialog(String context) {
        if (mCityDialog == null || !context.equals(mCityDialogMessage)) {
            mCityDialogMessage = context;
            mCityDialog = new AlertDialog.Builder(this).setMessage(context)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            if (context.equals("您还没有设置收货地址？")) {
                                startActivity(new Intent(ProductDetailsActivity.this, ShippingAddressActivity.class).putExtra("dataBean", dataBean));
                                mCityDialog.dismiss();
                            } else {
                                Intent intent = new Intent(ProductDetailsActivity.this, ChangePayPwd4Activity.class);
                                intent.putExtra("isHavePayWd", 0);
                                startActivity(intent);
                                mCityDialog.dismiss();
                            }
                        }
                    }).show();
        } else {
            mCityDialog.show();
        }
    }

    /**
     * The address action triggers a quiet refetch. The other registered actions show the loading
     * dialog and refetch, and the address is checked once the reply has arrived.
     */
    private class BroradCase extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //添加地址成功回调
            if (intent.getAction().equals("add_the_shipping_address")) {
                getData(goods_id);
            } else if (intent.getAction().equals("add_the_shipping_address")) {
                getData(goods_id);
            } else {
                showLoadingDialog();
                checkAddressAfterFetch = true;
                getData(goods_id);
            }
        }
    }

}
