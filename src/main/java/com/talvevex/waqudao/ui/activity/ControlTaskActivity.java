/*
 * Shows counts of the user's tasks in two groups, one from getTaskInfo and one from getShareTask,
 * each split by state, and opens the matching list screen when a row is tapped. initDate fetches
 * every count from taskSumNumberList on create and again on each pull of the scroll view. onClick
 * maps each tapped view to a list activity and a type value.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.taskSumNumberListBean;
import com.talvevex.waqudao.callBack.RfCallBack;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.StatusBarUtil;

import retrofit2.Call;
import retrofit2.Response;

public class ControlTaskActivity extends BaseActivity {


    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_more)
    ImageButton titleMore;
    @BindView(R.id.text_bussiness_bustask)
    TextView textBussinessBustask;
    @BindView(R.id.ll_bussiness_nocontact)
    LinearLayout llBussinessNocontact;
    @BindView(R.id.ll_bussiness_contactining)
    LinearLayout llBussinessContactining;
    @BindView(R.id.ll_bussiness_pause)
    LinearLayout llBussinessPause;
    @BindView(R.id.ll_bussiness_over)
    LinearLayout llBussinessOver;
    @BindView(R.id.ll_bussiness_giveup)
    LinearLayout llBussinessGiveup;
    @BindView(R.id.ll_bussiness)
    LinearLayout llBussiness;
    @BindView(R.id.text_ad_bussiness_bustask)
    TextView textAdBussinessBustask;
    @BindView(R.id.ll_ad_bussiness_nocontact)
    LinearLayout llAdBussinessNocontact;
    @BindView(R.id.ll_ad_bussiness_contactining)
    LinearLayout llAdBussinessContactining;
    @BindView(R.id.ll_ad_bussiness_pause)
    LinearLayout llAdBussinessPause;
    @BindView(R.id.ll_ad_bussiness_over)
    LinearLayout llAdBussinessOver;
    @BindView(R.id.ll_ad_bussiness_giveup)
    LinearLayout llAdBussinessGiveup;
    @BindView(R.id.tv_bussiness_nocontact_num)
    TextView tvBussinessNocontactNum;
    @BindView(R.id.tv_bussiness_contactint_num)
    TextView tvBussinessContactintNum;
    @BindView(R.id.tv_bussiness_pause_num)
    TextView tvBussinessPauseNum;
    @BindView(R.id.tv_bussiness_over_num)
    TextView tvBussinessOverNum;
    @BindView(R.id.tv_bussiness_giveup_num)
    TextView tvBussinessGiveupNum;
    @BindView(R.id.tv_ad_bussiness_nocontact_num)
    TextView tvAdBussinessNocontactNum;
    @BindView(R.id.tv_ad_bussiness_contactint_num)
    TextView tvAdBussinessContactintNum;
    @BindView(R.id.tv_ad_bussiness_pause_num)
    TextView tvAdBussinessPauseNum;
    @BindView(R.id.tv_ad_bussiness_over_num)
    TextView tvAdBussinessOverNum;
    @BindView(R.id.tv_ad_bussiness_giveup_num)
    TextView tvAdBussinessGiveupNum;
    @BindView(R.id.text_jump_over)
    TextView textJumpOver;
    @BindView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_task);
        // Views must be bound before initDate, because its callback writes into them and into
        // mPullRefreshScrollView.
        ButterKnife.bind(this);
        // 更改顶部状态栏颜色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.text_40b7f7), 0);
        initDate();
        initPullToRefreshScrollView(mPullRefreshScrollView);

        // Each pull calls initDate again, which also shows the loading dialog on top of the pull
        // indicator.
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initDate();

            }
        });
    }

    /**
     * Fetches all counts in one call and is used for both the first load and refreshes.
     */
    private void initDate() {
        showLoadingDialog();
        // 调用接口获取任务数量统计
        RetrofitUtils.getPubService()
                .taskSumNumberList()
                .enqueue(new RfCallBack<taskSumNumberListBean>() {
                    @Override
                    public void onResponse(Call<taskSumNumberListBean> call, Response<taskSumNumberListBean> response) {
                        super.onResponse(call, response);
                        if (response.body() == null) {
                            dismissLoadingDialog();
                            mPullRefreshScrollView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onfail() {
                        super.onfail();
                        dismissLoadingDialog();
                        mPullRefreshScrollView.onRefreshComplete();
                    }

                    @Override
                    public void MyonResponse(taskSumNumberListBean data) {
                        super.MyonResponse(data);
                        // The dialog and the refresh indicator are closed before the status check,
                        // so they close even when status is not 1. In that case the previous
                        // counts stay on screen.
                        dismissLoadingDialog();
                        mPullRefreshScrollView.onRefreshComplete();
                        if (data.getStatus() == 1) {
                            // The first two business rows both show getNormal().
                            tvBussinessNocontactNum.setText(data.getData().getTaskInfo().getNormal());
                            tvBussinessContactintNum.setText(data.getData().getTaskInfo().getNormal());
                            tvBussinessPauseNum.setText(data.getData().getTaskInfo().getStop());
                            // The ended total is end plus past_end, both parsed as integers.
                            // Integer.valueOf throws NumberFormatException if either is null or
                            // not a plain integer string. Example: end "3" and past_end "2" show
                            // 5.
                            int TaskendNums = Integer.valueOf(data.getData().getTaskInfo().getEnd()) + Integer.valueOf(data.getData().getTaskInfo().getPast_end());
                            tvBussinessOverNum.setText(TaskendNums + "");
                            tvBussinessGiveupNum.setText(data.getData().getTaskInfo().getRefuse());
                            tvAdBussinessNocontactNum.setText(data.getData().getShareTask().getNormal());
                            // The second share row shows getIs_price(), unlike the business group,
                            // which repeats getNormal().
                            tvAdBussinessContactintNum.setText(data.getData().getShareTask().getIs_price());
                            tvAdBussinessPauseNum.setText(data.getData().getShareTask().getStop());
                            int ShareendNums = Integer.valueOf(data.getData().getShareTask().getEnd()) + Integer.valueOf(data.getData().getShareTask().getPast_end());
                            tvAdBussinessOverNum.setText(ShareendNums + "");
                            tvAdBussinessGiveupNum.setText(data.getData().getShareTask().getRefuse());
                        }

                    }
                });
    }


    @OnClick({R.id.text_ad_bussiness_bustask, R.id.ll_ad_bussiness_nocontact, R.id.ll_ad_bussiness_contactining, R.id.ll_ad_bussiness_pause, R.id.ll_ad_bussiness_over, R.id.ll_ad_bussiness_giveup, R.id.title_back, R.id.text_bussiness_bustask, R.id.ll_bussiness_nocontact, R.id.ll_bussiness_contactining, R.id.ll_bussiness_pause, R.id.ll_bussiness_over, R.id.ll_bussiness_giveup})
    public void onClick(View view) {
        // Every row except back opens a list activity through gotoLoginActivity, with one key,
        // type, and a string value. The two groups number their states differently.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;

            //**************商举:活动*************//


            case R.id.text_bussiness_bustask:
                // Business group: the title and the first two rows all send 0, pause sends 1,
                // ended 2 and abandoned 3.
                gotoLoginActivity(CompanyBusTaskListActivity.class, new String[]{"type"}, new String[]{"0"});
                break;

//            进行中
            case R.id.ll_bussiness_nocontact:
                gotoLoginActivity(CompanyBusTaskListActivity.class, new String[]{"type"}, new String[]{"0"});
                break;
            //            进行中
            case R.id.ll_bussiness_contactining:
                gotoLoginActivity(CompanyBusTaskListActivity.class, new String[]{"type"}, new String[]{"0"});
                break;
            //            暂停中
            case R.id.ll_bussiness_pause:
                gotoLoginActivity(CompanyBusTaskListActivity.class, new String[]{"type"}, new String[]{"1"});
                break;
            //            已结束
            case R.id.ll_bussiness_over:
                gotoLoginActivity(CompanyBusTaskListActivity.class, new String[]{"type"}, new String[]{"2"});
                break;
            //            废弃
            case R.id.ll_bussiness_giveup:
                gotoLoginActivity(CompanyBusTaskListActivity.class, new String[]{"type"}, new String[]{"3"});
                break;

            //**************商举:广告*************//

            case R.id.text_ad_bussiness_bustask:
                // Share group: the title and the first row send 0, then the second row sends 1,
                // pause 2, ended 3 and abandoned 4. From the second row on, each value is one
                // higher than in the business group.
                gotoLoginActivity(CompanyAdTaskListActivity.class, new String[]{"type"}, new String[]{"0"});
                break;
            case R.id.ll_ad_bussiness_nocontact:
                gotoLoginActivity(CompanyAdTaskListActivity.class, new String[]{"type"}, new String[]{"0"});
                break;
            case R.id.ll_ad_bussiness_contactining:
                gotoLoginActivity(CompanyAdTaskListActivity.class, new String[]{"type"}, new String[]{"1"});
                break;
//            暂停中
            case R.id.ll_ad_bussiness_pause:
                gotoLoginActivity(CompanyAdTaskListActivity.class, new String[]{"type"}, new String[]{"2"});
                break;
//            已结束
            case R.id.ll_ad_bussiness_over:
                gotoLoginActivity(CompanyAdTaskListActivity.class, new String[]{"type"}, new String[]{"3"});
                break;
//            废弃
            case R.id.ll_ad_bussiness_giveup:
                gotoLoginActivity(CompanyAdTaskListActivity.class, new String[]{"type"}, new String[]{"4"});


                break;
            // Only ids listed in the annotation reach this method, so this branch is just a
            // fallback.
            default:
                break;
        }
    }
}
