/*
 * Shows a points-earning screen: it asks the remote service for the user's score and task summary
 * and fills the labels from the reply. The first load, a pull-to-refresh and three broadcast
 * actions all run the same request method. The reply is kept in one field that both rendering and
 * click handling read by fixed list positions. Daily items 0, 1 and 2 are check-in, resource
 * report and order grabbing, and routine items 0 to 2 feed the grab, promotion and evaluation
 * rows. Tapping a daily row either shows a toast, when the server marks that task complete, or
 * starts that task. Check-in instead calls a sign-in request and updates the labels in place.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.EarnPointsBean;
import com.talvevex.waqudao.bean.SigneBean;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.Md5Utils;
import com.talvevex.waqudao.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 赚积分
 */
public class EarnPointsActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageButton titleBack;//标题返回按钮
    @BindView(R.id.title_title)
    TextView titleTitle;//标题
    @BindView(R.id.title_collect)
    ImageButton titleCollect;//标题收藏
    @BindView(R.id.title_share)
    ImageButton titleShare;//标题分享按钮
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.text_check_in_hint)
    TextView textCheckInHint;//签到提示
    @BindView(R.id.text_check_in_integral)
    TextView textCheckInIntegral;//签到分数
    @BindView(R.id.ll_check_in)
    LinearLayout llCheckIn;//签到
    @BindView(R.id.text_reported_resources_hint)
    TextView textReportedResourcesHint;//温馨提示
    @BindView(R.id.text_reported_resources_integral)
    TextView textReportedResourcesIntegral;//温馨提示积分
    @BindView(R.id.ll_reported_resources)
    LinearLayout llReportedResources;
    @BindView(R.id.text_grab_single_hint)
    TextView textGrabSingleHint;//抢单提示
    @BindView(R.id.text_grab_single)
    TextView textGrabSingle;//抢单积分
    @BindView(R.id.text_grab_single_title)
    TextView textGrabSingleTitle;//抢单名
    @BindView(R.id.text_grab_single_interal)
    TextView textGrabSingleInteral;//温馨提示积分
    @BindView(R.id.ll_grab_single)
    LinearLayout llGrabSingle;//抢单
    @BindView(R.id.ll_grab_single_success)
    LinearLayout llGrabSingleSuccess;//抢单成功
    @BindView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;//刷新
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;//邀请好友参加活动
    @BindView(R.id.ll_evaluation)
    LinearLayout llEvaluation;//评论
    @BindView(R.id.text_novice_integral)
    TextView textNoviceIntegral;
    @BindView(R.id.text_evaluation_integral)
    TextView textEvaluationIntegral;//评价积分
    @BindView(R.id.text_promotion_integral)
    TextView textPromotionIntegral;//分享积分
    @BindView(R.id.text_evaluation_integral_hint)
    TextView textEvaluationIntegralHint;//评价提示
    @BindView(R.id.text_promotion_integral_hint)
    TextView textPromotionIntegralHint;//分享提示
    @BindView(R.id.ll_new_task)
    LinearLayout llNewTask;//新手任务
    @BindView(R.id.text_score)
    TextView textScore;//总积分
    @BindView(R.id.img_reported_resources)
    ImageView imgReportedResources;//温馨提示图片
    @BindView(R.id.img_grab_single)
    ImageView imgGrabSingle;//抢单图片
    @BindView(R.id.img_check_in)
    ImageView imgCheckIn;//签到图片
    @BindView(R.id.text_tack_name)
    TextView textTackName;//新手任务标题
    /**
     * Holds the last reply whose status was 1 and stays null until one arrives; the daily-task
     * click branches read it, so they depend on a completed load.
     */
    EarnPointsBean bean;
    /**
     * Taken from routine task 2 each time a reply is rendered.
     */
    private String evaluationUrl;//评价任务URL
    /**
     * Created and registered in onCreate; onDestroy unregisters this same instance.
     */
    EarnPointBroadCast earnPointBroadCast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_points);
        ButterKnife.bind(this);
        initView();
        // Any of the three action strings below makes the receiver show the loading dialog and
        // request the data again.
        earnPointBroadCast = new EarnPointBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("account_info_changed");
        intentFilter.addAction("share_task_success");
        intentFilter.addAction("taskcenter_frgment_changed");
        registerReceiver(earnPointBroadCast, intentFilter);
    }

    private void initView() {
        // Placeholder text that InitDate replaces with the server's title and progress.
        textTackName.setText("新手任务(1/6)");
        titleTitle.setText("赚积分");
        titleShare.setVisibility(View.GONE);
        //请求数据
        showLoadingDialog();
        getDate();
        initPullToRefreshScrollView(mPullRefreshScrollView);
        //刷新
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getDate();
            }
        });
    }

    /**
     * 请求数据
     */
    private void getDate() {
        // The service gets the account sid, an MD5 of the account token joined with the current
        // millisecond time, and that time as a string.
        long time = System.currentTimeMillis();
        RetrofitUtils.getPubService()
                .getErnPoints(getAccount().getSid(), Md5Utils.encode(getAccount().getToken() + time), String.valueOf(time))
                .enqueue(new Callback<EarnPointsBean>() {
                    @Override
                    public void onResponse(Call<EarnPointsBean> call, Response<EarnPointsBean> response) {
                        // Only status 1 replaces the stored reply and redraws; any other status
                        // leaves the earlier reply and labels in place, and the dialog and refresh
                        // indicator are still closed.
                        if (response.body() != null && response.body().getStatus() == 1) {
                            bean = response.body();
                            InitDate();
                        }
                        //取消对话框
                        dismissLoadingDialog();
                        //取消刷刷新
                        mPullRefreshScrollView.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Call<EarnPointsBean> call, Throwable t) {
                        // A failed call closes the dialog and the refresh indicator; the stored
                        // reply and labels keep their earlier values.
                        Log.d("", "");
                        //取消对话框
                        dismissLoadingDialog();
                        mPullRefreshScrollView.onRefreshComplete();
                    }
                });
    }

    /**
     * 初始化数据
     */
    private void InitDate() {
        // Every line below reads list items by position, so the reply must hold at least three
        // daily items and three routine items in the order the rows expect.
        evaluationUrl = bean.getData().getRoutine_tasks().getItems().get(2).getEvaluate_url();
        //积分
        textScore.setText(bean.getData().getScore().getScore() + "");
        //签到
        textCheckInIntegral.setText(bean.getData().getDaily_task().getItems().get(0).getScore());
        textCheckInHint.setText(bean.getData().getDaily_task().getItems().get(0).getTitle());
        // The check-in image is loaded only when its path is present and not empty; otherwise the
        // layout's default image stays.
        if (bean.getData().getDaily_task().getItems().get(0).getPath() != null && !bean.getData().getDaily_task().getItems().get(0).getPath().isEmpty()) {
            //图片
            GlideUtils.loadNormalImg(getApplicationContext(), bean.getData().getDaily_task().getItems().get(0).getPath(), imgCheckIn);
        }
        //温馨提示
        textReportedResourcesIntegral.setText(bean.getData().getDaily_task().getItems().get(1).getScore());
        textReportedResourcesHint.setText(bean.getData().getDaily_task().getItems().get(1).getTitle());
        // The resource-report image is replaced only when the path string is not empty.
        if (!TextUtils.isEmpty(bean.getData().getDaily_task().getItems().get(1).getPath())) {
            //图片
            GlideUtils.loadNormalImg(getApplicationContext(), bean.getData().getDaily_task().getItems().get(1).getPath(), imgReportedResources);
        }
        //抢单
        textGrabSingleInteral.setText(bean.getData().getDaily_task().getItems().get(2).getScore());
        textGrabSingleTitle.setText(bean.getData().getDaily_task().getItems().get(2).getTitle());
        // The grab-order image is replaced only when the path string is not empty.
        if (!TextUtils.isEmpty(bean.getData().getDaily_task().getItems().get(2).getPath())) {
            //图片
            GlideUtils.loadNormalImg(getApplicationContext(), bean.getData().getDaily_task().getItems().get(2).getPath(), imgGrabSingle);
        }
        //新手任务
        textTackName.setText(bean.getData().getNew_task().getTitle() + "(" + bean.getData().getNew_task().getPlan() + ")");
        textNoviceIntegral.setText(bean.getData().getNew_task().getScore() + "");
        //抢单
        textGrabSingleHint.setText(bean.getData().getRoutine_tasks().getItems().get(0).getTitle());
        //邀请
        textPromotionIntegralHint.setText(bean.getData().getRoutine_tasks().getItems().get(1).getTitle());
        // The score's own length is passed so that only the trailing score turns red, not the
        // fixed prefix.
        textPromotionIntegral.setText(getChangeTextColor("与任务相关，每日上限" + bean.getData().getRoutine_tasks().getItems().get(1).getScore(), bean.getData().getRoutine_tasks().getItems().get(1).getScore().length()));
        //评论
        textEvaluationIntegralHint.setText(bean.getData().getRoutine_tasks().getItems().get(2).getTitle());
        // For a score of "50" the text is "每日上限50", six characters, so characters 4 to 6, the
        // "50", are colored.
        textEvaluationIntegral.setText(getChangeTextColor("每日上限" + bean.getData().getRoutine_tasks().getItems().get(2).getScore(), bean.getData().getRoutine_tasks().getItems().get(2).getScore().length()));

    }

    /**
     * 改变文本颜色
     */
    private SpannableStringBuilder getChangeTextColor(String str, int length) {
        // Builds a copy of the text in which the last length characters are red.
        SpannableStringBuilder stylesBuilder = null;
        // An empty string returns null rather than a builder, and setText then receives null.
        if (str.isEmpty()) {
            return null;
        }
        stylesBuilder = new SpannableStringBuilder(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        // The span runs from str.length() minus length to the end, so length must be between 0 and
        // the string length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from
        // taking the color.
        stylesBuilder.setSpan(
                foregroundColorSpan,
                str.length() - length,
                str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stylesBuilder;
    }

    /**
     * One handler serves the back button and all seven task rows, and branches on the clicked
     * view's id.
     */
    @OnClick({R.id.title_back, R.id.ll_check_in, R.id.ll_reported_resources, R.id.ll_grab_single, R.id.ll_new_task, R.id.ll_grab_single_success, R.id.ll_promotion, R.id.ll_evaluation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_check_in:
                // An is_complete value of 1 means today's check-in is already done, so only a
                // toast is shown and no request is made.
                if (bean != null && bean.getData().getDaily_task().getItems().get(0).getIs_complete() == 1) {
                    ToastUtils.showString(this, "亲，您已签到过,明天在来把");
                } else {
                    Signe();
                }
                break;
            case R.id.ll_reported_resources:
                // A completed report task shows a toast; otherwise the resource screen opens.
                if (bean != null && bean.getData().getDaily_task().getItems().get(1).getIs_complete() == 1) {
                    ToastUtils.showString(this, "亲，您已报备过了,明天在来把");
                } else {
                    startActivity(new Intent(this, MyResActivity.class));
                }
                break;
            case R.id.ll_grab_single:
                // A completed grab task shows a toast; otherwise the business task screen opens.
                if (bean != null && bean.getData().getDaily_task().getItems().get(2).getIs_complete() == 1) {
                    ToastUtils.showString(this, "亲，您已抢单过了,明天在来把");
                } else {
                    startActivity(new Intent(this, BusinessTaskActivity.class));
                }
                break;
            case R.id.ll_new_task:
                startActivity(new Intent(this, NoviceTaskActivity.class));
                break;
            case R.id.ll_grab_single_success:
                // Unlike the daily rows, these rows go through IsLogingotoAcitivy and do not check
                // is_complete.
                IsLogingotoAcitivy(BusinessTaskActivity.class);
                break;
            case R.id.ll_promotion:
                IsLogingotoAcitivy(ShareRelayActivity.class);
                break;
            case R.id.ll_evaluation:
                // Opens the web screen and passes its title and address as the "title" and
                // "strUrl" extras.
                gotoActivity(WebActivity.class, new String[]{"title", "strUrl"}, new String[]{"评价任务", TextUtils.isEmpty(evaluationUrl) ? "https://h5.points-app.example/Wap/User/Integral/evaluate?is_app=1" : evaluationUrl});
                break;
        }
    }

    /**
     * 签到
     */
    private void Signe() {
        // Sends the sign-in request to a fixed address; on status 1 it disables the check-in row,
        // sets the hint to signed-in and shows the new total from the first data entry.
        RetrofitUtils.getPubService().getSignInt2("https://h5.points-app.example/User/ChannelManager/sign_in").enqueue(new Callback<SigneBean>() {
            @Override
            public void onResponse(Call<SigneBean> call, Response<SigneBean> response) {
                // This local variable shadows the field, so the stored summary and its is_complete
                // flag stay as they were until the next reload.
                SigneBean bean = response.body();
                if (bean != null && bean.getStatus() == 1) {
                    llCheckIn.setEnabled(false);
                    textCheckInHint.setText("已签到");
                    textScore.setText(bean.getData().get(0).getTotal_score());
                }
                Log.d("", "");
            }

            @Override
            public void onFailure(Call<SigneBean> call, Throwable t) {
                ToastUtils.showNetError(getApplicationContext());
                Log.d("", "");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; the receiver must not outlive the activity.
        unregisterReceiver(earnPointBroadCast);
    }

    /**
     * Inner receiver that turns each registered broadcast into a full reload of the summary.
     */
    private class EarnPointBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the dialog first because the request callbacks always dismiss it.
            showLoadingDialog();
            getDate();
        }

    }
}
