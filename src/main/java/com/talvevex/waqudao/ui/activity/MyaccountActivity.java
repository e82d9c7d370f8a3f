/*
 * Displays the wallet summary: balance, last month's and total earnings, and bank card count. The
 * data is fetched from the server on create, on pull-to-refresh and on retry. A receiver
 * registered in onCreate and unregistered in onDestroy sets a flag when "wallet_info_changed"
 * arrives, onStart reloads only while that flag is set, and a successful load clears it. After
 * each successful load the balance is compared with the CurrentSum extra, and a "refresh_menoy"
 * broadcast is sent when they differ.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.WalletBean;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyaccountActivity extends BaseActivity {

    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.text_wallet_extra)
    TextView textWalletExtra;
    @BindView(R.id.earnint_month)
    TextView earnintMonth;
    @BindView(R.id.earnint_total)
    TextView earnintTotal;
    @BindView(R.id.text_card_num)
    TextView textCardNum;
    @BindView(R.id.fl_myCard)
    FrameLayout flMyCard;
    @BindView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;

    private WalletBean mWalletBean;
    /**
     * Set by the receiver and cleared only after a successful load, so a failed reload leaves it
     * set and the next onStart tries again.
     */
    private boolean isWalletInfoChanged = false;
    private WalletChangeReceiver mWalletReceiver;
    /**
     * The balance handed in by the caller; it stays empty when the extra is absent.
     */
    private String  myCurrentSum="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccount);
        ButterKnife.bind(this);
        // The error panel starts hidden and is shown by the load callbacks on a status other than
        // 1 or on failure.
        errorView.setVisibility(View.GONE);
        getDataFromServer();
        mWalletReceiver = new WalletChangeReceiver();
        IntentFilter intentFilter = new IntentFilter("wallet_info_changed");
        registerReceiver(mWalletReceiver, intentFilter);
        if (getIntent().getStringExtra("CurrentSum") != null){
            myCurrentSum = getIntent().getStringExtra("CurrentSum");
        }

        initPullToRefreshScrollView(mPullRefreshScrollView);
        // Pulling down calls the same load that onCreate started.
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ScrollView> refreshView) {
                getDataFromServer();

            }
        });

    }

    private void getDataFromServer() {
        Logger.d("changed");
        showLoadingDialog();
        RetrofitUtils.getPubService().getMyAccountInfo().enqueue(new Callback<HttpResult<WalletBean>>() {
            @Override
            public void onResponse(Call<HttpResult<WalletBean>> call, Response<HttpResult<WalletBean>> response) {
                dismissLoadingDialog();
                HttpResult<WalletBean> body = response.body();
                // Only the first element of data is used as the wallet record.
                if (body != null && body.status == 1 && body.data != null && !body.data.isEmpty()) {
                    mWalletBean = body.data.get(0);
                    initView();
                    isWalletInfoChanged = false;
                    errorView.setVisibility(View.GONE);
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
                // The refresh is completed on both the success and the error-status paths, so the
                // pull indicator always stops.
                mPullRefreshScrollView.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<HttpResult<WalletBean>> call, Throwable t) {
                errorView.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                mPullRefreshScrollView.onRefreshComplete();
            }
        });
    }

    private void initView() {
        // Tell other screens to reload the balance when it differs from the one passed in
        if (!myCurrentSum.equals(mWalletBean.getBalance())){
            sendBroadcast(new Intent().setAction("refresh_menoy"));
        }
        textWalletExtra.setText("" + mWalletBean.getBalance());
        earnintMonth.setText("" + mWalletBean.getPrev_month_amount());
        earnintTotal.setText("" + mWalletBean.getTotal_amount());
        // Shows the card count followed by a fixed suffix.
        textCardNum.setText(String.valueOf(mWalletBean.getBank_card_num() + "张"));
    }

    @OnClick({R.id.title_back, R.id.title_next, R.id.text_take_cash, R.id.fl_myCard, R.id.btn_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.title_next:
                startActivity(new Intent(MyaccountActivity.this, AccountDetailActivity.class));
                break;

            case R.id.text_take_cash:
                if (mWalletBean == null) {
                    break;
                }
                Intent intent = new Intent(MyaccountActivity.this, CarryCashActivity.class);
                // The withdrawal screen receives the loaded balance as total_money.
                intent.putExtra("total_money", mWalletBean.getBalance());
                startActivity(intent);
                break;

            case R.id.fl_myCard:
                startActivity(new Intent(MyaccountActivity.this, BankManagerActivity.class));
                break;

            case R.id.btn_retry:
                getDataFromServer();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is false on the first start, so onStart does not repeat the load already
        // started in onCreate.
        if (isWalletInfoChanged) {
            getDataFromServer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate, so the receiver lives as long as the activity
        // does.
        unregisterReceiver(mWalletReceiver);
    }

    private class WalletChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only records the change; the reload waits for the next onStart.
            isWalletInfoChanged = true;
        }
    }
}
