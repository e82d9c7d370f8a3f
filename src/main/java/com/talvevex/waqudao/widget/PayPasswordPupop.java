/*
 * Presents a screen-wide numeric payment password pad at the bottom of the window. The constructor
 * inflates the layout, sizes the window and wires the NumberCodeView and the back area to a
 * PayPasswordFace callback, which is set later through SetPayPasswordFace. Until a callback is
 * set, entered codes and taps on back are ignored. The typed digits are wiped whenever dismiss
 * runs, so each opening starts empty.
 */
package com.talvevex.waqudao.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.NumberCodeView;

public class PayPasswordPupop extends PopupWindow {

    /**
     * Receives the entered password, the forgot-password request and the back action; this may be
     * null.
     */
    PayPasswordFace mypayPasswordFace;
    Activity myactivity;
    private View mMenuView;

    private NumberCodeView numberCodeView;
    private TextView forgetPasswrod;


    private ImageView ivBack;
    private RelativeLayout rl_back;

    public PayPasswordPupop(Activity context) {
        super();

        myactivity = context;
        // 导入布局
        mMenuView = this.myactivity.getLayoutInflater().inflate(R.layout.dialog_password, null);
        this.setContentView(mMenuView);
        this.myactivity.getWindowManager().getDefaultDisplay().getHeight();
        // 弹出窗体的宽为屏幕宽度
        int w = this.myactivity.getWindowManager().getDefaultDisplay().getWidth();

        // Uses the display width in pixels instead of MATCH_PARENT.
        this.setWidth(w);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // 设置透明背景和弹出窗体动画效果
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimationPreview);

        numberCodeView = (NumberCodeView) mMenuView.findViewById(R.id.numberCodeView);

        ivBack = (ImageView) mMenuView.findViewById(R.id.iv_back);
        rl_back = (RelativeLayout) mMenuView.findViewById(R.id.rl_back);
        // Forwards the finished code and the forgot-password tap to the callback; nothing happens
        // when no callback is set.
        numberCodeView.setNumberCodeCallback(new NumberCodeView.OnInputNumberCodeCallback() {
            @Override
            public void onResult(String resultCode) {
                if (mypayPasswordFace != null) {
                    mypayPasswordFace.PaySucceed(resultCode);
                }
            }

            @Override
            public void ForgetPassword() {
                if (mypayPasswordFace != null) {
                    mypayPasswordFace.ForgetPasswroid();
                }
            }

        });
        rl_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a callback the back area does nothing, not even closing the popup; with
                // one, the popup closes before BackFace runs.
                if (mypayPasswordFace != null) {
                    dismiss();
                    mypayPasswordFace.BackFace();
                }


            }
        });

    }

    /**
     * Clears the digits the same way ClearNum does.
     */
    public void CleanPassword() {
        numberCodeView.clearNum();

    }

    @Override
    public void dismiss() {
        // Clears the digits first, so the next showing begins empty no matter which path called
        // dismiss.
        numberCodeView.clearNum();
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View parent) {
        // 显示窗口
        if (!this.isShowing()) {
            // Despite its name, this shows the popup at the bottom centre of the window that holds
            // parent, not below parent; a call while it is showing closes it instead.
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void ClearNum() {
        numberCodeView.clearNum();
    }

    public void SetPayPasswordFace(PayPasswordFace payPasswordFace) {
        this.mypayPasswordFace = payPasswordFace;
    }

    public interface PayPasswordFace {
        public void PaySucceed(String pass);

        public void ForgetPasswroid();

        public void BackFace();
    }


}
