/*
 * Lists the point-mall goods. getHolder gives a GoodsHolder per call, which inflates the
 * item_task_row layout. In setDatas it loads the goods image through GlideUtils and shows the
 * name, plus the price followed by the points suffix.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.PointMallBean;
import com.talvevex.waqudao.netutils.GlideUtils;

import java.util.List;

/**
 * 积分商城的商品
 */
public class PointMallAdapter extends AbsBaseAdapter<PointMallBean.DataBean> {

    public PointMallAdapter(Context context, List<PointMallBean.DataBean> datas) {
        super(context, datas);
    }

    @Override
    public AbsBaseHolder getHolder() {
        return new GoodsHolder(context);
    }

    static class GoodsHolder extends AbsBaseHolder<PointMallBean.DataBean> {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_right)
        TextView textRight;

        public GoodsHolder(Context context) {
            super(context);
        }

        @Override
        public View initView() {
            return View.inflate(context, R.layout.item_task_row, null);
        }

        @Override
        public void setDatas(PointMallBean.DataBean data) {
            GlideUtils.loadNormalImg(context, data.getImage_url(), ivIcon);
            textTitle.setText(data.getGoods_name());
            // Concatenation builds the label, so a shop price of 500 shows as "500积分". Because
            // setText always gets a String, a numeric price is never read as a resource ID.
            textRight.setText(data.getShop_price() + "积分");
        }
    }
}
