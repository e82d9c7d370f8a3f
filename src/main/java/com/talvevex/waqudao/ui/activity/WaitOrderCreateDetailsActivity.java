/*
 * Shows one task that is waiting for its order to be generated, fetched by the id passed in the
 * launching Intent under "taskId". From this screen the user can add resources, open a chat, dial
 * the company, open the project details or generate the order. onCreate binds the views, hides a
 * few of them and starts the details request. When that request succeeds, LoadDate fills the views
 * from the first entry of the returned list and initClick wires the listeners to that same list,
 * so no click handler set there works before the response arrives. Generating an order sends a
 * second request and closes the screen when the server reports status 1.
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
import com.talvevex.waqudao.adapter.LogisticsAdapter2;
import com.talvevex.waqudao.adapter.WaitOrderTowSmallAdapter;
import com.talvevex.waqudao.bean.TaskCenterTowBean;
import com.talvevex.waqudao.bean.WaitOrderCreateDetailsBean;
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

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 待生成订单详情
 */

public class WaitOrderCreateDetailsActivity extends BaseActivity {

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
    @BindView(R.id.rl_btn_status)
    RelativeLayout rlBtnStatus;
    @BindView(R.id.all_task_center)
    LinearLayout allTaskCenter;
    @BindView(R.id.rl_task_details)
    RelativeLayout rlTaskDetails;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.list_logistics)
    ListViewForScrollView listLogistics;
    /**
     * Task id read from the launch Intent; it is null if the extra is missing and is sent
     * unchanged to the details request.
     */
    private String taskId;
    /**
     * Adapter for the resource list, rebuilt on every LoadDate call.
     */
    private WaitOrderTowSmallAdapter taskCenterTowAdapter;
    /**
     * Created empty in initView and handed to the resource adapter together with the response's
     * resources; this class never adds to them itself.
     */
    List<TaskCenterTowBean.DataBean.ChannelContractImagesBean> createList, bussinerList;
    /**
     * Tracks whether the resource list is expanded; it starts true because LoadDate makes the list
     * visible.
     */
    private boolean isOpenList = true;
    LogisticsAdapter2 logisticsAdapter2;
    /**
     * Created on the first phone tap and reused afterwards with an updated number.
     */
    CallPhoneDialog callPhoneDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_order_details);
        // Must follow setContentView so the annotated fields can find their views in the inflated
        // layout.
        ButterKnife.bind(this);
        taskId = getIntent().getStringExtra("taskId");
        // initView runs before initDate so the lists handed to the adapter in LoadDate already
        // exist when the response arrives.
        initView();
        initDate();
    }

    private void initView() {
        // These three start hidden; civIcon still gets a logo loaded in LoadDate but stays GONE.
        civIcon.setVisibility(View.GONE);
        imgXiaArrow.setVisibility(View.GONE);
        textResNumsHint.setVisibility(View.GONE);
        createList = new ArrayList<>();
        bussinerList = new ArrayList<>();
    }

    private void initDate() {
        // The dialog is dismissed in both callbacks below, so every outcome of the request closes
        // it.
        showLoadingDialog();
        RetrofitUtils
                .getPubService()
                .CartTaskDetails(taskId)
                .enqueue(new RfCallBack<WaitOrderCreateDetailsBean>() {
                    @Override
                    public void MyonResponse(WaitOrderCreateDetailsBean data) {
                        super.MyonResponse(data);
                        // LoadDate runs before initClick, and both read get(0) of data.getData(),
                        // so the response list must hold at least one entry.
                        LoadDate(data.getData());
                        initClick(data.getData());
                        dismissLoadingDialog();
                        scrollView.smoothScrollTo(0, 20);
                    }

                    @Override
                    public void onfail() {
                        // On failure only the dialog is closed; no listeners from initClick are
                        // attached, so those buttons do nothing.
                        super.onfail();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Every listener captures the same list and reads its first entry when the click happens, not
     * when the listener is set.
     */
    private void initClick(final List<WaitOrderCreateDetailsBean.DataBean> dataBean) {
        allTaskCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        textAddRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.valueOf makes this extra an Integer, while BusTaskDetailActivity below
                // receives the same id as a String under the same key.
                startActivity(
                        new Intent(
                                WaitOrderCreateDetailsActivity.this, ReportResActivty.class)
                                .putExtra("task_area_id", Integer.valueOf(dataBean.get(0).getId()))
                                .putExtra("origin", "task_car")
                                .putExtra("type", "1")
                );
            }
        });
        ibMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The company id and task id are turned into strings by concatenating them with
                // "".
                ChatUitls.goToChat(WaitOrderCreateDetailsActivity.this, dataBean.get(0).getCompany_id() + "",
                        "" + dataBean.get(0).getId(), dataBean.get(0).getCompany_name());
            }
        });
        textResNumsHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle acts only when the task has at least one resource; each tap flips
                // isOpenList, hides or shows listRes, rotates the arrow and swaps the label.
                if (dataBean.get(0).getResources().size() > 0) {
                    if (isOpenList) {
                        isOpenList = false;
                        listRes.setVisibility(View.GONE);
                        AnimationsUtil.rotateArrow(imgXiaArrow, true);//关闭资源
                        textResNumsHint.setText("张开资源");
                    } else {
                        isOpenList = true;
                        textResNumsHint.setText("收起资源");
                        listRes.setVisibility(View.VISIBLE);
                        AnimationsUtil.rotateArrow(imgXiaArrow, false);//展开资源
                    }
                }
            }
        });
        ibPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakePhone(dataBean.get(0).getContact_phone());
            }
        });
        textProducedOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no resources the tap is ignored; LoadDate gives this button a different
                // background in that case.
                if (dataBean.get(0).getResources().size() != 0) {
                    CreateOrder(dataBean.get(0).getId() + "");
                }
            }
        });

        rlTaskDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//招商项目详情
                Intent intent = new Intent(WaitOrderCreateDetailsActivity.this, BusTaskDetailActivity.class);
                intent.putExtra("task_area_id", dataBean.get(0).getId() + "");
                intent.putExtra("type", "BusinessTaskActivity");
                startActivity(intent);
            }
        });

    }

    /**
     * The first call creates the dialog and registers its callback once; later calls only swap the
     * number. The hint and cancel texts are set after show() on every call.
     */
    private void TakePhone(String tel) {
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog(this, tel);
            initTakePhoneDialog(tel);
        } else {
            callPhoneDialog.setPhone(tel);
        }
        callPhoneDialog.show();
        callPhoneDialog.settextHint("联系企业");
        callPhoneDialog.setLeaveSmsText("取消");
    }

    private void initTakePhoneDialog(String tel) {
        callPhoneDialog.setOnTakePhoneCallBack(new CallPhoneDialog.TakePhoneCallBack() {
            @Override
            public void LeaveSms() {

            }

            @Override
            public void Call(String phone) {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
    }

    //生成订单
    private void CreateOrder(String id) {
        // The id passed in is the task id from the details response.
        showLoadingDialog();
        RetrofitUtils
                .getPubService()
                .CreateOrder(id)
                .enqueue(new RfCallBack<JsonObject>() {
                    // Transport failures arrive through onFailure here, whereas initDate uses
                    // onfail; in both cases the loading dialog is closed.
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void MyonResponse(JsonObject data) {
                        super.MyonResponse(data);
                        dismissLoadingDialog();
                        // The JSON body must hold an integer "status" and a string "info". Status
                        // 1 closes the screen, while any other value keeps it open, and the info
                        // message is toasted in both cases; for example, status 0 leaves the user
                        // on the page with the server's text.
                        if (data.get("status").getAsInt() == 1) {
                            finish();
                        }
                        ToastUtils.showString(data.get("info").getAsString());
                    }
                });
    }

    /**
     * Fills every view from the first entry of the list only; any further entries are ignored.
     */
    private void LoadDate(List<WaitOrderCreateDetailsBean.DataBean> data) {
        // The message and phone buttons are hidden here, although initClick still attaches
        // listeners to them.
        ibMessage.setVisibility(View.GONE);
        ibPhone.setVisibility(View.GONE);
        // textReviewState is hidden while textReviewState2 is shown, though both receive the same
        // text.
        textReviewState.setVisibility(View.GONE);

        textReviewState2.setVisibility(View.VISIBLE);
        textTaskHint.setText(data.get(0).getCompany_name());
        textReviewState.setText("待订单生成");
        textReviewState2.setText("待订单生成");
        textTaskHint.setTextColor(getResources().getColor(R.color.text_666));
        GlideUtils.loadNormalImgNoTitle(this, data.get(0).getCover(), ivTaskIcon);
        GlideUtils.loadNormalImgNoTitle(this, data.get(0).getCompany_logo(), civIcon);
        // Concatenating with "" always yields a String, so the CharSequence overload of setText is
        // used rather than the resource-id one.
        textCompanyBounty.setText(data.get(0).getChannel_commission() + "");
        textListCompanyName.setText(data.get(0).getTitle());
        textCompanySchedule.setText("招商进度" + data.get(0).getProgress());
        textOrderedCount.setText(data.get(0).getOrdered_count() + "");
        // For example, three resources produce 共3个资源.
        textResNums.setText("共" + data.get(0).getResources().size() + "个资源");
        taskCenterTowAdapter = new WaitOrderTowSmallAdapter(this, data.get(0).getResources(), createList, bussinerList);
        listRes.setVisibility(View.VISIBLE);
        listRes.setAdapter(taskCenterTowAdapter);

        // With zero resources the add button gets the highlighted style and the generate-order
        // button the muted one; otherwise the styles swap, matching the generate-order click guard
        // in initClick.
        if (data.get(0).getResources().size() == 0) {//资源为 0 时
            textAddRes.setBackgroundResource(R.drawable.shape_project_intention);
            textAddRes.setTextColor(getResources().getColor(R.color.white));
            textProducedOrder.setBackgroundResource(R.drawable.shape_project_no_intention);
        } else {
            textAddRes.setBackgroundResource(R.drawable.shape_add_res_btn);
            textAddRes.setTextColor(getResources().getColor(R.color.text_666));
            textProducedOrder.setBackgroundResource(R.drawable.shape_project_intention);
        }
        // Activity logs fill the second list on the page.
        logisticsAdapter2 = new LogisticsAdapter2(this, data.get(0).getActivity_logs());
        listLogistics.setAdapter(logisticsAdapter2);
    }

    /**
     * Only the back button is bound through the annotation; every other listener is set in
     * initClick.
     */
    @OnClick(R.id.title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }
}
