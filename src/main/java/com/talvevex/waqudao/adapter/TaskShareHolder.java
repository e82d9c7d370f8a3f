/*
 * Binds one shared-task row. It inflates item_tasklist_share, loads the share image into a
 * circular icon, and shows the share title and the per-task share reward.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.TaskShareBean;
import com.talvevex.waqudao.netutils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class TaskShareHolder extends AbsBaseHolder<TaskShareBean> {
    @BindView(R.id.civ_icon)
    CircleImageView civIcon;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_reward)
    TextView textReward;

    public TaskShareHolder(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        // The view is inflated with no parent, so no parent applies the root's layout attributes
        // from the item XML.
        View view = View.inflate(context, R.layout.item_tasklist_share, null);
        return view;
    }

    @Override
    public void setDatas(TaskShareBean data) {
        GlideUtils.loadToCircleView(context, data.getPath(), civIcon);
        textName.setText(data.getShare_title());
        textReward.setText(data.getEvery_task_share_reward());
    }
}
