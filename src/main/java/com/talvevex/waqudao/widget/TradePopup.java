/*
 * Shows a full-screen, two-column picker for trades. The left list holds the top-level keys of the
 * trade map from JsonUtils, and the right list holds the children of whichever key was last picked
 * on the left. The constructor must load the map and the left data before initContentView runs,
 * since the views and adapters are built from that data. A click in either list reports a province
 * and city pair to the listener and then dismisses the popup. mSelectedProvince and mRightData are
 * shared between the two click handlers.
 */
package com.talvevex.waqudao.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.TradesPopupAdapter;
import com.talvevex.waqudao.bean.TradeBean;
import com.talvevex.waqudao.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description 行业选择的二级列表 Popup类
 */
public class TradePopup extends PopupWindow {

    private Activity mActivity;

    // 左侧LsitView
    private ListView mLeftView;
    // 右侧ListView
    private ListView mRightView;

    // 左侧Adapter
    private TradesPopupAdapter mLeftAdapter;
    // 右侧Adapter
    private TradesPopupAdapter mRightAdapter;

    // 左侧显示数据
    private List<TradeBean> mLeftData;
    // 右侧显示数据
    private List<TradeBean> mRightData;

    /**
     * Empty area of the layout; tapping it dismisses the popup.
     */
    private FrameLayout fl_extra;

    // 行业数据Map<TradeBean> ： 当前点击上级别
    //         List<TradeBean>: 上级别下拉列表
    private Map<TradeBean, List<TradeBean>> mCitysMap;

    /**
     * Optional; each handler checks it for null before calling it, so clicks still dismiss the
     * popup when no listener is set.
     */
    private onMenuPopupListener mListener;

    // 当前选中的上级别对象
    private TradeBean mSelectedProvince;

    /**
     * Left items follow the key iteration order of the returned map, and an empty map makes the
     * mLeftData.get(0) call in initContentView throw.
     */
    public TradePopup(Activity activity) {
        mActivity = activity;
        // 获取解析的行业数据
        mCitysMap = JsonUtils.getInstance(mActivity.getApplicationContext()).getTradeMap();
        // 左侧数据
        mLeftData = new ArrayList<TradeBean>(mCitysMap.keySet());

        View contentView = initContentView();
        // MATCH_PARENT in both directions covers the screen below the anchor, and the background
        // with alpha 100 of 255 dims what lies behind it.
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focusable so the popup takes key events such as back, while outside touches can also
        // dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        // 设置背景
        setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));
    }

    /**
     * 初始化内容视图
     */
    private View initContentView() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_citys_listview, null);

        mLeftView = (ListView) contentView.findViewById(R.id.left_lv);
        mRightView = (ListView) contentView.findViewById(R.id.right_lv);
        fl_extra = (FrameLayout) contentView.findViewById(R.id.fl_extra);
        // 实例化左侧ListView的Adapter
        mLeftAdapter = new TradesPopupAdapter(mActivity, mLeftData);
        // Highlights the first left row so that it matches the default right-hand list chosen just
        // below.
        mLeftAdapter.setSelectedPosition(0);
        mLeftView.setAdapter(mLeftAdapter);

        // 设置左侧默认选中项
        mSelectedProvince = mLeftData.get(0);
        // Whatever the map holds for the first key becomes the right list before any click.
        mRightData = mCitysMap.get(mLeftData.get(0));
        // 实例化右侧ListView的Adapter
        mRightAdapter = new TradesPopupAdapter(mActivity, mRightData);
        // 右侧列表默认选中第一项
        mRightAdapter.setSelectedPosition(0);
        mRightView.setAdapter(mRightAdapter);


        initListener();

        return contentView;
    }

    /**
     * 初始化监听
     */
    private void initListener() {

        // 左侧列表点击监听
        mLeftView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mLeftAdapter.setSelectedPosition(position);
                mLeftAdapter.notifyDataSetChanged();
                // 获取左侧列表当前被点击的项
                mSelectedProvince = mLeftData.get(position);
                // 刷新右侧列表为当前上级别的下拉列表
                mRightData = mCitysMap.get(mSelectedProvince);
                // A new adapter is built for each left click instead of reloading the old one, and
                // setAdapter also resets the right list's scroll.
                mRightAdapter = new TradesPopupAdapter(mActivity, mRightData);
                mRightAdapter.setSelectedPosition(0);
                mRightView.setAdapter(mRightAdapter);
                // A left click selects the whole group, reported as a synthesized child named 全部
                // with id "0"; position here is the left-list index.
                TradeBean mSelectedCity = new TradeBean();
                mSelectedCity.name = "全部";
                mSelectedCity.id = "0";
                if (mListener != null)
                    mListener.menuItemClick(mSelectedProvince, mSelectedCity, position);
                dismiss();
            }
        });

        // 右侧列表点击事件
        mRightView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the list shown for the most recent left click, or for the first key
                // if no left click has happened yet.
                TradeBean mSelectedCity = mRightData.get(position);

                mRightAdapter.setSelectedPosition(position);
                mRightAdapter.notifyDataSetChanged();
                if(mListener != null)
                    mListener.menuItemClick(mSelectedProvince, mSelectedCity, position);
                dismiss();
            }
        });

        // 将空白区域点击可以消失
        fl_extra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowing())
                    dismiss();
            }
        });

    }

    /**
     * 显示的方法，已显示时则关闭
     * @param v 下拉显示所依附的View
     */
    public void showPopupAsDown(View v) {
        // Calling this repeatedly toggles the popup open and closed.
        if (this.isShowing()) {
            this.dismiss();
        } else {
            this.showAsDropDown(v);
        }
    }

    /**
     * @Description ListView条目点击事件监听接口
     * */
    public interface onMenuPopupListener {
        void menuItemClick(TradeBean province, TradeBean city, int position);
    }

    public void setOnMenuListener(onMenuPopupListener listener) {
        mListener = listener;
    }


}
