/*
 * A full-width color picker with four items, white, yellow, red and blue, mapped in that order to
 * the indices 0 to 3. Every tap first dismisses the popup and then passes the index to the
 * BusColorListCallBack set through setOnBusColorListCallBack. Without a callback, a tap only
 * dismisses. The popup sends nothing but the index, so the caller decides what each number means.
 */
package com.talvevex.waqudao.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvevex.waqudao.R;

/**
 * BUS 的任务列表颜色选择器
 */

public class BusSelectorColorPop extends PopupWindow {
    private View conentView;


    /**
     * All four listeners are wired here, so the picker can be shown as soon as it is constructed.
     */
    public BusSelectorColorPop(Context context) {

        conentView = LayoutInflater.from(context).inflate(R.layout.pop_selector_color, null);

        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置可以获取焦点

        this.setFocusable(true);
        // 设置外部可点击
        this.setOutsideTouchable(true);
        this.setContentView(conentView);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textWhite = (TextView) conentView.findViewById(R.id.text_white);
        TextView textYellow = (TextView) conentView.findViewById(R.id.text_yellow);
        TextView textRed = (TextView) conentView.findViewById(R.id.text_red);
        TextView textBule = (TextView) conentView.findViewById(R.id.text_bule);

        //white color
        textWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Dismiss comes before the callback here, the reverse of the other popups, so the
               // callback runs with the window already closed.
               dismiss();
                if (busColorListCallBack!=null) {
                    // White sends index 0; the indices follow the item order in this constructor.
                    busColorListCallBack.Color(0);
                }

            }
        });
        //yellow
        textYellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (busColorListCallBack!=null) {
                    // Yellow sends index 1.
                    busColorListCallBack.Color(1);
                }


            }
        });
        // red
        textRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (busColorListCallBack!=null) {
                    // Red sends index 2.
                    busColorListCallBack.Color(2);
                }


            }
        });
        // blue
        textBule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (busColorListCallBack!=null) {
                    // Blue sends index 3, so the callback only ever receives a value from 0 to 3.
                    busColorListCallBack.Color(3);
                }


            }
        });

    }

    /**
     * The caller implements this to map colorIndex (0 to 3) to its own color.
     */
    public interface  BusColorListCallBack{
        void   Color(int colorIndex);
    }

    /**
     * Package-private and possibly null; each listener checks it at tap time, so it may be set
     * after construction.
     */
    BusColorListCallBack busColorListCallBack;
    public void setOnBusColorListCallBack(BusColorListCallBack busColorListCallBack) {
        this.busColorListCallBack = busColorListCallBack;
    }
}
