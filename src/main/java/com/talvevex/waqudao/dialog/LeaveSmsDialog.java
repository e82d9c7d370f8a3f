/*
 * Full-width form dialog that collects a name, phone number and message. The submit handler checks
 * the fields in order (name, then phone, then content) and toasts the first empty one. If all are
 * filled it checks the phone with RegularUtils.isMobileExact, and only then passes the three
 * values to OnLeaveSmsCallBack and dismisses. init, run from onCreate, creates the views, so
 * setUserPhone works only after the dialog is shown.
 */
package com.talvevex.waqudao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.utils.RegularUtils;
import com.talvevex.waqudao.utils.ToastUtils;

public class LeaveSmsDialog extends Dialog {


    private Context context;

    public LeaveSmsDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    EditText editName;
    EditText editPhone;
    EditText editContent;

    private void init() {
        View view = LayoutInflater.from(context).
                inflate(R.layout.dialog_leave_sms, null);
        setContentView(view);
        ImageButton ibBack = (ImageButton) view.findViewById(R.id.ib_canle);
        editName = (EditText) view.findViewById(R.id.edit_name);
        editPhone = (EditText) view.findViewById(R.id.edit_phone);
        editContent = (EditText) view.findViewById(R.id.edit_content);

        TextView textSubmit = (TextView) view.findViewById(R.id.text_submit);
        textSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty string means no blank field was found; only the first blank field's
                // message is kept.
                String strMessage = "";
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    strMessage = "请输入您的名字";
                } else if (TextUtils.isEmpty(editPhone.getText().toString())) {
                    strMessage = "请输入您的手机号码";
                } else if (TextUtils.isEmpty(editContent.getText().toString())) {
                    strMessage = "请输入留言的内容";
                }
                // Example: name filled, phone empty, content empty gives the phone prompt only.
                if (!strMessage.isEmpty()) {
                    ToastUtils.showString(strMessage);
                } else if (!RegularUtils.isMobileExact(editPhone.getText().toString())) {
                    ToastUtils.showString("请输入正确的手机号码");

                } else {
                    // Values are passed untrimmed, exactly as typed.
                    if (onLeaveSmsCallBack != null) {
                        onLeaveSmsCallBack.submitFillContext(editName.getText().toString(),
                                editPhone.getText().toString(), editContent.getText().toString());
                    }
                    // Dismisses after a valid submit even when no callback is registered; invalid
                    // input keeps the dialog open.
                    dismiss();
                }
            }
        });
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window dialogWindow = getWindow();
        setCancelable(true);
        // Back key closes; touches outside do not, so a stray tap outside does not discard typed
        // input.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 1.0); // 宽度占屏幕宽度的100%
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Prefills the phone field; editPhone is null until init runs, so call after show().
     */
    public void setUserPhone(String phone) {
        editPhone.setText(phone);
    }
    /**
     * Optional; null means a valid submit just closes the dialog.
     */
    OnLeaveSmsCallBack onLeaveSmsCallBack;

    public void setOnLeaveSmsCallBack(OnLeaveSmsCallBack onNoINterestCallBack) {
        this.onLeaveSmsCallBack = onNoINterestCallBack;
    }


    public interface OnLeaveSmsCallBack {
        void  submitFillContext(String name,String phone,String content);
    }


}
