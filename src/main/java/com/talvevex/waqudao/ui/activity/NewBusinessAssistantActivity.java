/*
 * Shows a business's home screen. onCreate inflates the layout, binds the views and then calls
 * getDate. getDate requests the company home data asynchronously and, on success, passes the first
 * record to initDate, which fills in the logo and the name. The loading dialog that getDate opens
 * is closed in both Retrofit callbacks, so it never stays up after a reply or a failure. Clicks on
 * the bound rows and labels go through onClick, which either finishes, opens another screen or
 * shows a placeholder toast.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.globe.GlobeConstants;
import com.talvevex.waqudao.bean.BussinessHomeBean;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.StatusBarUtil;
import com.talvevex.waqudao.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商家 帮助
 */
public class NewBusinessAssistantActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate; these fields stay null until bind runs and are then read
     * by initDate and onClick.
     */
    @BindView(R.id.text_back)
    TextView textBack;
    @BindView(R.id.civ_icon)
    CircleImageView civIcon;
    @BindView(R.id.text_company_name)
    TextView textCompanyName;
    @BindView(R.id.rl_be_handled)
    RelativeLayout rlBeHandled;
    @BindView(R.id.rl_wait_reply)
    RelativeLayout rlWaitReply;
    @BindView(R.id.text_task_manage)
    TextView textTaskManage;
    @BindView(R.id.text_order_manage)
    TextView textOrderManage;
    @BindView(R.id.text_already_res)
    TextView textAlreadyRes;
    @BindView(R.id.text_date_examine)
    TextView textDateExamine;
    @BindView(R.id.text_be_handled)
    TextView textBeHandled;
    @BindView(R.id.text_be_handled_message_counts)
    TextView textBeHandledMessageCounts;
    @BindView(R.id.text_wait_reply)
    TextView textWaitReply;
    @BindView(R.id.text_wait_reply_message_counts)
    TextView textWaitReplyMessageCounts;
    @BindView(R.id.text_ad_date_examine)
    TextView textAdDateExamine;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_business_assistant);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        showGuide(GlobeConstants.guide_bus, "3");
        StatusBarUtil.setColor(this, getResources().getColor(R.color.text_270749), 0);
        // Started last so that the views it fills in are already bound.
        getDate();
    }

    private void getDate() {
        showLoadingDialog();
        RetrofitUtils.getPubService().CompanyHome().enqueue(new Callback<BussinessHomeBean>() {
            @Override
            public void onResponse(Call<BussinessHomeBean> call, Response<BussinessHomeBean> response) {
                Log.d("", "");
                dismissLoadingDialog();
                // An absent or empty data list is treated as a server error: a toast is shown and
                // the views keep their layout defaults.
                if(response.body() == null || response.body().getData() == null || response.body().getData().size() == 0){
                    ToastUtils.showServiceError(getApplicationContext());
                    return;
                }
                // Only the first record is used; any further entries in the list are ignored.
                initDate(response.body().getData().get(0));
            }

            @Override
            public void onFailure(Call<BussinessHomeBean> call, Throwable t) {
                Log.d("", "");
                dismissLoadingDialog();
                ToastUtils.showServiceError(getApplicationContext());
            }
        });
    }

    /**
     * Puts the logo into the circular image view and the business name into its label; no other
     * bound view is changed here.
     */
    private void initDate(BussinessHomeBean.DataBean dataBean) {
        GlideUtils.loadCircleImg(this, dataBean.getBusi_logo(), civIcon);
        textCompanyName.setText(dataBean.getBusi_name());

    }

    /**
     * Each id listed here needs a matching case below, otherwise its click reaches onClick and
     * does nothing.
     */
    @OnClick({R.id.text_back, R.id.rl_be_handled, R.id.rl_wait_reply, R.id.text_task_manage, R.id.text_order_manage, R.id.text_already_res, R.id.text_date_examine, R.id.text_ad_date_examine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_back:
                finish();
                break;
            // This row and the order-manage label both open BusHelpBussinessTaskActivity.
            case R.id.rl_be_handled:
                gotoActivity(BusHelpBussinessTaskActivity.class);
                break;
            case R.id.rl_wait_reply:
                IsLogingotoAcitivy(MessageListActivity.class);
                break;
            case R.id.text_task_manage:
                IsLogingotoAcitivy(ControlTaskActivity.class);
                break;
            case R.id.text_order_manage:
                gotoActivity(BusHelpBussinessTaskActivity.class);
                break;
            // These three entries show the same fixed toast instead of opening a screen.
            case R.id.text_already_res:
                ToastUtils.showString("系统还在建设...");
                break;
            case R.id.text_date_examine:
                ToastUtils.showString("系统还在建设...");
                break;
            case R.id.text_ad_date_examine:
                ToastUtils.showString("系统还在建设...");
                break;
        }
    }

}
