/*
 * Shows a paged, pull-to-refresh list of small tasks that can be filtered by city, task category
 * and sort order. Every filter and the page number live in one shared map, mMapArgs, which every
 * getData call sends as the query parameters. Each popup selection therefore updates the map and
 * reloads the list from page 1. getData's callbacks use the requested page and whether a
 * pull-refresh started the load to decide whether to replace the first screen, append rows, or
 * roll back mCurrentPage. The adapter and its listeners are created once, in initView, after the
 * first successful load, and tapping a row opens the detail screen with that task's id.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.SmallTaskAdapter;
import com.talvevex.waqudao.bean.CityBean;
import com.talvevex.waqudao.bean.SmallTaskBean;
import com.talvevex.waqudao.bean.SmallTaskType;
import com.talvevex.waqudao.globe.GlobeConstants;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;
import com.talvevex.waqudao.widget.CitysPopup;
import com.talvevex.waqudao.widget.MenuPopup;
import com.talvevex.waqudao.widget.SmallTaskTypePopup;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmallTaskActivity extends BaseActivity {

    /**
     * Page numbers are sent as "p" and start at 1. Pull-refresh, error retry and every filter
     * change reset to this value.
     */
    public static final int PAGE_FIRST = 1;

    /**
     * Holds the pull-to-refresh list and its empty and error states. showByData picks which state
     * to display, and isSuccessfulShow reports whether the list won.
     */
    @BindView(R.id.bsview)
    BaseRefreshView mContentView;

    @BindView(R.id.text_city)
    TextView textCity;

    @BindView(R.id.text_channel)
    TextView textChannel;

    @BindView(R.id.text_multiple)
    TextView textMultiple;

    /**
     * Last page requested. onLoadMore increments it before the request, and the callbacks
     * decrement it when that page fails or comes back empty, so it ends up naming the last page
     * actually shown.
     */
    private int mCurrentPage = PAGE_FIRST;

    private SmallTaskAdapter mAdapter;

    /**
     * Holds only the result of a non-refresh page-1 load, which initView passes to the adapter.
     * Later pages go straight into the adapter through addList.
     */
    private List<SmallTaskBean> mSmallTaskList;

    /**
     * Query parameters shared by every list request. "limit" is fixed at 20 and "p" is rewritten
     * on each call. "province", "city", "catid" and "ordertype" are added by the intent or the
     * popups and stay until they are overwritten.
     */
    private HashMap<String, String> mMapArgs;

    /**
     * Each popup is built lazily on its first tap and then reused, so its listeners are attached
     * only once.
     */
    private CitysPopup mCitysPopup;
    private MenuPopup mMultiplesPopup;
    private SmallTaskTypePopup mTypePopup;

    /**
     * Category list fetched on the first tap of the channel filter. Once it is non-empty it is
     * reused and not fetched again.
     */
    private List<SmallTaskType> mTaskTypeList;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_smalltask);
        ButterKnife.bind(this);

        // The map must exist before initErrorView, which may put the intent's city arguments into
        // it, and before the first getData.
        mMapArgs = new HashMap<>();
        mMapArgs.put("limit",String.valueOf(20));

        initErrorView();

        // The initial load asks for page 1 as a non-refresh, so its result goes through showByData
        // and initView.
        getData(mCurrentPage,false);
    }

    @OnClick({R.id.title_back, R.id.text_city, R.id.text_channel, R.id.text_multiple})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:

                this.finish();

                break;
            case R.id.text_city:

                showCitysPopup();

                break;
            case R.id.text_channel:

                // Categories are fetched lazily. In that case getTypeData opens the popup itself
                // once the response arrives.
                if (mTaskTypeList==null||mTaskTypeList.size()==0){
                    getTypeData();
                }else{
                    showTaskTypePop();
                }

                break;
            case R.id.text_multiple:

                showMultiplesPupup();

                break;
        }
    }

    /**
     * Loads the task categories behind a loading dialog. When status is 1 it stores them and opens
     * the popup. A failure only closes the dialog, so the next tap tries the fetch again.
     */
    private void getTypeData() {

        showLoadingDialog();

        RetrofitUtils.getService().getSmallTaskType().enqueue(new Callback<HttpResult<SmallTaskType>>() {
            @Override
            public void onResponse(Call<HttpResult<SmallTaskType>> call, Response<HttpResult<SmallTaskType>> response) {
                dismissLoadingDialog();

                HttpResult<SmallTaskType> body = response.body();

                if (body != null && body.status==1){
                    mTaskTypeList = body.data;

                    showTaskTypePop();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<SmallTaskType>> call, Throwable t) {
                dismissLoadingDialog();
            }
        });

    }

    /**
     * If the intent carries "cityName", that label is shown and "Parentid" and "cityID" are sent
     * as "province" and "city" on every request. Without it no location filter is added.
     */
    private void initErrorView() {
        String CityName = getIntent().getStringExtra("cityName");
        String Parentid = getIntent().getStringExtra("Parentid");
        String cityID = getIntent().getStringExtra("cityID");

        if (CityName != null) {
            textCity.setText(CityName);
            mMapArgs.put("province",Parentid);
            mMapArgs.put("city",cityID);
        }
        mContentView.setErrorRetryClickLisntern(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always restarts at page 1 as a non-refresh load, so the whole list is
                // rebuilt through showByData and initView.
                if (mCurrentPage != PAGE_FIRST) {
                    mCurrentPage = PAGE_FIRST;
                }
                getData(mCurrentPage,false);
            }
        });
    }

    /**
     * Outcomes by case. For page > 1, an empty result shows a toast and steps back, and data is
     * appended. For a page-1 refresh, the adapter data is replaced. For a page-1 non-refresh load,
     * the data is stored and shown via showByData and initView. onFailure follows the same split.
     */
    private void getData( final int page, final boolean isRefreshing) {
        // The page is written into the shared map just before the call, so whatever filters are
        // already set go out with it.
        mMapArgs.put("p",String.valueOf(page));

        RetrofitUtils.getService().getSmallTask(mMapArgs).enqueue(new Callback<HttpResult<SmallTaskBean>>() {
                @Override
                public void onResponse(Call<HttpResult<SmallTaskBean>> call, Response<HttpResult<SmallTaskBean>> response) {
                    if (response.body() == null) {
                        onFailure(call, null);
                        return;
                    }
                    List<SmallTaskBean> data = response.body().data;

                    if (page>PAGE_FIRST){
                        if (data==null||data.size()==0){
                            ToastUtils.showString(getApplicationContext(),getString(R.string.no_more_data));
                            // Example: pages 1 to 3 are shown and load-more asks for page 4. If
                            // page 4 is empty, mCurrentPage goes from 4 back to 3, so the next
                            // load-more asks for 4 again.
                            mCurrentPage --;
                        }else{
                            mAdapter.addList(data);
                        }
                        mContentView.setRefreshCompleted();
                    }else{
                        // This branch needs an existing adapter. The refresh listener that passes
                        // true is only attached in initView, after the adapter is created.
                        if (isRefreshing){
                            mCurrentPage = PAGE_FIRST;
                            mAdapter.updateData(data);
                            mContentView.setRefreshCompleted();
                        }else{
                            // Filter changes and retries also land here, because they request page
                            // 1 without refreshing. initView then reuses the existing adapter
                            // instead of creating a second one.
                            mSmallTaskList = data;
                            mContentView.showByData(mSmallTaskList);
                            initView();
                        }
                    }
                }

                @Override
                public void onFailure(Call<HttpResult<SmallTaskBean>> call, Throwable t) {
                    // A failed non-refresh first load passes the previous list to showByData,
                    // which is null on the very first attempt. BaseRefreshView then chooses what
                    // to display.
                    if (page==PAGE_FIRST){
                        if (isRefreshing){
                            ToastUtils.showNetError(getApplicationContext());
                            mContentView.setRefreshCompleted();
                        }else{
                            mContentView.showByData(mSmallTaskList);
                            initView();
                        }
                    }else{
                        ToastUtils.showNetError(getApplicationContext());
                        // Undoes the increment made by onLoadMore, so the failed page is requested
                        // again next time.
                        mCurrentPage --;
                        mContentView.setRefreshCompleted();
                    }
                }
            });
    }

    /**
     * Runs after every non-refresh page-1 result but acts only if showByData left the list
     * visible. The first time it removes dividers, creates the adapter and attaches listeners.
     * Later calls only swap the adapter data, so listeners are never attached twice.
     */
    private void initView() {

        if (mContentView.isSuccessfulShow()) {
            if (mAdapter == null) {

                mContentView.getmRefreshView().getRefreshableView().setDivider(null);

                mAdapter = new SmallTaskAdapter(this, mSmallTaskList);
                mContentView.setAdapter(mAdapter);

                initListener();
            } else {
                mAdapter.updateData(mSmallTaskList);
            }

        }

    }

    private void initListener() {
        mContentView.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(PAGE_FIRST,true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment: the page number advances before the request is sent, and the
                // callbacks revert it on failure or on an empty page.
                getData(++mCurrentPage,false);
            }
        });

        mContentView.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The row is looked up in the adapter's own list, which is the one addList and
                // updateData change. mSmallTaskList holds only the first page.
                SmallTaskBean smallTaskBean = mAdapter.getDatas().get(position);

               String task_area_id = smallTaskBean.getMessage_task_id();

                Intent intent = new Intent(getApplicationContext(), SmallTaskDetailActivity.class);

                // The detail screen reads this "task_id" extra to load the task.
                intent.putExtra("task_id",task_area_id);

                startActivity(intent);
            }
        });
    }

    /**
     * Tapping toggles the popup. Choosing a city stores both the province and city ids and reloads
     * from page 1.
     */
    private void showCitysPopup() {

        if (mCitysPopup == null) {

            mCitysPopup = new CitysPopup(this);

            mCitysPopup.setOnMenuListener(new CitysPopup.onMenuPopupListener() {
                @Override
                public void menuItemClick(CityBean province, CityBean city, int position) {
                    // Picking the "全部" entry of a province filters by the whole province, so the
                    // label shows the province name instead.
                    if (city.name.equals("全部")) {
                        textCity.setText(province.name);
                    } else {
                        textCity.setText(city.name);
                    }

                    mMapArgs.put("province",province.id);
                    mMapArgs.put("city",city.id);

                    // The page is reset because a new filter makes the pages loaded so far
                    // invalid.
                    mCurrentPage = PAGE_FIRST;
                    getData(mCurrentPage,false);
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
        // A second tap while the popup is open closes it.
        if (!mCitysPopup.isShowing()) {
            mCitysPopup.showPopupAsDown(textCity);
        } else {
            mCitysPopup.dismiss();
        }
        // The highlight applies only when this tap opened the popup. Closing it restores the
        // normal colour and icon through the dismiss listener.
        if (mCitysPopup.isShowing()) {

            textCity.setTextColor(getResources().getColor(R.color.pop_item_textcolor));
            textCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.img_popup_click), null);
        }
    }

    /**
     * On first use this prepends an extra entry with catid "0", labelled "全部类型". Selecting any
     * entry sends its catid as "catid" and reloads from page 1.
     */
    private void showTaskTypePop() {

        if (mTypePopup == null) {

            SmallTaskType smallTaskType = new SmallTaskType();
            smallTaskType.setCatid("0");
            smallTaskType.setCatname("全部类型");

            // Inserted only once, because this block runs only while mTypePopup is still null.
            mTaskTypeList.add(0,smallTaskType);

            mTypePopup = new SmallTaskTypePopup(this, mTaskTypeList);

            mTypePopup.setOnMenuListener(new SmallTaskTypePopup.onMenuPopupListener() {
                @Override
                public void menuItemClick(SmallTaskType value, int position) {

                    textChannel.setText(value.getCatname());

                    mMapArgs.put("catid",value.getCatid());

                    mCurrentPage = PAGE_FIRST;
                    getData(mCurrentPage,false);
                }
            });
            mTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    textChannel.setTextColor(Color.BLACK);
                    textChannel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.img_popup_normal), null);
                }
            });
        }
        if (!mTypePopup.isShowing()) {
            mTypePopup.showAsDropDown(textMultiple);
        } else {
            mTypePopup.dismiss();
        }
        if (mTypePopup.isShowing()) {

            textChannel.setTextColor(getResources().getColor(R.color.pop_item_textcolor));
            textChannel.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.img_popup_click), null);
        }
    }

    /**
     * Sort-order popup whose labels come from GlobeConstants.multiples. The selected label
     * replaces the button text.
     */
    private void showMultiplesPupup() {

        if (mMultiplesPopup == null) {

            mMultiplesPopup = new MenuPopup(this, Arrays.asList(GlobeConstants.multiples));

            mMultiplesPopup.setOnMenuListener(new MenuPopup.onMenuPopupListener() {
                @Override
                public void menuItemClick(String value, int position) {
                    textMultiple.setText(value);

                    // Maps the position to "ordertype": position 0 sends 1, position 1 sends 2,
                    // and position 2 or higher sends 6. For example, the third item (position 2)
                    // sends 6.
                    if (position>=2){
                        mMapArgs.put("ordertype",String.valueOf(6));
                    }else{
                        mMapArgs.put("ordertype",String.valueOf(position+1));
                    }

                    mCurrentPage = PAGE_FIRST;
                    getData(mCurrentPage,false);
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

}
