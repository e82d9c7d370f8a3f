/*
 * Binds a list of task order records to list rows, each showing order data, a status-dependent set
 * of action buttons, the first resource's details and three image grids. getView reuses recycled
 * rows through ViewHolder, then runs initDate, initDes and setClick in that order. initDate fills
 * the order text and picks which buttons show from the status. initDes fills the resource section
 * and attaches grid adapters, which are cached per row position in three maps that updateData
 * clears together. setClick wires listeners that either start other screens or report an operation
 * code to the HelpBussinessTaskCallBack.
 */
package com.talvevex.waqudao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.TaskCenterTowBean;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.ui.activity.BusHelpBussinessOrderDetailsActivity;
import com.talvevex.waqudao.ui.activity.BusTaskDetailActivity;
import com.talvevex.waqudao.ui.activity.EditRemarksActivity;
import com.talvevex.waqudao.ui.activity.UpdatePhoneActivity;
import com.talvevex.waqudao.ui.activity.UpdatePhoneActivity2;
import com.talvevex.waqudao.utils.ChatUitls;
import com.talvevex.waqudao.utils.StringUtils;
import com.talvevex.waqudao.view.GridViewAdapterSro;
import com.talvevex.waqudao.view.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

public class BusHelpBussinessTaskAdapter extends BaseAdapter {
    private Context context;
    /**
     * Every listener reads list.get(position) when clicked rather than at bind time, so after
     * updateData they see the new records.
     */
    List<TaskCenterTowBean.DataBean> list;
    /**
     * Holds only the most recently created picture adapter; the per-position copies live in
     * adapterMap.
     */
    private ResPictureAdapter resPictureAdapter;
    EnclosureAdapter businessAdapter;
    EnclosureAdapter CreateAdapter;
    /**
     * The three maps are keyed by row position and filled together in initDes, but only
     * adapterMap's keys decide whether new adapters are built.
     */
    private HashMap<Integer, ResPictureAdapter> adapterMap;
    private HashMap<Integer, EnclosureAdapter> adapterCreate;
    private HashMap<Integer, EnclosureAdapter> adapterBussiner;
    private Activity activity;
    private Gson gson;
    /**
     * Passed to the company contract grid adapter only for rows whose status is 1001 or 1003;
     * other rows get 0.
     */
    private int Type = 0;

    /**
     * The context must be an Activity, because the cast fails with ClassCastException otherwise;
     * the Activity is needed by setGridWid.
     */
    public BusHelpBussinessTaskAdapter(Context context, List<TaskCenterTowBean.DataBean> list, int Type) {
        this.context = context;
        this.list = list;
        this.Type = Type;
        activity = (Activity) this.context;
        adapterMap = new HashMap<>();
        adapterCreate = new HashMap<>();
        adapterBussiner = new HashMap<>();
        gson = new Gson();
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
        // Uses the position as the id, so ids are not stable across updateData or addList.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bus_help_bussiness_task,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        initDate(holder, list.get(position), position);
        // Passes null when the record has no resources, and initDes then skips the resource
        // section and the grid adapters entirely.
        initDes(holder, list.get(position).getResources().isEmpty() ? null
                : list.get(position).getResources().get(0), position);
        setClick(holder, position);
        // The icons are reset on every bind.
        holder.ibMessage.setImageResource(R.mipmap.icon_bussiness_helper_message);
        holder.ibPhone.setImageResource(R.mipmap.icon_bussiness_helper_phone);
        return convertView;
    }

    /**
     * Clears only the picture adapter map; since initDes checks that map alone, the next bind of
     * each position rebuilds all three adapters and overwrites the other maps' entries.
     */
    public void CleanadapterMap() {
        adapterMap.clear();
    }

    /**
     * Each bind replaces the listeners set by the previous bind of the same recycled view, so the
     * captured position always matches the row currently shown.
     */
    private void setClick(ViewHolder holder, final int position) {
        holder.rlGoDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BusTaskDetailActivity.class);
                // The task's origin id is sent under the extra name "task_area_id".
                intent.putExtra("task_area_id", list.get(position).getTask_origin_id());
                intent.putExtra("type", "BusinessTaskActivity");
                context.startActivity(intent);
            }
        });
        holder.textProducedOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helpBussinessTaskCallBack != null) {
                    // Status 0 or 1000 sends operation 2 and status 1005 sends operation 3; for
                    // example a record with status 1005 and id 42 calls MoreOperating(3, "42",
                    // position). Any other status does nothing.
                    if (list.get(position).getStatus() == 1000 ||
                            list.get(position).getStatus() == 0) {
                        helpBussinessTaskCallBack.MoreOperating(2, list.get(position).getId() + "",
                                position);
                    } else if (list.get(position).getStatus() == 1005) {
                        helpBussinessTaskCallBack.MoreOperating(3, list.get(position).getId() + "",
                                position);
                    }
                }
            }
        });
        holder.textAddRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends operation 1 with the record id; this is the only callback use here without
                // a null check.
                helpBussinessTaskCallBack.MoreOperating(1, list.get(position).getId() + "",
                        position);
            }
        });
        holder.textAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is made visible only for status 1001 by initDate, and it always opens
                // the screen with type "edit".
                context.startActivity(new Intent(context, UpdatePhoneActivity.class)
                        .putExtra("taskId", list.get(position).getId() + "")
                        .putExtra("type", "edit"));
            }
        });
        holder.llRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helpBussinessTaskCallBack != null) {

                }
            }
        });
        holder.llRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, EditRemarksActivity.class)
                        .putExtra("taskId", list.get(position).getId() + "")
                        .putExtra("Contents", list.get(position).getCompany_remark()));
            }
        });

        holder.ibPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helpBussinessTaskCallBack != null) {
                    // Sends operation 4 with the channel manager's phone in the taskId argument.
                    helpBussinessTaskCallBack.MoreOperating(4, list.get(position).getChannel_manager_phone() + "",
                            position);
                }
            }
        });

        holder.ibMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chat with the channel manager, passing the record id and company name.
                ChatUitls.goToChat(context, list.get(position).getChannel_manager_id() + "",
                        list.get(position).getId() + "", list.get(position).getCompany_name());
            }
        });

        holder.gridCreater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                // The clicked grid index is ignored; both this grid and llCreatePicture open the
                // same screen with the channel contract images serialized to JSON by Gson.
                Intent intent = new Intent(context, UpdatePhoneActivity2.class);
                intent.putExtra("taskId", list.get(position).getId() + "");
                intent.putExtra("list", gson.toJson(list.get(position).getChannel_contract_images()));
                context.startActivity(intent);
            }
        });
        holder.llCreatePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UpdatePhoneActivity2.class);
                intent.putExtra("taskId", list.get(position).getId() + "");
                intent.putExtra("list", gson.toJson(list.get(position).getChannel_contract_images()));
                context.startActivity(intent);
            }
        });
        holder.gridBussiner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                Intent intent = new Intent(context, UpdatePhoneActivity.class);
                // Only statuses 1001 and 1003 add the edit flag, matching the statuses for which
                // initDes gives the company grid adapter the Type value.
                if (list.get(position).getStatus() == 1001 || list.get(position)
                        .getStatus() == 1003) {
                    intent.putExtra("type", "edit");
                }
                intent.putExtra("taskId", list.get(position).getId() + "");
                intent.putExtra("list", gson.toJson(list.get(position).getCompany_contract_images()));
                context.startActivity(intent);
            }
        });
        holder.llBussinessPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UpdatePhoneActivity.class);
                if (list.get(position).getStatus() == 1001 || list.get(position)
                        .getStatus() == 1003) {
                    intent.putExtra("type", "edit");
                }
                intent.putExtra("taskId", list.get(position).getId() + "");
                intent.putExtra("list", gson.toJson(list.get(position).getCompany_contract_images()));
                context.startActivity(intent);
            }
        });

        holder.ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order details screen with the record id as a string.
                context.startActivity(new Intent(context, BusHelpBussinessOrderDetailsActivity.class)
                        .putExtra("id", list.get(position).getId() + ""));
            }
        });

    }

    /**
     * Resets every status-controlled view to its default visibility before the switch, because a
     * recycled row still carries the visibility set for its previous record.
     */
    private void initDate(ViewHolder holder, TaskCenterTowBean.DataBean dataBean, int position) {
        holder.textTaskHint.setText("订单编号:" + dataBean.getSn());
        holder.textRemark.setText(dataBean.getCompany_remark());
        holder.textReviewState.setText(dataBean.getStatus_desc());
        GlideUtils.loadNormalImgNoTitle(context, dataBean.getTask_cover(), holder.ivTaskIcon);
        holder.textListCompanyName.setText(dataBean.getTask_title());
        holder.textIncomeCounts.setText(dataBean.getAmount());
        holder.textPayCounts.setText(dataBean.getChannel_commission());

        holder.llRes.setVisibility(View.VISIBLE);
        holder.textAddFile.setVisibility(View.GONE);
        holder.textAddRes.setVisibility(View.VISIBLE);
        holder.textProducedOrder.setVisibility(View.VISIBLE);
        holder.llRemark.setVisibility(View.VISIBLE);
        holder.rlResBtn.setVisibility(View.VISIBLE);
        holder.imgGoPicture.setVisibility(View.VISIBLE);

        // The income and pay rows start hidden and are shown only for statuses 1005 and 1102.
        holder.llIncomeCounts.setVisibility(View.GONE);
        holder.llPayCounts.setVisibility(View.GONE);

        // Statuses 0 and 1000 keep both buttons and set the same labels; 1001 swaps them for the
        // add file button; 1005 hides the add resource button, shows the amounts and relabels the
        // order button; 1102 hides the button row and shows the amounts; any other status, 1003
        // included, only hides the button row.
        switch (dataBean.getStatus()) {
            case 0:
                holder.textAddRes.setText("没有意向");
                holder.textProducedOrder.setText("发送合约");
                break;
            case 1000:
                holder.textAddRes.setText("没有意向");
                holder.textProducedOrder.setText("发送合约");
                break;
            case 1001:
                holder.textAddRes.setVisibility(View.GONE);
                holder.textProducedOrder.setVisibility(View.GONE);
                holder.textAddFile.setVisibility(View.VISIBLE);
                break;
            case 1005:
                holder.textAddRes.setVisibility(View.GONE);
                holder.llIncomeCounts.setVisibility(View.VISIBLE);
                holder.llPayCounts.setVisibility(View.VISIBLE);
                holder.textProducedOrder.setText("支付佣金");
                break;
            case 1102:
                holder.rlResBtn.setVisibility(View.GONE);
                holder.llIncomeCounts.setVisibility(View.VISIBLE);
                holder.llPayCounts.setVisibility(View.VISIBLE);
                break;
            default:
                holder.rlResBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills the resource section from the record's first resource and attaches the three grids,
     * reading the record itself through list.get(position) for contract images and status.
     */
    private void initDes(ViewHolder holder, TaskCenterTowBean.DataBean.ResourcesBean databean,
                         int position) {
        if (databean != null) {
            holder.textGrabName.setText(databean.getTitle());
            holder.textGrabTime.setText("创建时间:" + databean.getAdd_time());
            // Turns a backslash followed by a line break into a backslash and the letter n before
            // StringUtils processes the industries text.
            holder.textIndustry.setText(StringUtils.SplitEmptytoStr(databean.getIndustries().replace("\\\n",
                    "\\n")));
            holder.textArea.setText("经营区域:" + databean.getArea());
            holder.textResContents.setText(databean.getDesc());


            // Grid adapters are created once per position and reused afterwards
            if (!adapterMap.containsKey(position)) {
                resPictureAdapter = new ResPictureAdapter(context, databean.getImages());
                adapterMap.put(position, resPictureAdapter);
                // The status is read only when the adapters are first built, so a later status
                // change at the same position takes effect only after the maps are cleared.
                if(list.get(position).getStatus() == 1001 || list.get(position).getStatus() == 1003){
                    businessAdapter = new EnclosureAdapter(context, list.get(position).getCompany_contract_images(), Type);
                }else{
                    businessAdapter = new EnclosureAdapter(context, list.get(position).getCompany_contract_images(), 0);
                }
                adapterBussiner.put(position, businessAdapter);
                // The channel contract grid always gets mode 0, whatever the status.
                CreateAdapter = new EnclosureAdapter(context, list.get(position).getChannel_contract_images(), 0);
                adapterCreate.put(position, CreateAdapter);
            }
            // The resource image grid width is set from the image count as is, without the minimum
            // of 1 used for the contract grids below.
            holder.gridImg.setAdapter(adapterMap.get(position));
            holder.gridImg.setGridWid(databean.getImages().size(), activity);
            holder.llAllRes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.gridBussiner.setAdapter(adapterBussiner.get(position));
            // An empty contract image list still sizes the grid for one cell, for example 0 images
            // gives setGridWid(1) and 3 images gives setGridWid(3).
            if (list.get(position).getCompany_contract_images().size() == 0) {
                holder.gridBussiner.setGridWid(1, activity);
            } else {
                holder.gridBussiner.setGridWid(list.get(position).getCompany_contract_images().size(), activity);
            }
            holder.gridCreater.setAdapter(adapterCreate.get(position));
            if (list.get(position).getChannel_contract_images().size() == 0) {
                holder.gridCreater.setGridWid(1, activity);
            } else {
                holder.gridCreater.setGridWid(list.get(position).getChannel_contract_images().size(), activity);
            }


        }
    }


    /**
     * Appends to the current list, which must support addAll; cached adapters stay, and the new
     * positions get theirs on first bind.
     */
    public final void addList(List<TaskCenterTowBean.DataBean> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself rather than a copy, and clears all three adapter maps because
     * each position now refers to a different record.
     */
    public final void updateData(List<TaskCenterTowBean.DataBean> data) {
        list = data;
        adapterMap.clear();
        adapterBussiner.clear();
        adapterCreate.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made by the caller show up after the next
     * notifyDataSetChanged.
     */
    public final List<TaskCenterTowBean.DataBean> getDatas() {
        return list;
    }

    /**
     * The callback is used by the order, add resource and phone buttons; with none set, the phone
     * and order buttons do nothing.
     */
    public void setOnHelpBussinessTaskCallBack(HelpBussinessTaskCallBack helpBussinessTaskCallBack) {
        this.helpBussinessTaskCallBack = helpBussinessTaskCallBack;
    }

    HelpBussinessTaskCallBack helpBussinessTaskCallBack;

    /**
     * The operation codes come from setClick: 1 add resource, 2 or 3 the order button depending on
     * status, and 4 phone with the phone number in place of a task id.
     */
    public interface HelpBussinessTaskCallBack {
        void MoreOperating(int operation, String taskId, int position);
    }

    /**
     * ButterKnife binds these fields from the inflated row once, when the view is first created,
     * and the holder is then kept as the view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.iv_task_icon)
        RoundImageView ivTaskIcon;
        @BindView(R.id.text_task_hint)
        TextView textTaskHint;
        @BindView(R.id.text_review_state)
        TextView textReviewState;
        @BindView(R.id.text_grab_name)
        TextView textGrabName;
        @BindView(R.id.text_grab_time)
        TextView textGrabTime;
        @BindView(R.id.text_industry)
        TextView textIndustry;
        @BindView(R.id.text_area)
        TextView textArea;
        @BindView(R.id.text_res_contents)
        TextView textResContents;
        @BindView(R.id.grid_img)
        GridViewAdapterSro gridImg;
        @BindView(R.id.text_add_res)
        TextView textAddRes;
        @BindView(R.id.text_produced_order)
        TextView textProducedOrder;
        @BindView(R.id.ll_all_res)
        LinearLayout llAllRes;
        @BindView(R.id.ll_res)
        LinearLayout llRes;
        @BindView(R.id.ib_phone)
        ImageButton ibPhone;
        @BindView(R.id.ib_message)
        ImageButton ibMessage;
        @BindView(R.id.text_list_company_name)
        TextView textListCompanyName;
        @BindView(R.id.text_remark)
        TextView textRemark;
        @BindView(R.id.ll_remark)
        LinearLayout llRemark;
        @BindView(R.id.text_income_counts)
        TextView textIncomeCounts;
        @BindView(R.id.ll_income_counts)
        LinearLayout llIncomeCounts;
        @BindView(R.id.text_pay_counts)
        TextView textPayCounts;
        @BindView(R.id.ll_pay_counts)
        LinearLayout llPayCounts;
        @BindView(R.id.civ_icon)
        CircleImageView civIcon;

        @BindView(R.id.text_add_file)
        TextView textAddFile;
        @BindView(R.id.rl_res_btn)
        RelativeLayout rlResBtn;
        @BindView(R.id.img_go_picture)
        ImageView imgGoPicture;
        @BindView(R.id.ll_bussiness_picture)
        LinearLayout llBussinessPicture;
        @BindView(R.id.grid_creater)
        GridViewAdapterSro gridCreater;
        @BindView(R.id.ll_create_picture)
        LinearLayout llCreatePicture;
        @BindView(R.id.img_create_go)
        ImageView imgCreateGo;
        @BindView(R.id.grid_bussiner)
        GridViewAdapterSro gridBussiner;
        @BindView(R.id.rl_go_details)
        RelativeLayout rlGoDetails;
        @BindView(R.id.ll_1)
        LinearLayout ll1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

}
