/*
 * Runs the second step of the business-assistant form, which collects the corporate address and
 * opens the upload screen for the business licence and the legal-person photos. Both uploads
 * launch UploadLicenseActivity with a "type" tag naming this fragment and a "Content" key that
 * selects the document. The public success methods only change the matching label to "uploaded".
 * submitData copies the address into the host activity's hashMap, and the next button calls the
 * activity's saveUserInfo.
 */
package com.talvevex.waqudao.ui.fragment.businessAssistant;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.BusinessAssistenBean;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.activity.BusinessAssistantActivity;
import com.talvevex.waqudao.ui.activity.UploadLicenseActivity;

public class BusinessAssistantTowFragment extends BaseFragment {
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.text_business_license)
    TextView textBusinessLicense;
    @BindView(R.id.text_Legal_photos)
    TextView textLegalPhotos;
    @BindView(R.id.edit_corporate)
    EditText editCorporate;
    /**
     * Host activity, cast when the view is built. It supplies the shared hashMap and saveUserInfo.
     */
    BusinessAssistantActivity activity;
    private static final int BUSINESS_LICENSE = 1;//营业执照
    private static final int LEGAL_PHOTOS = 2;//法人证照照片

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_business_assistant_tow, null);
        ButterKnife.bind(this, view);
        activity = (BusinessAssistantActivity) getActivity();
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @OnClick({R.id.text_business_license, R.id.text_Legal_photos})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_business_license:
                //营业执照上传
                Intent intent = new Intent(getActivity(), UploadLicenseActivity.class);
                intent.putExtra("type", "BusinessAssistantTowFragment");
                intent.putExtra("Content", "business_license");
                intent.putExtra("Title", "企业营业执照");
                startActivity(intent);
                break;
            case R.id.text_Legal_photos:
                //法人证件照片上传
                Intent intents = new Intent(getActivity(), UploadLicenseActivity.class);
                intents.putExtra("type", "BusinessAssistantTowFragment");
                intents.putExtra("Content", "Legal_photos");
                intents.putExtra("Title", "法人证件照片");
                startActivity(intents);

                break;
        }
    }

    /**
     * Prefills the corporate field from the saved data's address.
     */
    public void AssignmentTow(BusinessAssistenBean.DataBean dataBean) {
        editCorporate.setText(dataBean.getAddr());
    }

    /**
     * 营业执照上传成功
     */
    public void licenceSuccess() {
        textBusinessLicense.setText("已上传");
    }

    /**
     * 法人证照照片上传成功
     */
    public void CertificateSuccess() {
        textLegalPhotos.setText("已上传");
    }

    /**
     * 参数通过返回true
     */
    public boolean submitData() {
        activity.hashMap.put("addr", editCorporate.getText().toString().trim());
        return true;
    }

    /**
     * Only forwards to the base class; this step starts no screen for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * The next button saves whatever the activity has collected so far.
     */
    @OnClick(R.id.btn_next)
    public void onClick() {
        activity.saveUserInfo();
    }
}
