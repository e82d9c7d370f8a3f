/*
 * Collects the first page of a resource entry (name, trade, region and one or more contacts) and
 * forwards it to ReportRes2Activty together with an argument map built up across the screen.
 * initData creates mArgsMap from the intent, and initView then overlays ids and display text from
 * an optional "args" map so that an existing record can be edited. The trade dialog, the region
 * popup and the contact picker each write ids into that same map while showing names in the views.
 * On Next, checkData reads the views into the m* fields, and only when every check passes are
 * name, linkman and tel added to the map and sent on with the type extra.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.CityBean;
import com.talvevex.waqudao.bean.TradeBean;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;
import com.talvevex.waqudao.utils.ValidateUtils;
import com.talvevex.waqudao.widget.BottomTradeDialog;
import com.talvevex.waqudao.widget.CitysPickerPopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能：资源录入
 */

public class ReportResActivty extends BaseActivity {
    @BindView(R.id.edit_resname)
    EditText editResname;
    @BindView(R.id.text_trade)
    TextView textTrade;
    @BindView(R.id.img_add_contacts)
    ImageView imgAddContacts;
    @BindView(R.id.fl_trade)
    FrameLayout flTrade;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.fl_address)
    FrameLayout flAddress;
    @BindView(R.id.edit_contact_name)
    EditText editContactName;
    @BindView(R.id.edit_contact_phone)
    EditText editContactPhone;

    /**
     * Created on the first trade click and kept for later clicks; dismissed in onDestroy.
     */
    private BottomTradeDialog mTradeDialog;
    private CitysPickerPopup citysPickerPopup;
    /**
     * Request arguments gathered across the screen: ids from the intent, the trade dialog and the
     * region popup, plus name, linkman and tel added once Next passes validation; the whole map
     * goes to the next page as the "args" extra.
     */
    private HashMap<String, String> mArgsMap;
    /**
     * Filled by checkData from the views in screen order; fields after the first failing check
     * keep their previous values, and only mEditResName, mEditName and mEditPhone are read
     * afterwards.
     */
    private String mEditResName;
    private String mTextTrade;
    private String mEditCity;
    private String mEditName;
    private String mEditPhone;
    /**
     * The "type" extra, passed on to the next page unchanged.
     */
    private String StrType;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_res1);
        ButterKnife.bind(this);
        // initData must run first because initView writes into mArgsMap, which initData creates.
        initData();
        initView();
    }

    private void initData() {
        mArgsMap = new HashMap<>();
        StrType=getIntent().getStringExtra("type");
        String origin = getIntent().getStringExtra("origin");
        // Only these two origins carry a task area; the id defaults to 1 when the intent has no
        // int extra under that key.
        if (TextUtils.equals(origin, "captureTask")||TextUtils.equals(origin, "task_car")) {
            mArgsMap.put("task_area_id", String.valueOf(getIntent().getIntExtra("task_area_id", 1)));
        }
    }

    private void initView() {
        Serializable serializableExtra = getIntent().getSerializableExtra("args");
        // Present when the page opens to edit an existing resource, for example from
        // ResDetailActivity; values are copied with get, so any missing key stores null in
        // mArgsMap.
        if (serializableExtra != null && serializableExtra instanceof HashMap) {
            HashMap<String, String> argsMap = (HashMap<String, String>) serializableExtra;
            mArgsMap.put("prov_id", argsMap.get("prov_id"));
            mArgsMap.put("city_id", argsMap.get("city_id"));
            mArgsMap.put("area_id", argsMap.get("area_id"));
            // Trade ids arrive under trade_ids but are stored as sc_id, the same key the trade
            // dialog writes.
            mArgsMap.put("sc_id", argsMap.get("trade_ids"));
            mArgsMap.put("linkman", argsMap.get("linkman"));
            mArgsMap.put("tel", argsMap.get("tel"));
            mArgsMap.put("description", argsMap.get("description"));
            mArgsMap.put("sc_id", argsMap.get("trade_ids"));
            mArgsMap.put("imgIds", argsMap.get("imgIds"));
            // Carries the edited record's id on to the next page inside the map.
            mArgsMap.put("id", argsMap.get("id"));

            // The views show names while the map holds ids; checkData validates only the view
            // text, so these prefilled values satisfy it.
            editResname.setText(argsMap.get("name"));
            textTrade.setText(argsMap.get("trade_name"));
            textAddress.setText(argsMap.get("city_name"));
            editContactName.setText(argsMap.get("linkman"));
            editContactPhone.setText(argsMap.get("tel"));

        }
        //让光标处于文本末尾位置
        editResname.setSelection(editResname.getText().length());
        editResname.setSelection(editResname.getText().length());
        editResname.setSelection(editResname.getText().length());
    }

    /**
     * One handler for all five clickable views; the binding class routes each click here through a
     * debouncing listener.
     */
    @OnClick({R.id.title_back, R.id.title_next, R.id.fl_trade, R.id.fl_address, R.id.img_add_contacts})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                //返回  不选择，直接返回
                finish();
                break;
            case R.id.title_next:
                //下一步，跳转到下一页 ---先校验数据
                if (checkData()) {
                    // The map is reused across clicks, so pressing Next again after edits
                    // overwrites the same keys instead of adding new ones.
                    Intent intent = new Intent(this, ReportRes2Activty.class);
                    mArgsMap.put("name", mEditResName);
                    mArgsMap.put("linkman", mEditName);
                    mArgsMap.put("tel", mEditPhone);
                    intent.putExtra("args", mArgsMap);
                    intent.putExtra("type",StrType);
                    startActivity(intent);
                }
                break;
            case R.id.fl_trade:
                //选择行业
                showTradeDialog();
                break;
            case R.id.fl_address:
                //选择地区
                showPickerPopup();
                break;
            case R.id.img_add_contacts:
                //添加通讯录联系人
                startActivityForResult(new Intent(this,AddContactsActivity.class),1);
                break;
        }
    }

    /**
     * 校验数据
     */
    private boolean checkData() {

        // Checks stop at the first empty field and show that field's own toast; for example, with
        // a name but no trade, only the trade toast appears and the contact fields are not read.
        mEditResName = UiUtils.getString(editResname);
        if (TextUtils.isEmpty(mEditResName)) {
            ToastUtils.showString(this, getString(R.string.toast_empty_resname));
            return false;
        }
        mTextTrade = UiUtils.getString(textTrade);
        if (TextUtils.isEmpty(mTextTrade)) {
            ToastUtils.showString(this, getString(R.string.toast_empty_trade));
            return false;
        }
        mEditCity = UiUtils.getString(textAddress);
        if (TextUtils.isEmpty(mEditCity)) {
            ToastUtils.showString(this, getString(R.string.toast_empty_city));
            return false;
        }
        mEditName = UiUtils.getString(editContactName);
        if (TextUtils.isEmpty(mEditName)) {
            ToastUtils.showString(this, getString(R.string.toast_empty_name));
            return false;
        }
        mEditPhone = UiUtils.getString(editContactPhone);
        if (TextUtils.isEmpty(mEditPhone)) {
            ToastUtils.showString(this, getString(R.string.toast_empty_phone));
            return false;
        }
        //按逗号拆分，逐个校验手机号
        if (mEditPhone.split(",").length>0){
            String [] str=mEditPhone.split(",");
            for (int i=0;i<str.length;i++){
                if (!ValidateUtils.isTelephone(str[i])) {
                    ToastUtils.showString(this, getString(R.string.phone_not_yes));
                    return false;
                }
            }
        }else {
            if (!ValidateUtils.isTelephone(mEditPhone)) {
                ToastUtils.showString(this, getString(R.string.phone_not_yes));
                return false;
            }
        }
        return true;
    }


    /**
     * 显示地址的popup
     */
    private void showPickerPopup() {
        // The popup and its listener are set up once and reused on later clicks.
        if (null == citysPickerPopup) {
            citysPickerPopup = new CitysPickerPopup(this);
            citysPickerPopup.setOnPickerListener(new CitysPickerPopup.onMenuPopupListener() {
                @Override
                public void middItemClick(CityBean provinceBean, CityBean cityBean, int position) {
                    // Names are concatenated without a separator, so province "A" and city "B"
                    // show as "AB".
                    textAddress.setText(provinceBean.name + cityBean.name);
                    mArgsMap.put("prov_id", provinceBean.id);
                    mArgsMap.put("city_id", cityBean.id);
                    mArgsMap.remove("area_id");
                }

                @Override
                public void rightItemClick(CityBean provinceBean, CityBean cityBean, CityBean countyBean, int position) {
                    textAddress.setText(provinceBean.name + cityBean.name + countyBean.name);
                    mArgsMap.put("prov_id", provinceBean.id);
                    mArgsMap.put("city_id", cityBean.id);
                    mArgsMap.put("area_id", countyBean.id);
                }
            });
        }
        citysPickerPopup.showAtLocation(textAddress, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示行业分类
     */
    private void showTradeDialog() {
        if (mTradeDialog == null) {
            mTradeDialog = new BottomTradeDialog(this);
            mTradeDialog.setConfirmClickListener(new BottomTradeDialog.ConfirmClickListener() {
                @Override
                public void confrimClick(ArrayList<TradeBean> list) {
                    // Joins names and ids with commas and no trailing comma; trades (3, "X") and
                    // (7, "Y") give "X,Y" on screen and "3,7" as sc_id. An empty list yields empty
                    // strings, which checkData then rejects as no trade.
                    StringBuilder nameSb = new StringBuilder();
                    StringBuilder idsSb = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {

                        if (i < list.size() - 1) {
                            nameSb.append(list.get(i).name).append(",");
                            idsSb.append(list.get(i).id).append(",");
                        } else {
                            nameSb.append(list.get(i).name);
                            idsSb.append(list.get(i).id);
                        }
                    }
                    textTrade.setText(nameSb.toString());
                    mArgsMap.put("sc_id", idsSb.toString());
                }
            });
        }
        mTradeDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup or dialog from outliving the activity window.
        if (citysPickerPopup != null) {
            citysPickerPopup.dismiss();
        }
        if (mTradeDialog != null) {
            mTradeDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked, not resultCode; a result with no data leaves the
        // fields untouched.
        if (data!=null) {
            if (requestCode == 1) {
                //填写返回的值
                String name = data.getStringExtra("name");
                String phone = data.getStringExtra("phone");

                // Each pick is appended after a comma, so names and phones stay paired by
                // position: picking "A" then "B" gives "A,B". A null extra is appended as the text
                // "null".
                if (!editContactName.getText().toString().isEmpty()) {
                    editContactName.setText(editContactName.getText().toString() + "," + name);
                } else {
                    editContactName.setText(name);
                }

                if (!editContactPhone.getText().toString().isEmpty()) {
                    editContactPhone.setText(editContactPhone.getText().toString() + "," + phone);
                } else {
                    editContactPhone.setText(phone);
                }
            }
        }

    }
    //将光标设置在文本末尾
    private void MovingCursorToEnd(EditText editText) {
        // Places a zero-length selection at the end of the text, which puts the cursor there; text
        // that is not Spannable is left unchanged.
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }
}
