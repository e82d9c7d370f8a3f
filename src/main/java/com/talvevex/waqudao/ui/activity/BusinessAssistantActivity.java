/*
 * Runs a three-step enterprise information wizard whose pages are three fragments in a ViewPager
 * that ignores touch, so only a successful saveUserInfo moves the user forward. On creation it
 * fetches previously saved data, fills the first two pages with it and marks documents the server
 * already reports as uploaded. While the screen is open, a broadcast receiver marks more documents
 * as uploaded. The field type records the current step (1 to 3), so the check before sending and
 * the response handler both know which page is active. hashMap is the shared request body, and the
 * final successful save shows a dialog whose button closes the activity.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.BusinessAssistenBean;
import com.talvevex.waqudao.callBack.RfCallBack;
import com.talvevex.waqudao.dialog.ExchangeSuccessDialog;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.fragment.businessAssistant.BusinessAssistantFragment;
import com.talvevex.waqudao.ui.fragment.businessAssistant.BusinessAssistantThreeFragment;
import com.talvevex.waqudao.ui.fragment.businessAssistant.BusinessAssistantTowFragment;
import com.talvevex.waqudao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BusinessAssistantActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_more)
    ImageButton titleMore;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.text_jump_over)
    TextView textJumpOver;
    BusinessAssistantFragment businessAssistantFragment;
    BusinessAssistantTowFragment businessAssistantTowFragment;
    BusinessAssistantThreeFragment businessAssistantThreeFragment;
    /**
     * The order of this list fixes the page index: index 0 is step 1, index 1 is step 2 and index
     * 2 is step 3.
     */
    private ArrayList<BaseFragment> fragments;
    private BusinessHelpBroadcast businessHelpBroadcast;
    /**
     * This map is never cleared, so entries from earlier steps stay in the request of every later
     * save; it starts with from=mobile.
     */
    public HashMap<String, String> hashMap;
    /**
     * This is set only when getDate gets a response with status 1 and non-null data; while it is
     * null, initData does nothing.
     */
    BusinessAssistenBean businessAssistenBean;
    /**
     * This is the 1-based current step; it goes up only after a successful save at step 1 or step
     * 2, so it stops at 3.
     */
    public int type = 1;
    /**
     * These flags become true either from a server status of 1 in initData or from the upload
     * broadcast; this class never resets them to false.
     */
    public boolean licenceBlean = false; // 营业执照状态
    public boolean corporationCertificate = false; // 法人身份证
    public boolean organizationCertificate = false; // 组织机构代码证
    public boolean taxRegistrationCertificate = false; // 税务证
    public boolean enterpriseOfficePicture = false; // 企业办公照片
    public boolean productionLicense = false; // 生产许可证
    /**
     * The dialog is created on the first successful final save and reused on later ones.
     */
    ExchangeSuccessDialog exchangeSuccessDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_assistant);
        // Views must be bound before initView, which uses them; getDate runs last so the fragments
        // exist when its response arrives.
        ButterKnife.bind(this);
        initView();
        getDate();
    }

    private void initView() {
        hashMap = new HashMap<>();
        hashMap.put("from", "mobile");
        titleTitle.setText("企业助手");
        businessAssistantFragment = new BusinessAssistantFragment();
        businessAssistantTowFragment = new BusinessAssistantTowFragment();
        businessAssistantThreeFragment = new BusinessAssistantThreeFragment();
        fragments = new ArrayList<>();
        fragments.add(businessAssistantFragment);
        fragments.add(businessAssistantTowFragment);
        fragments.add(businessAssistantThreeFragment);
        viewPager.setAdapter(new ContactsPageAdapter(getSupportFragmentManager()));
        // Returning true consumes every touch, so swiping cannot change the page; only
        // setCurrentItem in saveUserInfo does.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        // The action string has to match what the uploader broadcasts; the receiver is
        // unregistered in onDestroy.
        intentFilter.addAction("busi_hepler");
        businessHelpBroadcast = new BusinessHelpBroadcast();
        registerReceiver(businessHelpBroadcast, intentFilter);

    }

    /**
     * Both back and skip close the screen without saving anything.
     */
    @OnClick({R.id.title_back, R.id.text_jump_over})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.text_jump_over:
                finish();
                break;
        }
    }

    /**
     * Sends hashMap for the current step. At step 1 it stops without a request when isFill
     * returns false, and at step 2 when submitData returns false; at step 3 there is no check
     * before sending.
     */
    public void saveUserInfo() {
        if (type == 1) {
            if (!businessAssistantFragment.isFill()) return;
            businessAssistantFragment.getData();
        } else if (type == 2) {
            if (!businessAssistantTowFragment.submitData()) return;
        } else if (type == 3) {
        }
        // The loading dialog is dismissed at the end of the response handler, on both success and
        // failure.
        showLoadingDialog();
        RetrofitUtils.getPubService().saveUserInfo(hashMap).enqueue(new RfCallBack<JsonObject>() {
            @Override
            public void MyonResponse(JsonObject data) {
                super.MyonResponse(data);
                // The response must contain status and info; status 1 means success, and any other
                // value shows info as a toast.
                int status = data.get("status").getAsInt();
                String info = data.get("info").getAsString();
                if (status == 1) {
                    if (type == 1 && businessAssistantFragment.isFill()) {
                        // Step 1 succeeded, so the header image changes, page 1 is shown and the
                        // skip link becomes visible.
                        GlideUtils.loadNativeImg(BusinessAssistantActivity.this, R.mipmap.icon_business_assistant_tow, imgHead);
                        type++;
                        viewPager.setCurrentItem(1);
                        textJumpOver.setVisibility(View.VISIBLE);
                    } else if (type == 2) {
                        // Before page 2 is shown, the third fragment gets the saved data and
                        // initData(2) marks the step 3 documents; type becomes 3 afterwards.
                        if (businessAssistenBean != null) {
                            businessAssistantThreeFragment.AssignmentThree(businessAssistenBean.getData());
                        }
                        viewPager.setCurrentItem(2);
                        initData(2);
                        type++;
                        GlideUtils.loadNativeImg(BusinessAssistantActivity.this, R.mipmap.icon_business_assistant_three, imgHead);
                    } else if (type == 3) {
                        if (exchangeSuccessDialog == null) {
                            exchangeSuccessDialog = new ExchangeSuccessDialog(BusinessAssistantActivity.this);
                            exchangeSuccessDialog.show();
                        } else {
                            exchangeSuccessDialog.show();
                        }
                        // The dialog text is set after show, and the same callback finishes the
                        // activity each time.
                        exchangeSuccessDialog.setContext("已提交", "我们将在3个工作日审核并给您通知。");
                        exchangeSuccessDialog.setExchangeConfrimCallBack(new ExchangeSuccessDialog.ExchangeSuccessCallBack() {
                            @Override
                            public void Comfirm() {
                                finish();
                            }
                        });
                    }
                } else {
                    ToastUtils.showString(info);
                }
                dismissLoadingDialog();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(businessHelpBroadcast);
    }

    //获取信息
    private void getDate() {
        // The loading dialog is dismissed as soon as a response arrives, whatever its content.
        showLoadingDialog();
        RetrofitUtils.getPubService().getSaveUserInfo().enqueue(new RfCallBack<BusinessAssistenBean>() {
            @Override
            public void MyonResponse(BusinessAssistenBean data) {
                super.MyonResponse(data);
                dismissLoadingDialog();
                // Saved data is applied only when status is 1 and data is present; otherwise the
                // pages stay empty and businessAssistenBean stays null.
                if (data.getData() != null && data.getStatus() == 1) {
                    businessAssistenBean = data;
                    // initData(1) marks the licence and ID documents on page two before both
                    // fragments are filled.
                    initData(1);
                    if (businessAssistenBean.getData() != null){
                        businessAssistantFragment.AssignmentOne(businessAssistenBean.getData());
                        businessAssistantTowFragment.AssignmentTow(businessAssistenBean.getData());
                    }
                }
            }
        });
    }


    /**
     * The parameter shadows the field type. A value of 1 handles the two page-two documents, and
     * any other value handles the four page-three documents. For example, getDate passes 1 and the
     * step 2 success handler passes 2. Only a status of exactly 1 sets a flag; any other status
     * leaves it as it was.
     */
    private void initData(int type) {
        if (businessAssistenBean != null) {
            if (type == 1) {
                if (businessAssistenBean.getData().getBusi_licence_status() == 1) { // 营业执照照片
                    businessAssistantTowFragment.licenceSuccess();
                    licenceBlean = true;
                }
                if (businessAssistenBean.getData().getCorporation_certificate_status() == 1) { // 身份证照片获取状态
                    corporationCertificate = true;
                    businessAssistantTowFragment.CertificateSuccess();
                }
            } else {
                if (businessAssistenBean.getData().getOrganization_certificate_status() == 1) { // 组织机构代码证
                    organizationCertificate = true;
                    businessAssistantThreeFragment.organizationSuccess();
                }
                if (businessAssistenBean.getData().getTax_registration_certificate_status() == 1) { // 税务登记证
                    businessAssistantThreeFragment.taxRegistrationSuccess();
                    taxRegistrationCertificate = true;
                }
                if (businessAssistenBean.getData().getEnterprise_office_picture_status() == 1) { // 企业办公照片
                    enterpriseOfficePicture = true;
                    businessAssistantThreeFragment.enterpriseOfficeSuccess();
                }
                if (businessAssistenBean.getData().getProduction_license_status() == 1) { // 生产许可证
                    productionLicense = true;
                    businessAssistantThreeFragment.productionLicense();
                }
            }
        }

    }


    /**
     * Each broadcast marks one document as uploaded, both in its flag and on the fragment's page.
     */
    private class BusinessHelpBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The Type extra selects the document. A missing extra is ignored, and an unknown
            // value matches no case, so nothing changes.
            String UploadType = intent.getStringExtra("Type");
            if (UploadType == null) {
                return;
            }
            switch (UploadType) {
                case "busi_licence":
                    licenceBlean = true;
                    businessAssistantTowFragment.licenceSuccess();
                    break;
                case "corporation_certificate":
                    corporationCertificate = true;
                    businessAssistantTowFragment.CertificateSuccess();
                    break;
                case "organization_certificate":
                    businessAssistantThreeFragment.organizationSuccess();
                    organizationCertificate = true;
                    break;
                case "tax_registration_certificate":
                    businessAssistantThreeFragment.taxRegistrationSuccess();
                    taxRegistrationCertificate = true;
                    break;
                case "enterprise_office_picture":
                    businessAssistantThreeFragment.enterpriseOfficeSuccess();
                    enterpriseOfficePicture = true;
                    break;
                case "production_license":
                    businessAssistantThreeFragment.productionLicense();
                    productionLicense = true;
                    break;
            }
        }
    }


    /**
     * Serves the pages straight from fragments, so the page count is always 3.
     * FragmentPagerAdapter calls getItem only for positions whose fragment the manager has not
     * created yet.
     */
    private class ContactsPageAdapter extends FragmentPagerAdapter {
        public ContactsPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
