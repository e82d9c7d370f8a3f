/*
 * Shows a two-choice notice after a grab succeeds, using the dialog_tip layout with both buttons
 * relabelled. The back key and outside touches cannot cancel it, so one of the two buttons must be
 * pressed. Each button dismisses the dialog and then calls its own method of the registered
 * GrabSuccessCallBack: Cancle for the cancel view, GrabOrder for the confirm view.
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
import android.widget.TextView;

import com.talvevex.waqudao.R;

/**
 * 抢单成功: 返回首页或继续抢单
 */
public class GrabSuccessDialog extends Dialog {

    private Context context;
    /**
     * Read when a button is pressed. When it is null, either button only closes the dialog.
     */
    private GrabSuccessCallBack grabSuccessCallBack;

    public GrabSuccessDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.text_title)).setText("抢单成功");
        ((TextView) view.findViewById(R.id.text_content)).setText("请等待企业审核");
        // The shared layout's cancel and confirm views are kept in locals so both can be
        // relabelled and wired to separate callbacks.
        TextView textCancle = (TextView) view.findViewById(R.id.text_cancle);
        TextView textConfrim = (TextView) view.findViewById(R.id.text_confrim);
        textCancle.setText("返回首页");
        textConfrim.setText("继续抢单");
        textCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (grabSuccessCallBack != null) {
                    grabSuccessCallBack.Cancle();
                }
            }
        });
        textConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (grabSuccessCallBack != null) {
                    grabSuccessCallBack.GrabOrder();
                }
            }
        });

        Window dialogWindow = getWindow();
        // With no cancel path, Cancle and GrabOrder are the only outcomes a caller has to handle.
        setCancelable(false);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Takes 80% of the screen width, truncated: a 720-pixel screen gives 576.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度占屏幕宽度的80%
        dialogWindow.setAttributes(lp);
    }

    public void setGrabSuccessCallBack(GrabSuccessCallBack grabSuccessCallBack) {
        this.grabSuccessCallBack = grabSuccessCallBack;
    }

    public interface GrabSuccessCallBack {
        void Cancle();

        void GrabOrder();
    }
}
