/*
 * Shows a full-screen, dimmed province and city picker below an anchor view. The constructor reads
 * a province-to-cities map from JsonUtils and sorts its provinces into the left list. It then
 * builds the content view, and that setup needs the sorted list already filled, because it seeds
 * both adapters from the first entry. A click on a province or city highlights it, reports the
 * choice through the registered listener and closes the window; a tap on the extra area only
 * closes it.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.CitysPopupAdapter;
import com.talvevex.waqudao.bean.CityBean;
import com.talvevex.waqudao.utils.JsonUtils;
import com.talvevex.waqudao.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @描述: 城市列表弹出菜单
 */

public class CitysPopup extends PopupWindow {

    /**
     * Serves as the context for inflating the layout, building both adapters and converting dp to
     * pixels.
     */
    private Activity mActivity;

    private List<CityBean> mLeftData;//左侧listview数据，省份
    /**
     * Holds the cities of the current province, read from mCitysMap; the right list's click
     * handler indexes into this list.
     */
    private List<CityBean> mRightData;

    private ListView mLeftView;//左侧listview
    private CitysPopupAdapter mLeftAdapter;
    private ListView mRightView;
    private CitysPopupAdapter mRightAdapter;


    /**
     * Marks the part of the layout outside the lists; a click there closes the popup.
     */
    private FrameLayout fl_extra;

    //数据
    private Map<CityBean, List<CityBean>> mCitysMap;

    //点击监听的数据
    private CityBean mSelectedProvince;

    public CitysPopup(Activity activity) {
        mActivity = activity;

        JsonUtils jsonUtils = JsonUtils.getInstance(mActivity.getApplicationContext());
        mCitysMap = jsonUtils.getAllpcMap();
        // Copies the map keys into a list so they can be sorted in place without changing the map.
        mLeftData = new ArrayList<CityBean>(mCitysMap.keySet());
        jsonUtils.sort(mLeftData);//排序

        // This must run after mLeftData is sorted, because initContentView takes index 0 of it as
        // the default province.
        View contentView = initContentView();
        setContentView(contentView);

        //设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setOutsideTouchable(true);

        // Alpha 100 of 255 gives a partly transparent black that dims the screen behind the
        // full-size window.
        setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));
    }

    private View initContentView() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_citys_listview, null);

        LinearLayout content = (LinearLayout) contentView.findViewById(R.id.ll_content);
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        // Fixes the list container at 300 dp, converted to pixels for the device density.
        layoutParams.height = UiUtils.dp2px(mActivity, 300);
        content.setLayoutParams(layoutParams);

        mLeftView = (ListView) contentView.findViewById(R.id.left_lv);
        mRightView = (ListView) contentView.findViewById(R.id.right_lv);

        fl_extra = (FrameLayout) contentView.findViewById(R.id.fl_extra);

        mLeftAdapter = new CitysPopupAdapter(mActivity, mLeftData);
        mLeftAdapter.setSelectedPosition(0);//默认选中第一个
        mLeftView.setAdapter(mLeftAdapter);
        // An empty map makes this get(0) throw, so the data from JsonUtils must hold at least one
        // province.
        mSelectedProvince = mLeftData.get(0);
        mRightData = mCitysMap.get(mLeftData.get(0));
        mRightAdapter = new CitysPopupAdapter(mActivity, mRightData);
        mRightAdapter.setSelectedPosition(0);
        mRightView.setAdapter(mRightAdapter);
        // The right list gets its adapter but is hidden, so only the province list shows when the
        // popup opens.
        mRightView.setVisibility(View.GONE);
        initListener();

        return contentView;
    }


    private void initListener() {
        mLeftView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mLeftAdapter.setSelectedPosition(position);
                mLeftAdapter.notifyDataSetChanged();
                mSelectedProvince = mLeftData.get(position);
                if (mListener != null) {
                    // A province click passes the province in both the province and the city slot,
                    // with its index in the sorted province list.
                    mListener.menuItemClick(mSelectedProvince,mSelectedProvince, position);
                }
                // This runs with or without a listener, so every province click closes the popup.
                dismiss();
            }
        });
        mRightView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityBean mSelectedCity = mRightData.get(position);
                mRightAdapter.setSelectedPosition(position);
                mRightAdapter.notifyDataSetChanged();

                if (mListener != null) {
                    // Pairs the city with the last clicked province, or with the first province if
                    // none was clicked; position is the city's index in mRightData.
                    mListener.menuItemClick(mSelectedProvince,mSelectedCity, position);
                }
                dismiss();
            }
        });
        fl_extra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Toggles the popup: a call while it is showing closes it instead of showing it again.
     */
    public void showPopupAsDown(View view) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(view);
        }
    }

    private onMenuPopupListener mListener;

    /**
     * 当点击菜单时回调
     */
    public interface onMenuPopupListener {
        void menuItemClick(CityBean Province,CityBean City, int position);
    }

    /**
     * Replaces any earlier listener; with null, clicks still close the popup but report nothing.
     */
    public void setOnMenuListener(onMenuPopupListener listener) {
        this.mListener = listener;
    }

}
