/*
 * Builds a six-digit code pad entirely in code: a row of six bordered boxes, a tappable link line
 * and a 4x3 keypad of text keys, stacked vertically. One click handler serves every key and reads
 * the key's own label to decide whether to delete or to append a digit. The digits live in a
 * single StringBuilder, and showCode redraws the boxes from it after each change. The sixth digit
 * sends the code to the registered callback, and clearNum empties it for another try.
 */
package com.talvevex.waqudao.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The six-digit pay password pad: six boxes that show a dot per digit typed, a "forget password"
 * link and a number keypad (1-9, 0, delete). The sixth digit hands the code to onResult.
 */
public class NumberCodeView extends LinearLayout implements View.OnClickListener {
    private static final int LENGTH = 6;
    private static final String DELETE = "删除";
    /**
     * Twelve labels fill four rows of three. The empty tenth label makes a blank key at bottom
     * left, which onClick ignores because its text is empty.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    /**
     * Holds the digits typed so far, never more than LENGTH; the boxes show dots, not these
     * digits.
     */
    private final StringBuilder mCode = new StringBuilder();
    private final TextView[] mBoxes = new TextView[LENGTH];
    private OnInputNumberCodeCallback mCallback;

    public interface OnInputNumberCodeCallback {
        void onResult(String resultCode);

        void ForgetPassword();
    }

    public NumberCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        boxes.setPadding(Math.round(15 * dp), Math.round(15 * dp), Math.round(15 * dp), 0);
        for (int i = 0; i < LENGTH; i++) {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(Math.round(dp), Color.LTGRAY);
            mBoxes[i] = newText(context, "", 20);
            mBoxes[i].setBackground(border);
            // Width 0 with weight 1 splits the row equally among the six boxes, each 45dp tall.
            boxes.addView(mBoxes[i], new LayoutParams(0, Math.round(45 * dp), 1));
        }
        addView(boxes);
        TextView forget = newText(context, "忘记密码?", 14);
        forget.setTextColor(Color.rgb(0x40, 0xb7, 0xf7));
        forget.setGravity(Gravity.END);
        forget.setPadding(0, Math.round(10 * dp), Math.round(15 * dp), Math.round(10 * dp));
        forget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link only forwards to the callback; the typed digits are left as they are.
                mCallback.ForgetPassword();
            }
        });
        addView(forget);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            // A new row starts at indices 0, 3, 6 and 9, so row is always set before the first key
            // is added to it.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            TextView key = newText(context, KEYS[i], 22);
            key.setBackgroundColor(Color.WHITE);
            key.setOnClickListener(this);
            LayoutParams params = new LayoutParams(0, Math.round(50 * dp), 1);
            // The 1dp top and right margins let the grey background set below show through as thin
            // lines between the white keys.
            params.setMargins(0, Math.round(dp), Math.round(dp), 0);
            row.addView(key, params);
        }
        setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
    }

    private static TextView newText(Context context, String text, int sp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public void onClick(View v) {
        // A key is identified by its displayed label, so changing a label in KEYS changes what
        // that key does.
        String key = ((TextView) v).getText().toString();
        if (DELETE.equals(key)) {
            // Delete on an empty code only redraws.
            if (mCode.length() > 0) {
                mCode.deleteCharAt(mCode.length() - 1);
            }
            showCode();
        } else if (!key.isEmpty() && mCode.length() < LENGTH) {
            // Reached for a non-empty label while fewer than six digits are held, so taps after
            // the sixth are dropped until the code is shortened or cleared.
            mCode.append(key);
            showCode();
            if (mCode.length() == LENGTH) {
                // Fires each time the length reaches six. The digits stay in place afterwards, so
                // the caller uses clearNum to start over.
                mCallback.onResult(mCode.toString());
            }
        }
    }

    private void showCode() {
        for (int i = 0; i < LENGTH; i++) {
            // Box i shows a dot when i is below the digit count: with 3 digits, boxes 0 to 2 show
            // dots and boxes 3 to 5 are empty.
            mBoxes[i].setText(i < mCode.length() ? "●" : "");
        }
    }

    public void setNumberCodeCallback(OnInputNumberCodeCallback callback) {
        mCallback = callback;
    }

    /** Empties the boxes for a new try. */
    public void clearNum() {
        mCode.setLength(0);
        showCode();
    }
}
