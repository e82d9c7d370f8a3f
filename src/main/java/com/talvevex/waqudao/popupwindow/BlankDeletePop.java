/*
 * A full-width confirmation popup with a delete button, a cancel button and a backdrop view. The
 * constructor inflates pop_blank_delete and wires every view, so the popup can be shown as soon as
 * it exists. The caller registers a BlankDeleteCallBacks through setBlankDeleteCallBack before the
 * user taps. Tapping the backdrop, the cancel button or anywhere outside the window dismisses it.
 * Tapping delete calls DeleteBlank first and then dismisses.
 */
package com.talvevex.waqudao.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.talvevex.waqudao.R;

/**
 * <p> 确认删除的 弹出窗口</p>
 */

public class BlankDeletePop extends PopupWindow {

    private View mMenuView;
    private Button btnDelete;
    private Button btnNoDelete;


    private Activity Currentactivity;
    /**
     * This field is public and is also set through setBlankDeleteCallBack, so whichever assignment
     * runs last wins.
     */
    public BlankDeleteCallBacks complainsCallback;

    public BlankDeletePop(Activity activity) {
        this.Currentactivity = activity;

        // 获取LayoutInflater实例
        LayoutInflater inflater = Currentactivity.getLayoutInflater();
        // 这里填充pop布局
        mMenuView = inflater.inflate(R.layout.pop_blank_delete, null);


        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景,可获取焦点,外部可点击
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        // Outside touches dismiss the window because a non-null background was set just above; on
        // older platform versions a popup without a background ignores them.
        this.setOutsideTouchable(true);
        this.setContentView(mMenuView);

        btnDelete = (Button) mMenuView.findViewById(R.id.btn_comfrim_delete);
        btnNoDelete = (Button) mMenuView.findViewById(R.id.btn_no_delete);
        View viewBg = mMenuView.findViewById(R.id.view_bg);

        //点击背景关闭pop
        viewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();


            }
        });
        //点击事件
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, the delete tap does nothing at all, and the popup
                // stays open.
                if (complainsCallback != null) {
                    complainsCallback.DeleteBlank();
                    dismiss();
                }

            }
        });
        btnNoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });




    }

    /**
     * These overrides add no behavior; they only delegate to PopupWindow.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * The caller implements this to carry out the deletion once the user confirms.
     */
    public interface BlankDeleteCallBacks {
        void DeleteBlank();
    }
    public void setBlankDeleteCallBack(BlankDeleteCallBacks complainsCallbacks) {
        this.complainsCallback = complainsCallbacks;
    }


}
