/*
 * Shows order search results as rows with the task cover image, task title, order number and
 * status text. A holder of bound views is made once for each inflated row and stored as its tag.
 * Recycled rows skip the ButterKnife lookup and are only refilled from the bean at that position.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.OrderSearchBean;
import com.talvevex.waqudao.netutils.GlideUtils;

import java.util.List;

/**
 * 商务助理搜索订单的结果
 */
public class BusAssSearchOrderAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, and this adapter has no method to replace or extend it, so the caller
     * changes this list and then calls notifyDataSetChanged.
     */
    private List<OrderSearchBean.DataBean> list;

    public BusAssSearchOrderAdapter(Context context, List<OrderSearchBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_task_row, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderSearchBean.DataBean bean = list.get(position);
        GlideUtils.loadNormalImgNoTitle(context, bean.getTask_cover(), holder.ivIcon);
        holder.textTitle.setText(bean.getTask_title());
        // The prefix reads "Order number:" followed by the order's sn.
        holder.textDesc.setText("订单编号:" + bean.getSn());
        holder.textRight.setText(bean.getStatus_desc());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_desc)
        TextView textDesc;
        @BindView(R.id.text_right)
        TextView textRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
