/*
 * Shows a centered confirm dialog that sends the user to the member activation screen. It is built
 * in onCreate, where the shared tip layout is inflated, texts and button actions are set, and the
 * window width is fixed. show is guarded by a stored boolean keyed by the account id sid, so
 * nothing appears when that flag is true.
 */
package com.talvevex.waqudao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.ui.activity.ActivationMemberActivity;
import com.talvevex.waqudao.utils.SPUtils;

/**
 * 提示非会员去激活会员; 账号(sid)已记下激活成功时不再显示
 */
public class ActivationMemberDialog extends Dialog {

    private Context context;
    private String sid;

    public ActivationMemberDialog(Context context, String sid) {
        // The theme is passed to the super constructor, so it takes effect before any view is
        // built.
        super(context, R.style.DialogTheme);
        this.context = context;
        this.sid = sid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Inflating with a null parent ignores the root's layout width. The width is therefore set
        // on the window below, not in the layout.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.text_title)).setText("激活会员");
        ((TextView) view.findViewById(R.id.text_content)).setText("激活会员后才能邀请人脉并获得奖励");
        TextView textConfrim = (TextView) view.findViewById(R.id.text_confrim);
        textConfrim.setText("去激活");
        view.findViewById(R.id.text_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        textConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog before the activation screen starts on the
                // same context.
                dismiss();
                context.startActivity(new Intent(context, ActivationMemberActivity.class));
            }
        });

        // This runs after setContentView inside onCreate, when the window exists. Setting
        // attributes sizes the dialog before it is drawn.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // For example, a 1080-pixel-wide screen gives (int)(1080 * 0.8) = 864 pixels.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度占屏幕宽度的80%
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void show() {
        // The flag is read on every call, so once it is stored as true, later show calls do
        // nothing.
        if (!SPUtils.getBoolean(context, sid)) {
            super.show();
        }
    }
}
