/*
 * A full-width two-item menu for a task: a toggle that pauses or restarts it, and an end item. The
 * type passed to the constructor fixes the mode. With 1, the first item calls PauseTask; with any
 * other value it calls reliveTask, and 2 also relabels it as restart with the matching icon. Each
 * tap goes to the OnBusTaskCallBack set through setOnBusTaskCallBack, when one is present, and
 * then dismisses the popup.
 */
package com.talvevex.waqudao.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.CompanyBusTaskListAdapter;

/**
 * BUS 任务的暂停/重启和结束选择器
 */
public class BusGoonPop extends PopupWindow {
    private View conentView;
    private CompanyBusTaskListAdapter adapter;
    /**
     * Set once in the constructor and read by the first item's listener at tap time.
     */
    int type;

    public BusGoonPop(Context context, int Type) {

        this.type = Type;
        conentView = LayoutInflater.from(context).inflate(R.layout.pop_bus_goon, null);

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
        TextView textPause = (TextView) conentView.findViewById(R.id.text_pause);
        TextView textEndTask = (TextView) conentView.findViewById(R.id.text_end_task);


        // The branch depends only on type. For example, type 1 calls PauseTask, while type 2 or 3
        // calls reliveTask.
        textPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //根据类型,判断暂停还是重启任务
                if (type == 1) {
                    if (onBusTaskCallBack != null) {
                        onBusTaskCallBack.PauseTask();
                    }
                } else {
                    if (onBusTaskCallBack != null) {
                        onBusTaskCallBack.reliveTask();
                    }
                }

                dismiss();
            }
        });
        textEndTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The end item behaves the same for every type.
                if (onBusTaskCallBack != null) {
                    onBusTaskCallBack.EndTask();

                }
                dismiss();
            }
        });
        // Only type 2 changes the label and icon. Types other than 1 or 2 keep the layout's
        // default text but still call reliveTask when tapped.
        if (type == 2) {
            // Bounds are set from the minimum size because setCompoundDrawables uses the existing
            // bounds; without them the icon would not show.
            Drawable dwPlaut = context.getResources().getDrawable(R.mipmap.icon_bus_ad_relive_task);
            dwPlaut.setBounds(0, 0, dwPlaut.getMinimumWidth(), dwPlaut.getMinimumHeight());
            textPause.setText("重启任务");
            textPause.setCompoundDrawables(dwPlaut, null, null, null);
        }


    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    OnBusTaskCallBack onBusTaskCallBack;

    /**
     * The caller implements this; each tap uses only one of PauseTask and reliveTask, chosen by
     * type.
     */
    public interface OnBusTaskCallBack {

        void PauseTask();

        void EndTask();

        void reliveTask();

    }

    public void setOnBusTaskCallBack(OnBusTaskCallBack onBusTaskCallBack) {
        this.onBusTaskCallBack = onBusTaskCallBack;
    }
}
