/*
 * Splits its height into 26 equal cells, draws each letter centred in its cell, and maps a touch's
 * y position back to a cell index. onDraw and onTouchEvent share choose, the highlighted index. A
 * touch sets it, notifies the listener and shows the overlay; lifting or cancelling resets it and
 * hides the overlay. Every event ends with a redraw.
 */
package com.talvevex.waqudao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z index bar beside the city list: touching or sliding over a letter reports it to the
 * listener and shows it in the overlay text view until the finger lifts.
 */
public class SideLetterBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted.
     */
    private int choose = -1;
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12sp, scaled by the user's font-size setting through scaledDensity.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.rgb(0x40, 0xb7, 0xf7) : Color.GRAY);
            // The baseline is the cell centre minus half of (ascent + descent), which puts the
            // glyph's vertical middle on the cell centre; with Align.CENTER, x is the bar's
            // horizontal middle.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The y position becomes a cell index clamped to 0..25, so dragging above or below the bar
        // still picks A or Z: on a 520px bar, y=30 gives 30/520*26 = 1.5, which is index 1 (B).
        int index = Math.min(Math.max((int) (event.getY() / getHeight() * LETTERS.length), 0), LETTERS.length - 1);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            overlay.setVisibility(GONE);
        } else if (index != choose) {
            // The listener and overlay update only when the finger enters a different cell, not on
            // each move inside the same one.
            choose = index;
            onLetterChangedListener.onLetterChanged(LETTERS[index]);
            overlay.setVisibility(VISIBLE);
            overlay.setText(LETTERS[index]);
        }
        invalidate();
        // Returning true claims the whole gesture, so move and up events keep arriving here.
        return true;
    }
}
