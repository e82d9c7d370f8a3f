/*
 * Lists resources that can be attached when grabbing an order; each row shows the name, category
 * and address. Type fixes the mode for the adapter's lifetime. With 0, a tick or empty mark comes
 * from check_status and the right text is hidden. With 1, the icon is hidden and a cancel label
 * reports the row position to GrabCancleCallBack. getList, addList and updateData share the list
 * with callers, so changes to the beans show after a redraw.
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
import com.talvevex.waqudao.bean.NotUseTaskResourceListBean;

import java.util.List;

/**
 * 抢单时可选的资源: Type 0 为可勾选的列表(check_status 1 为已选), Type 1 为弹窗中已选的资源, 每行可取消
 */
public class GrabSingleAdapter extends BaseAdapter {
    private Context context;
    private List<NotUseTaskResourceListBean.DataBean> list;
    /**
     * Never changes after construction, so views recycled within one adapter always match the
     * branch taken in getView.
     */
    private int Type;
    /**
     * Null until setGrabCancleCallBack is called; cancel taps before then are ignored.
     */
    private GrabCancleCallBack grabCancleCallBack;

    public GrabSingleAdapter(Context context, List<NotUseTaskResourceListBean.DataBean> list, int Type) {
        this.context = context;
        this.list = list;
        this.Type = Type;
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
            convertView = View.inflate(context, R.layout.item_task_row, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NotUseTaskResourceListBean.DataBean bean = list.get(position);
        holder.textTitle.setText(bean.getName());
        // Category and address are separated by two spaces.
        holder.textDesc.setText(bean.getCat_name() + "  " + bean.getChannel_address());
        if (Type == 0) {
            // A check_status of 1 shows the selected mark; any other value shows the unselected
            // one.
            holder.ivIcon.setImageResource(bean.getCheck_status() == 1 ? R.mipmap.select_yes : R.mipmap.select_no);
            holder.textRight.setVisibility(View.GONE);
        } else {
            holder.ivIcon.setVisibility(View.GONE);
            holder.textRight.setText("取消");
            // A new listener is set on every bind, so the captured position always matches the row
            // currently drawn.
            holder.textRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (grabCancleCallBack != null) {
                        grabCancleCallBack.Cancle(position);
                    }
                }
            });
        }
        return convertView;
    }

    public List<NotUseTaskResourceListBean.DataBean> getList() {
        return list;
    }

    public final void addList(List<NotUseTaskResourceListBean.DataBean> data) {
        // Appends to the current list, which must be mutable.
        list.addAll(data);
        notifyDataSetChanged();
    }

    public final void updateData(List<NotUseTaskResourceListBean.DataBean> data) {
        list = data;
        notifyDataSetChanged();
    }

    public void setGrabCancleCallBack(GrabCancleCallBack grabCancleCallBack) {
        this.grabCancleCallBack = grabCancleCallBack;
    }

    public interface GrabCancleCallBack {
        void Cancle(int position);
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
