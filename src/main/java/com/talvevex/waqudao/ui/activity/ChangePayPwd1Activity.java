/*
 * Starts a pay password change and offers two routes. If the user remembers the old password, it
 * opens ChangePayPwd2Activity to verify it. If they forgot it, it opens ChangePayPwd4Activity to
 * verify by code.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.ui.BaseActivity;

public class ChangePayPwd1Activity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_pwd1);
        ButterKnife.bind(this);
    }
    @OnClick({R.id.title_back, R.id.text_remember, R.id.text_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // Neither route finishes this screen, so backing out of the next step returns here.
            case R.id.text_remember:
                startActivity(new Intent(this, ChangePayPwd2Activity.class));
                break;
            case R.id.text_forget:
                startActivity(new Intent(this, ChangePayPwd4Activity.class));
                break;
        }
    }
}
