/*
 * Shows one channel order's details, fetched with the "taskId" extra from the launching intent,
 * and drives the order's next steps. onCreate binds the views and calls initDate. Its network
 * callback takes the first record of the reply and keeps it in dataBeans. It then runs LoadDate to
 * fill both layout variants and pick the visible buttons by status, initClick to wire listeners
 * that capture that same record, and initEnclosure to fill the two attachment grids. The action
 * methods post intention, no-interest or signing requests, and on a reply status of 1 either close
 * the screen or open the payment screen.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.EnclosureAdapter3;
import com.talvevex.waqudao.adapter.LogisticsAdapter;
import com.talvevex.waqudao.bean.ChannelOrderDetailsBean;
import com.talvevex.waqudao.callBack.RfCallBack;
import com.talvevex.waqudao.dialog.CallPhoneDialog;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ChatUitls;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.GridViewAdapterSro;
import com.talvevex.waqudao.view.ListViewForScrollView;
import com.talvevex.waqudao.view.RoundImageView;

import java.util.List;

//项目详情
public class MyProjectDetailsActivity extends BaseActivity {

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_task_details)
    RelativeLayout rlTaskDetails;
    @BindView(R.id.text_top_line)
    TextView textTopLine;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    //正常审核
    @BindView(R.id.text_task_hint)
    TextView textTaskHint;
    @BindView(R.id.iv_task_icon)
    RoundImageView ivTaskIcon;
    @BindView(R.id.text_list_company_name)
    TextView textListCompanyName;
    @BindView(R.id.text_ordered_count)
    TextView textOrderedCount;
    @BindView(R.id.text_company_bounty)
    TextView textCompanyBounty;
    @BindView(R.id.text_company_schedule)
    TextView textCompanySchedule;
    @BindView(R.id.text_manager_name)
    TextView textManagerName;
    @BindView(R.id.text_review_state)
    TextView textReviewState;
    @BindView(R.id.text_anxious)
    TextView textAnxious;
    @BindView(R.id.text_interest)
    TextView textInterest;
    @BindView(R.id.text_intention)
    TextView textIntention;
    @BindView(R.id.text_review_state2)
    TextView textReviewState2;
    @BindView(R.id.text_add_file)
    TextView textAddFile;
    @BindView(R.id.text_pay_project_menoy)
    TextView textPayProjectMenoy;
    @BindView(R.id.text_confrim_hint)
    TextView textConfrimHint;
    @BindView(R.id.ib_phone)
    ImageButton ibPhone;
    @BindView(R.id.ib_message)
    ImageButton ibMessage;
    @BindView(R.id.ll_opt_btn)
    LinearLayout llOptBtn;
    /**
     * Shown in place of llElseOrderStatusView only when LoadDate sees status 1102; the two
     * containers hold the reach and the normal variant of the order summary.
     */
    @BindView(R.id.ll_reach_view)
    LinearLayout llReachView;
    @BindView(R.id.ll_else_order_status_view)
    LinearLayout llElseOrderStatusView;
    //稳投
    @BindView(R.id.text_reach_task_hint)
    TextView textReachTaskHint;
    @BindView(R.id.iv_reach_task_icon)
    RoundImageView ivReachTaskIcon;
    @BindView(R.id.text_reach_list_company_name)
    TextView textReachListCompanyName;
    @BindView(R.id.text_reach_ordered_count)
    TextView textReachOrderedCount;
    @BindView(R.id.text_reach_company_bounty)
    TextView textReachCompanyBounty;
    @BindView(R.id.text_reach_company_schedule)
    TextView textReachCompanySchedule;
    @BindView(R.id.text_reach_platform_customer)
    TextView textReachPlatformCustomer;
    @BindView(R.id.text_reach_review_state)
    TextView textReachReviewState;
    @BindView(R.id.text_reach_review_state2)
    TextView textReachReviewState2;
    @BindView(R.id.ib_reach_phone)
    ImageButton ibReachPhone;
    @BindView(R.id.ib_reach_message)
    ImageButton ibReachMessage;
    //以下为公用部分
    @BindView(R.id.text_project_cost)
    TextView textProjectCost;
    @BindView(R.id.list_logistics)
    ListViewForScrollView listLogistics;
    @BindView(R.id.text_platform_customer_hint)
    TextView textPlatformCustomerHint;
    @BindView(R.id.text_platform_phone)
    TextView textPlatformPhone;

    @BindView(R.id.ll_commission)
    LinearLayout llCommission;
    @BindView(R.id.text_commission_hint)
    TextView textCommissionHint;
    /**
     * Rebuilt on every LoadDate call around the record's activity logs, replacing any earlier
     * adapter on listLogistics.
     */
    LogisticsAdapter logisticsAdapter;
    @BindView(R.id.text_company_location)
    TextView textCompanyLocation;

    /**
     * Built lazily on the first CallPhone call and reused after that, so its constructor only ever
     * receives the phone number from that first call.
     */
    CallPhoneDialog callPhoneDialog;
    @BindView(R.id.grid_creater)
    GridViewAdapterSro gridCreater;
    @BindView(R.id.grid_bussiner)
    GridViewAdapterSro gridBussiner;
    /**
     * Both adapters are created only on the first initEnclosure call; later calls reattach the
     * same instances to the grids.
     */
    EnclosureAdapter3 enclosureCreateAdapter;
    EnclosureAdapter3 enclosureBussinerAdapter;

    @BindView(R.id.img_create_go)
    ImageView imgCreateGo;
    @BindView(R.id.img_go_picture)
    ImageView imgGoPicture;
    @BindView(R.id.ll_create_picture)
    LinearLayout llCreatePicture;
    @BindView(R.id.ll_bussiness_picture)
    LinearLayout llBussinessPicture;

    /**
     * Overwritten in onCreate by the intent extra; getStringExtra gives null when the extra is
     * missing, and that value is passed on to CMOrderDetails unchanged.
     */
    String taskId="";
    /**
     * First record of the successful details reply; it stays null until then, which is why
     * CallPhone checks it before doing anything.
     */
    ChannelOrderDetailsBean.DataBean  dataBeans;
    /**
     * Created in the response callback before initClick runs; the grid and layout listeners use it
     * to turn image lists into the JSON "list" extra.
     */
    Gson gson;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_details);
        ButterKnife.bind(this);
        taskId=getIntent().getStringExtra("taskId");
        // The request runs asynchronously, so every bound view stays empty and no listener is set
        // until the callback arrives.
        initDate();

    }

    private void initDate() {
        // The loading dialog is dismissed in the non-empty response branch and in onfail.
        showLoadingDialog();
        RetrofitUtils.getPubService().CMOrderDetails(taskId).enqueue(new RfCallBack<ChannelOrderDetailsBean>() {


            @Override
            public void MyonResponse(final ChannelOrderDetailsBean data) {
                super.MyonResponse(data);
                // An empty data list closes the screen without filling any view; otherwise only
                // element 0 is used, even when more records come back.
                if (data.getData().size()==0){
                    MyProjectDetailsActivity.this.finish();
                }else {
                    // gson must exist before initClick, because its listeners call gson.toJson on
                    // click.
                    gson =new Gson();
                    dataBeans=data.getData().get(0);
                    LoadDate(data.getData().get(0));
                    initClick(data.getData().get(0));
                    // The company contract images are passed first and the channel contract images
                    // second.
                    initEnclosure(data.getData().get(0).getCompany_contract_images(),data.getData().get(0).getChannel_contract_images());
                    dismissLoadingDialog();

                    // Scrolls the container to a y offset of 20 pixels once the content has been
                    // filled.
                    scrollView.smoothScrollTo(0,20);
                }
            }

            @Override
            public void onfail() {
                super.onfail();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Each list backs an EnclosureAdapter3 in one grid, and setGridWid gets the list size with 1
     * as a floor: three images give setGridWid(3), and an empty list gives setGridWid(1). The
     * first parameter feeds gridBussiner and the second feeds gridCreater. Because adapters are
     * built only once, a second call with new lists keeps the data of the first adapters.
     */
    private void initEnclosure(List<ChannelOrderDetailsBean.DataBean.ChannelContractImagesBean> Channel_contract_images, List<ChannelOrderDetailsBean.DataBean.ChannelContractImagesBean> company_contract_images) {

      //甲方
        if (enclosureCreateAdapter == null) {
            enclosureCreateAdapter = new EnclosureAdapter3(this, company_contract_images);
        }
        gridCreater.setAdapter(enclosureCreateAdapter);
        if (company_contract_images.size() == 0) {
            gridCreater.setGridWid(1, this);
        } else {
            gridCreater.setGridWid(company_contract_images.size(), this);
        }
        //乙方
        if (enclosureBussinerAdapter == null) {
            enclosureBussinerAdapter = new EnclosureAdapter3(this, Channel_contract_images);
        }
        gridBussiner.setAdapter(enclosureBussinerAdapter);
        if (Channel_contract_images.size() == 0) {
            gridBussiner.setGridWid(1, this);
        } else {
            gridBussiner.setGridWid(Channel_contract_images.size(), this);
        }
    }

    //加载数据
    private void LoadDate(ChannelOrderDetailsBean.DataBean dataBeans) {
        textTopLine.setVisibility(View.GONE);
        textReachReviewState.setVisibility(View.GONE);
        textReachReviewState2.setVisibility(View.VISIBLE);
        textReachTaskHint.setText("订单编号:"+dataBeans.getSn());
        textTaskHint.setText("订单编号:"+dataBeans.getSn());
        textTaskHint.setTextColor(getResources().getColor(R.color.text_666));
        textReviewState.setText(dataBeans.getStatus_desc());
        textReviewState.setVisibility(View.GONE);
        textReviewState2.setVisibility(View.VISIBLE);
        textReviewState2.setText(dataBeans.getStatus_desc());
        GlideUtils.loadPicture(this,dataBeans.getTask_cover(),ivTaskIcon);
        textListCompanyName.setText(dataBeans.getTask_title());
        // Prefixing "" makes the String overload of setText run, whatever numeric type the getter
        // returns.
        textCompanyBounty.setText(""+dataBeans.getAmount());
        textCompanySchedule.setText("招商进度"+dataBeans.getTask_progress());
        textOrderedCount.setText(""+dataBeans.getTask_ordered_count());
        textManagerName.setText(dataBeans.getChannel_manager_name());
        GlideUtils.loadNormalImgNoTitle(this,dataBeans.getTask_cover(),ivReachTaskIcon);
        textReachListCompanyName.setText(dataBeans.getTask_title());
        // In the reach layout the views are reused for other fields: the bounty view holds the
        // manager name, the schedule view the company contact, and the ordered-count view the
        // contact phone.
        textReachCompanyBounty.setText(dataBeans.getChannel_manager_name());
        textReachCompanySchedule.setText("企业联系人:"+dataBeans.getTask_contact());
        textReachOrderedCount.setText("电话:"+dataBeans.getTask_contact_phone());
        textReachPlatformCustomer.setText(dataBeans.getService_name());
        textPlatformPhone.setText("平台电话:"+dataBeans.getService_phone());

        //添加分享记录
        logisticsAdapter = new LogisticsAdapter(this,dataBeans.getActivity_logs());
        listLogistics.setAdapter(logisticsAdapter);
        // Status decides the button row. For example, status 1001 hides the no-interest button,
        // relabels textIntention as 签约 and shows the add-file button, and a click on textIntention
        // then reaches signContract.
        switch (dataBeans.getStatus()){
            case 0:
            case 1000:
                textPayProjectMenoy.setVisibility(View.GONE);
                textIntention.setText("确定意向");
                // channel_confirmed 0 offers both choices, and 1 shows the hint with whatever text
                // the layout gave it. Any other value shows the hint with the text 没兴趣.
                if (dataBeans.getChannel_confirmed()==0){
                    textInterest.setVisibility(View.VISIBLE);
                    textIntention.setVisibility(View.VISIBLE);
                }else if (dataBeans.getChannel_confirmed()==1) {
                    textInterest.setVisibility(View.GONE);
                    textIntention.setVisibility(View.GONE);
                    textConfrimHint.setVisibility(View.VISIBLE);
                }else {
                    textInterest.setVisibility(View.GONE);
                    textIntention.setVisibility(View.GONE);
                    textConfrimHint.setVisibility(View.VISIBLE);
                    textConfrimHint.setText("没兴趣");
                }
                break;
            case 1001:
                textInterest.setVisibility(View.GONE);
                textPayProjectMenoy.setVisibility(View.GONE);
                textIntention.setText("签约");
                textIntention.setVisibility(View.VISIBLE);
                textAddFile.setVisibility(View.VISIBLE);
                break;
            case 1003:
                // At 1003 only the pay and add-file actions stay visible; the pay button opens
                // PayCommissionActivity directly, without a signing request.
                textPayProjectMenoy.setVisibility(View.VISIBLE);
                textAddFile.setVisibility(View.VISIBLE);
                textInterest.setVisibility(View.GONE);
                textIntention.setVisibility(View.GONE);
                break;
            case 1004:
                textInterest.setVisibility(View.GONE);
                textIntention.setVisibility(View.GONE);
                textConfrimHint.setVisibility(View.VISIBLE);
                textConfrimHint.setText("企业无意向，订单已暂停");
                break;
            case 1006:
                llOptBtn.setVisibility(View.GONE);
                textConfrimHint.setVisibility(View.GONE);
                break;
            case 1102:
                // 1102 swaps the normal container for the reach container and hides the action
                // buttons.
                llElseOrderStatusView.setVisibility(View.GONE);
                llReachView.setVisibility(View.VISIBLE);
                llOptBtn.setVisibility(View.GONE);
                break;
            default:
                // For any unlisted status the action row is hidden, and after the two calls below
                // the hint ends up visible.
                llOptBtn.setVisibility(View.GONE);
                textConfrimHint.setVisibility(View.GONE);
                textConfrimHint.setVisibility(View.VISIBLE);
                break;
        }


    }

    /**
     * Every listener captures dataBean, the same record stored in dataBeans, so clicks act on the
     * data loaded by initDate. Listeners are set once per successful load.
     */
    private void initClick(final ChannelOrderDetailsBean.DataBean dataBean) {
       //没兴趣
        textInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认为没有意向
                channelNoInterest(dataBean.getId()+"");
        }
        });
      //确定意向/签约
        textIntention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the status test from LoadDate: 0 or 1000 posts an intention, 1001 signs,
                // and any other status makes the click do nothing.
                if (dataBean.getStatus()==0||dataBean.getStatus()==1000){
                    //channel_confirmed 0 未确认  1 有意向
                    channelHasInterest( dataBean.getId() + "");
                }else if (dataBean.getStatus()==1001){
                    //1001 待签约
                    signContract(""+dataBean.getId(),""+dataBean.getAmount());
                }

            }
        });
        //补充附件
        textAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyProjectDetailsActivity.this,UpdatePhoneActivity.class)
                        .putExtra("taskId",dataBean.getId() + "")
                        .putExtra("type","edit"));
            }
        });
        //缴纳佣金
        textPayProjectMenoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens payment with the order id as "share_id" and the amount as a string under
                // "PayMenoy", the same extras that signContract sends after a successful signing.
                startActivity(new Intent(MyProjectDetailsActivity.this, PayCommissionActivity.class)
                        .putExtra("type","zsTask")
                        .putExtra("share_id",dataBean.getId()+"")
                        .putExtra("PayMenoy",dataBean.getAmount() + ""));
            }
        });
        //佣金问题 //不弹出
         ibMessage.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Opens a chat keyed by the channel manager id and the order id, with the company
                 // name passed as the third argument.
                 ChatUitls.goToChat(MyProjectDetailsActivity.this,
                         "" + dataBean.getChannel_manager_id(),
                         ""+dataBean.getId(),
                         dataBean.getCompany_name());
             }
         });
        //佣金电话// 弹出
        ibPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The normal layout calls the channel manager's phone, and the reach layout below
                // calls the service phone.
                CallPhone(dataBean.getChannel_manager_phone());
            }
        });
        //稳投  佣金问题 //不弹出
        ibReachMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatUitls.goToChat(MyProjectDetailsActivity.this,
                        "" + dataBean.getChannel_manager_id(),
                        ""+dataBean.getId(),
                        dataBean.getCompany_name());
            }
        });
        //稳投平台电话// 弹出
        ibReachPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhone(dataBean.getService_phone());
            }
        });
        //点击附件里的item
        gridCreater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Does nothing when there are no channel images. The "edit" type is added only for
                // status 1001 or 1003; otherwise the screen opens without a type.
                if (dataBean.getChannel_contract_images().size() > 0){
                    Intent intent = new Intent(MyProjectDetailsActivity.this, UpdatePhoneActivity.class);
                    if (dataBean.getStatus() == 1001||dataBean.getStatus()==1003){
                        intent.putExtra("type", "edit");
                    }
                    intent.putExtra("taskId", dataBean.getId() + "");
                    intent.putExtra("list", gson.toJson(dataBean.getChannel_contract_images()));
                    startActivity(intent);
                }
            }
        });
        gridBussiner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                // Opens UpdatePhoneActivity2 with the company contract images, and only when that
                // list is non-empty; no type extra is sent.
                if (dataBean.getCompany_contract_images().size() > 0){
                    Intent intent=new Intent(MyProjectDetailsActivity.this,UpdatePhoneActivity2.class);
                    intent.putExtra("taskId", dataBean.getId() + "");
                    intent.putExtra("list", gson.toJson(dataBean.getCompany_contract_images()));
                    startActivity(intent);
                }
            }
        });
        //签约附件布局
        llBussinessPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the grid click, this opens on every click, even when the company image
                // list is empty, and serializes that list as "[]".
                Intent intent = new Intent(MyProjectDetailsActivity.this, UpdatePhoneActivity.class);
                if (dataBean.getStatus() == 1001||dataBean.getStatus()==1003){
                    intent.putExtra("type", "edit");
                }
                intent.putExtra("taskId", dataBean.getId() + "");
                intent.putExtra("list", gson.toJson(dataBean.getCompany_contract_images()));
                startActivity(intent);
            }
        });
        //企业营业执照附件布局
        llCreatePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the channel contract images, not the company ones, to UpdatePhoneActivity2
                // with no type extra.
                Intent intent=new Intent(MyProjectDetailsActivity.this,UpdatePhoneActivity2.class);
                intent.putExtra("taskId", dataBean.getId() + "");
                intent.putExtra("list", gson.toJson(dataBean.getChannel_contract_images()));
                startActivity(intent);
            }
        });
        //点击直卖商机布局
        rlTaskDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the task detail screen by the task origin id, tagged with the type
                // "BusinessTaskActivity".
                Intent intent=new Intent(MyProjectDetailsActivity.this,BusTaskDetailActivity.class);
                intent.putExtra("task_area_id",dataBean.getTask_origin_id());
                intent.putExtra("type","BusinessTaskActivity");
                startActivity(intent);
            }
        });
    }
    //确认有意向
    private void channelHasInterest(String id) {
        // The reply must carry "status" and "info". Status 1 closes this screen, and info is
        // toasted in every case, success or not.
        mDialogLoading.show();
        RetrofitUtils.getPubService().channelHasInterest(id).enqueue(new RfCallBack<JsonObject>() {
            @Override
            public void onfail() {
                super.onfail();
                mDialogLoading.dismiss();
                // The application context is used for the toast because the activity may be
                // closing.
                ToastUtils.showServiceError(MyProjectDetailsActivity.this.getApplicationContext());
            }

            @Override
            public void MyonResponse(JsonObject data) {
                super.MyonResponse(data);
                mDialogLoading.dismiss();
                int status = data.get("status").getAsInt();
                String info = data.get("info").getAsString();
                if (status == 1) {
                    MyProjectDetailsActivity.this.finish();
                }
                ToastUtils.showString(info);
            }
        });
    }

    //联系电话
    private void CallPhone(final String phone) {
        // Does nothing until a details reply has set dataBeans.
        if (dataBeans != null) {
            if (callPhoneDialog == null) {
                callPhoneDialog = new CallPhoneDialog(this, phone);
                callPhoneDialog.setOnTakePhoneCallBack(new CallPhoneDialog.TakePhoneCallBack() {

                    @Override
                    public void Call(String phone) {
                        // 调用系统的拨号服务实现电话拨打功能
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }

                    @Override
                    public void LeaveSms() {

                    }

                });
            }

            callPhoneDialog.show();
                // The hint is set again after every show: status 1102 gets 联系客服 and every other
                // status gets 联系经理人.
                if (dataBeans.getStatus() == 1102) {
                    callPhoneDialog.settextHint("联系客服");
                } else {
                    callPhoneDialog.settextHint("联系经理人");
                }
                callPhoneDialog.setLeaveSmsText("取消");
        }
    }
    //签约
    private void signContract(final String id, final String Amount) {
        // Id and Amount arrive as strings built by initClick. On status 1 the payment screen opens
        // and this screen stays open underneath, and info is toasted either way.
        mDialogLoading.show();
        RetrofitUtils.getPubService().signContract(id).enqueue(new RfCallBack<JsonObject>() {
            @Override
            public void onfail() {
                super.onfail();
                mDialogLoading.dismiss();
                ToastUtils.showServiceError(MyProjectDetailsActivity.this.getApplicationContext());
            }

            @Override
            public void MyonResponse(JsonObject data) {
                super.MyonResponse(data);
                mDialogLoading.dismiss();
                int status = data.get("status").getAsInt();
                String info = data.get("info").getAsString();
                if (status == 1) {
                    startActivity(new Intent(MyProjectDetailsActivity.this, PayCommissionActivity.class)
                            .putExtra("type","zsTask")
                            .putExtra("share_id",id)
                            .putExtra("PayMenoy",Amount));
                }
                ToastUtils.showString(info);
            }
        });
    }
    //渠道确认无意向
    private void channelNoInterest(String id) {
        // Same reply handling as channelHasInterest: status 1 closes the screen, and info is
        // always shown.
        mDialogLoading.show();
        RetrofitUtils.getPubService().channelNoInterest(id).enqueue(new RfCallBack<JsonObject>() {
            @Override
            public void onfail() {
                super.onfail();
                mDialogLoading.dismiss();
                ToastUtils.showServiceError(MyProjectDetailsActivity.this.getApplicationContext());
            }

            @Override
            public void MyonResponse(JsonObject data) {
                super.MyonResponse(data);
                mDialogLoading.dismiss();
                int status = data.get("status").getAsInt();
                String info = data.get("info").getAsString();
                if (status == 1) {
                    MyProjectDetailsActivity.this.finish();
                }
                ToastUtils.showString(info);
            }
        });
    }
    /**
     * Only the title back button is bound here; all other clicks are wired in code by initClick.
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
