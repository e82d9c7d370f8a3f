/*
 * A form for a shipping address: receiver, phone, region and street details. It is pre-filled from
 * the ProductDetailBean.DataBean passed as "dataBean" when that bean carries a non-empty address
 * id. mMapArgs is the request body built up over the screen's life: region ids come from the
 * pre-fill or from the city picker, and the text fields are written again at save time. A save
 * with status 1 broadcasts "add_the_shipping_address" and finishes, and any other status shows the
 * server's info text.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.AddAdressBean;
import com.talvevex.waqudao.bean.CityBean;
import com.talvevex.waqudao.bean.ProductDetailBean;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.widget.CitysPickerPopup;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收货地址
 */
public class ShippingAddressActivity extends BaseActivity {


    @BindView(R.id.edit_receiver)
    EditText editReceiver;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_area)
    TextView editArea;
    @BindView(R.id.edit_other_informs)
    EditText editOtherInforms;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    private CitysPickerPopup citysPickerPopup;
    /**
     * The key-value body sent by Addaddress. Its keys are consignee, mobile, address, province_id,
     * city_id, district_id and, when editing, address_id.
     */
    private HashMap<String, String> mMapArgs;
    private ProductDetailBean.DataBean bean;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_collect)
    ImageButton titleCollect;
    @BindView(R.id.title_share)
    ImageButton titleShare;
    private String address_id;    //判断是保存添加还是编辑修改

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mMapArgs = new HashMap<>();
        // The "dataBean" extra must be present, because getAddress_id is called on it right away.
        bean = (ProductDetailBean.DataBean) getIntent().getSerializableExtra("dataBean");
        // Fields are pre-filled only for a bean with a non-empty address id. Otherwise the form
        // starts blank and the map gets region ids only from the picker.
        if (bean.getAddress_id() != null && !bean.getAddress_id().isEmpty()) {
            editReceiver.setText(bean.getConsignee());
            address_id = bean.getAddress_id();
            editPhone.setText(bean.getMobile());
            editOtherInforms.setText(bean.getAddress());
            editArea.setText(bean.getProv_str() + bean.getCity_str() + bean.getDistrict_str());
            mMapArgs.put("consignee", editReceiver.getText().toString());
            mMapArgs.put("mobile", editPhone.getText().toString());
            mMapArgs.put("address", editOtherInforms.getText().toString());
            // Region ids enter the map only here or in the picker callbacks. Save rewrites just
            // the three text keys, so without this an unchanged region would be missing.
            mMapArgs.put("province_id", bean.getProv_id());
            mMapArgs.put("city_id", bean.getCity_id());
            mMapArgs.put("district_id", bean.getDistrict_id());
            // Putting address_id into the request is what marks the save as an edit of an existing
            // address rather than a new one.
            if (!address_id.isEmpty()) {
                mMapArgs.put("address_id", address_id);
            }
        }


    }


    @OnClick({R.id.title_back, R.id.btn_save, R.id.ll_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_save:
                // Checks run in field order, and the first empty field shows its toast with no
                // request sent. In this code the region text is set only together with province
                // and city ids, so a non-empty region means both ids are in the map.
                if (editReceiver.getText().toString().isEmpty()) {
                    ToastUtils.showString(this, "收货地址不能为空");
                } else if (editPhone.getText().toString().isEmpty()) {
                    ToastUtils.showString(this, "手机号码不能为空");
                } else if (editArea.getText().toString().isEmpty()) {
                    ToastUtils.showString(this, "地址不能为空");
                } else if (editOtherInforms.getText().toString().isEmpty()) {
                    ToastUtils.showString(this, "街道、门牌等详细信息不能为空");
                } else {
                    // The text keys are written again here, so edits made after the pre-fill are
                    // the values that get sent.
                    mMapArgs.put("consignee", editReceiver.getText().toString());
                    mMapArgs.put("mobile", editPhone.getText().toString());
                    mMapArgs.put("address", editOtherInforms.getText().toString());
                    SaveAdress();
                }
                break;
            case R.id.ll_address:
                showPickerPopup();
                break;
        }
    }

    private void SaveAdress() {
        // The same call serves both adding and editing, depending on whether address_id is in the
        // map.
        RetrofitUtils.getPubService().Addaddress(mMapArgs).enqueue(new Callback<AddAdressBean>() {
            @Override
            public void onResponse(Call<AddAdressBean> call, Response<AddAdressBean> response) {
                AddAdressBean reponse = response.body();
                if (reponse.getStatus() == 1) {
                    ToastUtils.showString(ShippingAddressActivity.this, "保存成功!!!");
                    // The broadcast is sent before finish, so any receiver registered for this
                    // action hears about the successful save.
                    sendBroadcast(new Intent().setAction("add_the_shipping_address"));
                    finish();
                } else {
                    ToastUtils.showString(ShippingAddressActivity.this, reponse.getInfo());
                }
                android.util.Log.d("", "");
            }

            @Override
            public void onFailure(Call<AddAdressBean> call, Throwable t) {
                android.util.Log.d("", "");
            }
        });
    }

    private void showPickerPopup() {

        // The popup and its listener are created once and reused on later taps.
        if (citysPickerPopup == null) {
            citysPickerPopup = new CitysPickerPopup(this);
            citysPickerPopup.setOnPickerListener(new CitysPickerPopup.onMenuPopupListener() {
                @Override
                public void middItemClick(CityBean province, CityBean city, int position) {
                    editArea.setText(province.name + city.name);
                    mMapArgs.put("province_id", province.id);
                    mMapArgs.put("city_id", city.id);
                }

                @Override
                public void rightItemClick(CityBean province, CityBean city, CityBean county, int position) {
                    // A county-level pick sets all three ids and shows the three names joined with
                    // no separator.
                    editArea.setText(province.name + city.name + county.name);
                    mMapArgs.put("province_id", province.id);
                    mMapArgs.put("city_id", city.id);
                    mMapArgs.put("district_id", county.id);
                }
            });
        }
        citysPickerPopup.showAtLocation(editArea, Gravity.CENTER, 0, 0);
    }
}
