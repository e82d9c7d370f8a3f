/*
 * Shows one order's details: it fetches the order by the id in the launching intent, fills the
 * header, resource, activity-log and attachment sections, and then offers actions that depend on
 * the order's status code. Control runs from onCreate to getDate, then, in the response callback,
 * through initDate, initResDate, initLogistics, initEnclosure and finally setClick. Click
 * listeners are installed only after a successful load, and they close over that response's
 * DataBean. The action requests (no interest, send contract, pay commission) each finish the
 * screen when the server returns status 1. Chat and call use ids and a phone number taken from the
 * loaded order.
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
import com.talvevex.waqudao.adapter.ResPictureAdapter;
import com.talvevex.waqudao.bean.ChannelOrderDetailsBean;
import com.talvevex.waqudao.callBack.RfCallBack;
import com.talvevex.waqudao.dialog.CallPhoneDialog;
import com.talvevex.waqudao.dialog.NoInterestDialog;
import com.talvevex.waqudao.dialog.SendSignedDialog;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ChatUitls;
import com.talvevex.waqudao.utils.StatusBarUtil;
import com.talvevex.waqudao.utils.StringUtils;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.GridViewAdapterSro;
import com.talvevex.waqudao.view.ListViewForScrollView;
import com.talvevex.waqudao.view.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusHelpBussinessOrderDetailsActivity extends BaseActivity {
    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.civ_icon)
    CircleImageView civIcon;
    @BindView(R.id.text_list_company_name)
    TextView textListCompanyName;
    @BindView(R.id.rl_go_details)
    RelativeLayout rlGoDetails;
    @BindView(R.id.text_res_contents)
    TextView textResContents;
    @BindView(R.id.liear)
    LinearLayout liear;
    @BindView(R.id.text_grab_name)
    TextView textGrabName;
    @BindView(R.id.text_grab_time)
    TextView textGrabTime;
    @BindView(R.id.text_industry)
    TextView textIndustry;
    @BindView(R.id.text_area)
    TextView textArea;
    @BindView(R.id.text_add_res)
    TextView textAddRes;
    @BindView(R.id.text_add_file)
    TextView textAddFile;
    @BindView(R.id.text_produced_order)
    TextView textProducedOrder;
    @BindView(R.id.rl_res_btn)
    RelativeLayout rlResBtn;
    @BindView(R.id.ll_res)
    LinearLayout llRes;
    @BindView(R.id.ll_all_res)
    LinearLayout llAllRes;
    @BindView(R.id.text_task_hint)
    TextView textTaskHint;
    @BindView(R.id.text_review_state)
    TextView textReviewState;
    @BindView(R.id.list_logistics)
    ListViewForScrollView listLogistics;
    @BindView(R.id.text_remark)
    TextView textRemark;
    @BindView(R.id.img_go_picture)
    ImageView imgGoPicture;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.iv_task_icon)
    RoundImageView ivTaskIcon;
    @BindView(R.id.text_review_state2)
    TextView textReviewState2;
    @BindView(R.id.text_line)
    TextView textLine;
    @BindView(R.id.grid_img)
    GridViewAdapterSro gridImg;
    @BindView(R.id.grid_creater)
    GridViewAdapterSro gridCreater;
    @BindView(R.id.grid_bussiner)
    GridViewAdapterSro gridBussiner;
    @BindView(R.id.ll_bussiness_picture)
    LinearLayout llBussinessPicture;
    @BindView(R.id.ll_create_picture)
    LinearLayout llCreatePicture;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_pay_counts)
    LinearLayout llPayCounts;
    @BindView(R.id.ll_income_counts)
    LinearLayout llIncomeCounts;
    @BindView(R.id.ib_message)
    ImageButton ibMessage;
    @BindView(R.id.ib_phone)
    ImageButton ibPhone;
    /**
     * Order id read from the intent extra "id" in onCreate and sent to CompanyOrder; the empty
     * default is what gets sent if the extra is absent.
     */
    private String TaskId = "";
    private CallPhoneDialog callPhoneDialog;
    private NoInterestDialog noInterestDialog;
    SendSignedDialog sendSignedDialog;
    private String Company_name = "";
    /**
     * Built in getDate from the first order's company id plus a fixed suffix, and passed to
     * ChatUitls.goToChat along with hxOrderId and Company_name; these stay unset until the order
     * response arrives.
     */
    private String hxCompanyId;
    private String hxOrderId;
    /**
     * Created once, on the first initEnclosure call, and reused on later calls.
     */
    EnclosureAdapter3 enclosureCreateAdapter, enclosureBussinerAdapter;
    Gson gson;
    LogisticsAdapter logisticsAdapter;
    ResPictureAdapter resPictureAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before getDate,
        // because the response callback writes to the bound views.
        setContentView(R.layout.activity_bus_help_bussiness_order_details);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(BusHelpBussinessOrderDetailsActivity.this, getResources().getColor(R.color.text_40b7f7),
                0);
        TaskId = getIntent().getStringExtra("id");
        gson = new Gson();
        // Starts the only load; every listener that setClick installs waits for its result.
        getDate();
    }

    private void getDate() {
        showLoadingDialog();
        // Shows the loading dialog, then requests the order asynchronously; both callbacks dismiss
        // the dialog on every path they handle.
        RetrofitUtils.getPubService().CompanyOrder(TaskId).enqueue(new Callback<ChannelOrderDetailsBean>() {
            @Override
            public void onResponse(Call<ChannelOrderDetailsBean> call,
                                   Response<ChannelOrderDetailsBean> response) {
                // Status 0 means the server refused; its info text is shown and nothing else on
                // screen is filled in.
                if (response.body() == null) {
                    dismissLoadingDialog();
                    ToastUtils.showServiceError(BusHelpBussinessOrderDetailsActivity.this);
                } else if (response.body().getStatus() == 0) {
                    ToastUtils.showString(response.body().getInfo());
                    dismissLoadingDialog();
                } else {
                    // Only the first element of the data list is used, and only its first
                    // resource, if it has one.
                    hxCompanyId = response.body().getData().get(0).getCompany_id() + "_EASEMOB_ORG_ID";
                    hxOrderId = response.body().getData().get(0).getId() + "";
                    initDate(response.body().getData().get(0));
                    if (!response.body().getData().get(0).getResources().isEmpty()) {
                        initResDate(response.body().getData().get(0).getResources().get(0));
                    }
                    initLogistics(response.body().getData().get(0).getActivity_logs());
                    initEnclosure(response.body().getData().get(0).getCompany_contract_images(),
                            response.body().getData().get(0).getChannel_contract_images(),
                            response.body().getData().get(0).getResources().isEmpty() ? new ArrayList<String>()
                                    : response.body().getData().get(0).getResources().get(0).getImages());
                    // Listeners are set after the views are filled, so each handler reads from the
                    // same DataBean that was displayed.
                    setClick(response.body().getData().get(0));
                    dismissLoadingDialog();
                    // Scrolls to y = 20 once the content is in place and the loading dialog is
                    // gone.
                    scrollView.smoothScrollTo(0, 20);
                }
            }

            @Override
            public void onFailure(Call<ChannelOrderDetailsBean> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showServiceError(BusHelpBussinessOrderDetailsActivity.this);
            }
        });
    }

    /**
     * Wires every click action to the loaded order; each handler passes the order id as a string
     * (dataBean.getId() + "") to the screen or request it starts.
     */
    private void setClick(ChannelOrderDetailsBean.DataBean dataBean) {
        llBussinessPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(BusHelpBussinessOrderDetailsActivity.this,
                        UpdatePhoneActivity.class);
                // Only statuses 1001 and 1003 open the contract-image screen with type "edit";
                // otherwise no type extra is sent.
                if (dataBean.getStatus() == 1001 || dataBean.getStatus() == 1003) {
                    mIntent.putExtra("type", "edit");
                }
                mIntent.putExtra("taskId", dataBean.getId() + "");
                // The image list goes to the next screen as a Gson JSON string under the key
                // "list".
                mIntent.putExtra("list", gson.toJson(dataBean.getCompany_contract_images()));
                startActivity(mIntent);
            }
        });
        llCreatePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(BusHelpBussinessOrderDetailsActivity.this,
                        UpdatePhoneActivity2.class);
                mIntent.putExtra("taskId", dataBean.getId() + "");
                mIntent.putExtra("list", gson.toJson(dataBean.getChannel_contract_images()));
                startActivity(mIntent);
            }
        });
        // Replaces the ib_phone listener that ButterKnife set through @OnClick, so after loading,
        // a phone tap goes to TakePhone with the manager's number instead of the onClick switch.
        ibPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakePhone(dataBean.getChannel_manager_phone());
            }
        });
        rlGoDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the task screen with the order's origin task id and a fixed
                // "BusinessTaskActivity" type marker.
                Intent mIntent = new Intent(BusHelpBussinessOrderDetailsActivity.this, BusTaskDetailActivity.class);
                mIntent.putExtra("task_area_id", dataBean.getTask_origin_id() + "");
                mIntent.putExtra("type", "BusinessTaskActivity");
                startActivity(mIntent);
            }
        });
        textProducedOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Statuses 1000 and 0 open the send-contract dialog, and 1005 requests the
                // commission payment; every other status does nothing on tap.
                if (dataBean.getStatus() == 1000 || dataBean.getStatus() == 0) {
                    sendSigne(dataBean.getId() + "");
                } else if (dataBean.getStatus() == 1005) {
                    payCommission(dataBean.getId() + "");
                }
            }
        });
        textAddRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the no-interest dialog for this order; a successful report closes the
                // screen.
                NoInterest(dataBean.getId() + "");
            }
        });
        textAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always opens the contract-image screen in "edit" mode, but without the "list"
                // extra that the picture-area taps send.
                startActivity(new Intent(BusHelpBussinessOrderDetailsActivity.this, UpdatePhoneActivity.class).
                        putExtra("taskId", dataBean.getId() + "").
                        putExtra("type", "edit"));
            }
        });
        llRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current remark so the editor can start from it.
                startActivity(new Intent(BusHelpBussinessOrderDetailsActivity.this, EditRemarksActivity.class)
                        .putExtra("taskId", dataBean.getId() + "")
                        .putExtra("Contents", dataBean.getCompany_remark()));
            }
        });
        // A tap on any item opens the same screen as a tap on llCreatePicture; the position is
        // ignored.
        gridCreater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent mIntent = new Intent(BusHelpBussinessOrderDetailsActivity.this,
                        UpdatePhoneActivity2.class);
                mIntent.putExtra("taskId", dataBean.getId() + "");
                mIntent.putExtra("list", gson.toJson(dataBean.getChannel_contract_images()));
                startActivity(mIntent);
            }
        });
        // Works the same as the llBussinessPicture listener, including the 1001/1003 rule for edit
        // mode, whatever item is tapped.
        gridBussiner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent mIntent = new Intent(BusHelpBussinessOrderDetailsActivity.this,
                        UpdatePhoneActivity.class);
                if (dataBean.getStatus() == 1001 || dataBean.getStatus() == 1003) {
                    mIntent.putExtra("type", "edit");
                }
                mIntent.putExtra("taskId", dataBean.getId() + "");
                mIntent.putExtra("list", gson.toJson(dataBean.getCompany_contract_images()));
                startActivity(mIntent);
            }
        });
    }

    //拨打电话
    private void TakePhone(String mPhone) {
        // The dialog is built once with the first number, and its call callback is registered at
        // that time; later calls only replace the number through setPhone.
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog(this, mPhone);
            initTakePhoneDialog(mPhone);
        } else {
            callPhoneDialog.setPhone(mPhone);
        }
        // The hint and cancel texts are set after show() on every call, so they hold even for a
        // reused dialog.
        callPhoneDialog.show();
        callPhoneDialog.settextHint("联系经理人");
        callPhoneDialog.setLeaveSmsText("取消");
    }

    private void initTakePhoneDialog(final String mPhone) {
        callPhoneDialog.setOnTakePhoneCallBack(new CallPhoneDialog.TakePhoneCallBack() {
            @Override
            public void LeaveSms() {

            }

            @Override
            public void Call(String phone) {
                // ACTION_CALL dials the number directly rather than opening the dialer.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
    }

    /**
     * Binds the three attachment grids and sizes each from its list length through setGridWid.
     */
    private void initEnclosure(List<ChannelOrderDetailsBean.DataBean.ChannelContractImagesBean> Company_contract_images,
                               List<ChannelOrderDetailsBean.DataBean.ChannelContractImagesBean> Channel_contract_images,
                               List<String> resimages) {
        // The adapter is only built when none exists; a later call keeps the adapter and list from
        // the first call.
        if (enclosureCreateAdapter == null) {
            enclosureCreateAdapter = new EnclosureAdapter3(this, Company_contract_images);
        }
        gridCreater.setAdapter(enclosureCreateAdapter);
        // An empty contract list still sizes the grid for one cell; for example, 0 images gives
        // setGridWid(1), and 3 gives setGridWid(3).
        if (Company_contract_images.size() == 0) {
            gridCreater.setGridWid(1, this);
        } else {
            gridCreater.setGridWid(Company_contract_images.size(), this);
        }
        if (enclosureBussinerAdapter == null) {
            enclosureBussinerAdapter = new EnclosureAdapter3(this, Channel_contract_images);
        }
        gridBussiner.setAdapter(enclosureBussinerAdapter);
        if (Channel_contract_images.size() == 0) {
            gridBussiner.setGridWid(1, this);
        } else {
            gridBussiner.setGridWid(Channel_contract_images.size(), this);
        }
        if (resPictureAdapter == null) {
            resPictureAdapter = new ResPictureAdapter(this, resimages);
        }
        gridImg.setAdapter(resPictureAdapter);
        // Unlike the two contract grids, this grid is sized from the raw count, so an empty
        // resource-image list passes 0.
        gridImg.setGridWid(resimages.size(), this);
    }

    /**
     * First resets every status-dependent view to a base layout, then lets the switch on
     * getStatus() adjust it; every branch starts from the same state.
     */
    private void initDate(ChannelOrderDetailsBean.DataBean date) {
        Company_name = date.getCompany_name();
        textLine.setVisibility(View.GONE);
        civIcon.setVisibility(View.GONE);
        rlResBtn.setVisibility(View.GONE);
        llRemark.setVisibility(View.VISIBLE);
        // The task hint is reused to show the order serial number in a grey colour.
        textTaskHint.setText("订单编号:" + date.getSn());
        textTaskHint.setTextColor(getResources().getColor(R.color.text_666));
        textRemark.setText(date.getCompany_remark());
        GlideUtils.loadNormalImgNoTitle(this, date.getTask_cover(), ivTaskIcon);
        textReviewState.setText(date.getStatus_desc());
        // Only the second status label is shown, with the same status_desc text as the first.
        textReviewState.setVisibility(View.GONE);
        textReviewState2.setVisibility(View.VISIBLE);
        textReviewState2.setText(date.getStatus_desc());
        textListCompanyName.setText(date.getTask_title());
        ibMessage.setImageResource(R.mipmap.icon_bussiness_helper_message);
        ibPhone.setImageResource(R.mipmap.icon_bussiness_helper_phone);
        llRes.setVisibility(View.VISIBLE);
        textAddFile.setVisibility(View.GONE);
        textAddRes.setVisibility(View.VISIBLE);
        textProducedOrder.setVisibility(View.VISIBLE);
        llRemark.setVisibility(View.VISIBLE);
        // This later VISIBLE overrides the earlier GONE, so the button row starts out visible
        // before the switch.
        rlResBtn.setVisibility(View.VISIBLE);
        imgGoPicture.setVisibility(View.VISIBLE);
        llIncomeCounts.setVisibility(View.GONE);
        llPayCounts.setVisibility(View.GONE);
        // For example, status 1000 keeps both buttons and sets their texts for the no-interest and
        // send-contract actions. Any status not listed here, such as 1003, hides the whole button
        // row.
        switch (date.getStatus()) {
            // Hides the buttons and shows both amount rows.
            case 1102:
                rlResBtn.setVisibility(View.GONE);
                llIncomeCounts.setVisibility(View.VISIBLE);
                llPayCounts.setVisibility(View.VISIBLE);
                break;
            // Hides the no-interest button, shows both amount rows, and relabels the main button,
            // which then calls payCommission.
            case 1005:
                textAddRes.setVisibility(View.GONE);
                llIncomeCounts.setVisibility(View.VISIBLE);
                llPayCounts.setVisibility(View.VISIBLE);
                textProducedOrder.setText("支付佣金");
                break;
            // Swaps both action buttons for the add-file button.
            case 1001:
                textAddRes.setVisibility(View.GONE);
                textProducedOrder.setVisibility(View.GONE);
                textAddFile.setVisibility(View.VISIBLE);
                break;
            case 1000:
                textAddRes.setText("没有意向");
                textProducedOrder.setText("发送合约");
                break;
            // Keeps the base layout; the main button then opens the send-contract dialog.
            case 0:
                break;
            default:
                rlResBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills the resource card from the order's first resource.
     */
    private void initResDate(ChannelOrderDetailsBean.DataBean.ResourcesBean resourcesBean) {
        textGrabName.setText(resourcesBean.getTitle());
        textGrabTime.setText("抢单时间:" + resourcesBean.getAdd_time());
        // The pattern is a backslash followed by a real line break, and it is replaced by a
        // backslash and the letter n. For example, "A", backslash, newline, "B" becomes the text
        // A\nB before it reaches SplitEmptytoStr.
        textIndustry.setText(StringUtils.SplitEmptytoStr(resourcesBean.getIndustries().replace(("\\\n"), "\\n")));
        textArea.setText("经营区域:" + resourcesBean.getArea());
        textResContents.setText(resourcesBean.getDesc());
    }

    /**
     * A new adapter is built on every call, so the log list always shows the list it was given.
     */
    private void initLogistics(List<ChannelOrderDetailsBean.DataBean.ActivityLogsBean> activityLogs) {
        logisticsAdapter = new LogisticsAdapter(this, activityLogs);
        listLogistics.setAdapter(logisticsAdapter);
    }

    /**
     * ib_phone is listed but has no case, so a tap before the order loads matches no case and does
     * nothing; setClick later replaces that listener.
     */
    @OnClick({R.id.title_back, R.id.ib_message, R.id.ib_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ib_message:
                // Opens a chat with the ids and company name stored by getDate and initDate.
                if (hxOrderId == null) {
                    break;
                }
                ChatUitls.goToChat(BusHelpBussinessOrderDetailsActivity.this, hxCompanyId + "", hxOrderId, Company_name);
                break;
        }
    }

    //没有意向
    private void NoInterest(final String id) {
        // The dialog is kept across taps, but the callback below is re-registered on each call, so
        // a reason is always sent with the latest order id.
        if (noInterestDialog == null) {
            noInterestDialog = new NoInterestDialog(this);
        }
        noInterestDialog.show();
        noInterestDialog.setOnNoInterestCallBack(new NoInterestDialog.OnNoInterestCallBack() {
            @Override
            public void CancleReason(int type, String context) {
                mDialogLoading.show();
                // Sends the chosen reason type as a string together with the free text.
                RetrofitUtils.getPubService().NoInterest(id, type + "", context)
                        .enqueue(
                                new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                        mDialogLoading.dismiss();
                                        // An empty body is treated the same as a network failure.
                                        if (response.body() == null) {
                                            ToastUtils.showServiceError(getApplicationContext());
                                        } else {
                                            // Only status 1 closes the screen; any other status
                                            // just dismisses the loader and keeps the screen as it
                                            // was.
                                            if (response.body().get("status").getAsInt() == 1) {
                                                finish();
                                                ToastUtils.showString("成功");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonObject> call, Throwable t) {
                                        mDialogLoading.dismiss();
                                        ToastUtils.showServiceError(getApplicationContext());
                                    }
                                });
            }
        });
    }

    /**
     * Reuses one dialog, and each call installs a fresh callback bound to the given order id.
     */
    private void sendSigne(final String Id) {
        if (sendSignedDialog == null) {
            sendSignedDialog = new SendSignedDialog(this);
        }
        sendSignedDialog.show();
        sendSignedDialog.setsetOnSendSignedCallBack(new SendSignedDialog.setOnSendSignedCallBack() {
            @Override
            public void SendSigned(String context) {
                mDialogLoading.show();
                // RfCallBack delivers the parsed body to MyonResponse and reports errors to
                // onfail; both call super before dismissing the loader.
                RetrofitUtils.getPubService().sendContract(Id, context).enqueue(new RfCallBack<JsonObject>() {
                    @Override
                    public void MyonResponse(JsonObject data) {
                        super.MyonResponse(data);
                        mDialogLoading.dismiss();
                        // Status 1 closes the screen after a successful send; other statuses leave
                        // it open.
                        if (data.get("status").getAsInt() == 1) {
                            finish();
                            ToastUtils.showString("成功");
                        }
                    }

                    @Override
                    public void onfail() {
                        super.onfail();
                        mDialogLoading.dismiss();
                    }
                });
            }
        });

    }

    /**
     * Requests the payment right away, without any confirmation dialog, and shows the loader until
     * the callback runs.
     */
    private void payCommission(String id) {
        mDialogLoading.show();
        RetrofitUtils.getPubService().payCommission(id).enqueue(new RfCallBack<JsonObject>() {
            @Override
            public void MyonResponse(JsonObject data) {
                super.MyonResponse(data);
                mDialogLoading.dismiss();
                // Success shows a toast and then finishes; on any other status the screen stays
                // open with the loader dismissed.
                if (data.get("status").getAsInt() == 1) {
                    ToastUtils.showString("成功");
                    finish();
                }

            }

            @Override
            public void onfail() {
                super.onfail();
                mDialogLoading.dismiss();
            }
        });
    }
}
