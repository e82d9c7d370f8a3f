/*
 * Counts down a value held as days, hours, minutes and seconds and shows it as text, posting
 * itself to the view's queue once a second. setTime loads the four fields, setType picks the
 * prefix, and beginRun starts the chain. Each run call decrements through ComputeTime, formats
 * each unit with spaces between its two digits, and sets the text. Once every unit reaches zero,
 * or stopRun is called, the next tick takes the stop branch and notifies the OnTimeOverListener.
 */
package com.talvevex.waqudao.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

//天 ：小时：分钟：秒的倒计时显示控件
public class TimerTextView extends TextView implements Runnable {

    private long mday;

    private long mhour;

    private long mmin;

    private long msecond;// 天，小时，分钟，秒

    /**
     * Checked at every tick. Clearing it does not cancel the posted callback; the next run call
     * sees false and ends the countdown.
     */
    private boolean run = false;// 是否启动了
    SpannableStringBuilder builder = null;
    ForegroundColorSpan whiteSpan = null;
    private OnTimeOverListener onTimeOverListener;
    private String Strmday;
    private String Strmhour;
    private String Strmmin;
    private String Strmsecond;
    private String type;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 传入 倒计时的数值
     */
    public void setTime(long[] times) {
        // Expects at least four entries, in the order day, hour, minute, second. While running,
        // new values take effect on the next tick.
        this.mday = times[0];
        this.mhour = times[1];
        this.mmin = times[2];
        this.msecond = times[3];
    }

    /**
     * 设置倒计时前缀类型  开拍/结束
     */
    public void setType(int type) {
        switch (type) {
            case 1:
                this.type = "距离开拍仅剩:";
                break;
            case 2:
                this.type = "距离竞拍结束:";
                break;
            case 3:
                this.type = "";
                break;
        }

    }

    /**
     * 判断是否正在倒计时
     */
    public boolean isRun() {
        return run;
    }

    /**
     * 开始计时
     */
    public void beginRun() {
        run = true;
        // Drops any pending tick so a repeated beginRun does not leave two chains each
        // decrementing once a second. run() then executes at once, so the first shown value is
        // already one second below what setTime gave.
        removeCallbacks(this);
        run();
    }


    /**
     * 停止计时
     */
    public void stopRun() {
        run = false;
    }

    @Override
    public void run() {
        if (run) {
            ComputeTime();// 计算时间
            if (mmin < 10) {// 在数字前面加0
                Strmmin = "0 " + mmin;
            } else {
                Strmmin = mmin + "";
                // Splits the two digits with spaces, for example 45 becomes "4  5".
                char[] chammin = Strmmin.toCharArray();
                Strmmin = chammin[0] + "  " + chammin[1];
            }
            if (mhour < 10) {
                Strmhour = "0 " + mhour;
            } else {
                Strmhour = mhour + "";
                char[] chamhour = Strmhour.toCharArray();
                Strmhour = chamhour[0] + " " + chamhour[1];
            }
            if (msecond < 10) {
                Strmsecond = "0 " + msecond;
            } else {
                Strmsecond = msecond + "";
                char[] chamsecond = Strmsecond.toCharArray();
                Strmsecond = chamsecond[0] + " " + chamsecond[1];
            }
            if (mday <= 0) {
                Strmday = "";
            } else {
                Strmday = mday + "天 ";
            }

            // The day part is left out entirely when days are zero or below. Hours, minutes and
            // seconds are always shown with two digits.
            String strTime = type + Strmday + Strmhour + "  : " + Strmmin + " : " + Strmsecond;

            setText(strTime);// 设置Tv的时间
            // The zero text has already been set. stopRun only clears the flag, and the tick
            // posted below runs the else branch one second later, which fires TimeOver.
            if (mday == 0 && mhour == 0 && mmin == 0 && msecond <= 0) {// 到0:0:0时停止计时
                stopRun();
            }
            postDelayed(this, 1000);

        } else {
            removeCallbacks(this);
            if (onTimeOverListener != null) {
                onTimeOverListener.TimeOver();// 停止了调用这个接口方法
            }
        }
    }

    /**
     * Borrows down through the units, for example {1,0,0,0} becomes day 0, hour 23, minute 59,
     * second 59 after one call. It does nothing once every unit is zero, so the display holds at
     * zero.
     */
    private void ComputeTime() {
        if (mday == 0 && mhour == 0 && mmin == 0 && msecond <= 0) {
            return;
        }
        msecond--;
        if (msecond < 0) {
            mmin--;
            msecond = 59;
            if (mmin < 0) {
                mhour--;
                mmin = 59;
                if (mhour < 0) {
                    mday--;
                    mhour = 23;
                }
            }
        }
    }

    /**
     * 监听计时结束的接口
     */
    public interface OnTimeOverListener {
        //结束倒计时回调
        void TimeOver();
    }

    public void setOnTimeOverListener(OnTimeOverListener onTimeOverListener) {
        this.onTimeOverListener = onTimeOverListener;
    }
}
