/*
 * Turns an arrow ImageView half a turn around its centre in 100 ms to show an open or closed
 * state.
 */
package com.talvevex.waqudao.utils;

import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class AnimationsUtil {

    private AnimationsUtil(){}

    /**
     * 箭头旋转动画: opened为true时从180转到360, 否则从0转到180
     */
    public static void rotateArrow(ImageView view, boolean opened) {
        // The pivot is the view's centre in its own pixels, so a 48x48 arrow turns around 24,24.
        float pivotX = view.getWidth() / 2f;
        float pivotY = view.getHeight() / 2f;
        float fromDegrees = 0f;
        float toDegrees = 0f;
        if (opened) {
            fromDegrees = 180f;
            toDegrees = 360f;
        } else {
            fromDegrees = 0;
            toDegrees = 180f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees,toDegrees,pivotX, pivotY);
        animation.setDuration(100);
        // The arrow keeps its end angle after the animation: 180 when closed, and 360 (the same
        // look as 0) when opened.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
