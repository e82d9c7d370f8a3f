/*
 * Shows a screen with a header hint and two tappable rows, and recolors the hint's first character
 * red once the layout is inflated. A click on the back button closes the screen. A click on the
 * authentication row is passed to the inherited IsLogingotoAcitivy with AuthenticationActivity as
 * the target.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.ui.BaseActivity;

/**
 * 1.实名认证界面
 * 2.绑定微信界面
 */

public class CertificationInformationActivity extends BaseActivity {
    @BindView(R.id.fl_authentication)
    FrameLayout flAuthentication;
    @BindView(R.id.fl_bind_weixin)
    FrameLayout flBindWeixin;
    @BindView(R.id.text_head_hint)
    TextView textHeadHint;
    @BindView(R.id.text_authentication_state)
    TextView textAuthenticationState;
    @BindView(R.id.text_bind_weixin_state)
    TextView textBindWeixinState;
    @BindView(R.id.title_back)
    ImageButton titleBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_information);
        // Binding must happen before textHeadHint is read below, or the field would still be null.
        ButterKnife.bind(this);
        //1.设置文本
        SpannableStringBuilder builder = new SpannableStringBuilder(textHeadHint.getText());
        // The hint's layout text is copied into a builder so a span can be added without
        // rebuilding the string. The color comes from the text_ff0000 resource.
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color
                .text_ff0000));
        // The range 0 to 1 covers only the first character, so in a ten-character hint only index
        // 0 turns red. The hint must hold at least one character, or setSpan rejects the range.
        builder.setSpan(redSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textHeadHint.setText(builder);
    }

    /**
     * ButterKnife sends clicks from all listed ids to this one method, and the switch picks the
     * action by view id.
     */
    @OnClick({R.id.title_back, R.id.fl_authentication, R.id.fl_bind_weixin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.fl_authentication:
                //————————————————————实名认证判断是否登陆————————————————————
                //1.检查是否登陆，如果没有登陆先登陆再跳转到
                IsLogingotoAcitivy(AuthenticationActivity.class);
                break;
        }
    }
}
