/*
 * Member activation screen that shows the user's name and level and switches between an activated
 * layout and a not-activated layout. From here the user can pay to activate, pay with points, or
 * invite friends once activated. The first values come from intent extras, and getMemberInfo then
 * overwrites them with the server's data. A receiver registered in initView listens for
 * pay-success broadcasts, fetches member info again, and is unregistered in onDestroy. When the
 * intent carries a type, the confirm button compares current and needed points and offers a
 * dialog; a successful points payment clears type, records the activation flag, broadcasts
 * successful_interag_pay and refreshes.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.MemberInfoBean;
import com.talvevex.waqudao.dialog.EnoughIntegralActivaionDialog;
import com.talvevex.waqudao.dialog.NotEnughIntegralActivaionDialog;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.SPUtils;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.TitleBarView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivationMemberActivity extends BaseActivity {

    @BindView(R.id.text_hint)
    TextView textHint;



    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.text_member_income)
    TextView textMemberIncome;
    @BindView(R.id.text_member_recommend_hb)
    TextView textMemberRecommendHb;
    @BindView(R.id.btn_comfrim)
    Button btnComfrim;
    @BindView(R.id.title)
    TitleBarView title;
    @BindView(R.id.text_nickname)
    TextView textNickname;
    @BindView(R.id.text_grade)
    TextView textGrade;
    private String name, Level;
    @BindView(R.id.ll_activation)
    LinearLayout llActivation;
    @BindView(R.id.ll_no_activation)
    LinearLayout llNoActivation;
    /**
     * 1 means activated. It starts from the intent and is replaced by member_type from the server
     * on each successful fetch.
     */
    private int IsActivation;
    PayStatesBroacastReceiver payStatesBroacastReceiver;
    /**
     * Non-null only when the caller passed a type extra, which sends confirm clicks to the points
     * check. It is cleared after a successful points payment, so later clicks take the plain pay
     * or invite path.
     */
    private String Type;
    /**
     * Point amounts arrive as strings and are parsed as doubles in isUseIntegral.
     */
    private String NeedIntegral;
    private String CurrentIntegral;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_member);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        name = getIntent().getStringExtra("name");
        Level = getIntent().getStringExtra("Level");
        Type = getIntent().getStringExtra("type");
        NeedIntegral=getIntent().getStringExtra("needIntegral");
        CurrentIntegral=getIntent().getStringExtra("CurrentIntegral");
        IsActivation=getIntent().getIntExtra("IsActivation", 0);
        textNickname.setText(name);
        textGrade.setText(""+Level);
        if (IsActivation==1){
            llActivation.setVisibility(View.VISIBLE);
            llNoActivation.setVisibility(View.GONE);
        }else {
            llActivation.setVisibility(View.GONE);
            textGrade.setVisibility(View.GONE);
            llNoActivation.setVisibility(View.VISIBLE);
        }
        // Runs after the intent values are shown, so the screen shows the passed-in values first
        // and the server's values once the reply arrives.
        getMemberInfo();
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction("successful_weixin_pay");
        intentFilter3.addAction("successful_Balance_pay");
        payStatesBroacastReceiver = new PayStatesBroacastReceiver();
        // Either pay-success action triggers a new fetch, so the screen switches to activated
        // without reopening. This registration must stay paired with the unregister in onDestroy.
        registerReceiver(payStatesBroacastReceiver, intentFilter3);

    }


    @OnClick({R.id.title_back, 2131624094, 2131624095, 2131624097})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_comfrim:
                // The points offer applies only when type was passed in; otherwise the button
                // opens the invite screen if activated and the pay screen if not.
                if (Type != null) {
                    isUseIntegral();
                } else {
                    if (IsActivation==1){
                        gotoActivity(InviteMyFriendsActivity.class);
                    }else {
                        gotoActivity(ActivationMemberPayActivity.class);
                    }

                }
                break;

        }
    }

    /**
     * Each dialog is created on first need and reused afterward, and its callback is set again on
     * every click, replacing the earlier one.
     */
    NotEnughIntegralActivaionDialog adequateIntegralActivaionDialog;
    EnoughIntegralActivaionDialog enoughIntegralActivaionDialog;

    private void isUseIntegral() {
        // Example: current 120 and needed 100 open the enough-points dialog, which offers points
        // or money; current 80 opens the not-enough dialog, whose confirm leads to the pay screen.
        if (Double.valueOf(CurrentIntegral) >= Double.valueOf(NeedIntegral)) {
            if (enoughIntegralActivaionDialog == null) {
                enoughIntegralActivaionDialog = new EnoughIntegralActivaionDialog(this, NeedIntegral);
                enoughIntegralActivaionDialog.show();
            } else {
                enoughIntegralActivaionDialog.show();
            }
            enoughIntegralActivaionDialog.setEnoughIntegralActivaionCallBck(new EnoughIntegralActivaionDialog.EnoughIntegralActivaionCallBck() {
                @Override
                public void UseMenoy() {
                    gotoActivity(ActivationMemberPayActivity.class);
                }

                @Override
                public void UseIntegral() {
                    UserInteralPay();
                    }


            });
        } else {
            if (adequateIntegralActivaionDialog == null) {
                adequateIntegralActivaionDialog = new NotEnughIntegralActivaionDialog(this, NeedIntegral);
                adequateIntegralActivaionDialog.show();
            } else {
                adequateIntegralActivaionDialog.show();
            }
            adequateIntegralActivaionDialog.setAdequateIntegralActivaionCallBack(new NotEnughIntegralActivaionDialog.AdequateIntegralActivaionCallBack() {
                @Override
                public void Comfirm() {
                    gotoActivity(ActivationMemberPayActivity.class);
                }
            });
        }
    }


    private void getMemberInfo() {
        showLoadingDialog();
        RetrofitUtils.getPubService().getMemberInfo().enqueue(new Callback<MemberInfoBean>() {
            @Override
            public void onResponse(Call<MemberInfoBean> call, Response<MemberInfoBean> response) {
                dismissLoadingDialog();
                // A null body, as on a non-2xx response, shows a generic service error and leaves
                // the screen unchanged.
                if (response.body() == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                } else if (response.body().getStatus() == 1) {
                    // Only the first entry of data is used. A member_type of 1 switches to the
                    // activated layout and relabels the button, hint and title toward inviting
                    // friends.
                    IsActivation=response.body().getData().get(0).getMember_type();
                    textNickname.setText(response.body().getData().get(0).getMember_name());
                    textGrade.setText(""+response.body().getData().get(0).getMember_level());
                    if (IsActivation==1){
                        llActivation.setVisibility(View.VISIBLE);
                        textGrade.setVisibility(View.VISIBLE);
                        llNoActivation.setVisibility(View.GONE);
                        btnComfrim.setText("+邀请好友");
                        textHint.setText("恭喜您，激活成为招商快车LV1会员");
                        title.setTitleTitle("激活成功");
                    }else {
                        llActivation.setVisibility(View.GONE);
                        textGrade.setVisibility(View.GONE);
                        llNoActivation.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onFailure(Call<MemberInfoBean> call, Throwable t) {
                // On a network failure only the loading dialog is closed, and the intent values
                // stay on screen.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver was registered in initView, so it must be unregistered here or it stays
        // registered after the activity is gone.
        unregisterReceiver(payStatesBroacastReceiver);
    }

    private class PayStatesBroacastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any pay-success broadcast simply triggers a new fetch; the intent's content is
            // ignored.
            getMemberInfo();
        }
    }



    private void UserInteralPay() {//使用积分折抵
        RetrofitUtils.getPubService().integralPay().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.body() == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                } else {
                    Log.d("","");
                   JsonObject jsonObject=response.body();
                    // The reply is read as raw JSON with status and info: status 1 means success,
                    // and info is shown as a toast in every case.
                    int status=jsonObject.get("status").getAsInt();
                    String info=jsonObject.get("info").getAsString();
                    if (status==1){
                        Type=null;
                        // Stores true under the account's sid key, then announces the points
                        // payment and fetches member info again to show the activated state.
                        SPUtils.putBoolean(getApplicationContext(), getAccount().getSid(), true);
                        sendBroadcast(new Intent().setAction("successful_interag_pay"));
                        getMemberInfo();
                    }
                    ToastUtils.showString(getApplicationContext(),info);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ToastUtils.showServiceError(getApplicationContext());
            }
        });
    }






}
