/*
 * Bottom-anchored, full-width dialog that lists bank entries for a single selection. The
 * constructor inflates the layout, sets the window gravity, animation, background and width, binds
 * the list to an adapter and installs the click handler. A tap marks the row as selected, reports
 * the bank and its position to the registered ItemSelectListen, and closes the dialog. A layout
 * listener caps the list at 200dp of height.
 */
package com.talvevex.waqudao.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.BankBrankAdapter;
import com.talvevex.waqudao.bean.BankBean;
import com.talvevex.waqudao.utils.UiUtils;
import com.talvevex.waqudao.view.MaxHeightListView;

import java.util.List;

public class BankBrankDialog extends Dialog {

    private MaxHeightListView mListView;
    private List<BankBean> mBrankList;
    private BankBrankAdapter mAdapter;
    private ItemSelectListen mListener;

    public BankBrankDialog(Context context) {
        super(context);
        // Must come before setContentView, which initView calls, because window features cannot be
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    /**
     * The click handler looks banks up in this list by row position, so it has to match the rows
     * the adapter shows.
     */
    public BankBrankDialog(Context context, List<BankBean> bankList) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBrankList = bankList;
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.dialog_bank_brank, null);
        mListView = (MaxHeightListView) view.findViewById(R.id.listView);
        mListView.setListViewHeight(UiUtils.dp2px(getContext(), 200));
        setContentView(view);
        initArgs();
        initContent();
        initListener();
    }

    private void initContent() {
        mAdapter = new BankBrankAdapter(getContext(), mBrankList);
        mListView.setAdapter(mAdapter);

        //当ListView的高度大于200dp的时候，给它的LayoutParams设置高度为200dp
        mListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after each layout pass. Once the measured height exceeds 200dp, the list is
                // fixed at exactly 200dp and the listener removes itself. While the list stays at
                // or below 200dp, the listener keeps running.
                int listViewHeight = mListView.getHeight();
                if (listViewHeight > UiUtils.dp2px(getContext(), 200)) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dp2px(getContext(), 200));
                    mListView.setLayoutParams(layoutParams);
                    mListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void initArgs() {
        //设置位置、动画、背景和宽度
        Window mDialogWindow = getWindow();
        mDialogWindow.setGravity(Gravity.BOTTOM);
        mDialogWindow.setWindowAnimations(R.style.bottom_inout_anim);
        mDialogWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE
        ));

        WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
        Point point = new Point();
        // getSize gives the display width in pixels, which becomes the window width so the sheet
        // spans the screen.
        mDialogWindow.getWindowManager().getDefaultDisplay().getSize(point);
        lp.width = point.x;
        mDialogWindow.setAttributes(lp);
    }

    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelectedPosition(position);
                mAdapter.notifyDataSetChanged();
                // The row is marked selected and the adapter refreshed before the callback and
                // dismiss.
                BankBean bankBean = mBrankList.get(position);
                if (mListener != null) {
                    mListener.itemSelected(bankBean, position);
                }
                dismiss();
            }
        });
    }

    public interface ItemSelectListen {
        void itemSelected(BankBean bankBean, int position);
    }

    public void setOnItemSelectListener(ItemSelectListen listener) {
        mListener = listener;
    }
}
