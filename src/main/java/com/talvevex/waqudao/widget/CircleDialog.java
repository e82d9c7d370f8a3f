package com.talvevex.waqudao.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** A dialog with rounded corners whose content is placed and sized by the caller. */
public class CircleDialog extends Dialog {

    public CircleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Shows view at gravity, as wide as widthRatio of the screen (0.85f = 85%). */
    public void setContentView(View view, int gravity, float widthRatio) {
        setContentView(view);
        Window window = getWindow();
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(10 * getContext().getResources().getDisplayMetrics().density);
        window.setBackgroundDrawable(background);
        window.setGravity(gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
        window.setAttributes(params);
    }
}
