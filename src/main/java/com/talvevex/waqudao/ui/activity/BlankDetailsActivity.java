/*
 * Shows one bank card and lets the user edit or delete it. onCreate reads the card id from the
 * Intent, builds two popups and loads the details; setDate fills the views from the loaded
 * dataBean. The "more" button opens the edit popup. Its delete action opens a second popup that
 * calls deleteBank, and its edit action opens BankIdentifyActivity for a result. When that screen
 * returns, the details are loaded again.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.BankCardDetailBean;
import com.talvevex.waqudao.bean.SimpleHttpResult;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.popupwindow.BlankDeletePop;
import com.talvevex.waqudao.popupwindow.BlankEditPop;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlankDetailsActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_more)
    ImageButton titleMore;
    @BindView(R.id.civ_icon)
    CircleImageView civIcon;
    @BindView(R.id.text_bank_name)
    TextView textBankName;
    @BindView(R.id.text_cardholder)
    TextView textCardholder;
    @BindView(R.id.fl_account_addree)
    FrameLayout flAccountAddree;
    @BindView(R.id.text_blank_number)
    TextView textBlankNumber;
    @BindView(R.id.text_account_address)
    TextView textAccountAddress;
    @BindView(R.id.text_website_name)
    TextView textWebsiteName;
    @BindView(R.id.ll_bank_details)
    LinearLayout llBankDetails;

    BlankEditPop blankEditPop;
    BlankDeletePop blankDeletePop;
    /**
     * Stays null until the first successful load; the delete callback checks for that before using
     * it.
     */
    BankCardDetailBean.DataBean dataBean;
    private String blankId = "";
    /**
     * Used as the request code for the edit screen and as the result code set after a delete.
     */
    public static final int REQUEST_CODE_BANK_MANAGER = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank_details);
        ButterKnife.bind(this);
        blankId = getIntent().getStringExtra("blankId");
        // The popups are built before loading, so the menu works while the details are still
        // loading.
        InitPop();
        showLoadingDialog();
        getBankCardDetails();
    }

    /**
     * Needs a non-null dataBean and a card number of at least four characters, or substring
     * throws.
     */
    private void setDate() {
        GlideUtils.loadToCircleView(this, dataBean.getBank_logo(), civIcon);
        textBankName.setText(dataBean.getBank_name());
        textCardholder.setText(dataBean.getBank_user_name());
        // Shows the first four and last three characters, e.g. "6222020200001234" becomes "6222
        // ****   ****   ****   234".
        textBlankNumber.setText(dataBean.getBank_card_no().substring(0, 4) + "   ****   ****   ****   " + dataBean.getBank_card_no().substring(dataBean.getBank_card_no().length() - 3, dataBean.getBank_card_no().length()));
        textAccountAddress.setText(dataBean.getBank_branch_area_str());
        textWebsiteName.setText(dataBean.getBank_address());
    }

    private void InitPop() {
        blankEditPop = new BlankEditPop(this);
        blankDeletePop = new BlankDeletePop(this);
        blankEditPop.setBlankMoreCallBack(new BlankEditPop.BlankMoreCallBack() {
            @Override
            public void DeleteBlank() {
                // Choosing delete in the edit popup opens the confirm popup at the bottom of the
                // details layout.
                blankDeletePop.showAtLocation(llBankDetails, Gravity.BOTTOM, llBankDetails.getWidth(), llBankDetails.getHeight());

            }

            @Override
            public void EditBlank() {
                Intent intent = new Intent(BlankDetailsActivity.this, BankIdentifyActivity.class);
                // Sends the loaded card data and its id so BankIdentifyActivity can edit it.
                intent.putExtra("dataBean", dataBean);
                intent.putExtra("user_bank_card_id", blankId);
                startActivityForResult(intent, REQUEST_CODE_BANK_MANAGER);
            }
        });
        blankDeletePop.setBlankDeleteCallBack(new BlankDeletePop.BlankDeleteCallBacks() {
            @Override
            public void DeleteBlank() {
                if (dataBean == null) {
                    return;
                }
                // Deletion is keyed by the card number, not by blankId.
                deleteBank(dataBean.getBank_card_no());
            }
        });
    }

    @OnClick({R.id.title_back, R.id.title_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_more:
                blankEditPop.showAsDropDown(titleMore);
                break;
        }

    }

    private void getBankCardDetails() {
        RetrofitUtils.getPubService().getBankCardInformation(blankId).enqueue(new Callback<BankCardDetailBean>() {
            @Override
            public void onResponse(Call<BankCardDetailBean> call, Response<BankCardDetailBean> response) {
                // A null body shows no message; only the dialog is dismissed.
                if (response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        // Only the first element of data is used.
                        dataBean = response.body().getData().get(0);
                        setDate();
                    } else {
                        ToastUtils.showString(getApplicationContext(), response.body().getInfo());
                    }
                }

                dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<BankCardDetailBean> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showString(getApplicationContext(), "服务器异常");
            }
        });
    }

    private void deleteBank(String bankCard) {
        showLoadingDialog();
        RetrofitUtils.getPubService().deleteBankCard(bankCard).enqueue(new Callback<SimpleHttpResult>() {
            @Override
            public void onResponse(Call<SimpleHttpResult> call, Response<SimpleHttpResult> response) {
                dismissLoadingDialog();
                if (response.body() != null && response.body().getStatus() == 1) {
                    // The broadcast tells listeners of "wallet_info_changed" that the card list
                    // changed before this screen closes.
                    sendBroadcast(new Intent("wallet_info_changed"));
                    ToastUtils.showString(getApplicationContext(), "删除成功");
                    // The result code passed is 10, the request code's value.
                    setResult(REQUEST_CODE_BANK_MANAGER, null);
                    finish();
                } else {
                    ToastUtils.showString(getApplicationContext(), "操作失败");
                }
            }

            @Override
            public void onFailure(Call<SimpleHttpResult> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code once the edit screen returns.
        if (requestCode == REQUEST_CODE_BANK_MANAGER) {
            getBankCardDetails();
        }
    }
}
