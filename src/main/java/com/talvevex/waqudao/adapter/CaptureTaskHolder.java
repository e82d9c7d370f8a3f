/*
 * Row holder for a checkable list that shows a task's name with a check box ticked only when flag
 * equals 1; inflation, binding and tagging happen in the AbsBaseHolder constructor.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.CaptureTaskBean;

public class CaptureTaskHolder extends AbsBaseHolder<CaptureTaskBean> {
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;

    public CaptureTaskHolder(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        return View.inflate(context, R.layout.item_check_text, null);
    }

    @Override
    public void setDatas(CaptureTaskBean data) {
        textName.setText(data.name);
        // Any other flag value, zero included, leaves it unticked, clearing a tick left by a
        // recycled row.
        cbSelect.setChecked(data.flag == 1);
    }
}
