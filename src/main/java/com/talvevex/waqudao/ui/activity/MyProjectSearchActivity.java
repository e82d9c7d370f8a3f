/*
 * Searches the user's project orders by keyword and lets each result row start follow-up actions.
 * Pressing the keyboard's search action sends the trimmed text to the server, fills or refreshes a
 * MyProjectAdapter with the returned list, and shows an empty-state panel when nothing matches.
 * Each successful search registers the adapter callback again; its type codes 1 to 7 route to
 * interest replies, contract signing, phone editing, payment, chat or calling. The interest and
 * signing requests change the adapter's rows in place after a status of 1, addressing them by the
 * position the tap reported. Clearing the field empties the shown results.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.MyProjectAdapter;
import com.talvevex.waqudao.bean.ChannelOrderBean;
import com.talvevex.waqudao.callBack.RfCallBack;
import com.talvevex.waqudao.dialog.CallPhoneDialog;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ChatUitls;
import com.talvevex.waqudao.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProjectSearchActivity extends BaseActivity {

    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.text_cancle)
    TextView textCancle;
    @BindView(R.id.list_date)
    ListView listDate;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.ll_empty_date)
    LinearLayout llEmptyDate;

    /**
     * Created on the first successful search and reused afterwards; it stays null until then,
     * which is why the text watcher checks it.
     */
    private MyProjectAdapter mAdapter;
    /**
     * Holds the latest list returned by the server and is replaced by each successful search.
     */
    private List<ChannelOrderBean.DataBean> mBusinessList;
    /**
     * Built on the first call request and kept, so later requests only change its number.
     */
    private CallPhoneDialog callPhoneDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_ass_search_order);
        ButterKnife.bind(this);
        rlSearch.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        initView();
    }


    private void initView() {
        editTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action starts a request. Returning false leaves the event
                // unconsumed, so the system's default handling for the action still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchDate(editTitle.getText().toString().trim());
                }
                return false;

            }
        });

        editTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Clearing the search field also clears the shown results
                if (s.toString().length() == 0){
                    // Both null checks cover a field cleared before any search has returned; the
                    // empty panel keeps whatever visibility the last search gave it.
                    if (mBusinessList != null){
                        mBusinessList.clear();
                    }
                    if (mAdapter != null){
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    private void SearchDate(String contexts) {
        // Both callbacks dismiss the loading dialog, so every way out of the request closes it.
        showLoadingDialog();
        // The two leading "1" arguments are the same on every search; only the keyword changes
        // between requests.
        RetrofitUtils.getPubService().FindOrderSearch("1", "1", contexts).enqueue(new Callback<ChannelOrderBean>() {
            @Override
            public void onResponse(Call<ChannelOrderBean> call, Response<ChannelOrderBean> response) {
                dismissLoadingDialog();
                // Any status other than 1 leaves the previous list, adapter and empty panel
                // untouched.
                if (response.body() != null && response.body().getStatus() == 1) {
                    // Empties the previous list before the reference is pointed at the new one.
                    if (mBusinessList != null) {
                        mBusinessList.clear();
                    }
                    mBusinessList = response.body().getData();

                    // For example, zero results shows the empty panel and three results hide it.
                    if (mBusinessList.size() == 0){
                        llEmptyDate.setVisibility(View.VISIBLE);
                    } else {
                        llEmptyDate.setVisibility(View.GONE);
                    }

                    // The adapter is built on the first successful search only; later searches
                    // hand it the new list through updateData.
                    if (mAdapter == null) {
                        mAdapter = new MyProjectAdapter(MyProjectSearchActivity.this, mBusinessList);
                        listDate.setAdapter(mAdapter);
                    } else {
                        mAdapter.updateData(mBusinessList);
                    }

                    // Runs after every successful search, so the adapter's callback is replaced
                    // each time by an identical handler.
                    clickAdapter();
                }
            }

            @Override
            public void onFailure(Call<ChannelOrderBean> call, Throwable t) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Routes a row action by its type code. Depending on the code, id is passed on as a request
     * id, a task id, a share id, a chat id or a phone number. position indexes the adapter's
     * current data, and codes outside 1 to 7 do nothing.
     */
    private void clickAdapter() {
        mAdapter.setOnMyProjectCallBack(new MyProjectAdapter.OnMyProjectCallBack() {

            @Override
            public void MoreOpt(String id, int type, int position) {
                switch (type) {
                    case 1:
                        channelHasInterest(id, position);
                        break;

                    case 2:
                        // The row's amount is turned into a string so it can be passed to the
                        // payment screen once signing succeeds.
                        signContract(id,
                                "" + mAdapter.getDatas().get(position).getAmount(),
                                position);
                        break;

                    case 3:
                        channelNoInterest(id, position);
                        break;

                    case 4:
                        startActivity(new Intent(MyProjectSearchActivity.this,
                                UpdatePhoneActivity.class)
                                .putExtra("taskId", id)
                                .putExtra("type", "edit"));
                        break;

                    case 5:
                        startActivity(new Intent(MyProjectSearchActivity.this,
                                PayCommissionActivity.class)
                                .putExtra("type", "zsTask")
                                .putExtra("share_id", id)
                                .putExtra("PayMenoy", "" + mAdapter.getDatas().get(position).getAmount()));
                        break;

                    case 6:
                        ChatUitls.goToChat(MyProjectSearchActivity.this,
                                "" + id, "" + mAdapter.getDatas().get(position).getId(),
                                mAdapter.getDatas().get(position).getTask_title());
                        break;

                    case 7:
                        CallPhone(id);
                        break;
                }
            }
        });
    }

    /**
     * On status 1 marks the row at position with channel_confirmed 1 and redraws the list. The
     * server's info message is shown as a toast whatever the status.
     */
    private void channelHasInterest(String id, int position) {
        mDialogLoading.show();
        RetrofitUtils.getPubService().channelHasInterest(id).enqueue(new RfCallBack<JsonObject>() {
            @Override
            public void onfail() {
                super.onfail();
                mDialogLoading.dismiss();
                ToastUtils.showServiceError(getApplicationContext());
            }

            @Override
            public void MyonResponse(JsonObject body) {
                super.MyonResponse(body);
                mDialogLoading.dismiss();
                int status = body.get("status").getAsInt();
                String info = body.get("info").getAsString();
                if (status == 1) {
                    mAdapter.getDatas().get(position).setChannel_confirmed(1);
                    mAdapter.notifyDataSetChanged();
                }
                ToastUtils.showString(info);
            }
        });
    }

    /**
     * The dialog is created once with the first number and then kept. Later calls reuse it, and
     * setPhone replaces the number so that the Call callback receives the current one.
     */
    private void CallPhone(String phone) {
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog(MyProjectSearchActivity.this, phone);
            callPhoneDialog.setOnTakePhoneCallBack(new CallPhoneDialog.TakePhoneCallBack() {
                @Override
                public void Call(String phone) {
                    // ACTION_CALL places the call directly instead of opening the dialer with the
                    // number filled in.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                }

                @Override
                public void LeaveSms() {

                }
            });
        }
        // The number, hint and second button text are applied again on every call, after the
        // dialog is shown.
        callPhoneDialog.show();
        callPhoneDialog.setPhone(phone);
        callPhoneDialog.settextHint("联系经理人");
        callPhoneDialog.setLeaveSmsText("取消");
    }

    /**
     * On status 1 opens the payment screen with the share id and the amount string, then drops the
     * row from the adapter unless its status is 0. For example, a row with status 2 is removed and
     * a row with status 0 stays. The info message is shown as a toast either way.
     */
    private void signContract(String id, String Amount, int position) {
        mDialogLoading.show();
        RetrofitUtils.getPubService().signContract(id).enqueue(new RfCallBack<JsonObject>() {
            @Override
            public void onfail() {
                super.onfail();
                mDialogLoading.dismiss();
                ToastUtils.showServiceError(getApplicationContext());
            }

            @Override
            public void MyonResponse(JsonObject body) {
                super.MyonResponse(body);
                mDialogLoading.dismiss();
                int status = body.get("status").getAsInt();
                String info = body.get("info").getAsString();
                if (status == 1) {
                    startActivity(new Intent(MyProjectSearchActivity.this,
                            PayCommissionActivity.class)
                            .putExtra("type", "zsTask")
                            .putExtra("share_id", id)
                            .putExtra("PayMenoy", Amount));

                    if (mAdapter.getDatas().get(position).getStatus() != 0) {
                        mAdapter.getDatas().remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                ToastUtils.showString(info);
            }
        });
    }

    /**
     * Follows the same flow as channelHasInterest, but on status 1 the row is marked with
     * channel_confirmed 2.
     */
    private void channelNoInterest(String id, int position) {
        mDialogLoading.show();
        RetrofitUtils.getPubService().channelNoInterest(id).enqueue(new RfCallBack<JsonObject>() {
            @Override
            public void onfail() {
                super.onfail();
                mDialogLoading.dismiss();
                ToastUtils.showServiceError(getApplicationContext());
            }

            @Override
            public void MyonResponse(JsonObject body) {
                super.MyonResponse(body);
                mDialogLoading.dismiss();
                int status = body.get("status").getAsInt();
                String info = body.get("info").getAsString();
                if (status == 1) {
                    mAdapter.getDatas().get(position).setChannel_confirmed(2);
                    mAdapter.notifyDataSetChanged();
                }
                ToastUtils.showString(info);
            }
        });
    }

    @OnClick({R.id.ib_back, R.id.text_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.text_cancle:
                // Setting empty text fires afterTextChanged with length 0, which clears the
                // results. A field holding only spaces trims to empty, so it is left as it is.
                if (!editTitle.getText().toString().trim().isEmpty()){
                    editTitle.setText("");
                }
                break;
        }
    }
}
