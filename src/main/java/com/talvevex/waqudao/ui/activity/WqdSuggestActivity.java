/*
 * Collects a complaint or suggestion and posts it through addSuggest on RetrofitUtils' public
 * service. onClick checks that the trimmed text is not empty before calling submit. submit shows a
 * loading dialog, and each callback dismisses it first. The server's info text is shown whenever a
 * body arrives, and the screen closes only when status equals 1.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Complaints and suggestions about the app itself, sent as one text. */
public class WqdSuggestActivity extends BaseActivity {
    @BindView(R.id.edit_suggest)
    EditText editSuggest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wqd_suggest);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_submit:
                // Trimmed text is checked, so input made only of whitespace counts as empty.
                if (UiUtils.getString(editSuggest).isEmpty()) {
                    ToastUtils.showString("请输入您的投诉或建议");
                } else {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        showLoadingDialog();
        RetrofitUtils.getPubService().addSuggest(UiUtils.getString(editSuggest)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                dismissLoadingDialog();
                // Retrofit gives a null body for a non-2xx response, which gets the generic
                // server-error toast.
                if (response.body() == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                    return;
                }
                ToastUtils.showString(response.body().get("info").getAsString());
                // Any status other than 1 keeps the screen and the text, so the user can send
                // again.
                if (response.body().get("status").getAsInt() == 1) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network failure: the dialog is dismissed, a network-error toast is shown and the
                // text is kept.
                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }
}
