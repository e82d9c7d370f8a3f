/*
 * Screen for writing a star rating and a text review of the task area whose id arrives in the
 * "task_area_id" intent extra. A text watcher keeps a live character counter and caps the review
 * at 200 characters. The back button closes the screen, and the next button checks that the text
 * is not empty. The id, the rating and the text are then sent through addAssess. On a status of 1
 * the screen broadcasts "comment_succese" and closes; every other outcome leaves it open with a
 * toast.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WriteAssessActivity extends BaseActivity {

    @BindView(R.id.ratingbar)
    AppCompatRatingBar ratingbar;
    @BindView(R.id.text_watch)
    TextView textWatch;
    @BindView(R.id.edit_assess)
    EditText editAssess;
    private String mTask_area_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_assess);
        ButterKnife.bind(this);
        initListener();
        // Read once here and passed unchanged to addAssess. If the extra is missing it stays null.
        mTask_area_id = getIntent().getStringExtra("task_area_id");
    }

    private void initListener() {
        editAssess.addTextChangedListener(new TextWatcher() {
            private int selectionStart ;
            private int selectionEnd ;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Read after the edit, so the cursor already sits just past the newly typed
                // character.
                selectionStart = editAssess.getSelectionStart();
                selectionEnd = editAssess.getSelectionEnd();
                Log.e("selectionStart",selectionStart+"");
                Log.e("selectionEnd",selectionEnd+"");
                // Text up to the limit only refreshes the counter. For example, 150 characters
                // shows "150 /200字".
                if (s.length() <= 200){
                    textWatch.setText(s.length() +" /200字");
                }else {
                    // Over the limit: drop the character before the cursor
                    ToastUtils.showString(getApplicationContext(),"您输入的字数已达上线");
                    // The deletion fires afterTextChanged again. If the text is still over 200,
                    // another character before the cursor is removed and the toast repeats, until
                    // the length fits and the counter updates. Typing a 201st character at the end
                    // removes range 200 to 201.
                    s.delete(selectionStart - 1,selectionEnd);
                }
            }
        });
    }

    @OnClick({R.id.title_back, R.id.title_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_next:
                checkData();
                break;
        }
    }

    private void checkData() {
        String content = UiUtils.getString(editAssess);
        // Only the text is checked here. The rating is sent whatever its value, including zero.
        if (TextUtils.isEmpty(content)){
            ToastUtils.showString(getApplicationContext(), "内容不能为空");
        }else {
            doSubmit(content);
        }
    }

    private void doSubmit(String content) {
        showLoadingDialog();
        // The float rating goes out as a string, so four stars is sent as "4.0".
        RetrofitUtils.getPubService().addAssess(mTask_area_id,String.valueOf(ratingbar.getRating()),content).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The loading dialog is dismissed first on every path, including the early return
                // for a null body.
                dismissLoadingDialog();
                JsonObject object = response.body();
                // Retrofit gives a null body for non-2xx responses, so these end with the generic
                // failure toast.
                if (object == null) {
                    ToastUtils.showString(getApplicationContext(), "操作失败，请稍后再试");
                    return;
                }
                Logger.d(object.toString());
                // Assumes the JSON has "status" and "info" fields. Only status 1 counts as
                // success, and the server's info text is shown only in that case.
                int status = object.get("status").getAsInt();
                String info = object.get("info").getAsString();
                if (status == 1){
                    ToastUtils.showString(getApplicationContext(),info);
                    // Tells any registered receivers that a review was added, before this screen
                    // closes.
                    sendBroadcast(new Intent().setAction("comment_succese"));
                    finish();
                }else {
                    ToastUtils.showString(getApplicationContext(), "操作失败，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissLoadingDialog();
                // A network or parsing failure keeps the screen open, so the user can try
                // submitting again.
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }
}
