/*
 * Static withdrawal-instructions screen that inflates its layout and offers only a back button,
 * which closes the screen.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.ui.BaseActivity;

/**
 * @描述：提现说明界面
 */

public class CarryCashDesActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carrycash_des);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }
}
