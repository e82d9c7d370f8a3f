/*
 * Shows the identity verification options and lets the user pick a city and a trade. Bank
 * verification opens its own screen, the WeChat and ID card rows only show a toast, and the city
 * and trade rows open popups that are created on first use, reused afterwards and dismissed in
 * onDestroy. Picked values are written into the matching text views, and the city picker also
 * keeps the chosen regions in a list.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.CityBean;
import com.talvevex.waqudao.globe.GlobeConstants;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.widget.CitysPickerPopup;
import com.talvevex.waqudao.widget.MenuBottomPopup;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 身份认证
 */

public class MyIdentifyAcitivty extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.text_wechat)
    TextView textWechat;
    @BindView(R.id.iv_idcard)
    ImageView ivIdcard;
    @BindView(R.id.text_idcard)
    TextView textIdcard;
    @BindView(R.id.iv_bank)
    ImageView ivBank;
    @BindView(R.id.text_bank)
    TextView textBank;
    @BindView(R.id.text_city)
    TextView textCity;
    @BindView(R.id.text_trade)
    TextView textTrade;
    private MenuBottomPopup mTradePopup;
    /**
     * Holds the last picked regions in order: province, city, and the county when three levels
     * were chosen.
     */
    private ArrayList<CityBean> mCitiyList = new ArrayList<CityBean>();
    private CitysPickerPopup citysPickerPopup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myidentfy);
        ButterKnife.bind(this);
    }

    /**
     * The annotation binds the listed views to this method, while the class also implements the
     * click listener interface.
     */
    @OnClick({R.id.title_back, R.id.rl_wechat, R.id.rl_idcard, R.id.rl_bank, R.id.ll_city, R.id.ll_trade})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.rl_wechat:
                ToastUtils.showString(this, "微信认证");
                break;
            case R.id.rl_idcard:
                ToastUtils.showString(this, "身份证认证");
                break;
            case R.id.rl_bank:
                Intent bankIntent = new Intent(this, BankIdentifyActivity.class);
                startActivity(bankIntent);
                break;
            case R.id.ll_city:
                showPickerPopup();
                break;
            case R.id.ll_trade:
                showTradePopup();
                break;
        }
    }

    private void showPickerPopup() {
        if (citysPickerPopup == null) {
            citysPickerPopup = new CitysPickerPopup(this);
            citysPickerPopup.setOnPickerListener(new CitysPickerPopup.onMenuPopupListener() {
                @Override
                public void middItemClick(CityBean province, CityBean city, int pos) {
                    textCity.setText(province.name + city.name);
                    mCitiyList.clear();
                    mCitiyList.add(province);
                    mCitiyList.add(city);
                }

                @Override
                public void rightItemClick(CityBean province, CityBean city, CityBean county, int pos) {
                    textCity.setText(province.name + city.name + county.name);
                    mCitiyList.clear();
                    mCitiyList.add(province);
                    mCitiyList.add(city);
                    mCitiyList.add(county);
                }
            });
        }
        // textBank serves only as the window anchor for showing the popup centered.
        citysPickerPopup.showAtLocation(textBank, Gravity.CENTER, 0, 0);
    }

    private void showTradePopup() {

        if (mTradePopup == null) {
            // Trade options come from a fixed constant array, wrapped as a list.
            mTradePopup = new MenuBottomPopup(this, Arrays.asList(GlobeConstants.trades));
            mTradePopup.setOnMenuListener(new MenuBottomPopup.onMenuPopupListener() {
                @Override
                public void menuItemClick(String value, int position) {
                    textTrade.setText(value);
                }

            });
        }
        // Keeps a second tap from showing the same popup again while it is already open.
        if (!mTradePopup.isShowing()) {
            mTradePopup.showAtLocation(textBank, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any popup that was created as the activity goes away.
        if (citysPickerPopup != null)
            citysPickerPopup.dismiss();
        if (mTradePopup != null)
            mTradePopup.dismiss();
    }
}
