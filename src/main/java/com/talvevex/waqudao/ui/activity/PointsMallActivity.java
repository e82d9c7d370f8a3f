/*
 * Shows a points store screen: a paged list of goods under a header that holds the user's points,
 * links to record screens, an activation button and a price-range filter. onCreate queues the
 * first request for page 1 before building the header, and the response fills the header views.
 * The first non-refresh response, or its failure, shows the list and attaches the header and
 * adapter. Pull-down reloads page 1 and load-more asks for the next page; confirming a price range
 * or receiving the "successful_interag_pay" broadcast asks baseview to refresh. All requests share
 * mMapArgs, so a filter, once set, stays in every later request.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.PointMallAdapter;
import com.talvevex.waqudao.bean.PointMallBean;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.CloseKeyboardUtls;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 积分商城
 */
public class PointsMallActivity extends BaseActivity {

    PointMallAdapter mAdapter;
    /**
     * Last page number requested: raised before each load-more, lowered again when that page is
     * empty or fails, and reset to 1 after a successful refresh.
     */
    private int mCurrentPage = PAGE_FIRST;
    public static final int PAGE_FIRST = 1;
    /**
     * Shared query map: "limit" is set once, "p" is overwritten on every call, and "min"/"max"
     * stay in place after the first confirm.
     */
    private HashMap<String, String> mMapArgs;
    /**
     * Page-1 data; null until the first successful response, and handed to the adapter in
     * initBaseView.
     */
    List<PointMallBean.DataBean> mList;
    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_rule)
    TextView titleRule;
    @BindView(R.id.title_share)
    ImageButton titleShare;
    @BindView(R.id.title_collect)
    ImageButton titleCollect;

    /**
     * Inflated once in InitHeadView; initBaseView reuses this same instance, so the header views
     * wired there are the ones shown in the list.
     */
    private View HeadView = null;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.bsview)
    BaseRefreshView baseview;
    @BindView(R.id.title_help)
    ImageButton titleHelp;
    private RelativeLayout rlPointMall;
    private RelativeLayout rlExchangeRecords;
    private RelativeLayout rlEarnPoints;
    private TextView textIntegral;
    private TextView textConfrim;
    private LinearLayout llPrices;
    private EditText editStartPrices;
    private EditText editEndPrices;
    /**
     * Score from the latest response; empty until then, which makes the header show the login
     * prompt.
     */
    private String myInteral = "";
    /**
     * Empty until the first response arrives; the rule button opens whatever value it holds at
     * click time.
     */
    private String RuleURl = "";
    private TextView textIntegralHint;
    private TextView textActivation;
    /**
     * Null until the first successful response; the activation click reads the required and
     * current points from it.
     */
    PointMallBean.PageBean pageBean;

    private LinearLayout llPriceRange;

    IntegralPayBroadcastReceiver integralPayBroadcastReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_mall);
        ButterKnife.bind(this);
        mMapArgs = new HashMap<>();
        mMapArgs.put("limit", String.valueOf(20));
        // The request is queued before the header exists; Retrofit delivers the callback on the
        // main thread after onCreate has finished, so InitHeadView has already run by then.
        getData(mCurrentPage, false);
        InitView();
        InitHeadView();
    }


    private void InitView() {
        titleTitle.setText("积分商城");
        titleShare.setVisibility(View.GONE);

        titleRule.setVisibility(View.VISIBLE);
        integralPayBroadcastReceiver = new IntegralPayBroadcastReceiver();
        //创建IntentFilter对象
        IntentFilter intentFilter = new IntentFilter();
        //注册Action
        intentFilter.addAction("successful_interag_pay");
        //注册监听
        registerReceiver(integralPayBroadcastReceiver, intentFilter);


    }

    /**
     * Runs only when baseview reports that it is showing data; it attaches the header and adapter
     * and then wires the refresh and item listeners.
     */
    private void initBaseView() {
        if (baseview.isSuccessfulShow()) {
            ListView listView = baseview.getmRefreshView().getRefreshableView();
            if (HeadView == null) {
                HeadView = View.inflate(this, R.layout.activity_points_mall_head, null);
            }
            // The header takes list position 0, which is why item clicks subtract one to get the
            // adapter index.
            listView.addHeaderView(HeadView, null, true);
            listView.setHeaderDividersEnabled(false);
            listView.setDivider(null);
            mAdapter = new PointMallAdapter(this, mList);
            baseview.setAdapter(mAdapter);
            initListener();
        }
    }

    private void InitHeadView() {
        if (HeadView == null) {
            HeadView = View.inflate(this, R.layout.activity_points_mall_head, null);
            //积分记录
            rlPointMall = (RelativeLayout) HeadView.findViewById(R.id.rl_point_mall);
            //兑换记录
            rlExchangeRecords = (RelativeLayout) HeadView.findViewById(R.id.rl_exchange_records);
            //积分赚取
            rlEarnPoints = (RelativeLayout) HeadView.findViewById(R.id.rl_earn_points);
            //个人积分
            textIntegral = (TextView) HeadView.findViewById(R.id.text_integral);
            //确认
            textConfrim = (TextView) HeadView.findViewById(R.id.text_confrim);
            //价格选择
            llPrices = (LinearLayout) HeadView.findViewById(R.id.ll_pricas);
            //价格范围选择
            llPriceRange = (LinearLayout) HeadView.findViewById(R.id.price_range);
            //起始价格
            editStartPrices = (EditText) HeadView.findViewById(R.id.edit_start_pricas);
            //结束价格
            editEndPrices = (EditText) HeadView.findViewById(R.id.edit_end_pricas);
            //积分提示
            textIntegralHint = (TextView) HeadView.findViewById(R.id.text_integral_hint);
            //激活
            textActivation = (TextView) HeadView.findViewById(R.id.text_activation);
            HeadViewClick();
        }
    }

    /*
    *
    * 积分商城监听listener
    * */
    private boolean isShowPrices = true;

    private void HeadViewClick() {
        // Shows the login prompt while no score is known, and the score otherwise.
        if (myInteral.equals("") && myInteral.isEmpty()) {
            textIntegral.setText("请登录");
        } else {
            textIntegral.setText(myInteral);
        }
        // The hint is only ever made visible here; nothing in this class hides it again.
        if (!checkIsLogin()) {
            textIntegralHint.setVisibility(View.VISIBLE);
        }

        // isShowPrices true means the range row is hidden, so a tap shows it and flips the flag;
        // the next tap hides it again.
        llPrices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowPrices) {
                    isShowPrices = false;
                    llPriceRange.setVisibility(View.VISIBLE);
                } else {
                    isShowPrices = true;
                    llPriceRange.setVisibility(View.GONE);
                }

            }
        });
        // 激活
        textActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the caller tag, the points needed for senior membership and the current
                // score, all as strings.
                gotoLoginActivity(ActivationMemberActivity.class, new String[]{"type", "needIntegral", "CurrentIntegral"}, new String[]{"PointsMallActivity", pageBean.getSenior_member_need_points() + "", pageBean.getScore() + ""});

            }
        });

        //跳转登录
        textIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkIsLogin()) {
                    startActivity(new Intent(PointsMallActivity.this, LoginActivity.class));
                }
            }
        });
        // Each field gets its own watcher, and each watcher shows the confirm button while either
        // field has text.
        editStartPrices.addTextChangedListener(new EditTextListent());
        editEndPrices.addTextChangedListener(new EditTextListent());
        textConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowPrices = false;
                llPriceRange.setVisibility(View.GONE);
                // An empty field stores an empty string. Both keys stay in mMapArgs for every
                // later page and refresh until the next confirm overwrites them.
                mMapArgs.put("min", editStartPrices.getText().toString());
                mMapArgs.put("max", editEndPrices.getText().toString());
                CloseKeyboardUtls.forceCloseKeybord(textConfrim, getApplicationContext());
                // Requests a refresh from baseview so the list is fetched again with the updated
                // range.
                baseview.OnFreshView();

            }
        });


        //兑换记录
        rlExchangeRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IsLogingotoAcitivy(ExchangeRecordsActivity.class);
            }
        });

        //积分记录
        rlPointMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IsLogingotoAcitivy(IntegralRecordActivity.class);
            }
        });
        //        积分赚取
        rlEarnPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IsLogingotoAcitivy(EarnPointsActivity.class);
            }
        });

    }

    /**
     * Keeps the confirm button visible only while at least one price field is non-empty.
     */
    private class EditTextListent implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!editStartPrices.getText().toString().isEmpty() || !editEndPrices.getText().toString().isEmpty()) {
                textConfrim.setVisibility(View.VISIBLE);
            } else {
                textConfrim.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Three cases share this method: page 1 without refreshing is the first load, page 1 with
     * refreshing is a pull-down, and any higher page is a load-more.
     */
    private void getData(final int page, final boolean isRefreshing) {
        // Overwrites the page key in the shared map, so every other parameter already in it goes
        // along with this request.
        mMapArgs.put("p", String.valueOf(page));
        RetrofitUtils.getPubService().getPointsMall(mMapArgs).enqueue(new Callback<PointMallBean>() {
            @Override
            public void onResponse(Call<PointMallBean> call, Response<PointMallBean> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                // Builds the rule address by putting a fixed host in front of the relative path
                // from the response.
                RuleURl = ("http://h5.shop.example/" + response.body().getPage().getIntegral_rule_url());

                myInteral = response.body().getPage().getScore();
                if (myInteral.equals("") && myInteral.isEmpty()) {
                    textIntegral.setText("请登录");
                } else {
                    textIntegral.setText("" + myInteral);
                }
                pageBean = response.body().getPage();
                // Member type 1 hides the activation button; nothing here shows it again.
                if (pageBean.getMember_type() == 1) {
                    textActivation.setVisibility(View.GONE);
                }
                List<PointMallBean.DataBean> data = response.body().getData();
                // Page 1 replaces the list contents; on the first load, showByData and
                // initBaseView build the list around this data.
                if (page == PAGE_FIRST) {
                    mList = data;
                    if (!isRefreshing) {
                        baseview.showByData(data);
                        initBaseView();
                    } else {
                        // Resets the counter so the next load-more asks for page 2 even if earlier
                        // pages had been loaded.
                        mCurrentPage = PAGE_FIRST;
                        mAdapter.updateData(data);
                        baseview.setRefreshCompleted();
                    }
                } else {
                    // An empty page undoes the increment made in onLoadMore. Example: after page 3
                    // is loaded, load-more asks for 4; if 4 is empty the counter returns to 3, and
                    // the next attempt asks for 4 again.
                    if (data == null || data.size() == 0) {
                        ToastUtils.showNomore(getApplicationContext());
                        mCurrentPage--;
                    } else {
                        mAdapter.addList(data);
                    }
                    baseview.setRefreshCompleted();
                }
            }

            @Override
            public void onFailure(Call<PointMallBean> call, Throwable t) {
                // On the first load, a failure still goes through showByData and initBaseView with
                // mList, which is still null at that point, so baseview decides what to show and
                // the listeners are wired only if it reports success.
                if (page == PAGE_FIRST) {
                    if (isRefreshing) {
                        ToastUtils.showNetError(getApplicationContext());
                        baseview.setRefreshCompleted();
                    } else {
                        baseview.showByData(mList);
                        initBaseView();
                    }
                } else {
                    ToastUtils.showNetError(getApplicationContext());
                    // Rolls back the increment so the failed page number is requested again on the
                    // next load-more.
                    mCurrentPage--;
                    baseview.setRefreshCompleted();
                }

            }
        });
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        baseview.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh always restarts from the first page; mCurrentPage is reset only when
                // the response succeeds.
                getData(PAGE_FIRST, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment: the counter moves before the request, and getData's callbacks
                // undo it on an empty page or a failure.
                getData(++mCurrentPage, false);
            }
        });
        //商品详情
        baseview.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position != 0) {
                    // Subtracts one to skip the header row, so list position 1 maps to the first
                    // item in the adapter.
                    String task_area_id = mAdapter.getDatas().get(position - 1).getGoods_id();
                    Intent intent = new Intent(getApplicationContext(), ProductDetailsActivity.class);
                    intent.putExtra("goods_id", task_area_id);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.title_back, R.id.title_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
           /*
           积分商城规则
           */
            case R.id.title_rule:
                // If no response has arrived yet, RuleURl is still the empty string and is passed
                // as-is.
                gotoActivity(WebActivity.class, new String[]{"title", "strUrl"}, new String[]{"积分规则", RuleURl});
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in InitView; the receiver is registered once, in onCreate,
        // so it is unregistered once here.
        unregisterReceiver(integralPayBroadcastReceiver);
    }

    /**
     * Reloads the list after the payment broadcast so the points and goods shown reflect the new
     * balance.
     */
    private class IntegralPayBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            baseview.OnFreshView();
        }
    }

}
