/*
 * Shows a one-time guide overlay chosen by a "type" string extra. onCreate parses the extra, picks
 * one of six layouts and binds the dismiss image. onClick records that guide as seen under a
 * preference key and then finishes. The back key is swallowed, so the dismiss image is the only
 * way out.
 */
package com.talvevex.waqudao.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.utils.SPUtils;

public class NewGuidePageActivity extends Activity {
    private static final String TYPE = "type";
    /**
     * Parsed once in onCreate and read again in onClick to choose the preference key.
     */
    private int type = 0 ;
    @BindView(R.id.img_kown)
    ImageView imgKown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra arrives as a string and is parsed to an int; for example, "3" selects
        // guide_bus.
        type = Integer.valueOf(getIntent().getStringExtra(TYPE));
        if(type == 1){
            setContentView(R.layout.guide_home);
        }else if(type == 2){
            setContentView(R.layout.guide_ad_share);
        }else if(type == 3){
            setContentView(R.layout.guide_bus);
        }else if(type == 4){
            setContentView(R.layout.guide_bus_list);
        }else if(type == 5){
            setContentView(R.layout.guide_invate_friends);
        }else if(type == 6){
            setContentView(R.layout.guide_contasts);
        }else{
            setContentView(R.layout.guide_bus_list);
        }

        ButterKnife.bind(this);
        imgKown.setEnabled(true);
    }

    @OnClick(R.id.img_kown)
    public void onClick() {
        if(type == 1){
            SPUtils.putBoolean(getApplicationContext(),"guide_home",true);
        }else if(type == 2){
            SPUtils.putBoolean(getApplicationContext(),"guide_ad",true);
        }else if(type == 3){
            SPUtils.putBoolean(getApplicationContext(),"guide_bus",true);
        }else if(type == 4){
            SPUtils.putBoolean(getApplicationContext(),"guide_bus_list",true);
        }else if(type == 6){
            SPUtils.putBoolean(getApplicationContext(),"guide_contast",true);
        }else{
            SPUtils.putBoolean(getApplicationContext(),"guide_home_invate_fridends",true);
        }

        finish();
    }
    /**
     * Returning true consumes the back key, so back presses never reach the default handler and
     * the guide stays until the image is tapped.
     */
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            return true;
        return super.onKeyDown(keyCode, event);

    }
}
