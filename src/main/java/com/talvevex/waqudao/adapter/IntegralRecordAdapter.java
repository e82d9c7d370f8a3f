/*
 * Shows a list of point records, one row per IntegralRecordBean.DataBean, through the
 * AbsBaseAdapter and AbsBaseHolder pair. The adapter hands out an IntegralHolder from getHolder,
 * the holder inflates the item_record row in initView, and setDatas writes the record's content,
 * time and points into the row's three text views.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.IntegralRecordBean;

import java.util.List;

/**
 * 积分记录
 */
public class IntegralRecordAdapter extends AbsBaseAdapter<IntegralRecordBean.DataBean> {

    public IntegralRecordAdapter(Context context, List<IntegralRecordBean.DataBean> datas) {
        super(context, datas);
    }

    @Override
    public AbsBaseHolder getHolder() {
        // A new holder is made on each call, and the adapter's context is passed so the holder can
        // inflate its row.
        return new IntegralHolder(context);
    }

    static class IntegralHolder extends AbsBaseHolder<IntegralRecordBean.DataBean> {
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_value)
        TextView textValue;

        public IntegralHolder(Context context) {
            super(context);
        }

        @Override
        public View initView() {
            return View.inflate(context, R.layout.item_record, null);
        }

        @Override
        public void setDatas(IntegralRecordBean.DataBean data) {
            // Assumes the @BindView fields are already bound to the item_record views before any
            // data arrives.
            textTitle.setText(data.getContent());
            textTime.setText(data.getAdd_time());
            textValue.setText(data.getIntegral());
        }
    }
}
