/*
 * Shows the user's bound email address or phone number, passed in the "args" extra. The "origin"
 * extra selects the title, description and button text, and the screen that the button opens for
 * changing the value. With any other origin the layout's default texts stay in place and the
 * button gets no listener, but args is still shown.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.view.TitleBarView;

public class EmailAndPhoneAct extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.text_des)
    TextView textDes;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_phone);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Only the back button is routed here; the submit button gets its listener in initView.
     */
    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initView() {

        String origin = getIntent().getStringExtra("origin");
        String args = getIntent().getStringExtra("args");
        // TextUtils.equals accepts a null origin and just treats it as a mismatch, so a missing
        // extra falls through both branches.
        if (TextUtils.equals(origin, "email")) {
            titlebar.setTitleTitle(getString(R.string.email));
            textDes.setText(getString(R.string.email_bundle_des));
            btnSubmit.setText(getString(R.string.change_email));
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(EmailAndPhoneAct.this, ChangeEmailActivity.class));
                    // Finishing after starting the change screen keeps this screen off the back
                    // stack, so going back does not show the old value.
                    finish();
                }
            });
        } else if (TextUtils.equals(origin, "phone")) {
            titlebar.setTitleTitle(getString(R.string.phone));
            textDes.setText(getString(R.string.phone_bundle_des));
            btnSubmit.setText(getString(R.string.change_phone));
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(EmailAndPhoneAct.this, ChangePhoneAct.class));
                    finish();
                }
            });
        }
        // Runs for every origin; a missing args extra sets null, which shows as empty text.
        textContent.setText(args);

    }
}
