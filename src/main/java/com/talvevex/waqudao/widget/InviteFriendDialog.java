/*
 * Shows a borderless, centred invitation dialog that is 85% of the screen width and closes on any
 * touch it receives.
 */
package com.talvevex.waqudao.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.talvevex.waqudao.R;

/**
 * 邀请朋友
 */
public class InviteFriendDialog extends Dialog {

    public InviteFriendDialog(Context context) {
        super(context);
        // This has to come before setContentView in setView, because window features cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setView();
    }

    public void setView() {
        setContentView(R.layout.dialog_invite_friend);


        Window mDialogWindow = getWindow();
        mDialogWindow.setGravity(Gravity.CENTER);
        mDialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
        int width = mDialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        // On a display 1080 pixels wide this gives 918 pixels.
        lp.width = (int) (width * 0.85);

        mDialogWindow.setAttributes(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no view inside the dialog consumed reach this method.
        dismiss();//点击任意地方都可以取消掉
        return super.onTouchEvent(event);
    }

}
