/*
 * Shows the details of one order. onCreate reads the "taskId" extra, and initDate fetches the
 * order with CMOrderDetails behind a loading dialog. On success, the first element of the returned
 * list goes to LoadDate, which fills the text, image and two lists and uses the status code to
 * choose which action buttons stay visible. The same element then goes to initClick, whose
 * listeners all capture it. Taps call the server through CreateOrder or signCommission, open other
 * screens, start a chat or open a dial dialog. Every request dismisses the loading dialog on both
 * success and failure.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.LogisticsAdapter;
import com.talvevex.waqudao.adapter.TaskCenterTowSmallAdapter2;
import com.talvevex.waqudao.bean.ChannelOrderDetailsBean;
import com.talvevex.waqudao.bean.LogisticsBean;
import com.talvevex.waqudao.callBack.RfCallBack;
import com.talvevex.waqudao.dialog.CallPhoneDialog;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.AnimationsUtil;
import com.talvevex.waqudao.utils.ChatUitls;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.ListViewForScrollView;
import com.talvevex.waqudao.view.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;

/**
 * Holds no order data of its own between requests: the DataBean lives only in the click listeners
 * that initClick creates, so the screen has nothing to act on until the first detail request
 * succeeds.
 */
public class BusOrderDetailsActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call, so no
     * method that touches a view may run earlier.
     */
    @BindView(R.id.text_line)
    TextView textLine;
    @BindView(R.id.civ_icon)
    CircleImageView civIcon;
    @BindView(R.id.text_task_hint)
    TextView textTaskHint;
    @BindView(R.id.text_review_state)
    TextView textReviewState;
    @BindView(R.id.text_review_state2)
    TextView textReviewState2;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.iv_task_icon)
    RoundImageView ivTaskIcon;
    @BindView(R.id.text_list_company_name)
    TextView textListCompanyName;
    @BindView(R.id.text_company_bounty)
    TextView textCompanyBounty;
    @BindView(R.id.ll_commission)
    LinearLayout llCommission;
    @BindView(R.id.text_commission_hint)
    TextView textCommissionHint;
    @BindView(R.id.text_ordered_count)
    TextView textOrderedCount;
    @BindView(R.id.text_company_schedule)
    TextView textCompanySchedule;
    @BindView(R.id.ib_message)
    ImageButton ibMessage;
    @BindView(R.id.ib_phone)
    ImageButton ibPhone;
    @BindView(R.id.text_res_nums)
    TextView textResNums;
    @BindView(R.id.img_go)
    ImageView imgGo;
    @BindView(R.id.text_res_nums_hint)
    TextView textResNumsHint;
    @BindView(R.id.img_xia_arrow)
    ImageView imgXiaArrow;
    @BindView(R.id.ll_xia_arrow)
    LinearLayout llXiaArrow;
    @BindView(R.id.list_res)
    ListViewForScrollView listRes;
    @BindView(R.id.text_commission_total)
    TextView textCommissionTotal;
    @BindView(R.id.ll_add_text)
    LinearLayout llAddText;
    @BindView(R.id.text_add_res)
    TextView textAddRes;
    @BindView(R.id.text_produced_order)
    TextView textProducedOrder;
    @BindView(R.id.all_task_center)
    LinearLayout allTaskCenter;
    @BindView(R.id.list_logistics)
    ListViewForScrollView listLogistics;
    @BindView(R.id.rl_btn_status)
    RelativeLayout rlBtnStatus;
    @BindView(R.id.rl_task_details)
    RelativeLayout rlTaskDetails;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Order key from the launching Intent; it is passed unchanged to CMOrderDetails and is null if
     * the caller set no "taskId" extra.
     */
    private String taskId;
    /**
     * Tracks whether the resource list is expanded; it starts true because LoadDate always makes
     * listRes visible.
     */
    private boolean isOpenList = true;
    /**
     * Rebuilt on every LoadDate call from the resources and the two contract image lists of the
     * current order.
     */
    private TaskCenterTowSmallAdapter2 taskCenterTowAdapter;
    /**
     * Replaced with a new adapter over the order's activity logs each time LoadDate runs.
     */
    LogisticsAdapter logisticsAdapter;
    LogisticsBean logisticsBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_order_details);
        // Must come after setContentView, since binding looks the views up in the layout that was
        // just set.
        ButterKnife.bind(this);

        taskId = getIntent().getStringExtra("taskId");

        // Hidden before any data arrives, and nothing in this class shows it again.
        textLine.setVisibility(View.GONE);

        // initView must run before initDate so that the icon and the arrow row are already hidden
        // when the request starts.
        initView();
        initDate();

    }

    /**
     * Attaches every click listener that needs the order. It runs only after a successful fetch,
     * so before then these views have no listener and taps do nothing.
     */
    private void initClick(final ChannelOrderDetailsBean.DataBean dataBean) {

        allTaskCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //所有任务
            }
        });

        textAddRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the order id as an Integer extra, so getId must hold a numeric string or
                // Integer.valueOf throws when the button is tapped.
                startActivity(new Intent(BusOrderDetailsActivity.this, ReportResActivty.class)
                        .putExtra("task_area_id", Integer.valueOf(dataBean.getId()))
                        .putExtra("origin", "task_cars")
                        .putExtra("type", "1"));
            }
        });

        ibMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Company id and order id are turned into strings by appending an empty string
                // before they go to the chat helper.
                ChatUitls.goToChat(BusOrderDetailsActivity.this, dataBean.getCompany_id() + "", dataBean.getId() + "", dataBean.getCompany_name());

            }
        });

        textResNumsHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the resource list only when the order has at least one resource; the
                // label, the visibility and the arrow rotation change together, and isOpenList
                // records the new state.
                if (dataBean.getResources().size() > 0) {
                    if (isOpenList) {
                        isOpenList = false;
                        listRes.setVisibility(View.GONE);
                        AnimationsUtil.rotateArrow(imgXiaArrow, true);
                        textResNumsHint.setText("张开资源");
                    } else {
                        isOpenList = true;
                        textResNumsHint.setText("收起资源");
                        listRes.setVisibility(View.VISIBLE);
                        AnimationsUtil.rotateArrow(imgXiaArrow, false);

                    }
                }
            }
        });

        ibPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakePhone(dataBean.getTask_phone());

            }
        });

        textProducedOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Picks the action from the status: 1005 opens the phone dialog, 1007 calls signCommission
                // with the order id, and any other status calls CreateOrder with the task id. Only
                // statuses whose button LoadDate leaves visible can reach this code.
                if (dataBean.getStatus() != 1005) {

                    if (dataBean.getStatus() == 1007)
                    {
                        signCommission(dataBean.getId() + "");  //确认领取订单佣金
                    } else {
                        CreateOrder(dataBean.getTask_id() + "");
                    }

                } else {
                    TakePhone(dataBean.getTask_phone());
                }
            }
        });

        rlTaskDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the task screen with the task origin id as a string under "task_area_id",
                // unlike the Integer extra sent to ReportResActivty.
                Intent intent = new Intent(BusOrderDetailsActivity.this, BusTaskDetailActivity.class);
                intent.putExtra("task_area_id", dataBean.getTask_origin_id() + "");
                intent.putExtra("type", "BusinessTaskActivity");
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    private void initView() {
        civIcon.setVisibility(View.GONE);
        llXiaArrow.setVisibility(View.GONE);

    }

    /**
     * Sends the detail request on a background queue; both callbacks end by dismissing the loading
     * dialog that is shown first.
     */
    private void initDate() {
        showLoadingDialog(); 
        RetrofitUtils
                .getPubService()
                .CMOrderDetails(taskId)
                .enqueue(new RfCallBack<ChannelOrderDetailsBean>() {

                    @Override
                    public void MyonResponse(ChannelOrderDetailsBean data) {
                        super.MyonResponse(data);

                        // Uses only element 0 of the response list, and LoadDate and initClick
                        // both receive that same object.
                        LoadDate(data.getData().get(0));
                        initClick(data.getData().get(0));
                        dismissLoadingDialog();

                        // Runs after the lists have their adapters, so the scroll position is set
                        // once the content has been laid out with data.
                        scrollView.smoothScrollTo(0, 20);

                    }

                    @Override
                    public void onfail() {
                        super.onfail();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 设置数据
     *
     * @param data 数据源
     */
    private void LoadDate(ChannelOrderDetailsBean.DataBean data) {

        // Catches any exception while filling the views and only prints it, so a bad field leaves
        // the screen partly filled instead of closing it.
        try {

            textTaskHint.setText("订单编号:" + data.getSn());
            textTaskHint.setTextColor(getResources().getColor(R.color.text_666));

            textReviewState.setVisibility(View.GONE);
            textReviewState2.setVisibility(View.VISIBLE);
            textReviewState2.setText(data.getStatus_desc() + ""); //任务状态
            GlideUtils.loadNormalImgNoTitle(this, data.getTask_cover(), ivTaskIcon);
            textListCompanyName.setText(data.getTask_title());
            textCompanySchedule.setText("招商进度" + data.getTask_progress());
            textOrderedCount.setText(data.getTask_ordered_count() + "");
            textCompanyBounty.setText(data.getChannel_commission() + "");

            //设置操作记录列表
            logisticsAdapter = new LogisticsAdapter(this, data.getActivity_logs());
            // ListViewForScrollView is used for both lists because they sit inside the outer
            // ScrollView.
            listLogistics.setAdapter(logisticsAdapter);

            //设置资源列表
            taskCenterTowAdapter = new TaskCenterTowSmallAdapter2(this,
                    data.getResources(),
                    data.getCompany_contract_images(),
                    data.getChannel_contract_images());

            listRes.setVisibility(View.VISIBLE);
            listRes.setAdapter(taskCenterTowAdapter);

            //按订单状态显示按钮
            rlBtnStatus.setVisibility(View.VISIBLE);
            switch (data.getStatus()) {
                case 0:

                    break;
                case 1000:

                    rlBtnStatus.setVisibility(View.GONE);

                    break;
                case 1001:

                    textAddRes.setVisibility(View.GONE);
                    textProducedOrder.setVisibility(View.GONE);
                    rlBtnStatus.setVisibility(View.GONE);

                    break;
                case 1003:

                    textAddRes.setVisibility(View.GONE);
                    textProducedOrder.setVisibility(View.GONE);

                    break;
                case 1005:

                    textAddRes.setVisibility(View.GONE);
                    textProducedOrder.setText("联系企业");

                    break;
                case 1006:

                    rlBtnStatus.setVisibility(View.GONE);

                    break;
                case 1007:

                    textAddRes.setVisibility(View.GONE);
                    textProducedOrder.setText("签收佣金");

                    break;
                default:

                    rlBtnStatus.setVisibility(View.GONE);

                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认生成订单
     *
     * @param task_id task_id
     */
    private void CreateOrder(String task_id) {
        // Shows the loading dialog, then posts the task id. Both outcomes dismiss the dialog, and
        // on success the server's "info" text is shown as a toast whatever "status" holds.
        showLoadingDialog();
        RetrofitUtils
                .getPubService()
                .CreateOrder(task_id)
                .enqueue(new RfCallBack<JsonObject>() {

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void MyonResponse(JsonObject data) {
                        super.MyonResponse(data);

                        dismissLoadingDialog();

                        // get("status") and get("info") assume both keys are present; a missing
                        // key makes the Gson call on a null element throw.
                        if (data.get("status").getAsInt() == 1) {

                        }
                        ToastUtils.showString(data.get("info").getAsString());

                    }
                });
    }

    /**
     * 确定领取佣金
     *
     * @param id id
     */
    private void signCommission(String id) {
        // Follows the same pattern as CreateOrder: loading dialog, request by order id, dismiss on
        // either outcome, then a toast of the "info" text.
        showLoadingDialog();
        RetrofitUtils
                .getPubService()
                .signCommission(id)
                .enqueue(new RfCallBack<JsonObject>() {

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void MyonResponse(JsonObject data) {
                        super.MyonResponse(data);

                        dismissLoadingDialog();

                        if (data.get("status").getAsInt() == 1) {

                        }
                        ToastUtils.showString(data.get("info").getAsString());

                    }
                });
    }


    /**
     * Created on the first phone tap and reused after that; later taps only swap in the new
     * number.
     */
    CallPhoneDialog callPhoneDialog;

    /**
     * 拨打电话
     *
     * @param tel 电话
     */
    private void TakePhone(String tel) {
        // The dial callback is installed only when the dialog is first created, so it is not
        // registered again on reuse.
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog(this, tel);
            initTakePhoneDialog(tel);
        } else {
            callPhoneDialog.setPhone(tel);
        }
        // The hint and the cancel label are set again on every show, both for a new dialog and a
        // reused one.
        callPhoneDialog.show();
        callPhoneDialog.settextHint("联系企业");
        callPhoneDialog.setLeaveSmsText("取消");
    }

    private void initTakePhoneDialog(String tel) {
        callPhoneDialog.setOnTakePhoneCallBack(new CallPhoneDialog.TakePhoneCallBack() {
            @Override
            public void LeaveSms() {
                //留言
            }

            @Override
            public void Call(String phone) {
                //打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Uses ACTION_DIAL with a "tel:" URI, which opens the dialer with the number
                // filled in and does not place the call itself.
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });

    }

    /**
     * Handles only the title bar back button, which is bound outside this class's fields; it
     * closes the screen.
     */
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
