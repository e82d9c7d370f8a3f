/*
 * Lists small tasks through the AbsBaseAdapter holders. TaskHolder is a shared abstract row that
 * inflates item_task_row and, through show, displays an icon, a title and a yen-prefixed
 * commission. getHolder returns an anonymous TaskHolder whose setDatas pulls logo, title and
 * commission from a SmallTaskBean, and SmallTaskListAdapter reuses the same holder with its own
 * bean type.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.SmallTaskBean;
import com.talvevex.waqudao.netutils.GlideUtils;

import java.util.List;

/**
 * 小任务列表: 图标, 标题, 佣金
 */
public class SmallTaskAdapter extends AbsBaseAdapter<SmallTaskBean> {

    public SmallTaskAdapter(Context context, List<SmallTaskBean> datas) {
        super(context, datas);
    }

    @Override
    public AbsBaseHolder getHolder() {
        // The type argument ties setDatas to SmallTaskBean, so the mapping from bean to row is
        // kept in this one override.
        return new TaskHolder<SmallTaskBean>(context) {
            @Override
            public void setDatas(SmallTaskBean data) {
                show(data.getLogo(), data.getTitle(), data.getCommission());
            }
        };
    }

    /**
     * 小任务的一行, 也用于 SmallTaskListAdapter
     */
    abstract static class TaskHolder<T> extends AbsBaseHolder<T> {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_right)
        TextView textRight;

        TaskHolder(Context context) {
            super(context);
        }

        @Override
        public View initView() {
            return View.inflate(context, R.layout.item_task_row, null);
        }

        /**
         * The icon is loaded with loadCornerImg, and a commission of "12.5" is shown as "￥12.5".
         */
        void show(String logo, String title, String commission) {
            GlideUtils.loadCornerImg(context, logo, ivIcon);
            textTitle.setText(title);
            textRight.setText("￥" + commission);
        }
    }
}
