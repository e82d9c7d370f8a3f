/*
 * Shows a single-button notice on the dialog_tip layout. The cancel view is hidden and the dialog
 * is not cancelable, so the confirm button is the only way to close it. The title and content
 * views are kept in fields and set to defaults in onCreate. setContext can replace that text once
 * the dialog has been shown. Confirm dismisses the dialog and then calls the registered
 * ExchangeSuccessCallBack.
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
 * 兑换(或提交)成功的提示, 确定后回调
 */
public class ExchangeSuccessDialog extends Dialog {

    private Context context;
    private ExchangeSuccessCallBack exchangeSuccessCallBack;
    /**
     * Null until onCreate runs on the first show(). setContext dereferences both fields, so
     * calling it earlier throws NullPointerException.
     */
    private TextView textTitle;
    private TextView textContent;

    public ExchangeSuccessDialog(Context context) {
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
        textTitle = (TextView) view.findViewById(R.id.text_title);
        textContent = (TextView) view.findViewById(R.id.text_content);
        textTitle.setText("兑换成功");
        textContent.setText("我们将尽快为您发货");
        view.findViewById(R.id.text_cancle).setVisibility(View.GONE);
        view.findViewById(R.id.text_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() comes first, so the dialog is already closing when the callback runs.
                dismiss();
                if (exchangeSuccessCallBack != null) {
                    exchangeSuccessCallBack.Comfirm();
                }
            }
        });

        Window dialogWindow = getWindow();
        // Turns off both the back key and outside touches as ways to close the dialog.
        setCancelable(false);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 0.8); // 宽度占屏幕宽度的80%
        dialogWindow.setAttributes(lp);
    }

    /**
     * 换掉标题和内容, 须在 show() 之后调用
     */
    public void setContext(String title, String content) {
        // Later shows keep this text, because onCreate sets its defaults only once for each dialog
        // instance.
        textTitle.setText(title);
        textContent.setText(content);
    }

    public void setExchangeConfrimCallBack(ExchangeSuccessCallBack exchangeSuccessCallBack) {
        this.exchangeSuccessCallBack = exchangeSuccessCallBack;
    }

    public interface ExchangeSuccessCallBack {
        void Comfirm();
    }
}
