/*
 * Full-width dialog that asks the user to pick a reason for declining. A RadioGroup listener maps
 * the checked button to type 1 to 3, or to 4 for any other id, and type 4 also reveals a free-text
 * field. Confirm then validates and reports the type and trimmed text to OnNoInterestCallBack
 * before dismissing. Both cancel views only dismiss.
 */
package com.talvevex.waqudao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.utils.ToastUtils;

public class NoInterestDialog extends Dialog {


    private Context context;

    public NoInterestDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;

    }


    /**
     * Free-text reason; visible only while reason 4 is selected.
     */
    private EditText sendContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * -1 until a radio button is checked; confirm refuses to proceed while it stays -1.
     */
    private int type = -1;
    private TextView textCancle;
    private TextView textCancle2;
    private TextView textConfrim;
    private RadioGroup radioGroup;

    private void init() {
        View view = LayoutInflater.from(context).
                inflate(R.layout.dialog_no_interest, null);
        setContentView(view);
        sendContext = (EditText) view.findViewById(R.id.edit_context);
        textCancle = (TextView) view.findViewById(R.id.text_cancle);
        textCancle2 = (TextView) view.findViewById(R.id.text_cancle2);
        textConfrim = (TextView) view.findViewById(R.id.text_confrim);
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_reason);
        textCancle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        textCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        textConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == -1) {
                    ToastUtils.showString("请选择一个拒绝的理由");
                } else if(type ==4&& sendContext.getText().toString().isEmpty()){
                    ToastUtils.showString("至少输入一个字符");
                }else {
                    if (onNoInterestCallBack != null) {
                        // Text is trimmed and sent for every type, so for types 1 to 3 it is
                        // whatever the hidden field still holds.
                        onNoInterestCallBack.CancleReason(type, sendContext.getText().toString().trim());
                    }
                    dismiss();

                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Hide first so only reason 4 leaves the field visible; switching away from 4
                // hides it but keeps its text.
                sendContext.setVisibility(View.GONE);
                // For example, checking btn_cancle_reson_2 sets type 2 and keeps the field hidden.
                if (checkedId == R.id.btn_cancle_reson_1) {
                    type = 1;
                } else if (checkedId == R.id.btn_cancle_reson_2) {
                    type = 2;
                } else if (checkedId == R.id.btn_cancle_reson_3) {
                    type = 3;
                } else {
                    type = 4;
                    sendContext.setVisibility(View.VISIBLE);
                }
            }
        });


        //dialog的Window对象
        Window dialogWindow = getWindow();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 1.0); // 宽度占屏幕宽度的100%
        dialogWindow.setAttributes(lp);
    }

    /**
     * Optional; without it a valid confirm just dismisses.
     */
    OnNoInterestCallBack onNoInterestCallBack;

    public void setOnNoInterestCallBack(OnNoInterestCallBack setOnSendSignedCallBack) {
        this.onNoInterestCallBack = setOnSendSignedCallBack;
    }

    /**
     * type is 1 to 4 as set by the radio listener; content is the trimmed text field.
     */
    public interface OnNoInterestCallBack {
        void CancleReason(int type, String content);
    }
}
