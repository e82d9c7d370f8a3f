package com.talvevex.waqudao.view;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/** A round image with a 2dp ring whose colour the caller sets (setBorderColor). */
public class MLImageView extends CircleImageView {

    public MLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBorderWidth((int) (2 * context.getResources().getDisplayMetrics().density));
    }
}
