/*
 * Loads the user's invitation reward records page by page into a pull-to-refresh list, and lets
 * the user share an invitation through QQ, WeChat or WeChat Moments. onCreate requests page 1. The
 * first successful load sets baseview to success and builds the list (header, empty view, adapter)
 * and its refresh listeners, so pulling does nothing before that. A pull-down reloads page 1 and
 * replaces the adapter data. Load-more raises mCurrentPage before asking for the next page, and
 * lowers it again when that page is empty or fails. The latest response body, mInviteBean, enables
 * the share button and supplies the share subject and text.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.globe.GlobeConstants;
import com.talvevex.waqudao.adapter.InviteRewardAdapter;
import com.talvevex.waqudao.bean.InviteFriendBean;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.AbsBaseView;
import com.talvevex.waqudao.view.BaseRefreshView;
import com.talvevex.waqudao.widget.InviteFriendDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 邀请好友及邀请奖励记录
 *
 */

public class InviteFriendActivity extends BaseActivity {
    @BindView(R.id.baseview)
    BaseRefreshView baseview;
    /**
     * Data of page 1 only; it seeds the adapter when the list is built, and on a failed first load
     * it is passed to showByData while still null.
     */
    private List<InviteFriendBean.DataBean> mInviteList;
    private ShareAction mUMshareAction;
    /**
     * Body of the most recent response of any page; while it stays null the share button only
     * shows a network hint.
     */
    private InviteFriendBean mInviteBean;
    /**
     * Highest page loaded so far. Load-more raises it before requesting, e.g. 1 becomes 2, and an
     * empty or failed page 2 sets it back to 1 so the next attempt asks for page 2 again.
     */
    private int mCurrentPage = 1;
    private InviteFriendDialog mInviteDesDialog;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        ButterKnife.bind(this);
        showGuide(GlobeConstants.guide_home_invate_fridends, "5");
        initErrorView();
        getDataFromServer(mCurrentPage,false);

    }

    /**
     * Retry from the error view reuses mCurrentPage, which is 1 at startup, as a first
     * (non-refresh) load.
     */
    private void initErrorView() {
        baseview.setErrorRetryClickLisntern(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromServer(mCurrentPage,false);
            }
        });
    }

    /**
     * Does its setup only when baseview reports the success state, which the caller sets first;
     * the header and empty view are attached before the adapter is made from mInviteList.
     */
    private void initBaseView() {
        if (baseview.isSuccessfulShow()){
            ListView listView = baseview.getmRefreshView().getRefreshableView();
            View headView = View.inflate(this, R.layout.activity_invite_friend_head, null);
            listView.addHeaderView(headView,null,true);
            listView.setHeaderDividersEnabled(false);
            listView.setDivider(null);
            View emptyView = View.inflate(this, R.layout.empty_invite_friend, null);
            ((ViewGroup) listView.getParent()).addView(emptyView);
            listView.setEmptyView(emptyView);
            mAdapter = new InviteRewardAdapter(this,mInviteList);
            baseview.setAdapter(mAdapter);

            // Refresh and load-more listeners are wired only here, after a successful first load.
            initListener();
        }
    }
    private InviteRewardAdapter mAdapter;

    private void initListener() {
        baseview.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> rlv_invite_friend) {
                // A pull-down always asks for page 1 as a refresh; mCurrentPage is reset to 1 only
                // when that response arrives.
                getDataFromServer(1,true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment, so the callbacks see the new page number and can undo it if
                // nothing comes back.
                getDataFromServer(++mCurrentPage,false);
            }
        });
    }
    /**
     * page and isRefreshing pick one of three paths: first load (page 1, false), pull refresh
     * (page 1, true) or load-more (page above 1).
     */
    private void getDataFromServer(final int page, final boolean isRefreshing) {
        RetrofitUtils.getPubService().getIniviteFriendLog(page).enqueue(new Callback<InviteFriendBean>() {
            @Override
            public void onResponse(Call<InviteFriendBean> call, Response<InviteFriendBean> response) {
                    if (response.body() == null) {
                        onFailure(call, new Throwable("empty response body"));
                        return;
                    }
                    // Replaced for every page, so a later share uses the text from the newest
                    // response.
                    mInviteBean = response.body();
                List<InviteFriendBean.DataBean> data = mInviteBean.getData();
                if (page==1){
                    mInviteList = mInviteBean.getData();
                    // A first load builds the list; a refresh updates the adapter, which exists
                    // only once a first load has succeeded.
                    if(!isRefreshing){
                        baseview.setmCurrentStatus(AbsBaseView.ResultStatus.success.getValue());
                        initBaseView();
                    }else {
                        mCurrentPage= 1;
                        mAdapter.updateData(data);
                        baseview.setRefreshCompleted();
                    }
                }else {
                    // An empty page ends the data: a toast shows and the counter drops back, e.g.
                    // an empty page 3 leaves mCurrentPage at 2.
                    if (data.size()==0){
                        ToastUtils.showNomore(getApplicationContext());
                        mCurrentPage--;
                    }else {
                        //重新拼接数据
                        mAdapter.addList(data);
                    }
                    // Both load-more branches must end the refresh animation.
                    baseview.setRefreshCompleted();
                }
            }

            @Override
            public void onFailure(Call<InviteFriendBean> call, Throwable t) {
                // On a failed first load, showByData picks what baseview shows from mInviteList,
                // and initBaseView builds the list only if that choice is the success state.
                if (page==1){
                    if (isRefreshing){
                        ToastUtils.showNetError(getApplicationContext());
                        baseview.setRefreshCompleted();
                    }else {
                        baseview.showByData(mInviteList);
                        initBaseView();
                    }
                }else {
                    // A failed load-more rolls the counter back, so the next pull asks for the
                    // same page.
                    ToastUtils.showNetError(getApplicationContext());
                    mCurrentPage--;
                    baseview.setRefreshCompleted();
                }
            }
        });
    }

    @OnClick({R.id.title_back, R.id.title_next, R.id.btn_invite_friend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_next:
                showDesDialog();
                break;
            case R.id.btn_invite_friend:
                // The share subject and text come from mInviteBean, so sharing waits for at least
                // one response.
                if (mInviteBean!=null){
                    doShare();
                }else {
                    ToastUtils.showString(getApplicationContext(),"请检查您的网络设置");
                }
                break;
            default:
                break;
        }
    }

    //邀请说明对话框
    private void showDesDialog() {
        // Created once on first use and reused on later taps.
        if (mInviteDesDialog==null){
            mInviteDesDialog = new InviteFriendDialog(this);
        }
        mInviteDesDialog.show();
    }

    private void doShare() {
        // Built once from the response seen at the first tap; later responses don't change the
        // shared subject or text.
        if (mUMshareAction==null){
            mUMshareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withSubject(mInviteBean.getShare().getTitle())
                    .withText(mInviteBean.getShare().getContent())
                    .setCallback(umShareListener);
        }
        mUMshareAction.open();

    }

    /**
     * Only logs the outcome; a share result doesn't change anything on this screen.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.e("onResult", "platform" + share_media);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (throwable != null) {
                Log.e("onError", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e("onCancel", share_media + " 分享取消了");
        }
    };

    /**
     * Passes activity results on to UMShareAPI, so a platform that returns to the app can report
     * to umShareListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The dialog is dismissed and cleared, and the share panel closed, so neither outlives the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mInviteDesDialog!=null){
            mInviteDesDialog.dismiss();
            mInviteDesDialog = null;
        }
        if (mUMshareAction!=null){
            mUMshareAction.close();
        }

    }
}
