/*
 * Shows a full-width popup with two actions, complain and collect. The constructor inflates the
 * layout, wires the background view to close the popup and connects each action text to the
 * ComplainsCallback. setCollctionState updates the collect label and icon to match the current
 * state. The show and dismiss overrides only hand off to PopupWindow.
 */
package com.talvevex.waqudao.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvevex.waqudao.R;

public class TaskMorePop extends PopupWindow {

    private Activity Currentactivity;
    private View mMenuView;
    private TextView textComplaints, textCollection;


    public TaskMorePop(Activity activity) {
        super();
        Currentactivity = activity;
        mMenuView = this.Currentactivity.getLayoutInflater().inflate(R.layout.pop_task_more, null);

        // 设置弹出窗体的宽和高

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // An empty BitmapDrawable gives the window a background that draws nothing of its own.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);

        this.setOutsideTouchable(true);

        this.setContentView(mMenuView);

        textComplaints = (TextView) mMenuView.findViewById(R.id.text_complaints);
        textCollection = (TextView) mMenuView.findViewById(R.id.text_collection);
        // Tapping this background view inside the content closes the popup.
        View view_bg = mMenuView.findViewById(R.id.view_bg);
        view_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        textComplaints.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no callback set, the tap neither runs an action nor closes the popup.
                if (complainsCallback != null) {
                    complainsCallback.Complains();
                    dismiss();
                }
            }
        });
        textCollection.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Like the complaint action, this closes the popup only when a callback is set.
                if (complainsCallback != null) {
                    complainsCallback.Collection();
                    dismiss();
                }
            }
        });

    }

    /**
     * Both branches load the same drawable resource; only the label differs, showing the collected
     * text when collectionState is true and the plain collect text otherwise.
     */
    public void setCollctionState(boolean collectionState, int drawableResId) {
        if (collectionState) {
            textCollection.setText("已收藏");
            Drawable nav_up = Currentactivity.getResources().getDrawable(drawableResId);
            // setCompoundDrawables draws a drawable only inside its bounds, so the bounds are set
            // to its minimum size first, or the icon would not show.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                    nav_up.getMinimumHeight());
            textCollection.setCompoundDrawables(nav_up, null, null, null);
        } else {
            textCollection.setText("收藏");
            Drawable nav_up = Currentactivity.getResources().getDrawable(drawableResId);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                    nav_up.getMinimumHeight());
            textCollection.setCompoundDrawables(nav_up, null, null, null);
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

    ComplainsCallback complainsCallback;

    /**
     * Replaces any earlier callback; with null, both action taps do nothing.
     */
    public void setCompCallBack(ComplainsCallback complainsCallbacks) {
        this.complainsCallback = complainsCallbacks;

    }

    public interface ComplainsCallback {
        public void Complains();

        public void Collection();

    }
}
