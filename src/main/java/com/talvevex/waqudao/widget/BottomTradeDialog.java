/*
 * Bottom sheet for choosing several industries from four fixed entries built from the parallel
 * trades and ids arrays. A row tap flips that row's checkbox and records the new state in the
 * adapter's selection map by position. Confirm gathers every checked entry in list order, hands
 * the list to the ConfirmClickListener and dismisses, while Cancel only dismisses. The window
 * placement and list contents are set up once, in the constructor.
 */
package com.talvevex.waqudao.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.TradeMultiAdapter;
import com.talvevex.waqudao.bean.TradeBean;

import java.util.ArrayList;

/**
 * 描述：底部行业多选弹出菜单
 */

public class BottomTradeDialog extends Dialog implements View.OnClickListener {

    private ListView mListView;
    private TradeMultiAdapter mAdapter;
    private ArrayList<TradeBean> mTradeList;
    private ArrayList<TradeBean> mSelectList;

    private ConfirmClickListener listener;

    /**
     * Parallel to ids, so index i pairs trades[i] with ids[i]. Both arrays must keep the same
     * length and order.
     */
    public static final String[] trades = new String[]{"美容护肤", "酒水食品", "新奇特", "综合行业"};
    public static final String[] ids = new String[]{"1", "2", "3", "31"};

    public BottomTradeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    private void initArgs() {
        //设置位置、宽度、背景和动画
        Window mDialogWindow = getWindow();
        mDialogWindow.setGravity(Gravity.BOTTOM);
        Point outSize = new Point();
        mDialogWindow.getWindowManager().getDefaultDisplay().getSize(outSize);
        WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
        lp.width = outSize.x;//屏幕的宽度
        mDialogWindow.setAttributes(lp);
        mDialogWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mDialogWindow.setWindowAnimations(R.style.bottom_inout_anim);
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.dialog_trade_bottom, null);
        mListView = (ListView) view.findViewById(R.id.listView);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
        setContentView(view);
        initArgs();
        initData();
        initContentView();
        initListener();
    }

    private void initData() {
        mTradeList = new ArrayList<TradeBean>();
        // The bound 4 matches both array lengths, so adding a trade means raising it too.
        for (int i = 0; i < 4; i++) {
            TradeBean tradeBean = new TradeBean();
            tradeBean.name = trades[i];
            tradeBean.id = ids[i];
            mTradeList.add(tradeBean);
        }
    }

    private void initContentView() {
        mAdapter = new TradeMultiAdapter(getContext(), mTradeList);
        mListView.setAdapter(mAdapter);
    }

    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's tag is taken to be the adapter's ViewHolder. Toggling its checkbox
                // changes what is shown, and the map entry keeps the state for doConfirm.
                TradeMultiAdapter.ViewHolder viewHolder = (TradeMultiAdapter.ViewHolder) view.getTag();
                //切换checkbox的勾选状态并记录
                viewHolder.cbTrade.toggle();
                mAdapter.getmSelectedMap().put(position, viewHolder.cbTrade.isChecked());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // doConfirm runs before dismiss, so the listener gets the selection while the
                // dialog is still showing.
                doConfirm();
                dismiss();
                break;
        }
    }

    /**
     * 获取选中的行业信息
     */
    private void doConfirm() {
        // One list is reused across confirms and cleared first, so a listener that keeps the
        // passed reference will see it change on the next confirm.
        if (mSelectList == null) {
            mSelectList = new ArrayList<TradeBean>();
        } else {
            mSelectList.clear();
        }
        for (int i = 0; i < mTradeList.size(); i++) {
            // The Boolean is unboxed in this condition, so every position from 0 to size-1 must
            // have an entry in the selected map.
            if (mAdapter.getmSelectedMap().get(i)) {
                mSelectList.add(mTradeList.get(i));
            }
        }
        if (listener != null) {
            listener.confrimClick(mSelectList);
        }
    }

    public void setConfirmClickListener(ConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface ConfirmClickListener {
        void confrimClick(ArrayList<TradeBean> selectList);
    }
}
