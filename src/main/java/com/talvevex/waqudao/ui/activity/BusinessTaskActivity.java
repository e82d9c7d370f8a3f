/*
 * Shows a paged list of business tasks that the user can filter by region, channel and sort order.
 * All server query parameters live in one shared map, mMapArgs. Every filter change and every load
 * request writes its own keys into that map before calling getData, so the server always sees the
 * latest combination. getData fetches a page asynchronously and either appends it, replaces the
 * list on refresh, or builds the list on the first successful load through initView. mCurrentPage
 * is moved forward before a load-more request and moved back when that page comes back empty or
 * fails.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.BusinessInfoAdapter;
import com.talvevex.waqudao.bean.BusinessInfo;
import com.talvevex.waqudao.bean.CityBean;
import com.talvevex.waqudao.bean.TradeBean;
import com.talvevex.waqudao.globe.GlobeConstants;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.popupwindow.GuideHomePop;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;
import com.talvevex.waqudao.widget.CitysPopup;
import com.talvevex.waqudao.widget.MenuPopup;
import com.talvevex.waqudao.widget.TradePopup;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description :商家任务列表界面
 */

public class BusinessTaskActivity extends BaseActivity {

    /**
     * Page numbers sent to the server start at 1; page 1 is treated as a fresh load and any higher
     * page as an append.
     */
    public static final int PAGE_FIRST = 1;

    private List<BusinessInfo> mBusinessList;
    private BusinessInfoAdapter mAdapter;

    /**
     * Page last requested, shared by load-more, retry and the filter popups; the failure and
     * empty-page paths decrement it so the next load-more asks for the same page again.
     */
    private int mCurrentPage = PAGE_FIRST;

    /**
     * Incremented by every page-1 load, so a load-more reply that belongs to an earlier list is
     * ignored.
     */
    private int mListGeneration;

    @BindView(R.id.bsview)
    BaseRefreshView mContentView;

    @BindView(R.id.text_city)
    TextView textCity;
    @BindView(R.id.text_channel)
    TextView textChannel;
    @BindView(R.id.text_multiple)
    TextView textMultiple;
    @BindView(R.id.ll_bus_list)
    LinearLayout llBusList;
    GuideHomePop guideHomePop;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businesstask);
        ButterKnife.bind(this);

        // The map must be created before initErrorView and getData run, because both write query
        // keys into it; "limit" fixes the page size at 6 items.
        mMapArgs = new HashMap<>();
        mMapArgs.put("limit", String.valueOf(GlobeConstants.PAGE_LIMIT));
        initErrorView();
        // First load is a non-refresh request for page 1, so a successful result goes through
        // showByData and initView, which creates the adapter.
        getData(mCurrentPage, false);
    }

    @OnClick({R.id.title_back, R.id.text_city, R.id.text_channel, R.id.text_multiple, R.id.title_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            case R.id.title_search://搜索
                startActivity(new Intent(this,SearchBusTaskAct.class));
                break;
            case R.id.text_city://城市
                showCitysPopup();
                break;
            case R.id.text_channel://频道
                showTradePopup();
                break;
            case R.id.text_multiple://多重
                showMultiplesPupup();
                break;
        }
    }
    public void initGuidePop() {
        showGuide(GlobeConstants.guide_bus_list, "4");
    }

    /**
     * @Desciption: 获取数据
     * isRefreshing 是否下拉刷新加载数据， 用于对是否要刷新页码等相关数据
     **/
    private void getData(final int page, final boolean isRefreshing) {
        // The page number is written into the shared map on each call, so the request carries this
        // page together with whatever filter keys were set earlier.
        mMapArgs.put("p", String.valueOf(page));
        if (page == PAGE_FIRST) {
            mListGeneration++;
        }
        final int generation = mListGeneration;
        RetrofitUtils.getService().getTaskList(mMapArgs).enqueue(new Callback<HttpResult<BusinessInfo>>() {
            @Override
            public void onResponse(final Call<HttpResult<BusinessInfo>> call, final Response<HttpResult<BusinessInfo>> response) {

                if (page > PAGE_FIRST && generation != mListGeneration) {
                    mContentView.setRefreshCompleted();
                    return;
                }
                if (response.body() == null) {
                    onFailure(call, new Throwable());
                    return;
                }
                List<BusinessInfo> data = response.body().data;

                // Three cases depend on page and isRefreshing: pages above 1 append, a
                // pull-to-refresh of page 1 replaces the adapter data, and any other page-1 load
                // rebuilds the view through initView.
                if (page > PAGE_FIRST) {
                    if (data != null && data.size() != 0) {
                        mAdapter.addList(data);
                    } else {
                        ToastUtils.showString(getApplicationContext(), getString(R.string.no_more_data));
                        // If the server returns no rows for a load-more, the counter is rolled
                        // back. For example, page 3 comes back empty, so mCurrentPage returns to 2
                        // and the next pull asks for page 3 again.
                        mCurrentPage--;
                    }
                    mContentView.setRefreshCompleted();
                } else {
                    if (isRefreshing) {
                        mCurrentPage = PAGE_FIRST;
                        // A refresh keeps the existing adapter and only swaps its data, so the
                        // list and its listeners stay in place.
                        mAdapter.updateData(data);
                        mContentView.setRefreshCompleted();
                    } else {
                        // Filter changes and retries also arrive here with isRefreshing false.
                        // Once the adapter exists, initView only pushes this new list into it.
                        mBusinessList = data;
                        mContentView.showByData(mBusinessList);
                        initView();
                    }
                }
            }

            @Override
            public void onFailure(final Call<HttpResult<BusinessInfo>> call, final Throwable t) {
                if (page > PAGE_FIRST && generation != mListGeneration) {
                    mContentView.setRefreshCompleted();
                    return;
                }
                // On failure of a first-page, non-refresh load, the last successfully loaded list
                // (null before any success) is handed to showByData so the content view decides
                // what to show.
                if (page == PAGE_FIRST) {
                    if (isRefreshing) {
                        ToastUtils.showNetError(getApplicationContext());
                        mContentView.setRefreshCompleted();
                    } else {
                        mContentView.showByData(mBusinessList);
                        initView();
                    }
                } else {
                    ToastUtils.showNetError(getApplicationContext());
                    // A failed load-more undoes the increment made in onLoadMore, so the same page
                    // is requested next time.
                    mCurrentPage--;
                    mContentView.setRefreshCompleted();
                }
            }
        });

    }

    /**
     * Acts only when the content view reports a successful show. The first time, it builds the
     * adapter, clears the list divider and attaches listeners exactly once; later calls only
     * update the adapter's data.
     */
    private void initView() {

        if (mContentView.isSuccessfulShow()) {
            if (mAdapter == null) {
                mContentView.getmRefreshView().getRefreshableView().setDivider(null);
                mAdapter = new BusinessInfoAdapter(this, mBusinessList);
                mContentView.setAdapter(mAdapter);
                initListener();
            } else {
                mAdapter.updateData(mBusinessList);
            }
        }

    }


    /**
     * @Desciption 监听器
     **/
    private void initListener() {

        // Pull-down always reloads page 1 as a refresh. Pull-up advances the page counter first,
        // and getData then sends that new page number, e.g. 1 becomes 2 and "p" is set to "2".
        mContentView.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(PAGE_FIRST, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                mCurrentPage += 1;
                getData(mCurrentPage, false);
            }
        });

        mContentView.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, View view, final int position, long id) {
                // The task id is read from the adapter's current data at the clicked position and
                // sent to the detail screen as "task_area_id", together with a "type" extra naming
                // this screen.
                String task_id = ((BusinessInfo) mAdapter.getDatas().get(position)).getTask_area_id();
                Intent intent = new Intent(getApplicationContext(), BusTaskDetailActivity.class);
                intent.putExtra("task_area_id", task_id);
                intent.putExtra("type","BusinessTaskActivity");
                startActivity(intent);
            }
        });

        initGuidePop();
    }

    /**
     * Sets the initial region filter before the first request. The city label is always the fixed
     * nationwide text, "province" is "0", and "city" comes from the "cityID" intent extra.
     */
    private void initErrorView() {
        getIntent().getStringExtra("cityName");
        String CityName = "全国";
        String cityID = getIntent().getStringExtra("cityID");
        if (CityName != null) {
            textCity.setText(CityName);
            mMapArgs.put("province", "0");
            mMapArgs.put("city", cityID);
        }
        // Retry after an error always starts again from page 1 as a non-refresh load, so a
        // successful retry goes through initView.
        mContentView.setErrorRetryClickLisntern(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (mCurrentPage != PAGE_FIRST) {
                    mCurrentPage = PAGE_FIRST;
                }
                getData(mCurrentPage, false);

            }
        });
    }

    private CitysPopup mCitysPopup;

    /**
     * The popup is built lazily once and reused. Each call toggles it: show if hidden, otherwise
     * dismiss. The label is highlighted only when the popup ends up showing, and the dismiss
     * listener restores black text and the normal arrow.
     */
    private void showCitysPopup() {
        if (mCitysPopup == null) {
            mCitysPopup = new CitysPopup(this);
            mCitysPopup.setOnMenuListener(new CitysPopup.onMenuPopupListener() {
                @Override
                public void menuItemClick(CityBean provinceBean, CityBean cityBean, int position) {
                    // If the "all" entry is chosen within a province, the label shows the province
                    // name instead. In both cases only the province id is sent and "city" is reset
                    // to "0".
                    if (cityBean.name.equals("全部")) {
                        textCity.setText(provinceBean.name);
                    } else {
                        textCity.setText(cityBean.name);
                    }
                    mMapArgs.put("province", provinceBean.id);
                    mMapArgs.put("city", "0");

                    // Any region change restarts paging from page 1 so results from the old filter
                    // are not mixed with the new ones.
                    mCurrentPage = PAGE_FIRST;
                    getData(mCurrentPage, false);
                }
            });
            mCitysPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    textCity.setTextColor(Color.BLACK);
                    textCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.img_popup_normal), null);
                }
            });
        }
        if (!mCitysPopup.isShowing()) {
            mCitysPopup.showPopupAsDown(textCity);
        } else {
            mCitysPopup.dismiss();
        }
        if (mCitysPopup.isShowing()) {
            textCity.setTextColor(getResources().getColor(R.color.pop_item_textcolor));
            textCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.img_popup_click), null);
        }
    }

    /**
     * 频道弹窗
     */
    private TradePopup mTradePopup;

    /**
     * Works like the city popup: lazily created, toggled on each tap, highlighted while showing
     * and reset by its dismiss listener.
     */
    private void showTradePopup() {
        if (mTradePopup == null) {
            mTradePopup = new TradePopup(this);
            mTradePopup.setOnMenuListener(new TradePopup.onMenuPopupListener() {
                @Override
                public void menuItemClick(TradeBean parent, TradeBean child, int position) {
                    // The label shows only the parent channel name, while both the parent id
                    // ("catid") and the child id ("two_catid") are sent to the server.
                    textChannel.setText(parent.name);
                    mMapArgs.put("catid", parent.id);
                    mMapArgs.put("two_catid", child.id);
                    mCurrentPage = PAGE_FIRST;
                    getData(mCurrentPage, false);
                }
            });
            mTradePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    textChannel.setTextColor(Color.BLACK);
                    textChannel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.img_popup_normal), null);
                }
            });
        }
        if (!mTradePopup.isShowing()) {
            mTradePopup.showAsDropDown(textChannel);
        } else {
            mTradePopup.dismiss();
        }
        if (mTradePopup.isShowing()) {
            textChannel.setTextColor(getResources().getColor(R.color.pop_item_textcolor));
            textChannel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.img_popup_click), null);
        }
    }

    /**
     * 多重弹窗
     */
    private MenuPopup mMultiplesPopup;

    /**
     * Sort-order popup built from GlobeConstants.multiples, with the same lazy creation and
     * show/dismiss toggle as the other filters.
     */
    private void showMultiplesPupup() {
        if (mMultiplesPopup == null) {
            mMultiplesPopup = new MenuPopup(this, Arrays.asList(GlobeConstants.multiples));
            mMultiplesPopup.setOnMenuListener(new MenuPopup.onMenuPopupListener() {
                @Override
                public void menuItemClick(String name, int position) {
                    textMultiple.setText(name);
                    // Menu position maps to the "ordertype" value: position 0 sends "6", position
                    // 1 sends "1", and any later position sends "2".
                    if (position == 0) {
                        mMapArgs.put("ordertype", String.valueOf(6));
                    } else if (position == 1) {
                        mMapArgs.put("ordertype", String.valueOf(1));
                    } else {
                        mMapArgs.put("ordertype", String.valueOf(2));
                    }
                    mCurrentPage = PAGE_FIRST;
                    getData(mCurrentPage, false);
                }
            });
            mMultiplesPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    textMultiple.setTextColor(Color.BLACK);
                    textMultiple.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.img_popup_normal), null);
                }
            });
        }
        if (!mMultiplesPopup.isShowing()) {
            mMultiplesPopup.showAsDropDown(textMultiple);
        } else {
            mMultiplesPopup.dismiss();
        }
        if (mMultiplesPopup.isShowing()) {
            textMultiple.setTextColor(getResources().getColor(R.color.pop_item_textcolor));
            textMultiple.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.img_popup_click), null);
        }
    }

    /**
     * Query parameters shared by every request ("limit", "p", region, channel and sort keys).
     * Values persist across calls until they are overwritten.
     */
    private HashMap<String, String> mMapArgs;

}
