/*
 * Feeds a ListView with task rows, one per TaskCenterTowBean.DataBean, each with a nested resource
 * list that can be expanded or collapsed. getView reuses a row's ViewHolder through the view tag.
 * initDate then fills texts, images and button visibility from the item's status, and initClick
 * attaches listeners that start activities, open a chat or pass actions to the registered
 * onTaskListCallBack. Two position-keyed maps hold per-row state across recycling: the nested
 * adapter built for a row and whether its resources are expanded. addList and updateData keep
 * those maps in step with the list before calling notifyDataSetChanged.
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
import com.talvevex.waqudao.bean.TaskCenterTowBean;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.ui.activity.BusOrderDetailsActivity;
import com.talvevex.waqudao.ui.activity.BusTaskDetailActivity;
import com.talvevex.waqudao.ui.activity.ReportResActivty;
import com.talvevex.waqudao.utils.AnimationsUtil;
import com.talvevex.waqudao.utils.ChatUitls;
import com.talvevex.waqudao.view.ListViewForScrollView;
import com.talvevex.waqudao.view.RoundImageView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class TaskCenterTowAdapter extends BaseAdapter {
    /**
     * Shared with the caller: addList appends to this same list object, and updateData replaces it
     * with the caller's list.
     */
    private List<TaskCenterTowBean.DataBean> mylist;
    private Context context;
    /**
     * Nested adapters keyed by list position, built once per position in initDate and reused when
     * the row scrolls back. The map is cleared only by updateData.
     */
    private HashMap<Integer, TaskCenterTowSmallAdapter> adapterMap;//小adapter
    /**
     * Expansion flag per position. initDate and the arrow click read it with get and unbox the
     * result, so every shown position needs an entry.
     */
    private HashMap<Integer, Boolean> isShowMoreMap;//是否展开更多
    /**
     * Only a temporary holding the most recently built nested adapter; rows get theirs from
     * adapterMap, not from this field.
     */
    private TaskCenterTowSmallAdapter taskCenterTowSmallAdapter;
    private DynamicBtnAdapter dynamicBtnAdapter;

    public TaskCenterTowAdapter(Context context, List<TaskCenterTowBean.DataBean> mylist) {
        this.context = context;
        this.mylist = mylist;
        // Seeds one false flag per initial item, so every row starts collapsed.
        initMap(mylist.size());
    }

    /**初始化map**/
    private void initMap(int sices) {
        // initMap is called only from the constructor, where both maps are still null, so these
        // clears are skipped and the fresh maps below are what take effect.
        if (adapterMap != null) {
            adapterMap.clear();
        }
        if (isShowMoreMap != null) {
            isShowMoreMap.clear();
        }
        adapterMap = new HashMap<>();
        isShowMoreMap = new HashMap<>();
        // Example: sices 3 gives keys 0, 1 and 2, each mapped to false.
        for (int i = 0; i < sices; i++) {
            isShowMoreMap.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    @Override
    public Object getItem(int position) {
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay attached to an item across addList or
        // updateData.
        return position;
    }

    /**
     * The fields are written directly by the generated binding class through ButterKnife.bind, so
     * they must not be private.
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
            // The Unbinder returned here is not stored, so these views stay bound for the holder's
            // lifetime.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. Its holder is kept in the tag
        // so that later reuse skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_center_tow, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Data is applied before listeners, and both run on every call. A recycled row's holder
        // may still carry views and listeners set for another position.
        initDate(mylist.get(position), holder, position);
        initClick(mylist.get(position), holder, position);
        return convertView;
    }

    /**
     * 点击事件处理
     */
    private void initClick(final TaskCenterTowBean.DataBean dataBean, final ViewHolder holder, final int position) {

        // Each listener captures this call's dataBean and position; setting it again here replaces
        // the one attached for the row's previous item.
        holder.allTaskCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, BusOrderDetailsActivity.class)
                        .putExtra("taskId", dataBean.getId() + ""));

            }
        });
        holder.textAddRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other launches, this one passes the id through Integer.valueOf, so
                // the target receives an Integer rather than a string.
                context.startActivity(new Intent(context, ReportResActivty.class)
                        .putExtra("task_area_id", Integer.valueOf(dataBean.getId()))
                        .putExtra("origin","task_car")
                        .putExtra("type", "1"));

            }
        });

        holder.ibMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatUitls.goToChat(context,dataBean.getCompany_id()+"",dataBean.getId()+"",dataBean.getCompany_name());
            }
        });

        holder.llXiaArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling does nothing when the item has no resources, so an empty nested list is
                // never expanded by a tap.
                if (dataBean.getResources().size() > 0) {
                    // The flag is updated along with the views, so the state survives recycling:
                    // initDate reapplies it on the next bind.
                    if (isShowMoreMap.get(position)) {
                        isShowMoreMap.put(position, false);
                        holder.listRes.setVisibility(View.GONE);
                        // The boolean passed to rotateArrow follows the new state: true when
                        // collapsing, false when expanding.
                        AnimationsUtil.rotateArrow(holder.imgXiaArrow, true);
                        holder.textResNumsHint.setText("查看资源");
                    } else {
                        isShowMoreMap.put(position, true);
                        holder.textResNumsHint.setText("收起资源");
                        holder.listRes.setVisibility(View.VISIBLE);
                        AnimationsUtil.rotateArrow(holder.imgXiaArrow, false);
                    }
                }
            }
        });
        holder.ibPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTaskListCallBack != null) {
                    // Code 4 carries the task phone; what happens next is up to the callback.
                    onTaskListCallBack.MoreOperation(4, dataBean.getTask_phone(), position);
                }
            }
        });

        holder.textProducedOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTaskListCallBack != null) {
                    // Picks the callback code by status. Status 1005 sends code 1 with the task
                    // phone, and 1007 sends code 2 with the id. Any other status sends code 3 with
                    // the task id, but only if the item has resources. Example: status 0 with two
                    // resources sends 3; status 0 with none sends nothing.
                    if (dataBean.getStatus() == 1005) {
                        onTaskListCallBack.MoreOperation(1, dataBean.getTask_phone() + "", position);
                    } else if (dataBean.getStatus() == 1007) {
                        onTaskListCallBack.MoreOperation(2, dataBean.getId() + "", position);

                    } else if (dataBean.getResources().size() > 0) {
                        onTaskListCallBack.MoreOperation(3, dataBean.getTask_id() + "", position);
                    }
                }
            }
        });
        holder.rlTaskDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BusTaskDetailActivity.class);
                // This screen is keyed by task_origin_id, not by the id used in the other
                // launches.
                intent.putExtra("task_area_id", dataBean.getTask_origin_id());
                intent.putExtra("type", "BusinessTaskActivity");
                context.startActivity(intent);
            }
        });
    }

    /**
     * 数据初始化
     */
    private void initDate(final TaskCenterTowBean.DataBean dataBean, final ViewHolder holder, final int position) {
        holder.textListCompanyName.setText(dataBean.getTask_title());
        holder.textReviewState.setText(dataBean.getStatus_desc());
        GlideUtils.loadNormalImgNoTitle(context, dataBean.getTask_cover(), holder.ivTaskIcon);
        Picasso.with(context).load(dataBean.getCompany_avatar()).error(R.mipmap.default_error).into(holder.civIcon);
        holder.textTaskHint.setText(dataBean.getCompany_name());
        holder.textCompanyBounty.setText(dataBean.getChannel_commission());

        // Cleared rather than filled, so a recycled row never shows a leftover count.
        holder.textResNums.setText("");
        holder.textCommissionTotal.setText("佣金合计:" + dataBean.getChannel_commission());
        holder.textCompanySchedule.setText("招商进度" + dataBean.getTask_progress());
        holder.textRecommendCounts.setText(dataBean.getTask_ordered_count() + "");

        // Builds the nested adapter only on the first bind of a position; later binds reuse the
        // cached one until updateData clears the map.
        if (!adapterMap.containsKey(position)) {
            taskCenterTowSmallAdapter = new TaskCenterTowSmallAdapter(context, dataBean.getResources(), dataBean.getChannel_contract_images(), dataBean.getCompany_contract_images());
            adapterMap.put(position, taskCenterTowSmallAdapter);
        }
        holder.listRes.setAdapter(adapterMap.get(position));
        // This visibility is provisional. The lines below and the expansion check at the end set
        // listRes again, and the final state comes from isShowMoreMap.
        if (dataBean.getResources().size() > 0) {
            holder.listRes.setVisibility(View.VISIBLE);
        } else {
            holder.listRes.setVisibility(View.GONE);
        }

        // Defaults are reset on every bind, so each status case only changes what differs from
        // them. Without this, a recycled row would keep the visibility set for its previous
        // status.
        holder.textResNumsHint.setVisibility(View.VISIBLE);
        holder.imgXiaArrow.setVisibility(View.VISIBLE);
        holder.imgGo.setVisibility(View.GONE);
        holder.listRes.setVisibility(View.GONE);
        holder.rlBtnStatus.setVisibility(View.VISIBLE);
        holder.textAddRes.setVisibility(View.VISIBLE);
        // Statuses 1000, 1001, 1003, 1006, 1102 and any unlisted status hide the whole button bar.
        // Statuses 0 and 66666 show both buttons with the same labels. Statuses 1005 and 1007 hide
        // the add button and relabel the other one.
        switch (dataBean.getStatus()) {
            case 0:
                holder.textAddRes.setText("追加资源");
                holder.textProducedOrder.setText("生成订单");
                break;

            case 1001:
                holder.rlBtnStatus.setVisibility(View.GONE);
                break;
            case 1000:
                holder.rlBtnStatus.setVisibility(View.GONE);

                break;
            case 1003:
                holder.rlBtnStatus.setVisibility(View.GONE);

                break;
            case 1005:
                holder.textAddRes.setVisibility(View.GONE);
                holder.textProducedOrder.setText("联系企业");
                break;
            case 1006:
                holder.rlBtnStatus.setVisibility(View.GONE);
                break;
            case 1007:
                holder.textAddRes.setVisibility(View.GONE);
                holder.textProducedOrder.setText("签收佣金");
                break;
            case 1102:
                holder.rlBtnStatus.setVisibility(View.GONE);
                break;

            // Besides the labels, this case swaps the expand hint and arrow for the go icon.
            case 66666:
                holder.textAddRes.setText("追加资源");
                holder.textProducedOrder.setText("生成订单");
                holder.imgGo.setVisibility(View.VISIBLE);
                holder.textResNumsHint.setVisibility(View.GONE);
                holder.imgXiaArrow.setVisibility(View.GONE);


                holder.listRes.setVisibility(View.GONE);

                break;
            default:
                holder.rlBtnStatus.setVisibility(View.GONE);
                break;
        }
        // This check has the final say on the nested list: an expanded flag shows it, whatever the
        // status or resource count, and otherwise the list is hidden.
        if (isShowMoreMap.get(position)) {
            holder.listRes.setVisibility(View.VISIBLE);
        } else {
            holder.listRes.setVisibility(View.GONE);
        }
    }

    public final void addList(List<TaskCenterTowBean.DataBean> mdatas) {

        // Runs before addAll, so mylist.size() is still the old count. Example: 10 items plus 5
        // new ones gives keys 10 to 14.
        for (int i = mylist.size(); i < mdatas.size() + mylist.size(); i++) {
            isShowMoreMap.put(i, false);
        }
        // adapterMap is left alone, so existing rows keep their nested adapters and the new
        // positions get theirs on first bind.
        mylist.addAll(mdatas);
        notifyDataSetChanged();
    }

    public final void updateData(List<TaskCenterTowBean.DataBean> mdatas) {
        // Takes the caller's list as it is; later addList calls add into that same list.
        mylist = mdatas;
        if (isShowMoreMap.size() > 0) {
            isShowMoreMap.clear();
        }
        // drop the small adapters built for the previous data
        adapterMap.clear();
        // Example: 4 new items leave flags 0 to 3 set to false, so every row starts collapsed
        // again.
        for (int i = 0; i < mdatas.size(); i++) {
            isShowMoreMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    public final List<TaskCenterTowBean.DataBean> getDatas() {

        return mylist;
    }

    /**
     * Null until setOnTaskListCallBack is called; the phone and order buttons check it and do
     * nothing while it is unset.
     */
    onTaskListCallBack onTaskListCallBack;

    public void setOnTaskListCallBack(TaskCenterTowAdapter.onTaskListCallBack onTaskListCallBack) {
        this.onTaskListCallBack = onTaskListCallBack;
    }

    public interface onTaskListCallBack {
        /**
         * status is an action code (1 to 4) chosen by the row's click handlers. source is a phone
         * number or an id as text, depending on that code.
         */
        void MoreOperation(int status, String source, int position);
    }

}
