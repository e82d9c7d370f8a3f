/*
 * Edits a share task's forwarding and click rewards. It loads the task's current counts and unit
 * prices by share_id, keeps a live total while the user edits them, and then saves. The save reply
 * decides between opening the payment screen and broadcasting a restart and closing. Two cached
 * subtotals, LongSendPrices and LongClickPrices, are written by the text watchers and summed
 * whenever the total is shown. The checkbox flag clickboolean decides whether the click fields are
 * shown, required and sent. A receiver registered in onCreate and unregistered in onDestroy closes
 * the screen when either payment-success broadcast arrives.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.EditShareTaskBean;
import com.talvevex.waqudao.bean.MobileGetShareDetailsBean;
import com.talvevex.waqudao.callBack.RfCallBack;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.StatusBarUtil;
import com.talvevex.waqudao.utils.ToastUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusCompileTaskActivity extends BaseActivity {


    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_optare)
    TextView titleOptare;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_save)
    TextView titleSave;
    @BindView(R.id.text_total_prices)
    TextView textTotalPrices;

    @BindView(R.id.edit_send_prices)
    EditText editSendPrices;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.text_send_hint)
    TextView textSendHint;
    @BindView(R.id.edit_send_counts)
    EditText editSendCounts;
    @BindView(R.id.checkbox_share)
    CheckBox checkboxShare;
    @BindView(R.id.edit_click_prices)
    EditText editClickPrices;
    @BindView(R.id.text_click_nums_hint)
    TextView textClickNumsHint;
    @BindView(R.id.edit_click_counts)
    EditText editClickCounts;
    @BindView(R.id.checkbox_read)
    CheckBox checkboxRead;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_click_prices)
    LinearLayout llClickPrices;
    @BindView(R.id.ll_click_nums)
    LinearLayout llClickNums;
    @BindView(R.id.ll_send_nums)
    LinearLayout llSendNums;
    @BindView(R.id.ll_send_prices)
    LinearLayout llSendPrices;
    @BindView(R.id.ib_search)
    ImageButton ibSearch;

    /**
     * Read from the launching intent and used for the load request, the save parameters and the
     * extra passed to the payment screen.
     */
    private String share_id;
    /**
     * Mirrors checkboxRead; starts true, so the click section counts as included until the box is
     * unchecked.
     */
    private boolean clickboolean = true;
    /**
     * Created once and reused for every save attempt; share_id is put into it only once, in
     * initView.
     */
    private HashMap<String, String> hashMap;
    /**
     * Send count multiplied by send unit price; LongClickPrices is the same product for the click
     * fields. The displayed total is their sum, or the send subtotal alone when the click section
     * is off.
     */
    private double LongSendPrices = 0;
    private double LongClickPrices = 0;
    PayStateBoradcastReceiver payStateBoradcastReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_compile_task);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.text_40b7f7), 0);
        initView();
        // The receiver is registered after the views are set up and stays registered until
        // onDestroy.
        initBoradCase();
    }

    private void initBoradCase() {
        IntentFilter intentFilter = new IntentFilter();
        payStateBoradcastReceiver = new PayStateBoradcastReceiver();
        // Either action finishes the activity through PayStateBoradcastReceiver.
        intentFilter.addAction("successful_weixin_pay");
        intentFilter.addAction("successful_Balance_pay");
        registerReceiver(payStateBoradcastReceiver, intentFilter);
    }

    private void initView() {
        hashMap = new HashMap<>();
        share_id = getIntent().getStringExtra("share_id");
        hashMap.put("share_id", share_id);
        // Both price fields accept decimal numbers, which the watchers below limit to two decimal
        // places.
        editSendPrices.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editClickPrices.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        checkboxRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clickboolean = isChecked;
                // The total is rebuilt from the cached subtotals, not re-parsed from the fields.
                // For example, with a send subtotal of 10 and a click subtotal of 5, checking
                // shows "15.0" and unchecking shows "10.0".
                if (isChecked) {
                    llClickPrices.setVisibility(View.VISIBLE);
                    llClickNums.setVisibility(View.VISIBLE);
                    textClickNumsHint.setVisibility(View.VISIBLE);
                    textTotalPrices.setText(LongSendPrices + LongClickPrices + "");
                } else {
                    llClickPrices.setVisibility(View.GONE);
                    llClickNums.setVisibility(View.GONE);
                    textClickNumsHint.setVisibility(View.GONE);
                    textTotalPrices.setText(LongSendPrices + "");
                }
            }
        });
        // The request is asynchronous, so its response arrives after the watchers below are
        // attached, and the setText calls in it run through them.
        mobileGetShareDetails();
        // The argument tells the watcher which field it sits on: 2 means the price field,
        // multiplied by the count; 1 means the count field, multiplied by the price.
        editSendPrices.addTextChangedListener(new SendPricesWatch(2));
        editSendCounts.addTextChangedListener(new SendPricesWatch(1));
        editClickCounts.addTextChangedListener(new ClickPricesWatch(1));
        editClickPrices.addTextChangedListener(new ClickPricesWatch(2));
    }

    @OnClick({R.id.title_back, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_save:
                mobileEditShareTask();
                break;
        }
    }

    /**
     * Validates the inputs and then sends the save. date holds the message for the first empty
     * required field; it stays empty when everything is filled.
     */
    private void mobileEditShareTask() {
        String date = "";
        // With the click section on, all four fields are required and are checked in order, so
        // only the first empty one is reported.
        if (clickboolean) {
            if (TextUtils.isEmpty(editSendPrices.getText().toString())) {
                date = "转发单价不能为空";
            } else if (TextUtils.isEmpty(editSendCounts.getText().toString())) {
                date = "转发数量不能为空";
            } else if (TextUtils.isEmpty(editClickPrices.getText().toString().trim())) {
                date = "点击单价不能为空";
            } else if (TextUtils.isEmpty(editClickCounts.getText().toString())) {
                date = "点击数量不能为空";
            }
            hashMap.put("can_share_num", editSendCounts.getText().toString().trim());
            hashMap.put("every_task_share_reward", editSendPrices.getText().toString().trim());
            hashMap.put("can_click_num", editClickCounts.getText().toString().trim());
            hashMap.put("every_share_click_reward", editClickPrices.getText().toString().trim());
        } else {
            if (TextUtils.isEmpty(editSendPrices.getText().toString())) {
                date = "转发单价不能为空";
            } else if (TextUtils.isEmpty(editSendCounts.getText().toString())) {
                date = "转发数量不能为空";
            }
            hashMap.put("can_share_num", editSendCounts.getText().toString().trim());
            hashMap.put("every_task_share_reward", editSendPrices.getText().toString().trim());
        }
        // The request is only sent when no validation message was set; otherwise that message is
        // shown as a toast.
        if (date.isEmpty()) {
            if (clickboolean) {
                hashMap.put("can_share_num", editSendCounts.getText().toString().trim());
                hashMap.put("every_task_share_reward", editSendPrices.getText().toString().trim());
                hashMap.put("can_click_num", editClickCounts.getText().toString().trim());
                hashMap.put("every_share_click_reward", editClickPrices.getText().toString().trim());
            } else {
                hashMap.put("can_share_num", editSendCounts.getText().toString().trim());
                hashMap.put("every_task_share_reward", editSendPrices.getText().toString().trim());
                hashMap.remove("can_click_num");
                hashMap.remove("every_share_click_reward");
            }
            showLoadingDialog();
            RetrofitUtils.getPubService().mobileEditShareTask(hashMap)
                    .enqueue(new RfCallBack<EditShareTaskBean>() {
                        @Override
                        public void MyonResponse(EditShareTaskBean data) {
                            super.MyonResponse(data);
                            dismissLoadingDialog();
                            String info = data.getInfo();
                            // Only a status of 1 with at least one data entry acts. The first
                            // entry's is_payed value picks the next step: "2" opens the payment
                            // screen with the currently displayed total as TaskPrices, while "3"
                            // or "4" broadcasts bus_ad_task_restart and closes.
                            if (data.getStatus() == 1 && data.getData().size() > 0) {
                                if (data.getData().get(0).getIs_payed().equals("2")) {
                                    startActivity(new Intent(BusCompileTaskActivity.this, ActivationMemberPayActivity.class)
                                            .putExtra("type", "task")
                                            .putExtra("share_id", share_id)
                                            .putExtra("TaskPrices", textTotalPrices.getText().toString().trim())
                                    );
                                } else if (data.getData().get(0).getIs_payed().equals("3")
                                        || data.getData().get(0).getIs_payed().equals("4")) {
                                    sendBroadcast(new Intent("bus_ad_task_restart"));
                                    finish();
                                }
                            }
                            // The server's info message is shown whatever the status was.
                            ToastUtils.showString(info);
                        }
                    });
        } else {
            ToastUtils.showString(date);
        }

    }

    private void mobileGetShareDetails() {
        showLoadingDialog();
        // Uses a plain Retrofit Callback, so a response without a body is silently ignored apart
        // from dismissing the dialog.
        RetrofitUtils.getPubService().mobileGetShareDetails(share_id).enqueue(new Callback<MobileGetShareDetailsBean>() {
            @Override
            public void onResponse(Call<MobileGetShareDetailsBean> call, Response<MobileGetShareDetailsBean> response) {
                dismissLoadingDialog();
                if (response.body() != null) {
                    MobileGetShareDetailsBean data = response.body();
                    if (data.getStatus() == 1) {
                        editSendCounts.setText(data.getData().getCan_share_num());
                        editSendPrices.setText(data.getData().getEvery_task_share_reward());
                        // Parsed from the server's string and reduced by integer division, so 300
                        // becomes 3 and 250 becomes 2.
                        int dbclick = Integer.valueOf(data.getData().getCan_click_num()) / 100;
                        //每点击100次修改为点击1次
                        editClickCounts.setText(dbclick + "");
                        editClickPrices.setText(data.getData().getEvery_share_click_reward());
                        // Each setText above fires the watchers synchronously and recomputes the
                        // subtotals and total. This line then replaces that total with the
                        // server's share_reward.
                        textTotalPrices.setText(data.getData().getShare_reward());
                        // setChecked(false) runs the checkbox listener when the box was checked,
                        // clearing clickboolean and recomputing the total; the hides here repeat
                        // what that listener does.
                        if (data.getData().getIs_click_set() == 0) {
                            llClickPrices.setVisibility(View.GONE);
                            checkboxRead.setChecked(false);
                            llClickNums.setVisibility(View.GONE);
                            textClickNumsHint.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.showString(data.getInfo());
                    }
                }
            }

            @Override
            public void onFailure(Call<MobileGetShareDetailsBean> call, Throwable t) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initBoradCase.
        unregisterReceiver(payStateBoradcastReceiver);
    }

    class PayStateBoradcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * Attached to both the send price and send count fields; its onTextChanged formatting writes
     * to the field that fired.
     */
    private class SendPricesWatch implements TextWatcher {
        int type;

        public SendPricesWatch(int Type) {
            type = Type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            EditText field = type == 1 ? editSendCounts : editSendPrices;
            if (s.toString().contains(".")) {
                // Keeps at most two digits after the point, for example "1.234" becomes "1.23"
                // with the cursor at the end. setText re-enters this watcher with the shortened
                // text.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    field.setText(s);
                    field.setSelection(s.length());
                }
            }
            // A lone "." becomes "0." with the cursor placed after both characters.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                field.setText(s);
                field.setSelection(2);
            }
            // A leading zero not followed by a point collapses the text to "0", for example "05"
            // becomes "0".
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    field.setText(s.subSequence(0, 1));
                    field.setSelection(1);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The changed field is multiplied by the other field, or by 0 when the other is empty.
            // For example, count 10 with price 0.5 gives 5.0. When the changed field is empty, the
            // old subtotal is kept and only the total is redisplayed.
            if (s.toString().length() > 0) {
                if (type == 1) {
                    if (editSendPrices.getText().toString().isEmpty()) {
                        LongSendPrices = Double.valueOf(s.toString().trim()) * 0;
                    } else {
                        LongSendPrices = Double.valueOf(s.toString().trim()) * Double.valueOf(editSendPrices.getText().toString().trim());
                    }
                } else {
                    if (editSendCounts.getText().toString().isEmpty()) {
                        LongSendPrices = Double.valueOf(s.toString().trim()) * 0;
                    } else {
                        LongSendPrices = Double.valueOf(s.toString().trim()) * Double.valueOf(editSendCounts.getText().toString().trim());
                    }
                }
                textTotalPrices.setText(LongSendPrices + (clickboolean ? LongClickPrices : 0) + "");
            } else {
                textTotalPrices.setText(LongSendPrices + (clickboolean ? LongClickPrices : 0) + "");
            }

        }
    }

    /**
     * Mirrors SendPricesWatch for the click fields, formatting the field that fired and maintaining
     * LongClickPrices.
     */
    private class ClickPricesWatch implements TextWatcher {
        int type;

        public ClickPricesWatch(int Type) {
            type = Type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            EditText field = type == 1 ? editClickCounts : editClickPrices;
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    field.setText(s);
                    field.setSelection(s.length());
                }
            }
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                field.setText(s);
                field.setSelection(2);
            }
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    field.setText(s.subSequence(0, 1));
                    field.setSelection(1);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Type 1 is the click count times the click price, and type 2 the reverse. For
            // example, 4 clicks at 0.25 give 1.0, which is added to the send subtotal for display.
            if (s.toString().length() > 0) {
                if (type == 1) {
                    if (editClickPrices.getText().toString().isEmpty()) {
                        LongClickPrices = Double.valueOf(s.toString().trim()) * 0;
                    } else {
                        LongClickPrices = Double.valueOf(s.toString().trim()) * Double.valueOf(editClickPrices.getText().toString().trim());
                    }
                } else {
                    if (editClickCounts.getText().toString().isEmpty()) {
                        LongClickPrices = Double.valueOf(s.toString().trim()) * 0;
                    } else {
                        LongClickPrices = Double.valueOf(s.toString().trim()) * Double.valueOf(editClickCounts.getText().toString().trim());
                    }
                }
                textTotalPrices.setText(LongSendPrices + LongClickPrices + "");
            } else {
                textTotalPrices.setText(LongSendPrices + LongClickPrices + "");
            }

        }
    }
}
