/*
 * Lets the user edit a remark for one task and submit it, keeping the text at no more than limit
 * characters. initView reads the task id and any existing text from the intent and prefills the
 * editor. It then installs a watcher whose three callbacks share before_length and cursor, so that
 * afterTextChanged can delete just the part of the latest insertion that overflows. submit sends
 * the trimmed text and closes the screen only when the server reports status 1.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.callBack.RfCallBack;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.TitleBarView;

import retrofit2.Call;

/**
 * 编辑备注
 */

public class EditRemarksActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleBarView title;
    @BindView(R.id.edit_remark_contents)
    EditText editRemarkContents;
    @BindView(R.id.text_counts)
    TextView textCounts;

    /**
     * The live counter and the truncation use this value, but the prefilled counter in initView
     * writes a literal "/200".
     */
    private int limit = 200;
    private String content;
    private String Id;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_remarks);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Id = getIntent().getStringExtra("taskId");
        content = getIntent().getStringExtra("Contents");
        // The prefill happens before the watcher is attached, so longer incoming text is shown in
        // full and is not truncated.
        if(content != null && !content.isEmpty()) {
            editRemarkContents.setText(content);
            textCounts.setText(content.length()+"/200");
        }

        editRemarkContents.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Length before the change, kept so afterTextChanged can tell how many characters
                // this edit added.
                before_length = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Start offset of the change, which is where the inserted characters begin.
                cursor = start;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int after_length = s.length();
                // Example: with limit 200, before_length 198, and five characters pasted at cursor
                // 10, after_length is 203, d_value 3, d_num 5, st 12 and en 15, so the last three
                // pasted characters are removed and the first two are kept.
                if (after_length > limit && after_length > before_length) {
                    int d_value = Math.min(after_length - limit, after_length - before_length);       //实际超出长度
                    int d_num = after_length - before_length; //此次输入的字符个数
                    int st = cursor + (d_num - d_value);
                    int en = cursor + d_num;
                    Editable s_new = s.delete(st, en);

                    // Setting the text fires the watcher again, but that pass adds no characters,
                    // so it only updates the counter. The cursor is then placed
                    // after the kept characters.
                    editRemarkContents.setText(s_new.toString());
                    editRemarkContents.setSelection(st);
                    Toast.makeText(EditRemarksActivity.this, "已超出最大字数限制", Toast.LENGTH_SHORT).show();
                }
                textCounts.setText(s.length()+"/"+limit);
            }
        });
    }

    @OnClick({R.id.title_back, R.id.title_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_next:
                submit();
                break;
        }
    }

    private void submit() {
        // The emptiness check and the value sent both use the trimmed text.
        if (editRemarkContents.getText().toString().trim().isEmpty()) {
            ToastUtils.showString("备注内容不能为空！！！");
        } else {
            showLoadingDialog();
            RetrofitUtils.getPubService().editRemark(Id, editRemarkContents.getText().toString().trim())
                    .enqueue(new RfCallBack<HttpResult>() {
                        @Override
                        public void onFailure(Call<HttpResult> call, Throwable t) {
                            super.onFailure(call, t);
                            // The dialog is dismissed on both paths; when the status is not 1 the
                            // screen stays open with the text intact.
                            dismissLoadingDialog();
                        }

                        @Override
                        public void MyonResponse(HttpResult data) {
                            super.MyonResponse(data);
                            dismissLoadingDialog();
                            if (data.status == 1) {
                                ToastUtils.showString("编辑成功");
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * Written by beforeTextChanged and onTextChanged and read by afterTextChanged within the same
     * edit.
     */
    int before_length;

    int cursor = 0;
}
