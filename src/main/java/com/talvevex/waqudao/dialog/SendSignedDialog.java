/*
 * Collects text from the dialog_send_signed layout and hands it, trimmed, to the registered
 * callback when confirm is pressed. Confirm then clears the box and dismisses. Cancel only
 * dismisses and leaves the text, so the same dialog shows it again on its next show. Outside
 * touches do not close the dialog, but the back key still does. The dialog spans the full screen
 * width.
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

import com.talvevex.waqudao.R;

/**
 * 填写合约内容并发送
 */
public class SendSignedDialog extends Dialog {

    private Context context;
    private setOnSendSignedCallBack onSendSignedCallBack;

    public SendSignedDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_send_signed, null);
        setContentView(view);
        final EditText editContext = (EditText) view.findViewById(R.id.edit_context);
        view.findViewById(R.id.text_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.text_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSendSignedCallBack != null) {
                    // The trimmed text is passed even when it is empty; any check for blank input
                    // is up to the callback.
                    onSendSignedCallBack.SendSigned(editContext.getText().toString().trim());
                }
                // Cleared after the callback has read the text, so the next show of this instance
                // starts with an empty box.
                editContext.setText("");
                dismiss();
            }
        });

        Window dialogWindow = getWindow();
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Multiplying by 1.0 keeps the full width: 1080 pixels stay 1080.
        lp.width = (int) (d.widthPixels * 1.0); // 宽度占屏幕宽度的100%
        dialogWindow.setAttributes(lp);
    }

    public void setsetOnSendSignedCallBack(setOnSendSignedCallBack onSendSignedCallBack) {
        this.onSendSignedCallBack = onSendSignedCallBack;
    }

    public interface setOnSendSignedCallBack {
        void SendSigned(String context);
    }
}
