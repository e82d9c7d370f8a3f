/*
 * Collects a card's bank, holder, number, branch area and branch name, filling them in first from
 * a passed card, and posts them in one addBankCard request. The bank comes from a list fetched
 * when its label is tapped. The chosen id is kept in mBankId, while only the bank's name is shown.
 * Submitting checks the bank label, the holder and the number, in that order, and stops at the
 * first one that is empty. On status 1 it broadcasts wallet_info_changed, returns the first card
 * in the reply to the caller and closes.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.BankBean;
import com.talvevex.waqudao.bean.BankCardDetailBean;
import com.talvevex.waqudao.globe.GlobeConstants;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;
import com.talvevex.waqudao.widget.BankBrankDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds a bank card, or edits the card given as "dataBean" with its "user_bank_card_id". The saved
 * card goes back to the caller as "bank_card".
 */
public class BankIdentifyActivity extends BaseActivity {
    @BindView(R.id.text_bank_name)
    TextView textBankName;
    @BindView(R.id.edit_card_holder)
    EditText editCardHolder;
    @BindView(R.id.edit_card_no)
    EditText editCardNo;
    @BindView(R.id.edit_branch_area)
    EditText editBranchArea;
    @BindView(R.id.edit_branch_name)
    EditText editBranchName;
    /**
     * Starts empty and is set only in the bank dialog's selection callback. Filling in from a
     * passed card sets the bank name label but not this id.
     */
    private String mBankId = "";
    /**
     * Null when the screen is opened to add a card. save() sends it only when it is non-null.
     */
    private String mUserBankCardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_identify);
        ButterKnife.bind(this);
        mUserBankCardId = getIntent().getStringExtra("user_bank_card_id");
        // Read as a Serializable extra. With no "dataBean" extra, every field stays empty for a
        // new card.
        BankCardDetailBean.DataBean card = (BankCardDetailBean.DataBean) getIntent().getSerializableExtra("dataBean");
        if (card != null) {
            textBankName.setText(card.getBank_name());
            editCardHolder.setText(card.getBank_user_name());
            editCardNo.setText(card.getBank_card_no());
            editBranchArea.setText(card.getBank_branch_area_str());
            editBranchName.setText(card.getBank_address());
        }
    }

    @OnClick({R.id.title_back, R.id.text_bank_name, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.text_bank_name:
                chooseBank();
                break;
            case R.id.btn_submit:
                // Validation goes by the text on screen. The bank check reads the name label, not
                // mBankId, and branch area and branch name may be left empty.
                if (UiUtils.getString(textBankName).isEmpty()) {
                    ToastUtils.showString("请选择银行");
                } else if (UiUtils.getString(editCardHolder).isEmpty()) {
                    ToastUtils.showString("请输入持卡人姓名");
                } else if (UiUtils.getString(editCardNo).isEmpty()) {
                    ToastUtils.showString("请输入银行卡号");
                } else {
                    save();
                }
                break;
        }
    }

    /**
     * The bank list is fetched again on every tap and is not cached. If the body is null, a
     * service error is shown and no dialog opens.
     */
    private void chooseBank() {
        showLoadingDialog();
        RetrofitUtils.getPubService().getBankBrankList().enqueue(new Callback<HttpResult<BankBean>>() {
            @Override
            public void onResponse(Call<HttpResult<BankBean>> call, Response<HttpResult<BankBean>> response) {
                dismissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                    return;
                }
                // The dialog gets the whole data list of the reply. Picking an item stores its id
                // for the request and puts its name in the label that submit checks.
                BankBrankDialog dialog = new BankBrankDialog(BankIdentifyActivity.this, response.body().data);
                dialog.setOnItemSelectListener(new BankBrankDialog.ItemSelectListen() {
                    @Override
                    public void itemSelected(BankBean bankBean, int position) {
                        mBankId = bankBean.getBank_id();
                        textBankName.setText(bankBean.getBank_name());
                    }
                });
                dialog.show();
            }

            @Override
            public void onFailure(Call<HttpResult<BankBean>> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    /**
     * Builds the form: the five card fields are always sent, and user_bank_card_id is added only
     * when an existing card is being edited.
     */
    private void save() {
        Map<String, String> args = new HashMap<>();
        args.put("bank_id", mBankId);
        args.put("bank_user_name", UiUtils.getString(editCardHolder));
        args.put("bank_card_no", UiUtils.getString(editCardNo));
        args.put("bank_branch_area_str", UiUtils.getString(editBranchArea));
        args.put("bank_address", UiUtils.getString(editBranchName));
        if (mUserBankCardId != null) {
            args.put("user_bank_card_id", mUserBankCardId);
        }
        // The loading dialog is dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        showLoadingDialog();
        RetrofitUtils.getPubService().addBankCard(args).enqueue(new Callback<HttpResult<BankBean>>() {
            @Override
            public void onResponse(Call<HttpResult<BankBean>> call, Response<HttpResult<BankBean>> response) {
                dismissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                    return;
                }
                // The server's info message is shown for any status. Only status 1 closes the
                // screen, so on any other status the entered data stays for the user to correct.
                ToastUtils.showString(response.body().info);
                if (response.body().status == 1) {
                    sendBroadcast(new Intent(GlobeConstants.wallet_info_changed));
                    // The first element of data goes back under "bank_card". BankManagerActivity
                    // reloads its list on any return, and CarryCashActivity can read the card from
                    // this extra.
                    setResult(RESULT_OK, new Intent().putExtra("bank_card", response.body().data.get(0)));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<BankBean>> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }
}
