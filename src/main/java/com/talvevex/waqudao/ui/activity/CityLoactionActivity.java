/*
 * Lets the user pick a city and returns it to the caller as an activity result. onCreate loads the
 * full city list, builds a header with the located city and a hot-city grid above a sticky-header
 * list, and sets up a one-shot AMap location client. It then checks network and permission before
 * starting that client. The location callback or the permission result moves mCurrentStatus
 * between locating, success and failed, and a tap on the header row acts on that status. Every
 * pick, whether from the header, the hot grid or a list row, goes through setResultData, which
 * sets RESULT_OK with the name and id and finishes.
 */
package com.talvevex.waqudao.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.CityLocationAdapter;
import com.talvevex.waqudao.adapter.HotCityGridAdapter;
import com.talvevex.waqudao.bean.City;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.JsonUtils;
import com.talvevex.waqudao.utils.NetworkUtls;
import com.talvevex.waqudao.utils.StatusBarUtil;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.SideLetterBar;
import com.talvevex.waqudao.view.WrapHeightGridView;

import java.util.Arrays;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CityLoactionActivity extends BaseActivity implements
        AMapLocationListener, View.OnClickListener {
    /**
     * Status values held in mCurrentStatus. LOCATIONING is the starting value, and only
     * LOCATION_SUCCESS and LOCATION_FAILED change what a header tap does.
     */
    public static final int LOCATIONING = 5; // 正在定位
    public static final int LOCATION_SUCCESS = 3; // 定位成功
    public static final int LOCATION_FAILED = 4; // 定位失败
    /**
     * Hot-city labels shown in the header grid. A grid position indexes straight into this array,
     * so its order is the grid order, and each label is turned into a City by getCity.
     */
    public static final String[] mHotCitys = {"全国", "北京", "成都", "长沙", "东莞", "佛山"};
    @BindView(R.id.list_view)
    StickyListHeadersListView listView;
    @BindView(R.id.text_current_city)
    TextView textCurrentCity;
    @BindView(R.id.side_letter_bar)
    SideLetterBar sideLetterBar;
    @BindView(R.id.tv_letter_overlay)
    TextView tvLetterOverlay;
    private TextView textLocationCity;
    public static final String TAG = "CityLoactionActivity";
    private CityLocationAdapter mCityAdapter;
    private List<City> mAllCities;
    private AMapLocationClient mLocationClient;
    private int mCurrentStatus = LOCATIONING;
    /**
     * Gates the back arrow. initLocation sets it false, and onLocationChanged or showing the failed
     * state sets it true again, so the back arrow is ignored only while locating.
     */
    private boolean isFinish = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        ButterKnife.bind(this);
        // The order matters: initView needs mCityAdapter from initData, and initPermission may
        // call startLocation on the client that initLocation creates.
        initData();
        initView();
        initLocation();
        initPermission();

    }

    private void initPermission() {
        // Reads the granted state through the package manager for this package name. With no
        // network this result is not used and the header shows failure at once.
        boolean b = getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, "com.talvevex.waqudao") == PackageManager.PERMISSION_GRANTED;
        if (!NetworkUtls.isAvailable(getApplicationContext())) {
            mCurrentStatus = LOCATION_FAILED;
            showLocationCity(LOCATION_FAILED);
            ToastUtils.showString(this, "定位失败，请检查网络");
        } else if (b) {
            // Permission is already granted, so locating starts directly and the result comes back
            // through onLocationChanged.
            mLocationClient.startLocation();
        } else {
            checkPemmsion();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_location_city:
                // A tap while failed reruns the whole network and permission check. A tap while
                // still locating does nothing.
                if (mCurrentStatus == LOCATION_FAILED) {
                    initPermission();
                } else if (mCurrentStatus == LOCATION_SUCCESS) {
                    // In the success state the header text holds the located city name, and it is
                    // matched against the list. For example, a located "成都" returns the list entry
                    // named exactly "成都".
                    setResultData(getLocatedCity(textLocationCity.getText().toString().trim()));
                }
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        if (isFinish)
            finish();
    }


    /**
     * Only the failed and locating states set text here. The success text is written directly in
     * onLocationChanged.
     */
    private void showLocationCity(int locationType) {
        if (locationType == LOCATION_FAILED) {
            //显示点击重新定位
            textLocationCity.setText(getString(R.string.located_failed));
            isFinish = true;
        }
        if (locationType == LOCATIONING) {
            //正在定位
            textLocationCity.setText(getString(R.string.locating));
        }

    }



    /**
     * Builds a high-accuracy, one-shot client with address lookup, a 5000 ms request timeout and
     * no cached results. It does not start locating; initPermission or doNext does that.
     */
    private void initLocation() {
        // 初始化定位客户端
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);

        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //获取较为详细的地址
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);

        //设置定位请求的超时时间，单位为毫秒
        mLocationOption.setHttpTimeOut(5000);

        //关闭缓存定位结果
        mLocationOption.setLocationCacheEnable(false);
        //设置定位参数给客户端
        mLocationClient.setLocationOption(mLocationOption);
        isFinish = false;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Set before the null check, so any callback, even a failed one, re-enables the back
        // arrow.
        isFinish = true;
        if (null != aMapLocation) {
            // Error code 0 means success. Any other code marks the state failed, so a header tap
            // retries.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息

                String city = aMapLocation.getCity();
                String district = aMapLocation.getDistrict();
                Log.e("onLocationChanged", "city: " + city);
                Log.e("onLocationChanged", "district: " + district);
                mCurrentStatus = LOCATION_SUCCESS;
                // The city name from the address lookup becomes the header text, which a later
                // header tap resolves through getCity.
                textLocationCity.setText(city);
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                mCurrentStatus = LOCATION_FAILED;
                showLocationCity(LOCATION_FAILED);
            }


        }
    }

    @Override
    public void finish() {
        super.finish();
        if (!isFinish) {//定位中返回不设置返回结果
        }

    }

    private void initData() {
        // Loaded once. The same list backs the adapter, the getCity lookups and the list-row
        // clicks, so all three agree on each index.
        mAllCities = JsonUtils.getInstance(getApplicationContext()).getListCity();
        mCityAdapter = new CityLocationAdapter(this, mAllCities);

    }

    /**
     * Resolves a display name to a City. "全国" gives a new City with id "0"; any other name gives
     * the first list entry whose name is exactly equal. A name with any extra character finds
     * nothing and gets a fixed fallback City, so the result is never null.
     */
    private City getCity(String citys) {
        if (!citys.equals("全国")) {
            for (City city1 : mAllCities) {
                if (TextUtils.equals(city1.getName(), citys)) {
                    return city1;
                }
            }
        } else {
            return new City("0", "全国", null);
        }
        return new City("2065", "广州", null);
    }

    private City getLocatedCity(String name) {
        City match = null;
        for (City city1 : mAllCities) {
            if (!TextUtils.isEmpty(city1.getName()) && name.startsWith(city1.getName())
                    && (match == null || city1.getName().length() > match.getName().length())) {
                match = city1;
            }
        }
        return match != null ? match : getCity(name);
    }

    private void initView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.view_hot_city, null);
        textLocationCity = (TextView) headView.findViewById(R.id.text_location_city);
        // The header starts with the locating text until the location callback or a failure path
        // replaces it.
        showLocationCity(LOCATIONING);
        headView.findViewById(R.id.ll_location_city).setOnClickListener(this);
        // Adding the header shifts list positions by one, and the list click handler below undoes
        // that shift.
        listView.addHeaderView(headView);
//热门城市
        WrapHeightGridView gridView = (WrapHeightGridView) headView.findViewById(R.id.gridview_hot_city);
        gridView.setAdapter(new HotCityGridAdapter(this, Arrays.asList(mHotCitys)));
        listView.setAdapter(mCityAdapter);
        listView.setDivider(null);
        sideLetterBar.setOverlay(tvLetterOverlay);
        sideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {

            @Override
            public void onLetterChanged(String letter) {
                // Returns -1 when the adapter has no position for that letter; the list then stays
                // where it is.
                int position = mCityAdapter.getLocationByLetter(letter);
                if (position > -1) {
                    listView.setSelection(position + 1);
                }
            }
        });
        //热门城市点击
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResultData(getCity(mHotCitys[position]));
            }
        });
        //所有城市点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, so position - 1 maps a row back to its index in
                // mAllCities. For example, the first city row arrives as 1 and reads index 0.
                setResultData(mAllCities.get(position - 1));
            }
        });
    }

    /**
     * Single exit for every choice: the caller reads the extras "city" and "cityId" from the
     * RESULT_OK intent.
     */
    private void setResultData(City city) {
        Intent intent = new Intent();
        intent.putExtra("city", city.getName());
        intent.putExtra("cityId", city.getAreaid());
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);

    }

    public static final int PERMISSON_REQUEST_CODE = 8;

    /**
     * 检查权限
     */
    @TargetApi(23)
    private void checkPemmsion() {
        // On API 23 and above the runtime state is checked first. Below that, the request is made
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            //获取权限状态
            int locationPermission = checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION");

            if (locationPermission != PackageManager.PERMISSION_GRANTED) {

                //开启权限申请
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSON_REQUEST_CODE);

                return;
            }

        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSON_REQUEST_CODE);
        }
    }


    /**
     * 允许权限操作
     */
    private void doNext(int requestCode, int[] grantResults) {

        // Other request codes are ignored. An empty grant array counts as denied and shows the
        // failed text, the same as an explicit refusal.
        if (requestCode == PERMISSON_REQUEST_CODE) {
            //授权成功之后开始定位
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mLocationClient.startLocation();
            } else {
                mCurrentStatus = LOCATION_FAILED;
                showLocationCity(LOCATION_FAILED);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止定位
        mLocationClient.stopLocation();
        //销毁定位客户端
        mLocationClient.onDestroy();
    }


    @Override
    public void setStatusBar() {

        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar_gray), 30);
    }
}
