/*
 * Handles a cash withdrawal from the wallet to a bank card. On start it shows the balance passed
 * in the intent, fetches the bound cards and selects the first one, or shows a bind-card prompt if
 * there are none. Submitting needs a selected card and an entered amount. It then opens a reusable
 * confirm dialog that collects the payment password, and doSubmit sends the encrypted password
 * along with the card details. The card-manager result replaces the selected card; the bind-card
 * result triggers a full reload of the card list.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.BankBean;
import com.talvevex.waqudao.bean.BankBean2;
import com.talvevex.waqudao.bean.WalletExtra;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.RSAUtils;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;
import com.talvevex.waqudao.widget.CircleDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @描述：提现界面
 */
public class CarryCashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as the "origin" extra to the bank screens this activity opens for a result.
     */
    public static final String TAKE_CASH = "take_cash";

    @BindView(R.id.text_money_extra)
    TextView textMoneyExtra;
    @BindView(R.id.rl_choice_bank)
    RelativeLayout rlChoiceBank;
    @BindView(R.id.fl_no_bank)
    FrameLayout flNoBank;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.text_card)
    TextView textCard;
    @BindView(R.id.edit_take_cash)
    EditText editTakeCash;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Request codes that tell onActivityResult whether the user came back from binding a new card
     * or from choosing among existing cards.
     */
    public static final int REQUEST_BANK_NO_CARD = 8;
    public static final int REQUEST_BANK_CARD = 9;

    private BankBean caskBankBean;
    private List<BankBean2.DataBean> mBankList;
    /**
     * Card currently used for withdrawal; null means no card is bound, which shows the no-bank
     * panel and blocks submission.
     */
    private BankBean2.DataBean mBankBean;
    private CircleDialog mCashDialog;
    private TextView mDialogTextMoney;
    private TextView mDialogTextCard;
    private String editMoney;
    /**
     * Starts empty so the hint is only replaced once the server supplies a non-empty withdrawal
     * description.
     */
    private String cashHint = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carrycash);
        ButterKnife.bind(this);

        initBaseView();
        getDataFromServer();

    }

    private void initBaseView() {

        String total_money = getIntent().getStringExtra("total_money");
        // The balance extra is shown as received with a currency suffix. No numeric parsing
        // happens here.
        textMoneyExtra.setText(total_money + "元");

    }

    private void initViewByData() {

        if (mBankBean != null) {
            flNoBank.setVisibility(View.GONE);
            rlChoiceBank.setVisibility(View.VISIBLE);
            GlideUtils.loadNormalImg(getApplicationContext(), mBankBean.getBank_logo(), ivCard);
            String cardNum = mBankBean.getBank_card_no();
            // Keeps the last four digits of the card number. For "6222001234" the length is 10, so
            // substring(6, 10) gives "1234". The number must have at least four characters.
            String bank_card_no = cardNum.substring(cardNum.length() - 4, cardNum.length());
            textCard.setText(mBankBean.getBank_name() + "(" + bank_card_no + ")");

            if (!TextUtils.isEmpty(cashHint)) {
                editTakeCash.setHint(cashHint);
            }

        } else {
            rlChoiceBank.setVisibility(View.GONE);
            flNoBank.setVisibility(View.VISIBLE);

        }


    }

    private void getDataFromServer() {
        showLoadingDialog();
        RetrofitUtils.getPubService().getBankList2().enqueue(new Callback<BankBean2>() {
            @Override
            public void onResponse(final Call<BankBean2> call, final Response<BankBean2> response) {
                dismissLoadingDialog();
                if (response.body() == null) {
                    initViewByData();
                    ToastUtils.showNetError(getApplicationContext());
                    return;
                }
                // The first card in the returned list becomes the selected one; an empty or null
                // list leaves mBankBean unchanged.
                mBankList = response.body().getData();
                cashHint = response.body().getWithdrawal_description();
                if (mBankList != null && mBankList.size() > 0) {
                    mBankBean = mBankList.get(0);
                }
                initViewByData();
            }

            @Override
            public void onFailure(final Call<BankBean2> call, final Throwable t) {
                dismissLoadingDialog();
                // The view is still refreshed on failure, so with no card loaded yet the bind-card
                // panel is shown.
                initViewByData();
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    @OnClick({R.id.title_back, R.id.btn_submit, R.id.title_next, R.id.fl_no_bank, R.id.rl_choice_bank})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            case R.id.title_next://提现说明
                startActivity(new Intent(this, CarryCashDesActivity.class));
                break;
            //未绑定银行卡
            case R.id.fl_no_bank:
                Intent noCardIntent = new Intent(this, BankIdentifyActivity.class);
                noCardIntent.putExtra("origin", CarryCashActivity.TAKE_CASH);
                // Both bank screens are started for a result so onActivityResult can pick up the
                // newly bound or newly chosen card.
                startActivityForResult(noCardIntent, REQUEST_BANK_NO_CARD);
                break;

            //已绑定银行卡
            case R.id.rl_choice_bank:
                Intent bankCardIntent = new Intent(this, BankManagerActivity.class);
                bankCardIntent.putExtra("origin", CarryCashActivity.TAKE_CASH);
                startActivityForResult(bankCardIntent, REQUEST_BANK_CARD);
                break;

            //提现按钮
            case R.id.btn_submit:
                // Submission stops early when no card is selected, and then when the amount text
                // is empty; the amount itself is not otherwise validated here.
                if (mBankBean == null) {
                    ToastUtils.showString(getApplicationContext(), "请选绑定银行卡");
                    break;
                }
                editMoney = UiUtils.getString(editTakeCash);
                if (TextUtils.isEmpty(editMoney)) {
                    ToastUtils.showString(getApplicationContext(), "请输入提现金额");
                } else {
                    showTakeCashDialog();
                }
                break;
        }

    }

    /**
     * The dialog and its views are created once. On later opens only the card suffix and amount
     * are rewritten, because the selected card or the typed amount may have changed since the last
     * time.
     */
    private void showTakeCashDialog() {
        if (mCashDialog == null) {
            mCashDialog = new CircleDialog(this);
            View view = View.inflate(this, R.layout.dialog_takecash, null);

            initTakeCashDialogView(view);
            mCashDialog.setContentView(view, Gravity.CENTER, 0.85f);
        } else {

            String cardNum = mBankBean.getBank_card_no();
            String cardLastNum = cardNum.substring(cardNum.length() - 4, cardNum.length());
            mDialogTextCard.setText("提现到银行卡(尾号" + cardLastNum + ")");
            mDialogTextMoney.setText(editMoney);
        }
        mCashDialog.show();
    }

    private void initTakeCashDialogView(final View view) {
        mDialogTextMoney = (TextView) view.findViewById(R.id.text_money);
        mDialogTextCard = (TextView) view.findViewById(R.id.text_cardId);
        // The password field lives in the reused dialog, so whatever was typed last time is still
        // there when it reopens.
        final EditText editPayWd = (EditText) view.findViewById(R.id.edit_payPwd);

        String cardNum = mBankBean.getBank_card_no();
        String cardLastNum = cardNum.substring(cardNum.length() - 4, cardNum.length());
        mDialogTextCard.setText("提现到银行卡(尾号" + cardLastNum + ")");
        mDialogTextMoney.setText(editMoney);

        view.findViewById(R.id.ibtn_cancel).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(final View v) {

                mCashDialog.dismiss();

            }
        });

        view.findViewById(R.id.btn_confirm).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(final View v) {

                String payWd = UiUtils.getString(editPayWd);
                // An empty password keeps the dialog open; otherwise the request is sent and the
                // dialog closes at once without waiting for the server reply.
                if (TextUtils.isEmpty(payWd)) {
                    ToastUtils.showString(getApplicationContext(), "请输入支付密码");
                    return;
                } else {
                    doSubmit(payWd);
                    mCashDialog.dismiss();
                }


            }
        });
    }

    private void doSubmit(String payWd) {
        showLoadingDialog();
        // The payment password is passed through RSAUtils.encryptPwd before sending, together with
        // the typed amount and the selected card's number and bank name.
        RetrofitUtils.getPubService().carryCash(editMoney, RSAUtils.encryptPwd(payWd), mBankBean
                .getBank_card_no(), mBankBean.getBank_name()).enqueue(new Callback<HttpResult<WalletExtra>>() {
            @Override
            public void onResponse(final Call<HttpResult<WalletExtra>> call, final Response<HttpResult<WalletExtra>> response) {

                dismissLoadingDialog();
                HttpResult<WalletExtra> body = response.body();
                if (body == null) {
                    ToastUtils.showNetError(getApplicationContext());
                    return;
                }
                // The server's message is shown whatever the outcome. Only status 1 counts as
                // success: the balance label is set from the first element's user_amount,
                // "wallet_info_changed" is broadcast so other screens can refresh, and the
                // activity closes.
                ToastUtils.showString(getApplicationContext(), body.info);

                if (body.status == 1) {
                    textMoneyExtra.setText(body.data.get(0).user_amount);
                    sendBroadcast(new Intent("wallet_info_changed"));
                    finish();
                }
            }

            @Override
            public void onFailure(final Call<HttpResult<WalletExtra>> call, final Throwable t) {

                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());

            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned card from the card manager replaces the whole list with a single entry copied
        // field by field from the parcelable BankBean. This depends on mBankList already having
        // been set by a successful card-list response. The result code is not checked in either
        // branch.
        if (requestCode == REQUEST_BANK_CARD && data != null) {
            caskBankBean = data.getParcelableExtra("bank_card");

            if (caskBankBean != null) {
                mBankList.clear();
                BankBean2.DataBean dataBean = new BankBean2.DataBean();
                dataBean.setBank_card_no(caskBankBean.getBank_card_no());
                dataBean.setBank_color(caskBankBean.getBank_color());
                dataBean.setBank_id(caskBankBean.getBank_id());
                dataBean.setBank_logo(caskBankBean.getBank_logo());
                dataBean.setBank_name(caskBankBean.getBank_name());
                mBankList.add(dataBean);
                mBankBean = mBankList.get(0);
            }
            initViewByData();
        } else if (requestCode == REQUEST_BANK_NO_CARD) {
            // After the bind-card screen returns, the card list is fetched again from the server
            // instead of being read from the intent.
            getDataFromServer();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the reused confirm dialog so it is not left showing over the destroyed
        // activity.
        if (mCashDialog != null) {
            mCashDialog.dismiss();
        }
    }
}
