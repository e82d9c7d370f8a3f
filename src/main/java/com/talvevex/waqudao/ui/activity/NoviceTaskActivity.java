/*
 * Shows the novice points tasks. onCreate binds the views, sets the title, opens the loading
 * dialog and calls getDate. getDate requests the task list using the account's sid, an MD5 of the
 * token joined with the current time, and that time as a string. On a reply with status 1 the body
 * is kept in bean, and InitDate fills six rows from data entries 0 to 5, each showing its score
 * and either an action image or a completed label. onClick then sends each row's action image to
 * the screen that completes that task.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.NewTaskBean;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.Md5Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoviceTaskActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_collect)
    ImageButton titleCollect;
    @BindView(R.id.title_share)
    ImageButton titleShare;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.text_register_complite)
    TextView textRegisterComplite;
    @BindView(R.id.text_presonal_interagl)
    TextView textPresonalInteragl;
    @BindView(R.id.text_pay_password_interagl)
    TextView textPayPasswordInteragl;
    @BindView(R.id.text_bind_weixin_interagl)
    TextView textBindWeixinInteragl;
    @BindView(R.id.text_bind_bank_interagl)
    TextView textBindBankInteragl;
    @BindView(R.id.text_authentication_interagl)
    TextView textAuthenticationInteragl;
    @BindView(R.id.text_personal_complite)
    TextView textPersonalComplite;
    @BindView(R.id.text_set_pay_password_complite)
    TextView textSetPayPasswordComplite;
    @BindView(R.id.text_bind_weixin_complite)
    TextView textBindWeixinComplite;
    @BindView(R.id.text_bind_bank_complite)
    TextView textBindBankComplite;
    @BindView(R.id.text_authentication_complite)
    TextView textAuthenticationComplite;
    @BindView(R.id.img_authentication)
    ImageView imgAuthentication;
    @BindView(R.id.img_bind_bank)
    ImageView imgBindBank;
    @BindView(R.id.img_bind_weixin)
    ImageView imgBindWeixin;
    @BindView(R.id.img_set_pay_password)
    ImageView imgSetPayPassword;
    @BindView(R.id.img_personal)
    ImageView imgPersonal;
    @BindView(R.id.rb_register)
    ImageView rbRegister;
    @BindView(R.id.text_register_interagl)
    TextView textRegisterInteragl;

    /**
     * Holds the last successful reply; it stays null until a status 1 response arrives, and
     * InitDate reads it.
     */
    NewTaskBean bean ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novice_tack);
        ButterKnife.bind(this);
        titleTitle.setText("赚积分-新手任务");
        titleShare.setVisibility(View.GONE);
        // Opened here rather than inside getDate; both callbacks close it, whatever the status.
        showLoadingDialog();
        getDate();

    }

    private void getDate() {
        // The token is not sent directly: it is joined with the current time in milliseconds and
        // hashed by Md5Utils, and the time itself goes as the third argument.
        long time = System.currentTimeMillis();
        RetrofitUtils.getPubService().getNewTaskList(getAccount().getSid(), Md5Utils.encode(getAccount().getToken() + time)
                , String.valueOf(time)).enqueue(new Callback<NewTaskBean>() {
            @Override
            public void onResponse(Call<NewTaskBean> call, Response<NewTaskBean> response) {
                Log.d("", "");
              // Only status 1 updates the views; any other status leaves the rows as laid out and
              // just closes the dialog.
              if(response.body() != null && response.body().getStatus() == 1){
                  bean = response.body();
                     InitDate();
              }
                // Closed after InitDate, so the dialog covers the view updates as well.
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<NewTaskBean> call, Throwable t) {
                Log.d("", "");
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Expects at least six entries in a fixed order: register, personal info, pay password, WeChat
     * binding, bank binding and authentication. Every row follows the same rule: is_complete 0
     * shows the action image, and any other value hides the image and shows the completed label
     * instead.
     */
    private void InitDate() {
        // The score is shown with the points suffix appended, so a score of 5 reads "5积分".
        textRegisterInteragl.setText(bean.getData().get(0).getScore() + "积分");
        if(bean.getData().get(0).getIs_complete() == 0){
            rbRegister.setImageResource(R.mipmap.icon_go_bind);
        }else{
            rbRegister.setVisibility(View.GONE);
            textRegisterComplite.setText("已注册");
            textRegisterComplite.setVisibility(View.VISIBLE);
        }

        textPresonalInteragl.setText(bean.getData().get(1).getScore() + "积分");
        if(bean.getData().get(1).getIs_complete() == 0){
            imgPersonal.setImageResource(R.mipmap.icon_go_perfect);
        }else{
            imgPersonal.setVisibility(View.GONE);
            textPersonalComplite.setText("已完善");
            textPersonalComplite.setVisibility(View.VISIBLE);
        }

        textPayPasswordInteragl.setText(bean.getData().get(2).getScore() + "积分");
        if(bean.getData().get(2).getIs_complete() == 0){
            imgSetPayPassword.setImageResource(R.mipmap.icon_go_perfect);
        }else{
            imgSetPayPassword.setVisibility(View.GONE);
            textSetPayPasswordComplite.setText("已完善");
            textSetPayPasswordComplite.setVisibility(View.VISIBLE);
        }

        textBindWeixinInteragl.setText(bean.getData().get(3).getScore() + "积分");
        if(bean.getData().get(3).getIs_complete() == 0){
           imgBindWeixin.setImageResource(R.mipmap.icon_go_bind);
        }else{
            imgBindWeixin.setVisibility(View.GONE);
            textBindWeixinComplite.setText("已绑定");
            textBindWeixinComplite.setVisibility(View.VISIBLE);
        }

        textBindBankInteragl.setText(bean.getData().get(4).getScore() + "积分");
        if(bean.getData().get(4).getIs_complete() == 0){
            imgBindBank.setImageResource(R.mipmap.icon_go_bind);
        }else{
            imgBindBank.setVisibility(View.GONE);
            textBindBankComplite.setText("已完善");
            textBindBankComplite.setVisibility(View.VISIBLE);
        }

        textAuthenticationInteragl.setText(bean.getData().get(5).getScore() + "积分");
        if(bean.getData().get(5).getIs_complete() == 0){
            imgAuthentication.setImageResource(R.mipmap.icon_go_certification);
        }else{
            imgAuthentication.setVisibility(View.GONE);
            textAuthenticationComplite.setText("已认证");
            textAuthenticationComplite.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the pay-password path in onClick: 1 opens ChangePayPwd1Activity, and any other value
     * opens ChangePayPwd4Activity with the value passed as the extra "isHavePayWd".
     */
    private int isHavePayWd = 0;
    @OnClick({R.id.title_back, R.id.rb_register, R.id.img_personal, R.id.img_set_pay_password, R.id.img_bind_weixin, R.id.img_bind_bank, R.id.img_authentication})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // Each action image listed above opens the screen for its task, while title_back only
            // closes this activity.
            case R.id.rb_register:
                IsLogingotoAcitivy(LoginActivity.class);
                break;
            case R.id.img_personal:
                IsLogingotoAcitivy(MyinfoAcitivy.class);
                break;
            case R.id.img_set_pay_password:
                if (isHavePayWd == 1) {
                    startActivity(new Intent(this, ChangePayPwd1Activity.class));
                } else {
                    Intent intent = new Intent(this, ChangePayPwd4Activity.class);
                    intent.putExtra("isHavePayWd", isHavePayWd);
                    startActivity(intent);
                }
                break;
            case R.id.img_bind_bank:
                IsLogingotoAcitivy(BankManagerActivity.class);
                break;
            case R.id.img_authentication:
                IsLogingotoAcitivy(AuthenticationActivity.class);
                break;
        }
    }

}
