/*
 * Edits one profile field, chosen by the "origin" intent extra (name, email, company_name,
 * occupation or introduce) and prefilled from the "content" extra. initEditText sets the title and
 * shows either the single-line edit or the introduction box with its character counter. The title
 * bar's next button runs checkData, which reads the visible field and, if it is not empty, passes
 * the text to doSubmit. doSubmit posts it to the server under the origin key. On success the value
 * is stored in SPUtils under the same key, "user_info_changed" is broadcast (plus
 * "account_info_changed" for name) and the screen closes.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.SPUtils;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;
import com.talvevex.waqudao.view.TitleBarView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述： 修改个人信息（公用的）：昵称、邮箱、公司、职业、个人简介
 */

public class MychangeAcitivy extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titlebar)
    TitleBarView titlebar;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.edit_introduction)
    EditText editIntroduction;
    @BindView(R.id.ll_introduct)
    LinearLayout llIntroduct;
    /**
     * The field key; it is the map key sent to the server and the SPUtils key written on success,
     * so it must match a key the server accepts.
     */
    String mOrigin = null;
    private String mContent;
    /**
     * Upper limit for the introduction, shown as the counter's denominator, e.g. "12/200".
     */
    private int num=200;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mychange);
        ButterKnife.bind(this);

        initEditText();
    }

    private void initEditText() {
        mOrigin = getIntent().getStringExtra("origin");
        mContent = getIntent().getStringExtra("content");
        // 根据要修改的字段设置标题和hint值
        switch (mOrigin) {
            case "name":
                titlebar.setTitleTitle("昵称");
                edit.setHint("昵称");
                break;

            case "email":
                titlebar.setTitleTitle("邮箱");
                edit.setHint("邮箱");
                break;

            case "company_name":
                titlebar.setTitleTitle("公司");
                edit.setHint("公司");
                break;

            case "occupation":
                titlebar.setTitleTitle("职业");
                edit.setHint("职业");
                break;
            case "introduce":
                titlebar.setTitleTitle("个人简介");
                edit.setVisibility(View.GONE);
                llIntroduct.setVisibility(View.VISIBLE);
                editIntroduction.setText(mContent);
                // In this case mContent is read for its length, so callers opening "introduce"
                // must pass a content extra.
                textNum.setText(mContent.length() + "/" + num);
                editIntroduction.addTextChangedListener(new TextWatcher() {
                    private CharSequence wordNum;//记录输入的内容
                    private int selectionStart;
                    private int selectionEnd;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Keeps the text after each change so afterTextChanged can compare its
                        // length with num.
                        wordNum = s;
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        //TextView显示已输入字数
                        int i = num - s.length();
                        textNum.setText(s.length() + "/" + num);
                        selectionStart = editIntroduction.getSelectionStart();
                        selectionEnd = editIntroduction.getSelectionEnd();
                        // When an edit pushes the text past num, the character just before the
                        // cursor is removed. Example: 200 characters with the cursor at the end,
                        // then one more typed gives 201, so delete(200, 201) drops it. The text is
                        // set back and the cursor restored.
                        if (wordNum.length() > num) {
                            s.delete(selectionStart - 1, selectionEnd);
                            int tempSelection = selectionEnd;
                            editIntroduction.setText(s);
                            editIntroduction.setSelection(tempSelection);
                        }
                    }
                });
                break;
        }
        // Also fills the hidden single-line field in the introduce case; checkData reads from
        // editIntroduction there, so that value is not used.
        if (!TextUtils.isEmpty(mContent)) {
            edit.setText(mContent);
        }
    }

    @OnClick({R.id.title_back, R.id.title_next})
    @Override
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
        //获取输入内容，不为空则提交
        String editContent;
        // The introduction is typed in its own box, so its text is taken from there instead of
        // from edit.
        if (mOrigin.equals("introduce")) {
            editContent = UiUtils.getString(editIntroduction);
        }else{
            editContent = UiUtils.getString(edit);

        }

        if (TextUtils.isEmpty(editContent)) {
            ToastUtils.showString(getApplicationContext(), "内容不能为空");
        } else {
            doSubmit(editContent);
        }
    }

    private void doSubmit(final String editContent) {
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        // The request carries one entry keyed by the origin, e.g. origin "email" sends
        // email=<typed text>.
        map.put(mOrigin, editContent);
        Log.e("mOrigin", mOrigin);
        Log.e("editContent", editContent);
        RetrofitUtils.getPubService()
                .changeMyBaseInfo(map)
                .enqueue(new Callback<HttpResult>() {
                    @Override
                    public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                        dismissLoadingDialog();

                        HttpResult body = response.body();
                        if (body == null) {
                            ToastUtils.showNetError(getApplicationContext());
                            return;
                        }
                        ToastUtils.showString(getApplicationContext(), body.info);
                        // Status 1 means saved; any other status only shows the server's info text
                        // and leaves the screen open for another try.
                        if (body.status == 1) {
                            // SPUtils is written before the broadcast so receivers that read
                            // SPUtils, such as the one in MyinfoAcitivy, see the new value.
                            SPUtils.putString(getApplicationContext(), mOrigin, editContent);
                            sendBroadcast(new Intent("user_info_changed"));
                            if ( TextUtils.equals(mOrigin,"name"))
                                sendBroadcast(new Intent("account_info_changed"));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResult> call, Throwable t) {
                        dismissLoadingDialog();
                        ToastUtils.showNetError(getApplicationContext());
                    }
                });
    }
}
