/*
 * Shows a yes/no prompt on the shared dialog_tip layout, built once in onCreate when the dialog is
 * first shown. Confirm calls the registered DeleteTaskCallBack and then dismisses. Cancel and the
 * back key only dismiss, because the dialog keeps its default cancelable setting.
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
 * 关闭任务前的确认
 */
public class ComfirmDeleteTaskDialog extends Dialog {

    private Context context;
    /**
     * Read when confirm is pressed, so it may be set before or after show(). When it is null,
     * confirm only closes the dialog.
     */
    private DeleteTaskCallBack deleteTaskCallBack;

    public ComfirmDeleteTaskDialog(Context context) {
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
        ((TextView) view.findViewById(R.id.text_title)).setText("关闭任务");
        ((TextView) view.findViewById(R.id.text_content)).setText("确定要关闭这个任务吗?");
        view.findViewById(R.id.text_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.text_confrim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteTaskCallBack != null) {
                    // The callback runs before dismiss(), while the dialog is still showing.
                    deleteTaskCallBack.DeleteTask();
                }
                dismiss();
            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Takes 80% of the screen's pixel width, truncated to int: a 1080-pixel-wide screen gives
        // a dialog 864 pixels wide.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度占屏幕宽度的80%
        dialogWindow.setAttributes(lp);
    }

    public void setOnDeleteTaskCallBack(DeleteTaskCallBack deleteTaskCallBack) {
        this.deleteTaskCallBack = deleteTaskCallBack;
    }

    public interface DeleteTaskCallBack {
        void DeleteTask();
    }
}
