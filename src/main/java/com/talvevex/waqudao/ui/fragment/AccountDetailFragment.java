/*
 * Shows a paged list of wallet transaction records with sticky section headers, fetched 20 at a
 * time from the pay-log service. getView wraps the list in an AbsBaseView state container and
 * requests page 1. When that response arrives, the container picks which state to show, and
 * initView attaches the adapter and scroll listener. From then on the scroll listener drives
 * paging: reaching the bottom of a list taller than the screen requests and appends the next page,
 * while stopping with the first position visible reloads page 1. mCurrentPage, isLoadingMore and
 * the footer text are shared by the listener and the network callback, which rolls the page number
 * back when a later page is empty or fails.
 */
package com.talvevex.waqudao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.AccountDetailAdapter;
import com.talvevex.waqudao.bean.WalletDetailBean;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.AbsBaseView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AccountDetailFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the pay type as a string; onCreate reads it back
     * through the same literal.
     */
    public static final String PAY_TYPE = "pay_type";
    private AccountDetailAdapter mAdapter;
    private StickyListHeadersListView mStickyHeadView;
    /**
     * Set when a next-page request starts and cleared in both callbacks for pages above 1, so the
     * scroll listener starts at most one load-more request at a time.
     */
    private boolean isLoadingMore = false;
    /**
     * True only while the list has more rows than fit on screen, as computed in onScroll;
     * load-more needs it so a short list that already shows every row does not keep requesting
     * pages.
     */
    private boolean isAllScreen = false;
    /**
     * Incremented before a load-more request and decremented when that page comes back empty or
     * fails, so the next attempt asks for the same page again.
     */
    private int mCurrentPage = 1;//当前页

    private List<WalletDetailBean> mListData;
    private TextView mFootText;
    private HashMap<String, String> mArgsMap;
    private View mFooterView;
    /**
     * Footer height measured before layout, used as a negative top padding to keep the footer
     * hidden until a load-more begins.
     */
    private int mMeasuredFooterHeight;
    /**
     * Holds the last firstVisibleItem reported by onScroll; the nonzero starting value keeps the
     * reload branch from firing before onScroll has run once.
     */
    private int currentPageHight=1111;
    private AbsBaseView absBaseView;
    private View mHeadView;
    private TextView textLoadHint;
    private LinearLayout llLoad;
    private boolean isLaskResh=false;//是否刷新

    /**
     * The pay type is stored as a string because onCreate parses it back with Integer.valueOf.
     */
    public static AccountDetailFragment newInstance(int payType) {
        Bundle bundle = new Bundle();
        bundle.putString(PAY_TYPE, String.valueOf(payType));
        AccountDetailFragment accountDetailFragment = new AccountDetailFragment();
        accountDetailFragment.setArguments(bundle);
        return accountDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance.
        String type = getArguments().getString("pay_type");

        // One query map is reused by every request: "limit" fixes the page size at 20, and
        // getDataFromServer overwrites "p" each time.
        mArgsMap = new HashMap<>();
        mArgsMap.put("limit", String.valueOf(20));
        // Only pay type 2 adds a pay_type filter; newInstance(1) requests without it, while
        // newInstance(2) sends pay_type=2.
        if (Integer.valueOf(type)==2) {
            mArgsMap.put("pay_type", type);
        }
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // The state container calls back into createSuccessView to build the list it shows once
        // data loads successfully.
        absBaseView = new AbsBaseView(getContext()) {
            @Override
            public View createSuccessView() {
                return AccountDetailFragment.this.createSuccessView();
            }
        };
        // The page-1 request starts before the view is returned; its callback fills the list
        // later.
        getDataFromServer(mCurrentPage);

        return absBaseView;
    }

    private View createSuccessView() {
        mStickyHeadView = new StickyListHeadersListView(getContext());
        mFooterView = View.inflate(getContext(), R.layout.item_account_head, null);
        mFootText = (TextView) mFooterView.findViewById(R.id.text_head);
        mStickyHeadView.addFooterView(mFooterView);
        mHeadView = View.inflate(getContext(), R.layout.item_account_head2, null);
        textLoadHint = (TextView) mHeadView.findViewById(R.id.text_load_hint);
        llLoad = (LinearLayout) mHeadView.findViewById(R.id.ll_load);

        mStickyHeadView.addHeaderView(mHeadView);
        llLoad.setVisibility(View.GONE);
        // measure(0, 0) passes UNSPECIFIED specs, giving the footer's natural height before it is
        // laid out.
        mFooterView.measure(0, 0);
        mMeasuredFooterHeight = mFooterView.getMeasuredHeight();
        // A negative top padding equal to the footer's own height collapses it out of sight; the
        // scroll listener resets the padding to 0 when a load-more starts.
        mFooterView.setPadding(0, -mMeasuredFooterHeight, 0, 0);

        return mStickyHeadView;
    }

    /**
     * Inflates another reload-hint header, adds it to the list and repoints textLoadHint and
     * llLoad at the new one.
     */
    private void addHeadView() {
        mHeadView = View.inflate(getContext(), R.layout.item_account_head2, null);
        textLoadHint = (TextView) mHeadView.findViewById(R.id.text_load_hint);
        llLoad = (LinearLayout) mHeadView.findViewById(R.id.ll_load);

        mStickyHeadView.addHeaderView(mHeadView);
    }
    /**
     * Requests one page and routes the result: page 1 replaces the data and rebuilds the adapter,
     * while later pages append rows or roll the page counter back.
     */
    private void getDataFromServer(int currentPage) {
        // The requested page is captured so the callbacks branch on it rather than on
        // mCurrentPage, which the listener can change meanwhile.
        final int page = currentPage;
        mArgsMap.put("p", String.valueOf(page));
        Call<HttpResult<WalletDetailBean>> allPayLog = RetrofitUtils.getPubService().getPayLog(mArgsMap);
        allPayLog.enqueue(new Callback<HttpResult<WalletDetailBean>>() {
            @Override
            public void onResponse(Call<HttpResult<WalletDetailBean>> call, Response<HttpResult<WalletDetailBean>> response) {
                // The response can arrive after the fragment has detached; returning early avoids
                // calling getContext or getString without an activity.
                if (getActivity() == null) {
                    return;
                }
                // A missing body, as with a non-2xx reply, goes down the failure path with a
                // message such as "HTTP 500".
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                List<WalletDetailBean> data = response.body().data;
                Logger.d(mCurrentPage);
                if (page > 1) {
                    // An empty later page undoes the increment, for example page 3 empty sets
                    // mCurrentPage back to 2.
                    if (data == null || data.size() == 0) {
                        ToastUtils.showString(getContext(), getString(R.string.no_more_data));
                        mCurrentPage--;
                        Logger.d(mCurrentPage);
                    } else {
                        mAdapter.addList(data);
                    }
                    isLoadingMore = false;
                    mFootText.setText(getString(R.string.end_loading_over));
                } else {
                    // For page 1, showByData chooses the state from the data, and initView only
                    // builds the adapter if the success view is showing.
                    mListData = data;
                    absBaseView.showByData(mListData);
                    initView();
                    if (isLaskResh){
                        llLoad.setVisibility(View.GONE);
                        ToastUtils.showString(getActivity(),"刷新成功");
                    }

                }
            }

            @Override
            public void onFailure(Call<HttpResult<WalletDetailBean>> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                // A failed later page shows an error in the footer and rolls the page back; a
                // failed page 1 redisplays the state for the previous mListData, which is null on
                // the first load.
                if (page > 1) {
                    ToastUtils.showNetError(getContext());
                    mCurrentPage--;
                    Logger.d(mCurrentPage);
                    isLoadingMore = false;
                    mFootText.setText("加载失败...");
                } else {
                    absBaseView.showByData(mListData);
                }
            }
        });
    }

    private void initView() {
        // Without the success view, mStickyHeadView may not exist yet, so the adapter and listener
        // are only set when it is showing.
        if (absBaseView.isSuccessfulShow()){
            // Each page-1 response builds a fresh adapter and sets a new scroll listener,
            // replacing the old ones.
            mAdapter = new AccountDetailAdapter(getContext(), mListData);
            mStickyHeadView.setAdapter(mAdapter);
            initListener();
        }

    }

    private void initListener() {
        mStickyHeadView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                     //静止,滑动停止
                    if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) {
                        //判断滑到底部
                        if (view.getLastVisiblePosition() == (view.getCount() - 1) && !isLoadingMore && isAllScreen) {
                            //加载更多
                            mFooterView.setPadding(0, 0, 0, 0);
                            // Reached when the last position, the footer, is visible, the list
                            // overflows the screen and no load is running; the flag is set before
                            // the request so scroll events during loading skip this branch.
                            isLoadingMore = true;
                            mFootText.setText(getString(R.string.end_loading));
                            // Pre-increment sends the new page number, for example 1 becomes 2 and
                            // page 2 is requested.
                            getDataFromServer(++mCurrentPage);
                        }else if (currentPageHight==0){
                            isLaskResh=true;
                            llLoad.setVisibility(View.VISIBLE);
                            // Resetting to 1 makes the next load-more after the reload request
                            // page 2.
                            mCurrentPage = 1;
                            getDataFromServer(1);
                        }
                    }

                Log.d("AccountDetailFragment", "scrollState-->" + scrollState);
                Log.d("AccountDetailFragment", "mStickyHeadView-->" + mStickyHeadView.getChildAt(0));
                Log.d("AccountDetailFragment", "view-->" + view.getChildCount());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                Log.d("AccountDetailFragment", "visibleItemCount-->" + visibleItemCount);
                Log.d("AccountDetailFragment", "firstVisibleItem-->" + firstVisibleItem);
                // Stored for the reload check in onScrollStateChanged.
                currentPageHight = firstVisibleItem;
                // Counts include the header and footer; for example, 5 visible out of 5 total
                // means everything fits and load-more stays off.
                if (visibleItemCount >= totalItemCount) {
                    isAllScreen = false;
                } else {
                    isAllScreen = true;
                }
            }
        });

    }
}
