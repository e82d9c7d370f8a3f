/*
 * Lists exchange records by supplying AbsBaseAdapter with an InviteRewardHolder. That holder
 * inflates item_echange_records and fills it from one ExchangeRecordBean.DataBean with the goods
 * image, name, time and integral.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.ExchangeRecordBean;
import com.talvevex.waqudao.netutils.GlideUtils;

import java.util.List;

public class ExchangeRecordsAdapter extends AbsBaseAdapter<ExchangeRecordBean.DataBean> {
    public ExchangeRecordsAdapter(Context context, List<ExchangeRecordBean.DataBean> datas) {
        super(context, datas);
    }

    @Override
    public AbsBaseHolder getHolder() {
        // Returns a fresh holder on every call, built with the adapter's context.
        return new InviteRewardHolder(context);
    }

    static class InviteRewardHolder extends AbsBaseHolder<ExchangeRecordBean.DataBean> {
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.text_goods_name)
        TextView textGoodsName;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_records_state)
        TextView textRecordsState;
        @BindView(R.id.text_records_integral)
        TextView textRecordsIntegral;

        public InviteRewardHolder(Context context) {
            super(context);
        }

        @Override
        public View initView() {
            View view = View.inflate(context, R.layout.item_echange_records, null);
            return view;
        }

        @Override
        public void setDatas(ExchangeRecordBean.DataBean data) {
            GlideUtils.loadNormalImg(context, data.getImage_url(), imgGoods);
            textGoodsName.setText(data.getGoods_name());
            textTime.setText(data.getAdd_time());
            textRecordsIntegral.setText(data.getSours());
        }
    }
}
