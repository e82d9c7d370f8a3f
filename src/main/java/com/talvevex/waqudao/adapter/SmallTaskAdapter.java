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
        return new TaskHolder(context);
    }

    static class TaskHolder extends AbsBaseHolder<SmallTaskBean> {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_right)
        TextView textRight;

        public TaskHolder(Context context) {
            super(context);
        }

        @Override
        public View initView() {
            return View.inflate(context, R.layout.item_task_row, null);
        }

        @Override
        public void setDatas(SmallTaskBean data) {
            GlideUtils.loadCornerImg(context, data.getLogo(), ivIcon);
            textTitle.setText(data.getTitle());
            textRight.setText("￥" + data.getCommission());
        }
    }
}
