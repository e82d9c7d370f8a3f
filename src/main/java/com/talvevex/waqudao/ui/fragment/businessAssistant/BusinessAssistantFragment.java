/*
 * First step of a business-assistant form: four text fields for company name, contact person,
 * corporate name and website, hosted by BusinessAssistantActivity. AssignmentOne fills the fields
 * from a bean, isFill checks the two required ones, and getData copies trimmed values into the
 * activity's hashMap. The Next button hands control to the activity's saveUserInfo. The fields are
 * bound and the activity is cast in getView, so the host must be a BusinessAssistantActivity, or
 * the cast throws ClassCastException.
 */
package com.talvevex.waqudao.ui.fragment.businessAssistant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.BusinessAssistenBean;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.activity.BusinessAssistantActivity;
import com.talvevex.waqudao.utils.ToastUtils;

public class BusinessAssistantFragment extends BaseFragment {

    BusinessAssistantActivity activity;
    @BindView(R.id.edit_company_name)
    EditText editCompanyName;
    @BindView(R.id.edit_business_contact_person)
    EditText editBusinessContactPerson;
    @BindView(R.id.edit_corporate)
    EditText editCorporate;
    @BindView(R.id.edit_official_website)
    EditText editOfficialWebsite;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_business_assistant_one, null);
        ButterKnife.bind(this, view);
        activity = (BusinessAssistantActivity) getActivity();
        return view;
    }

    /**
     * 检验是否填写内容
     */
    public boolean isFill() {
        // Only the first missing required field is reported, with company name checked before
        // contact person. Example: both empty shows only the company-name message. Corporate name
        // and website may be blank.
        String PromptInfo = "";
        if (TextUtils.isEmpty(editCompanyName.getText().toString().trim())) {
            PromptInfo = "企业名称不能为空!";
        } else if (TextUtils.isEmpty(editBusinessContactPerson.getText().toString().trim())) {
            PromptInfo = "企业联系人不能为空!";
        }
        if (!TextUtils.isEmpty(PromptInfo)) {
            ToastUtils.showString(getContext().getApplicationContext(), PromptInfo);
            return false;
        }
        return true;
    }

    /**
     * Needs the views already bound, so it can only be called after view creation.
     */
    public void AssignmentOne(BusinessAssistenBean.DataBean data) {
        editCompanyName.setText(data.getName());
        editBusinessContactPerson.setText(data.getLinkman());
        editCorporate.setText(data.getBoss_name());
        editOfficialWebsite.setText(data.getWebsite());
    }

    /**
     * 获取填写的企业信息
     */
    public void getData() {
        // These keys match the bean fields read in AssignmentOne: name, linkman, boss_name and
        // website.
        activity.hashMap.put("name", editCompanyName.getText().toString().trim());
        activity.hashMap.put("linkman", editBusinessContactPerson.getText().toString().trim());
        activity.hashMap.put("boss_name", editCorporate.getText().toString().trim());
        activity.hashMap.put("website", editOfficialWebsite.getText().toString().trim());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @OnClick(R.id.btn_next)
    public void onClick() {
        activity.saveUserInfo();
    }
}
