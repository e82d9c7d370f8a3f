/*
 * A full-width popup offering edit and delete for one item, plus a backdrop view. The constructor
 * inflates pop_blank_more and wires all listeners, so the popup is ready to show. Tapping the
 * backdrop or outside the window dismisses it. Edit calls EditBlank and delete calls DeleteBlank
 * on the callback set through setBlankMoreCallBack, and each then dismisses the window.
 */
package com.talvevex.waqudao.popupwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvevex.waqudao.R;

/**
 * <p> 编辑和删除的 弹出窗口</p>
 */

public class BlankEditPop extends PopupWindow {

    private View mMenuView;
    private TextView textEdit;
    private TextView textDelete;


    private Activity Currentactivity;
     /**
      * Package-private field; classes outside this package can set it only through
      * setBlankMoreCallBack.
      */
     BlankMoreCallBack complainsCallback;

    public BlankEditPop(Activity activity) {
        this.Currentactivity = activity;

        // 获取LayoutInflater实例
        LayoutInflater inflater = Currentactivity.getLayoutInflater();
        // 这里填充pop布局
        mMenuView = inflater.inflate(R.layout.pop_blank_more, null);



        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景,可获取焦点,外部可点击
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(mMenuView);

        // The delete view uses the id text_deleter; the layout must define the same ids, or
        // findViewById returns null and the listener setup below throws.
        textDelete = (TextView) mMenuView.findViewById(R.id.text_deleter);
        textEdit = (TextView) mMenuView.findViewById(R.id.text_edit);
        View viewBg = mMenuView.findViewById(R.id.view_bg);

        //点击背景关闭pop
        viewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();


            }
        });
        //删除
        textDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the delete tap neither acts nor dismisses, and the popup
                // stays visible.
                if (complainsCallback != null) {
                    complainsCallback.DeleteBlank();
                    dismiss();
                }

            }
        });
        //编辑
        textEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as delete: the popup stays open when no callback is registered.
                if (complainsCallback != null) {
                    complainsCallback.EditBlank();
                    dismiss();
                }
            }
        });




    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * Both methods must be implemented, one for each action item in the popup.
     */
    public interface BlankMoreCallBack {
        void DeleteBlank();
        void EditBlank();

    }
    public void  setBlankMoreCallBack(BlankMoreCallBack complainsCallbacks) {
        this.complainsCallback = complainsCallbacks;
    }


}
