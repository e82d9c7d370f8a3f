/*
 * A full-width action menu for a task with three items: edit, a middle action and end. The
 * constructor only inflates pop_bus_filter and finds the three TextViews. Labels, icons and click
 * listeners are attached later by setAdStyle or setAdPauseStyle, so one of them must run before
 * the popup is shown, or taps do nothing. setAdStyle makes the middle item pause the task, while
 * setAdPauseStyle makes it restart the task. Calling the other method later replaces the labels,
 * icons and listeners. Each tap goes to the registered AdOperatingCallBack, if there is one, and
 * then always dismisses the popup.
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

/**
 * BUS 任务的操作弹出窗口
 */
public class BusFilterPop extends PopupWindow {
    private View conentView;
    /**
     * The context is kept because the style methods load their drawables after the constructor has
     * returned.
     */
    private Context mycontext;
    TextView textBeContacted;
    TextView textInContact;
    TextView textFinish;

    public BusFilterPop(Context context) {
        this.mycontext = context;
        // The popup inflates its layout without a parent, so the layout's root parameters are not
        // applied; the width and height set below decide the size.
        conentView = LayoutInflater.from(context).inflate(R.layout.pop_bus_filter, null);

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
        // These three views are the ones each style method relabels and wires; the constructor
        // leaves them without listeners.
        textBeContacted = (TextView) conentView.findViewById(R.id.text_be_contacted);
        textInContact = (TextView) conentView.findViewById(R.id.text_in_contact);
        textFinish = (TextView) conentView.findViewById(R.id.text_finish);



    }

    /**
     * pop 暂停类型
     */

    public void setAdPauseStyle() {
        // Paused-task labels: the middle item restarts the task instead of pausing it.
        textBeContacted.setText("编辑任务");
        textInContact.setText("重启任务");
        textFinish.setText("结束任务");
        Drawable dwPlaut = mycontext.getResources().getDrawable(R.mipmap.icon_bus_ad_relive_task);
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its minimum size first. Without this the icon would have zero size and would not appear.
        dwPlaut.setBounds(0, 0, dwPlaut.getMinimumWidth(), dwPlaut.getMinimumHeight());

        Drawable dwEnd = mycontext.getResources().getDrawable(R.mipmap.icon_bus_task_end);
        dwEnd.setBounds(0, 0, dwEnd.getMinimumWidth(), dwEnd.getMinimumHeight());

        Drawable dwEdit = mycontext.getResources().getDrawable(R.mipmap.icon_bus_ad_edit);
        dwEdit.setBounds(0, 0, dwEdit.getMinimumWidth(), dwEdit.getMinimumHeight());

        // Each icon sits left of its label; the nulls leave the other three sides empty.
        textBeContacted.setCompoundDrawables(dwEdit, null, null, null);
        textInContact.setCompoundDrawables(dwPlaut, null, null, null);
        textFinish.setCompoundDrawables(dwEnd, null, null, null);

        textBeContacted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adOperatingCallBack != null) {

                    adOperatingCallBack.EiditTsk();
                }
                // Unlike the delete popups, dismiss runs even when no callback is set, so every
                // tap closes the menu.
                dismiss();
            }
        });
        textInContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (adOperatingCallBack != null) {

                    // In the paused style the middle item maps to RebootTask; in setAdStyle the
                    // same view maps to PauseTask.
                    adOperatingCallBack.RebootTask();

                }
                dismiss();
            }
        });

        textFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (adOperatingCallBack != null) {

                    adOperatingCallBack.EndTask();

                }
                dismiss();
            }
        });
    }

    /**
     * pop 的操作
     */
    public void setAdStyle() {
        // Active-task style: the edit and end items are the same as in setAdPauseStyle, and only
        // the middle item changes to pause.
        textBeContacted.setText("编辑任务");
        textInContact.setText("暂停任务");
        textFinish.setText("结束任务");
        // Only this icon differs from setAdPauseStyle; the edit and end icons use the same
        // resources in both styles.
        Drawable dwPlaut = mycontext.getResources().getDrawable(R.mipmap.icon_bus_task_pause);
        dwPlaut.setBounds(0, 0, dwPlaut.getMinimumWidth(), dwPlaut.getMinimumHeight());

        Drawable dwEnd = mycontext.getResources().getDrawable(R.mipmap.icon_bus_task_end);
        dwEnd.setBounds(0, 0, dwEnd.getMinimumWidth(), dwEnd.getMinimumHeight());

        Drawable dwEdit = mycontext.getResources().getDrawable(R.mipmap.icon_bus_ad_edit);
        dwEdit.setBounds(0, 0, dwEdit.getMinimumWidth(), dwEdit.getMinimumHeight());

        textBeContacted.setCompoundDrawables(dwEdit, null, null, null);
        textInContact.setCompoundDrawables(dwPlaut, null, null, null);
        textFinish.setCompoundDrawables(dwEnd, null, null, null);

        // setOnClickListener replaces any listener an earlier setAdPauseStyle call installed, so
        // the last style applied decides what each item does.
        textBeContacted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adOperatingCallBack != null) {

                    adOperatingCallBack.EiditTsk();
                }
                dismiss();
            }
        });
        textInContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (adOperatingCallBack != null) {

                    adOperatingCallBack.PauseTask();

                }
                dismiss();
            }
        });

        textFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (adOperatingCallBack != null) {

                    adOperatingCallBack.EndTask();

                }
                dismiss();
            }
        });
    }


    /**
     * Package-private; it is set through setOnAdOperatingCallBack and may stay null.
     */
    AdOperatingCallBack adOperatingCallBack;

    /**
     * Each style uses three of the four methods: RebootTask in the paused style and PauseTask in
     * the active one, with EiditTsk and EndTask in both.
     */
    public interface AdOperatingCallBack {

        void EiditTsk();

        void PauseTask();

        void EndTask();

        void RebootTask();

    }

    /**
     * This can be called before or after a style method, because the listeners read the field at
     * tap time.
     */
    public void setOnAdOperatingCallBack(AdOperatingCallBack adOperatingCallBack) {
        this.adOperatingCallBack = adOperatingCallBack;
    }
}
