/*
 * Lets the user file a complaint about a task, showing a summary card of that task above a text
 * box. initView reads all display data from intent extras. Type "1" fills the business card; any
 * other type hides it and fills the ad/share card instead. A text watcher keeps a character
 * counter in step with the box. Submitting a non-blank description shows a loading dialog and
 * posts the task id, type and trimmed text. The server's info message is toasted, and the screen
 * closes only on status 1.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintsActivity extends BaseActivity {
    @BindView(R.id.iv_task_icon)
    ImageView ivTaskIcon;
    @BindView(R.id.text_list_company_name)
    TextView textListCompanyName;
    @BindView(R.id.text_company_bounty)
    TextView textCompanyBounty;
    @BindView(R.id.text_recommend_counts)
    TextView textRecommendCounts;
    @BindView(R.id.text_company_schedule)
    TextView textCompanySchedule;
    @BindView(R.id.text_company_location)
    TextView textCompanyLocation;
    @BindView(R.id.edit_schedule_contexts)
    EditText editScheduleContexts;
    @BindView(R.id.text_context_counts)
    TextView textContextCounts;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Sent as the task id of the complaint; read from the "task_area_id" extra.
     */
    private String TaskId = "";
    /**
     * Chooses the card layout and is sent to the server unchanged. initView replaces the "0"
     * default with the extra, which must be non-null there because equals is called on it.
     */
    private String type = "0";
    private String CompanyName;
    private String CompanyImg;
    private String CompanySchedule;
    private String city;
    private String is_urgent;
    private String is_verify;
    private String recommedNum;
    @BindView(R.id.ll_bus)
    LinearLayout llBus;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    @BindView(R.id.text_certificate)
    TextView textCertificate;
    @BindView(R.id.text_anxious)
    TextView textAnxious;
    @BindView(R.id.ll_commission)
    LinearLayout llCommission;
    @BindView(R.id.text_commission_hint)
    TextView textCommissionHint;
    private String title;
    @BindView(R.id.civ_icon)
    ImageView civIcon;
    @BindView(R.id.share_title)
    TextView shareTitle;
    @BindView(R.id.share_des)
    TextView shareDes;
    @BindView(R.id.text_bounty)
    TextView textBounty;
    @BindView(R.id.ll_bounty)
    LinearLayout llBounty;
    @BindView(R.id.text_access_bounty)
    TextView textAccessBounty;
    @BindView(R.id.ll_access_bounty)
    LinearLayout llAccessBounty;
    @BindView(R.id.text_hit) 
    TextView textHit;
    private String task_share_reward;
    private String share_click_reward;
    private String hits;
    private String money;
    private String decript;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        ButterKnife.bind(this);
        ClickEdit();
        initView();


    }

    private void initView() {
        TaskId = getIntent().getStringExtra("task_area_id");
        CompanyImg = getIntent().getStringExtra("CompanyImg");
        type = getIntent().getStringExtra("type");
        // Only the exact string "1" selects the business card; every other value, including "0",
        // takes the ad branch.
        if (type.equals("1")) {
            city = getIntent().getStringExtra("city");
            is_verify = getIntent().getStringExtra("is_verify");
            is_urgent = getIntent().getStringExtra("is_urgent");
            money = getIntent().getStringExtra("money");
            CompanyName = getIntent().getStringExtra("CompanyName");
            recommedNum = getIntent().getStringExtra("recommedNum");
            CompanySchedule = getIntent().getStringExtra("CompanySchedule");
            GlideUtils.loadToCircleView(this, CompanyImg, ivTaskIcon);
            textListCompanyName.setText(CompanyName);
            textCompanyBounty.setText(money);
            textCompanyLocation.setText(city);
            textRecommendCounts.setText(recommedNum);
            textCompanySchedule.setText(CompanySchedule);
            // is_urgent controls textAnxious and is_verify controls textCertificate. Both extras
            // must be present when type is "1", because equals is called on them.
            if (is_urgent.equals("1")) {
                textAnxious.setVisibility(View.VISIBLE);
            } else {
                textAnxious.setVisibility(View.GONE);
            }
            if (is_verify.equals("1")) {
                textCertificate.setVisibility(View.VISIBLE);
            } else {
                textCertificate.setVisibility(View.GONE);
            }
        } else {
            title = getIntent().getStringExtra("title");
            task_share_reward = getIntent().getStringExtra("task_share_reward");
            share_click_reward = getIntent().getStringExtra("share_click_reward");
            hits = getIntent().getStringExtra("hits");
            decript = getIntent().getStringExtra("dec");

            // The business card and the ad card share one screen; this branch shows only llAd.
            llAd.setVisibility(View.VISIBLE);
            llBus.setVisibility(View.GONE);

            shareTitle.setText(title);
            GlideUtils.loadToCircleView(this, CompanyImg, civIcon);
            // Prefixes the hits extra with a fixed label; a missing extra shows as the text null.
            textHit.setText("热度:  " + hits);
            shareDes.setText(decript);
            textBounty.setText(task_share_reward);
            textAccessBounty.setText(share_click_reward);

        }

    }

    private void ClickEdit() {

        editScheduleContexts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200; for example, 37 characters gives "37/200".
                // The watcher only reports the length and does not shorten the text.
                textContextCounts.setText(s.length() + "/200");
            }
        });

    }


    @OnClick({R.id.title_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_submit:
                // Blank or whitespace-only input is rejected before any dialog or request is made;
                // the same trim is applied again when sending.
                if (editScheduleContexts.getText().toString().trim().isEmpty()) {
                    ToastUtils.showString(this, "请填写投诉描述");
                } else {

                    // Shown before the call so it covers the whole request; each callback
                    // dismisses it.
                    showLoadingDialog();
                    sendComplain();
                }
                break;
        }
    }

    private void sendComplain() {

        // The three arguments are sent in this order: task id, card type, trimmed description.
        RetrofitUtils
                .getPubService()
                .Complain(TaskId, type, editScheduleContexts.getText().toString().trim())
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        dismissLoadingDialog();
                        JsonObject jsonObject = response.body();
                        // error responses carry no body
                        if (jsonObject == null) {
                            ToastUtils.showString(ComplaintsActivity.this, "服务器异常");
                            return;
                        }
                        // The body must hold status and info. info is toasted for every status, so
                        // the server's message is what the user sees on both success and refusal.
                        int status = jsonObject.get("status").getAsInt();
                        String info = jsonObject.get("info").getAsString();
                        ToastUtils.showString(ComplaintsActivity.this, info);
                        // Only status 1 closes the screen; otherwise the text stays in place for
                        // editing and resubmission.
                        if (status == 1) {
                            finish();
                        }
                        Log.d("", "");
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        dismissLoadingDialog();
                        Log.d("", "");
                        // A network or conversion failure shows a generic server-error toast and
                        // keeps the screen open.
                        ToastUtils.showString(ComplaintsActivity.this, "服务器异常");
                    }
                });


    }

}
