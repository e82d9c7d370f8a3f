/*
 * Shows SmallTaskType entries in a full-screen, dimmed popup inflated from a fixed list layout.
 * The constructor stores the list before it builds the content view, since the adapter is created
 * from it. Tapping an entry highlights it, hands the SmallTaskType object and its index to the
 * listener and closes the popup; tapping the extra area just closes it.
 */
package com.talvevex.waqudao.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.SmallTaskTypeAdapter;
import com.talvevex.waqudao.bean.SmallTaskType;

import java.util.List;

/**
 * @描述: 小任务类型PopupWindow
 */

public class SmallTaskTypePopup extends PopupWindow {

    private Activity mActivity;

    private ListView listView;
    private FrameLayout fl_extra;

    private SmallTaskTypeAdapter mAdapter;
    private List<SmallTaskType> mData;

    public SmallTaskTypePopup(Activity activity, List<SmallTaskType> data) {
        mActivity = activity;
        // This must be assigned before initContentView, which passes mData to
        // SmallTaskTypeAdapter.
        mData = data;

        View contentView = initContentView();
        setContentView(contentView);

        //设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setOutsideTouchable(true);

        // Alpha 100 of 255 dims the screen behind the popup with a partly transparent black.
        setBackgroundDrawable(new ColorDrawable(Color.argb(100, 0, 0, 0)));
    }

    private View initContentView() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_listview_fixed, null);
        listView = (ListView) contentView.findViewById(R.id.lv);
        fl_extra = (FrameLayout) contentView.findViewById(R.id.fl_extra);

        mAdapter = new SmallTaskTypeAdapter(mActivity, mData);
        listView.setAdapter(mAdapter);
        initListener();

        return contentView;
    }

    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tapped index in the adapter and refreshes the list so that row is
                // drawn as selected.
                mAdapter.setSelectedPosition(position);
                mAdapter.notifyDataSetChanged();
                // Reads the entry from the same list the adapter shows, so position maps directly
                // to it.
                SmallTaskType menuValue = mData.get(position);
                if (mListener != null) {
                    mListener.menuItemClick(menuValue, position);
                }
                // The popup closes after every item tap, with or without a listener.
                dismiss();
            }
        });

        fl_extra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    // Dismisses only while the popup is shown.
                    dismiss();
                }
            }
        });
    }



    private onMenuPopupListener mListener;

    /**
     * 当点击菜单时回调
     */
    public interface onMenuPopupListener {
        void menuItemClick(SmallTaskType menuValue, int position);
    }

    /**
     * Replaces any earlier listener; with null, taps still close the popup.
     */
    public void setOnMenuListener(onMenuPopupListener listener) {
        this.mListener = listener;
    }

}
