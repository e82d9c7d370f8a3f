/*
 * Full-screen popup with three linked lists for picking a province, a city and a county from a
 * nested map loaded through JsonUtils. Construction fills the columns with the first province, its
 * first city and that city's counties. A left tap refills the middle and right columns, a middle
 * tap refills the right column, and a right tap reports all three choices and closes. When a city
 * has no counties, the middle tap itself reports the province and city and closes. Tapping the
 * extra frame also closes the popup.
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
import com.talvevex.waqudao.adapter.PickerAdapter;
import com.talvevex.waqudao.bean.CityBean;
import com.talvevex.waqudao.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：城市三列选择页面，备注：右侧无数据时，关闭页面，在中间列表点击的位置即为城市
 */

public class CitysPickerPopup extends PopupWindow {

    private Activity mActivity;
    private ListView mLeftView;
    private ListView mMiddleView;
    private ListView mRightView;
    private FrameLayout fl_extra;

    private List<CityBean> mLeftData;
    private List<CityBean> mRightData;
    private List<CityBean> mMiddleData;

    private PickerAdapter mLeftAdapter;
    private PickerAdapter mRightAdapter;
    private PickerAdapter mMiddleAdapter;

    private CityBean mSelectedProvince;
    private CityBean mSelectedCity;
    private CityBean mSelectedCounty;

    /**
     * Cities of the selected province, each mapped to its county list. It is replaced on every
     * left tap and read by the middle handler.
     */
    private Map<CityBean, List<CityBean>> mCitysMap;
    /**
     * Maps each province to a map of its cities and their counties. Its keys fill the left column.
     */
    private Map<CityBean, Map<CityBean, List<CityBean>>> mProvinceMap;

    private final JsonUtils jsonUtils;
    private onMenuPopupListener mListener;

    public CitysPickerPopup(Activity activity) {
        mActivity = activity;
        jsonUtils = JsonUtils.getInstance(activity.getApplicationContext());
        mProvinceMap = jsonUtils.getPccMap();

        View mCpView = initContentView();
        setContentView(mCpView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setOutsideTouchable(true);
        // Black at alpha 100 of 255 dims the screen behind the lists.
        setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));
    }

    private View initContentView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_picker_listview, null);

        mLeftView = (ListView) view.findViewById(R.id.left_lv);
        mMiddleView = (ListView) view.findViewById(R.id.middle_lv);
        mRightView = (ListView) view.findViewById(R.id.right_lv);
        fl_extra = (FrameLayout) view.findViewById(R.id.fl_extra);

        // Map key sets have no fixed order, so the left and middle columns go through
        // jsonUtils.sort before display. The county column is shown in the map list's own order.
        mLeftData = new ArrayList<CityBean>(mProvinceMap.keySet());
        jsonUtils.sort(mLeftData);
        mLeftAdapter = new PickerAdapter(mActivity, mLeftData);
        mLeftView.setAdapter(mLeftAdapter);
        //1.默认选中第一个省份
        mSelectedProvince = mLeftData.get(0);
        // Taking element 0 of each column requires at least one province, a city for the first
        // province, and a county for that city. get(0) on an empty list throws.
        mCitysMap = mProvinceMap.get(mLeftData.get(0));

        mMiddleData = new ArrayList<>(mCitysMap.keySet());
        jsonUtils.sort(mMiddleData);
        mMiddleAdapter = new PickerAdapter(mActivity, mMiddleData);
        mMiddleView.setAdapter(mMiddleAdapter);
        //2.默认选中第一个城市
        mSelectedCity = mMiddleData.get(0);

        // The new ArrayList copies the county list, so the right column can later be cleared and
        // refilled without changing the map's own list.
        mRightData = new ArrayList<>(mCitysMap.get(mMiddleData.get(0)));
        mRightAdapter = new PickerAdapter(mActivity, mRightData);
        mRightView.setAdapter(mRightAdapter);
        mSelectedCounty = mRightData.get(0);

        initListener();
        return view;
    }

    private void initListener() {
        mLeftView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mLeftAdapter.setSelectedPosition(position);
                mSelectedProvince = mLeftData.get(position);
                mCitysMap = mProvinceMap.get(mSelectedProvince);
                // Cleared and refilled in place, then sorted and handed to the adapter again.
                mMiddleData.clear();
                mMiddleData.addAll(mCitysMap.keySet());
                jsonUtils.sort(mMiddleData);
                mMiddleAdapter.setData(mMiddleData);

                // A province with no cities leaves the right column and mSelectedCity as they were
                // for the previous province.
                if (mMiddleData.size() > 0) {
                    mSelectedCity = mMiddleData.get(0);
                    mRightData.clear();
                    // Refills the copy in mRightData, so the clear above never touches a list held
                    // in the map.
                    mRightData.addAll(mCitysMap.get(mMiddleData.get(0)));
                    mRightAdapter.setData(mRightData);
                }
            }
        });

        mMiddleView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mMiddleAdapter.setSelectedPosition(position);
                mSelectedCity = mMiddleData.get(position);

                // Here mRightData is replaced by a fresh copy, and that same reference goes to the
                // adapter. This keeps the right click handler reading the list the adapter shows.
                mRightData =new ArrayList<>(mCitysMap.get(mSelectedCity));
                mRightAdapter.setData(mRightData);
                // An empty county list makes the city the final choice. middItemClick gets the
                // province, the city and the city's position, and the popup closes; otherwise it
                // stays open for a right-column tap.
                if (mRightData.size() == 0) {
                    //如果右侧的集合中没有数据，数据就是中间点击的城市
                    if (mListener != null) {
                        mListener.middItemClick(mSelectedProvince, mSelectedCity, position);
                    }

                    dismiss();
                }
            }
        });

        mRightView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRightAdapter.setSelectedPosition(position);
                // Reports the province and city from the latest left and middle taps, or the
                // defaults set at construction if there were none.
                mSelectedCounty = mRightData.get(position);
                if (mListener != null) {
                    mListener.rightItemClick(mSelectedProvince, mSelectedCity, mSelectedCounty, position);
                }
                dismiss();
            }
        });

        fl_extra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame outside the lists acts as a close area.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    //菜单popup回调
    public interface onMenuPopupListener {

        void middItemClick(CityBean mPro, CityBean mCity, int pos);

        void rightItemClick(CityBean mPro, CityBean mCity, CityBean mCounty, int pos);

    }

    //listview item点击事件，回执所选城市信息
    public void setOnPickerListener(onMenuPopupListener listener) {
        this.mListener = listener;
    }
}
