/*
 * Account security screen for changing the login password and for setting or changing the payment
 * password. The caller passes isHavePayWd: 1 means a payment password exists, and any other value,
 * including a missing extra that defaults to 0, counts as none. That flag sets both the label
 * shown and the screen the payment row opens.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.ui.BaseActivity;

/**
 * 账户安全界面
 */

public class AccountSafeActivity extends BaseActivity {


    @BindView(R.id.text_paywd)
    TextView textPaywd;

    private int isHavePayWd;//1是有支付密码,0是没有支付密码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        ButterKnife.bind(this);
        isHavePayWd=getIntent().getIntExtra("isHavePayWd",0);
        initView();
    }

    private void initView() {
        if (isHavePayWd==1){
            // The flag is read once in onCreate, so this label keeps its value for the life of the
            // screen.
            textPaywd.setText(getString(R.string.pay_pwd_change));
        }else {
            textPaywd.setText(getString(R.string.pay_pwd_setting));
        }
    }

    @OnClick({R.id.title_back, R.id.fl_loginPwd, R.id.fl_payPwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.fl_loginPwd:
                startActivity(new Intent(this,ChangeLoginPwdActivity.class));
                break;
            case R.id.fl_payPwd:
                // When a password exists, the change flow starts at ChangePayPwd1Activity;
                // otherwise ChangePayPwd4Activity opens and receives the same isHavePayWd value.
                if (isHavePayWd==1){
                    startActivity(new Intent(this,ChangePayPwd1Activity.class));
                }else {
                    Intent intent=new Intent(this,ChangePayPwd4Activity.class);
                    intent.putExtra("isHavePayWd",isHavePayWd);
                    startActivity(intent);
                }

                break;
        }
    }


}
