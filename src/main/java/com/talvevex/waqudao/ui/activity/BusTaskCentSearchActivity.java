/*
 * A search screen for task-center orders. Pressing search on the soft keyboard sends the trimmed
 * query through RetrofitUtils. A successful reply fills the ListView through TaskCenterTowAdapter
 * and shows or hides the empty-state layout. Clearing the text field, either by hand or with the
 * cancel button, empties the shown results. An item callback of type 4 opens a reusable
 * CallPhoneDialog, whose confirm action places the call directly.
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

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.TaskCenterTowAdapter;
import com.talvevex.waqudao.bean.TaskCenterTowBean;
import com.talvevex.waqudao.dialog.CallPhoneDialog;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusTaskCentSearchActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.text_cancle)
    TextView textCancle;
    @BindView(R.id.list_date)
    ListView listDate;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    /**
     * Holds the latest search result. It is null until the first successful search; after that the
     * adapter is built around it.
     */
    private List<TaskCenterTowBean.DataBean> mBusinessList;
    TaskCenterTowAdapter mAdapter;
    CallPhoneDialog callPhoneDialog;
    @BindView(R.id.ll_empty_date)
    LinearLayout llEmptyDate;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_ass_search_order);
        ButterKnife.bind(this);
        rlSearch.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        initView();
    }

    private void initView() {
        // Only the keyboard's search action runs a query; other editor actions are ignored.
        // Returning false leaves the event to the default handling.
        editTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        SearchDate(editTitle.getText().toString().trim());
                        break;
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
                // An empty field clears the shown results in place and makes the adapter redraw.
                // The null checks cover the case where the field is emptied before any search has
                // run.
                if (s.toString().length() == 0) {
                    if (mBusinessList != null)
                        mBusinessList.clear();
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Shows the loading dialog and posts the query asynchronously. Both success and failure
     * dismiss the dialog. A null body or a status other than 1 leaves the current list as it is.
     */
    private void SearchDate(String contexts) {
        showLoadingDialog();
        RetrofitUtils.getPubService().TaskCenterOrderSearch("1", "2", contexts).enqueue(new Callback<TaskCenterTowBean>() {
            @Override
            public void onResponse(Call<TaskCenterTowBean> call, Response<TaskCenterTowBean> response) {
                dismissLoadingDialog();
                if (response.body() != null && response.body().getStatus() == 1) {
                    if (mBusinessList != null)
                        mBusinessList.clear();
                    mBusinessList = response.body().getData();
                    if (mBusinessList.size() == 0) {
                        llEmptyDate.setVisibility(View.VISIBLE);
                    } else {
                        llEmptyDate.setVisibility(View.GONE);
                    }
                    // The first successful result creates the adapter and attaches it. Later
                    // results go through updateData, so the ListView keeps the same adapter
                    // instance.
                    if (mAdapter == null) {
                        mAdapter = new TaskCenterTowAdapter(BusTaskCentSearchActivity.this, mBusinessList);
                        listDate.setAdapter(mAdapter);
                    } else {
                        mAdapter.updateData(mBusinessList);
                    }
                    // Registered again after every successful search. It must run after mAdapter
                    // exists, because it calls a method on it.
                    AdapterClick();
                }
            }

            @Override
            public void onFailure(Call<TaskCenterTowBean> call, Throwable t) {
                dismissLoadingDialog();
            }
        });

    }

    private void AdapterClick() {
        mAdapter.setOnTaskListCallBack(new TaskCenterTowAdapter.onTaskListCallBack() {
            @Override
            public void MoreOperation(int Type, String phone, int itemPosition) {
                // Only type 4 is acted on, opening the call dialog with the item's phone number.
                // Other types do nothing here.
                switch (Type) {
                    case 4:
                        TakePhone(phone, Type);
                        break;
                }
            }
        });
    }

    /**
     * The dialog is created once and its callback is wired at that point. Later taps only swap the
     * number with setPhone. The Call callback dials whatever number the dialog passes in.
     */
    private void TakePhone(String tel, int type) {
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog(BusTaskCentSearchActivity.this, tel);
            initTakePhoneDialog(tel);
        } else {
            callPhoneDialog.setPhone(tel);
        }
        callPhoneDialog.show();
        // The hint and the left-button text are set after show() on every call, not only when the
        // dialog is first built.
        callPhoneDialog.settextHint("联系企业");
        callPhoneDialog.setLeaveSmsText("取消");
    }

    private void initTakePhoneDialog(final String tel) {
        callPhoneDialog.setOnTakePhoneCallBack(new CallPhoneDialog.TakePhoneCallBack() {

            @Override
            public void LeaveSms() {
            }

            @Override
            public void Call(String phone) {
                // ACTION_CALL places the call without the dialer's confirmation step, so Android
                // requires the CALL_PHONE permission for it.
                Intent intent_call = new Intent(Intent.ACTION_CALL);
                intent_call.setData(Uri.parse("tel:" + phone));
                startActivity(intent_call);
            }
        });
    }

    @OnClick({ R.id.ib_back,  R.id.text_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;

            case R.id.text_cancle:
                // Cancel only acts on non-blank text. Setting the text to "" fires
                // afterTextChanged, which then empties the results.
                if (!editTitle.getText().toString().trim().isEmpty()) {
                    editTitle.setText("");
                }
                break;

        }
    }
}
