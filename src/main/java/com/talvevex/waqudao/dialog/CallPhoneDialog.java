/*
 * Full-width dialog that shows a phone number and offers call and leave-message actions. The
 * constructor only stores the number, and init, run from onCreate, inflates and wires the views,
 * so the setters below work only once the dialog has been shown. Each action notifies the optional
 * TakePhoneCallBack, then dismisses.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvevex.waqudao.R;

public class CallPhoneDialog extends Dialog {


    private Context context;
    /**
     * Number shown on first display; later changes go through setPhone.
     */
    private String strPhone;

    public CallPhoneDialog(Context context, String phone) {
        super(context, R.style.DialogTheme);
        this.context = context;
        strPhone=phone;
    }


    TextView textLeaveSms;
    TextView textPhone;
    TextView textHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    private void init() {
        View view = LayoutInflater.from(context).
                inflate(R.layout.dialog_bus_take_phone, null);
        setContentView(view);
        ImageButton ibBack=  (ImageButton) view.findViewById(R.id.ib_canle);
         textPhone =   (TextView)view.findViewById(R.id.text_phone);
          textLeaveSms =   (TextView)view.findViewById(R.id.text_leave_sms);
          TextView textCall =   (TextView)view.findViewById(R.id.text_call);
        textHint =   (TextView)view.findViewById(R.id.text_hint);

        textPhone.setText(strPhone);
        textLeaveSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(takePhoneCallBack!=null){
                    takePhoneCallBack.LeaveSms();
                }
                // Dismisses whether or not a callback is registered.
                dismiss();
            }
        });
        textCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(takePhoneCallBack!=null){
                 // Passes the displayed text, not strPhone, so a number changed through setPhone
                 // is the one reported.
                 takePhoneCallBack.Call(textPhone.getText().toString());
                }
                dismiss();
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
        // Back key cancels, but touches outside the window do not.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Width is in pixels; a 1080-pixel-wide screen gives lp.width 1080.
        lp.width = (int) (d.widthPixels * 1.0); // 宽度占屏幕宽度的100%
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    /**
     * textPhone is null until init has run, so call only after show().
     */
    public void  setPhone(String phone){
        textPhone.setText(phone);
    }
    public void setLeaveSmsText(String text){
        textLeaveSms.setText(text);
    }
    public void settextHint(String hint){
        textHint.setText(hint);
    }


    /**
     * Optional listener; if it stays null the buttons just close the dialog.
     */
    TakePhoneCallBack takePhoneCallBack;


    public void setOnTakePhoneCallBack(TakePhoneCallBack takePhoneCallB) {
        takePhoneCallBack = takePhoneCallB;
    }

    /**
     * Receives the user's choice; Call gets the number currently displayed.
     */
    public interface TakePhoneCallBack {
        void Call(String phone);
        void LeaveSms();
    }
}
