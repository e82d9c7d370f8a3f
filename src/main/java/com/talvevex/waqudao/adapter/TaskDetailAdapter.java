/*
 * Lists the channels that took a task. Each row shows the channel name, the time it took the order
 * and its contact, with a cancel control and a tappable area. A cancel tap reports the row
 * position to an optional callback set through setCancleResCallBack. A tap on the area opens
 * ResDetailActivity for that channel. The type given to the constructor decides whether the cancel
 * area is hidden.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.TaskOrderDetailBean;
import com.talvevex.waqudao.ui.activity.ResDetailActivity;
import com.talvevex.waqudao.view.InfoDesView;

import java.util.List;

public class TaskDetailAdapter extends BaseAdapter {
    private Context context;
    private List<TaskOrderDetailBean.DataBean.TaskChannelsBean> list;
    /**
     * Read in getView; values above 1 hide the cancel area.
     */
    private int type;

    public TaskDetailAdapter(Context context, List<TaskOrderDetailBean.DataBean.TaskChannelsBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_order_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
//接单时间
        holder.taskTime.setInfoDesText(list.get(position).getTask_grab_order_time());

//资源渠道名字
        holder.textResName.setText(list.get(position).getChannel_name());
//渠道联系人
        holder.taskNum.setInfoDesText(list.get(position).getChannel_linkman() + "  " + list.get(position).getChannel_mobile());
        holder.textCancleRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, a cancel tap does nothing. The position is captured when
                // the row is bound.
                if (CancleResCallBack != null) {
                    CancleResCallBack.Cancle(position);
                }
            }
        });
        // Hidden for type 2 and above; for type 0 or 1 this code leaves the area as it is.
        if (type > 1) {
            holder.rlCancleRes.setVisibility(View.GONE);
        }
        holder.flMyRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ResDetailActivity.class);
                // The extra is named "task_id" but carries the row's channel id.
                intent.putExtra("task_id", list.get(position).getChannel_id());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Optional listener for cancel taps; null until setCancleResCallBack is called.
     */
    CancleResCallBack CancleResCallBack;

    public void setCancleResCallBack(CancleResCallBack CancleResCallBack) {
        this.CancleResCallBack = CancleResCallBack;
    }

    /**
     * Implemented by the screen to handle a cancel request for row i.
     */
    public interface CancleResCallBack {
        void Cancle(int i);
    }

    static class ViewHolder {
        @BindView(R.id.text_resName)
        TextView textResName;
        @BindView(R.id.fl_myRes)
        FrameLayout flMyRes;
        @BindView(R.id.task_num)
        InfoDesView taskNum;
        @BindView(R.id.task_time)
        InfoDesView taskTime;
        @BindView(R.id.text_cancle_res)
        TextView textCancleRes;
        @BindView(R.id.rl_cancle_res)
        RelativeLayout rlCancleRes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
