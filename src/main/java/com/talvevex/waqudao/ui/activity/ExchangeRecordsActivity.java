/*
 * Shows the user's exchange records in pages of 20, with pull-to-refresh, load-more and a tap that
 * opens the product's detail page. onCreate builds one request map (limit, sid, sign, timestamp)
 * that every later request reuses; getData only overwrites the page number "p". getData's callback
 * follows one of three paths: append for later pages, replace on refresh, or first display through
 * initAdapterView. mCurrentPage is moved forward before a load-more request and moved back when
 * that page is empty or fails.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.ExchangeRecordsAdapter;
import com.talvevex.waqudao.bean.ExchangeRecordBean;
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

/**
 *  兑换记录
 */

public class ExchangeRecordsActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_collect)
    ImageButton titleCollect;
    @BindView(R.id.title_share)
    ImageButton titleShare;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.bsview)
    BaseRefreshView mContentView;


    /**
     * The list used for the first display; refreshes and later pages update the adapter instead of
     * this field.
     */
    List<ExchangeRecordBean.DataBean> mList;
    ExchangeRecordsAdapter mAdapter;
    private HashMap<String, String> mMapArgs;
    /**
     * Page last requested; load-more increments it first, and failed or empty pages decrement it.
     */
    private int mCurrentPage = PAGE_FIRST;
    public static final int PAGE_FIRST = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        ButterKnife.bind(this);
        // The title setup needs the views bound on the line before.
        InitView();
        mMapArgs = new HashMap<>();
        // Sign and timestamp are computed once here and sent unchanged with every later page and
        // refresh from this activity.
        mMapArgs.put("limit",String.valueOf(20));
        mMapArgs.put("sid", getAccount().getSid());
        // The signature must be computed over the same timestamp that is sent.
        long timestamp = System.currentTimeMillis();
        mMapArgs.put("sign", Md5Utils.encode(getAccount().getToken() + timestamp));
        mMapArgs.put("timestamp", String.valueOf(timestamp));

        initErrorView();
        getData(mCurrentPage, false);
    }

    private void initErrorView() {
        mContentView.setErrorRetryClickLisntern(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry from the error view always starts again from the first page as a first
                // load, not as a refresh.
                if (mCurrentPage != PAGE_FIRST) {
                    mCurrentPage = PAGE_FIRST;
                }
                getData(mCurrentPage, false);
            }
        });
    }

    private void getData(final int page, final boolean isRefreshing) {
        // Overwrites the previous page number in the shared map.
        mMapArgs.put("p", String.valueOf(page));

        RetrofitUtils.getService().getExchangeRecords(mMapArgs).enqueue(new Callback<ExchangeRecordBean>() {
            @Override
            public void onResponse(Call<ExchangeRecordBean> call, Response<ExchangeRecordBean> response) {

                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                List<ExchangeRecordBean.DataBean> data = response.body().getData();
                // Later page: an empty result rolls mCurrentPage back, so after an empty page 3 it
                // returns to 2 and the next load-more asks for page 3 again.
                if (page > PAGE_FIRST) {
                    if (data == null || data.size() == 0) {
                        ToastUtils.showString(getApplicationContext(), getString(R.string.no_more_data));
                        mCurrentPage--;
                    } else {
                        mAdapter.addList(data);
                    }
                    mContentView.setRefreshCompleted();
                } else if (isRefreshing) {
                    mCurrentPage = PAGE_FIRST;
                    mAdapter.updateData(data);
                    mContentView.setRefreshCompleted();
                } else {
                    // First load: showByData chooses what to display from the list, and
                    // initAdapterView builds the adapter only if that display succeeded.
                    mList = data;
                    mContentView.showByData(mList);
                    initAdapterView();
                }
            }

            @Override
            public void onFailure(Call<ExchangeRecordBean> call, Throwable t) {
                if (page == PAGE_FIRST) {
                    // 首次加载就失败。
                    if (isRefreshing) {
                        // 是刷新页面时失败。
                        ToastUtils.showNetError(getApplicationContext());
                        mContentView.setRefreshCompleted();
                    } else {
                        // The first load failed, so mList is passed in as it stands (null on the
                        // first attempt) and the view chooses its display from that.
                        mContentView.showByData(mList);
                        initAdapterView();
                    }
                } else {
                    ToastUtils.showNetError(getApplicationContext());
                    // Undoes the increment made by onLoadMore so the same page is requested next
                    // time.
                    mCurrentPage--;
                    mContentView.setRefreshCompleted();
                }
            }
        });
    }
    private void initAdapterView() {
        // Until a load shows successfully, no adapter or listeners exist, so refresh and load-more
        // are not yet wired.
        if (mContentView.isSuccessfulShow()) {
            if (mAdapter == null) {
                // The list's divider is removed once, when the adapter is first created.
                mContentView.getmRefreshView().getRefreshableView().setDivider(null);
                mAdapter = new ExchangeRecordsAdapter(this, mList);
                mContentView.setAdapter(mAdapter);
                // Runs only on the branch that creates the adapter, so the listeners are attached
                // once.
                initListener();
            } else {
                mAdapter.updateData(mList);
            }
        }
    }

    private void initListener() {
        mContentView.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(PAGE_FIRST, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment, so the new page number is stored before the request goes out.
                getData(++mCurrentPage, false);
            }
        });
        mContentView.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped record's goods_id is passed to the detail screen under the "goods_id"
                // extra.
                String task_area_id = mAdapter.getDatas().get(position).getGoods_id();
                Intent intent = new Intent(getApplicationContext(), ProductDetailsActivity.class);
                intent.putExtra("goods_id", task_area_id);
                startActivity(intent);
            }
        });
    }


    private void InitView() {
        // The shared title bar's share button is hidden on this screen.
        titleShare.setVisibility(View.GONE);
        titleTitle.setText("兑换记录");
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }
}
