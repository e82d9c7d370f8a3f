/*
 * Shows the user's points history as a paged pull-to-refresh list under a header that shows the
 * current points total and a button that closes the screen. The request parameters, including a
 * token signature and its timestamp, are built once and reused, with only the page number changing
 * per request. The first page builds the adapter and header, a pull to refresh replaces the data,
 * and load-more appends pages. A failed page rolls the page counter back so the same page is
 * requested again.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.IntegralRecordAdapter;
import com.talvevex.waqudao.bean.IntegralRecordBean;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.Md5Utils;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntegralRecordActivity extends BaseActivity {
    List<IntegralRecordBean.DataBean> mList;
    @BindView(R.id.bsview)
    BaseRefreshView baseview;
    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_share)
    ImageButton titleShare;
    @BindView(R.id.title_collect)
    ImageButton titleCollect;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;

    private HashMap<String, String> mMapArgs;
    IntegralRecordAdapter mAdapter;
    /**
     * Page number used for a pull to refresh; mCurrentPage tracks the last page requested by
     * load-more.
     */
    public static final int PAGE_FIRST = 1;
    private int mCurrentPage = PAGE_FIRST;
    /**
     * Inflated once and reused, so textIntegral and textGoMall always refer to the same header
     * that gets added to the list.
     */
    private View HeadView = null;
    private TextView textIntegral;
    private TextView textGoMall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_record);
        ButterKnife.bind(this);
        InitView();
        setErrorListent();
    }

    /**
     * A retry reloads mCurrentPage as a non-refresh load; when that page is 1, the first-load path
     * runs again and builds the list.
     */
    private void setErrorListent() {
        baseview.setErrorRetryClickLisntern(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(mCurrentPage, false);
            }
        });
    }

    private void InitView() {
        titleTitle.setText("积分记录");
        titleShare.setVisibility(View.GONE);
        mMapArgs = new HashMap<>();
        // Twenty records per page.
        mMapArgs.put("limit", String.valueOf(20));
        mMapArgs.put("sid", getAccount().getSid());
        // the signed timestamp must be the one that is sent
        long timestamp = System.currentTimeMillis();
        // The signature is the MD5 of the account token followed by the timestamp; both are built
        // once, so every page request sends the same pair.
        mMapArgs.put("sign", Md5Utils.encode(getAccount().getToken() + timestamp));
        mMapArgs.put("timestamp", String.valueOf(timestamp));

        // The Retrofit callback runs later on the main thread, so InitHeadView completes first and
        // textIntegral is set before initBaseView writes to it.
        getData(mCurrentPage, false);
        InitHeadView();


    }

    private void getData(final int page, final boolean isRefreshing) {
        // Only p changes between calls; the other parameters set in InitView are sent unchanged.
        mMapArgs.put("p", String.valueOf(page));
        RetrofitUtils.getService().getInegralRecord(mMapArgs).enqueue(new Callback<IntegralRecordBean>() {
            @Override
            public void onResponse(Call<IntegralRecordBean> call, Response<IntegralRecordBean> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable(response.message()));
                    return;
                }
                List<IntegralRecordBean.DataBean> data = response.body().getData();
                // Page 1 replaces mList; a first load builds the adapter, while a refresh updates
                // the existing one and resets paging.
                if (page == PAGE_FIRST) {
                    mList = data;
                    if (!isRefreshing) {
                        baseview.showByData(data);
                        initBaseView();
                    } else {
                        mCurrentPage = PAGE_FIRST;
                        mAdapter.updateData(data);
                        baseview.setRefreshCompleted();
                    }
                } else {
                    // Example: load-more raised mCurrentPage from 2 to 3; an empty page 3 shows
                    // the no-more toast and sets it back to 2.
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
            public void onFailure(Call<IntegralRecordBean> call, Throwable t) {
                // A failed first load passes the previous mList, which is null on first open, to
                // showByData, and BaseRefreshView chooses the state to show.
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
                    mCurrentPage--;
                    baseview.setRefreshCompleted();
                }
            }
        });
    }

    /**
     * Only after a successful show is the header attached, the adapter created and the total
     * filled in; that total is read from the integral_num of the first record.
     */
    private void initBaseView() {
        if (baseview.isSuccessfulShow()) {
            ListView listView = baseview.getmRefreshView().getRefreshableView();
            if (HeadView == null) {
                HeadView = View.inflate(this, R.layout.activity_integral_record_head, null);
            }
            listView.addHeaderView(HeadView, null, true);
            listView.setHeaderDividersEnabled(false);
            listView.setDivider(null);
            mAdapter = new IntegralRecordAdapter(this, mList);
            baseview.setAdapter(mAdapter);
            textIntegral.setText(mAdapter.getDatas().get(0).getIntegral_num());
            initListener();
            InitHeadView();
        }
    }

    /**
     * Inflates the header if needed, finds its two text views and makes the go-to-mall text close
     * this screen.
     */
    private void InitHeadView() {
        if (HeadView == null) {
            HeadView = View.inflate(this, R.layout.activity_integral_record_head, null);
        }
        textIntegral = (TextView) HeadView.findViewById(R.id.text_integral);
        textGoMall = (TextView) HeadView.findViewById(R.id.text_go_mall);
        textGoMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListener() {
        baseview.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(PAGE_FIRST, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // The counter is raised before the request so the callback sees the new page; a
                // failure or empty reply lowers it again.
                getData(++mCurrentPage, false);
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }
}
