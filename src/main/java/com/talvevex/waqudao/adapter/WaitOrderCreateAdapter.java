/*
 * Feeds a ListView with one row per WaitOrderCreateBean.DataBean, showing cover, title, company,
 * commission, progress, ordered count and resource count. Rows are recycled through a ViewHolder
 * kept in the view tag, so getView rebinds both data and listeners on every call. Taps on the row
 * and on the details area start activities directly. The message, phone, produce-order and
 * add-resource buttons pass a type code to one WaitOrderCreateCallBack, and are ignored while no
 * callback is set. The list is held by reference: addList appends into it, updateData swaps it,
 * and getDatas hands it out.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.WaitOrderCreateBean;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.ui.activity.BusTaskDetailActivity;
import com.talvevex.waqudao.ui.activity.WaitOrderCreateDetailsActivity;
import com.talvevex.waqudao.view.ListViewForScrollView;
import com.talvevex.waqudao.view.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class WaitOrderCreateAdapter extends BaseAdapter {
    private Context context;
    /**
     * Not copied. This is the caller's own list, so addList changes what the caller sees, and
     * outside edits show up after the next notifyDataSetChanged.
     */
    private List<WaitOrderCreateBean.DataBean> mylist;

    public WaitOrderCreateAdapter(Context context, List<WaitOrderCreateBean.DataBean> mylist) {
        this.context = context;
        this.mylist = mylist;
    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public Object getItem(int i) {
        return mylist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it moves with any insert or removal.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_task_center_tow, null);
            holder = new ViewHolder(view);
            // Keeping the holder in the tag lets later recycles skip the view lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        initDate(mylist.get(position), holder, position);
        //跳转任务详情 即 合作开始订单生成页
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting a new listener replaces the one from the view's previous position. The
                // captured final position keeps each tap tied to the row it was bound for.
                context.startActivity(new Intent(context, WaitOrderCreateDetailsActivity.class).putExtra("taskId", "" + mylist.get(position).getId()));
            }
        });
        initClick(holder, position);
        return view;
    }

    /**
     * 按钮点击事件
     */
    private void initClick(ViewHolder holder, final int position) {
        //私信
        holder.ibMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waitOrderCreateCallBack != null) {
                    waitOrderCreateCallBack.MoreOpt(3, mylist.get(position).getId(), position);
                }
            }
        });
        //生成订单
        holder.textProducedOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero resources the tap does nothing. This matches the greyed style initDate
                // gives the button in that case.
                if (mylist.get(position).getResources().size() != 0) {//有资源的情况下
                    if (waitOrderCreateCallBack != null) {
                        waitOrderCreateCallBack.MoreOpt(2, mylist.get(position).getId(), position);
                    }
                }

            }
        });
        //电话
        holder.ibPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waitOrderCreateCallBack != null) {
                    // Type 1 is the only code that sends the contact phone instead of the item id.
                    waitOrderCreateCallBack.MoreOpt(1, mylist.get(position).getContact_phone(), position);
                }
            }
        });

        //添加资源
        holder.textAddRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waitOrderCreateCallBack != null) {
                    waitOrderCreateCallBack.MoreOpt(4, mylist.get(position).getId(), position);
                }
            }
        });

        //任务详情
        holder.rlTaskDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BusTaskDetailActivity.class);
                // The item id goes in under task_area_id, and the type extra names the calling
                // screen to the detail activity.
                intent.putExtra("task_area_id", "" + mylist.get(position).getId());
                intent.putExtra("type", "BusinessTaskActivity");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Sets every field on each call so nothing from a recycled row's earlier item stays visible.
     */
    private void initDate(WaitOrderCreateBean.DataBean dataBean, ViewHolder holder, int position) {
        // The message and phone buttons are hidden in every row, even though initClick still
        // attaches their listeners.
        holder.ibMessage.setVisibility(View.GONE);
        holder.ibPhone.setVisibility(View.GONE);
        //加载圆角图片
        GlideUtils.loadNormalImgNoTitle(context, dataBean.getCover(), holder.ivTaskIcon);
        holder.textListCompanyName.setText(dataBean.getTitle());
        holder.textReviewState.setText("待订单生成");
        holder.textTaskHint.setText(dataBean.getCompany_name());
        holder.textCompanyBounty.setText(dataBean.getChannel_commission());
        // Example: an item with 3 resources shows "共3资源".
        holder.textResNums.setText("共" + dataBean.getResources().size() + "资源");
        holder.textCommissionTotal.setText("佣金合计:" + dataBean.getChannel_commission());
        holder.textCompanySchedule.setText("招商进度" + dataBean.getProgress());
        // Concatenating with "" passes a String. A bare int would be read by setText as a string
        // resource id.
        holder.textRecommendCounts.setText("" + dataBean.getOrdered_count());
        holder.textResNumsHint.setVisibility(View.GONE);
        holder.imgXiaArrow.setVisibility(View.GONE);
        holder.imgGo.setVisibility(View.VISIBLE);
        holder.listRes.setVisibility(View.GONE);

        //没有资源时 的效果
        if (dataBean.getResources().size() == 0) {
            holder.textAddRes.setBackgroundResource(R.drawable.shape_project_intention);
            holder.textAddRes.setTextColor(context.getResources().getColor(R.color.white));
            holder.textProducedOrder.setBackgroundResource(R.drawable.shape_project_no_intention);
        } else {
            holder.textAddRes.setBackgroundResource(R.drawable.shape_add_res_btn);
            holder.textAddRes.setTextColor(context.getResources().getColor(R.color.text_666));
            holder.textProducedOrder.setBackgroundResource(R.drawable.shape_project_intention);
        }

    }

    //添加数据
    public final void addList(List<WaitOrderCreateBean.DataBean> mylist) {
        // Appends into the held list, which may be the caller's list from the constructor or from
        // updateData, then redraws.
        this.mylist.addAll(mylist);
        notifyDataSetChanged();//刷新适配器
    }

    /**
     * 替换数据
     */
    public final void updateData(List<WaitOrderCreateBean.DataBean> mylist) {
        // Swaps the reference, so later addList calls append into this new list.
        this.mylist = mylist;
        notifyDataSetChanged();
    }

    /**
     * 返回已有的集合
     */
    public final List<WaitOrderCreateBean.DataBean> getDatas() {
        // Returns the live list, not a copy; edits through it bypass notifyDataSetChanged.
        return mylist;
    }

    /**
     * Each field is filled by ButterKnife.bind from the row layout by the id in its annotation.
     */
    static class ViewHolder {
        @BindView(R.id.text_task_hint)
        TextView textTaskHint;
        @BindView(R.id.civ_icon)
        CircleImageView civIcon;
        @BindView(R.id.all_task_center)
        LinearLayout allTaskCenter;
        @BindView(R.id.text_review_state)
        TextView textReviewState;
        @BindView(R.id.ll_1)
        LinearLayout ll1;
        @BindView(R.id.iv_task_icon)
        RoundImageView ivTaskIcon;
        @BindView(R.id.text_list_company_name)
        TextView textListCompanyName;
        @BindView(R.id.text_company_bounty)
        TextView textCompanyBounty;
        @BindView(R.id.ll_commission)
        LinearLayout llCommission;
        @BindView(R.id.text_commission_hint)
        TextView textCommissionHint;
        /**
         * Bound to the text_ordered_count view and shows the ordered count.
         */
        @BindView(R.id.text_ordered_count)
        TextView textRecommendCounts;
        @BindView(R.id.text_company_schedule)
        TextView textCompanySchedule;
        @BindView(R.id.ib_message)
        ImageButton ibMessage;
        @BindView(R.id.ib_phone)
        ImageButton ibPhone;
        @BindView(R.id.text_res_nums)
        TextView textResNums;
        @BindView(R.id.text_res_nums_hint)
        TextView textResNumsHint;
        @BindView(R.id.img_xia_arrow)
        ImageView imgXiaArrow;
        @BindView(R.id.ll_xia_arrow)
        LinearLayout llXiaArrow;
        @BindView(R.id.list_res)
        ListViewForScrollView listRes;
        @BindView(R.id.text_commission_total)
        TextView textCommissionTotal;
        @BindView(R.id.text_add_res)
        TextView textAddRes;
        @BindView(R.id.text_produced_order)
        TextView textProducedOrder;
        @BindView(R.id.ll_add_text)
        LinearLayout llAddText;
        @BindView(R.id.img_go)
        ImageView imgGo;
        @BindView(R.id.rl_btn_status)
        RelativeLayout rlBtnStatus;
        @BindView(R.id.rl_task_details)
        RelativeLayout rlTaskDetails;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //分发点击回调，判断响应的内容：具体哪个按钮
    public interface WaitOrderCreateCallBack {
        /**
         * Codes: 1 phone, with the contact phone as value; 2 produce order, 3 message and 4 add
         * resource, each with the item id. Position lets the handler find the item in getDatas().
         */
        void MoreOpt(int type, String value, int position);
    }

    /**
     * Null until the setter runs. Listeners read it at tap time, so a callback set after the rows
     * are drawn still takes effect.
     */
    WaitOrderCreateCallBack waitOrderCreateCallBack;

    public void setWaitOrderCreateCallBack(WaitOrderCreateCallBack waitOrderCreateCallBack) {
        this.waitOrderCreateCallBack = waitOrderCreateCallBack;
    }

}
