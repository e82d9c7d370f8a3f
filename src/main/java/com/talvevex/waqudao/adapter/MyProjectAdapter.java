/*
 * Backs a list of channel orders, one row per order, with the order number, status, task title,
 * cover image, contact lines and two grids of contract images. getView reuses rows through a
 * ButterKnife ViewHolder, then fills text (initDate, which calls addBtn to pick visible buttons by
 * status), attaches listeners (initClick) and binds grid adapters (initEnclosure). Buttons whose
 * work happens outside the adapter report through OnMyProjectCallBack.MoreOpt with an id, an
 * action code and the row position; the rest start activities directly. Grid adapters are cached
 * per position in two maps that persist until CleanadapterMap is called.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.ChannelOrderBean;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.ui.activity.BusTaskDetailActivity;
import com.talvevex.waqudao.ui.activity.MyProjectDetailsActivity;
import com.talvevex.waqudao.ui.activity.UpdatePhoneActivity;
import com.talvevex.waqudao.ui.activity.UpdatePhoneActivity2;
import com.talvevex.waqudao.view.GridViewAdapterSro;
import com.talvevex.waqudao.view.RoundImageView;

import java.util.HashMap;
import java.util.List;

/**
 * The constructor keeps the passed list itself rather than a copy, so addList appends to the
 * caller's list and the caller sees the change.
 */
public class MyProjectAdapter extends BaseAdapter {
    private Context context;
    private List<ChannelOrderBean.DataBean> mylist;
    /**
     * Channel-side contract image adapters keyed by row position; filled lazily in initEnclosure
     * and emptied only by CleanadapterMap.
     */
    private HashMap<Integer, EnclosureAdapter2> adapterCreate;
    /**
     * Holds only the most recently built adapter on its way into its map; reads go through the
     * maps, not through these two fields.
     */
    EnclosureAdapter2 CreateAdapter;
    EnclosureAdapter2 BussineAdapter;
    /**
     * Company-side counterpart of adapterCreate, always filled and cleared together with it.
     */
    private HashMap<Integer, EnclosureAdapter2> adapterBussiner;
    /**
     * May stay null; every MoreOpt call checks it first, so those buttons do nothing until
     * setOnMyProjectCallBack is called.
     */
    OnMyProjectCallBack onMyProjectCallBack;
    private Activity activity;
    /**
     * Serialises image lists into the "list" extra of the picture activities.
     */
    Gson gson;

    public MyProjectAdapter(Context context, List<ChannelOrderBean.DataBean> recommendBeans) {
        this.context = context;
        this.mylist = recommendBeans;
        adapterCreate = new HashMap<Integer, EnclosureAdapter2>();
        // The cast throws ClassCastException unless the context is an Activity, so this adapter
        // must be built with one; the activity is passed to setGridWid.
        activity = ((Activity) this.context);
        adapterBussiner = new HashMap<Integer, EnclosureAdapter2>();
        gson = new Gson();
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
        // The id is just the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout_* attributes on the item's root are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_project_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three steps run on every bind, new or recycled, so each row overwrites the text,
        // visibility, listeners and grid adapters left by whichever order the view showed before.
        initDate(mylist.get(position), holder, position);
        initClick(mylist.get(position), holder, position);
        initEnclosure(mylist.get(position), holder, position);
        // Looks the order up in mylist at click time rather than capturing it, so after updateData
        // the click uses the current list at this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, MyProjectDetailsActivity.class)
                        .putExtra("taskId", "" + mylist.get(position).getId()));
            }
        });
        return convertView;
    }

    /**
     * Without this, a position keeps the grid adapters built from the first order it showed, even
     * after addList or updateData put a different order there.
     */
    public void CleanadapterMap() {
        adapterCreate.clear();
        adapterBussiner.clear();
    }

    /**
     * Example: the first bind of position 3 builds both adapters from that order's image lists;
     * scrolling away and back to 3 reuses them unchanged, even if mylist.get(3) is now another
     * order.
     */
    private void initEnclosure(final ChannelOrderBean.DataBean channelOrderBean, ViewHolder holder, final int positon) {
        // Both maps are written together, so checking one key covers both.
        if (!adapterCreate.containsKey(positon)) {
            CreateAdapter = new EnclosureAdapter2(context, channelOrderBean.getChannel_contract_images());
            adapterCreate.put(positon, CreateAdapter);

            BussineAdapter = new EnclosureAdapter2(context, channelOrderBean.getCompany_contract_images());
            adapterBussiner.put(positon, BussineAdapter);
        }
        holder.gridBussiner.setAdapter(adapterBussiner.get(positon));
        // An empty list still sizes the grid as one cell: 0 images gives setGridWid(1, ...), 4
        // images gives setGridWid(4, ...).
        if (channelOrderBean.getCompany_contract_images().size() == 0) {
            holder.gridBussiner.setGridWid(1, activity);
        } else {
            holder.gridBussiner.setGridWid(channelOrderBean.getCompany_contract_images().size(), activity);
        }

        holder.gridCreater.setAdapter(adapterCreate.get(positon));
        if (channelOrderBean.getChannel_contract_images().size() == 0) {
            holder.gridCreater.setGridWid(1, activity);
        } else {
            holder.gridCreater.setGridWid(channelOrderBean.getChannel_contract_images().size(), activity);
        }
    }

    /**
     * Each listener captures the order from this bind and is replaced on the next bind, so a
     * recycled row never acts on an old order.
     */
    private void initClick(final ChannelOrderBean.DataBean channelOrderBean, final ViewHolder holder, final int position) {
        // Action code 3 with the order id.
        holder.textInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyProjectCallBack != null) {
                    onMyProjectCallBack.MoreOpt("" + channelOrderBean.getId(), 3, position);
                }
            }
        });
        // Sends code 1 for status 0 or 1000 and code 2 for 1001, matching the labels addBtn sets;
        // any other status sends nothing.
        holder.textIntention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyProjectCallBack != null) {
                    if (channelOrderBean.getStatus() == 0 || channelOrderBean.getStatus() == 1000) {
                        onMyProjectCallBack.MoreOpt("" + channelOrderBean.getId(), 1, position);
                    } else if (channelOrderBean.getStatus() == 1001) {
                        onMyProjectCallBack.MoreOpt("" + channelOrderBean.getId(), 2, position);
                    }
                }
            }
        });
        // Action code 4 with the order id.
        holder.textAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyProjectCallBack != null) {
                    onMyProjectCallBack.MoreOpt("" + channelOrderBean.getId(), 4, position);
                }
            }
        });
        // Action code 5 with the order id.
        holder.textPayProjectMenoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyProjectCallBack != null) {
                    onMyProjectCallBack.MoreOpt("" + channelOrderBean.getId(), 5, position);
                }
            }
        });
        // Code 6 carries the channel manager id rather than the order id; the reach layout's
        // message button sends the same.
        holder.ibMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyProjectCallBack != null) {
                    onMyProjectCallBack.MoreOpt(channelOrderBean.getChannel_manager_id() + "", 6, position);
                }
            }
        });
        // Code 7 carries a phone number: the manager's here, the service phone from ibReachPhone,
        // so the receiver gets the number itself rather than telling them apart by code.
        holder.ibPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyProjectCallBack != null) {
                    onMyProjectCallBack.MoreOpt("" + channelOrderBean.getChannel_manager_phone(), 7, position);
                }
            }
        });
        holder.ibReachMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyProjectCallBack != null) {
                    onMyProjectCallBack.MoreOpt(channelOrderBean.getChannel_manager_id() + "", 6, position);
                }
            }
        });
        holder.ibReachPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyProjectCallBack != null) {
                    onMyProjectCallBack.MoreOpt("" + channelOrderBean.getService_phone(), 7, position);
                }
            }
        });
        // Opens the task detail screen with task_origin_id under "task_area_id" and a fixed "type"
        // value.
        holder.rlTaskDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BusTaskDetailActivity.class);
                intent.putExtra("task_area_id", channelOrderBean.getTask_origin_id());
                intent.putExtra("type", "BusinessTaskActivity");
                context.startActivity(intent);
            }
        });
        // The listener's position parameter shadows the row position and the tapped cell is not
        // used; only an order with at least one channel image opens the screen, with "type" set to
        // "edit" for status 1001 or 1003.
        holder.gridCreater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (channelOrderBean.getChannel_contract_images().size() > 0) {
                    Intent intent = new Intent(context, UpdatePhoneActivity.class);
                    if (channelOrderBean.getStatus() == 1001 || channelOrderBean.getStatus() == 1003) {
                        intent.putExtra("type", "edit");
                    }
                    intent.putExtra("taskId", "" + channelOrderBean.getId());
                    intent.putExtra("list", gson.toJson(channelOrderBean.getChannel_contract_images()));
                    context.startActivity(intent);
                }
            }
        });
        // Opens the second picture screen with the company images and no edit flag; an empty list
        // does nothing.
        holder.gridBussiner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int positions, long l) {
                if (channelOrderBean.getCompany_contract_images().size() > 0) {
                    Intent intent = new Intent(context, UpdatePhoneActivity2.class);
                    intent.putExtra("taskId", "" + channelOrderBean.getId());
                    intent.putExtra("list", gson.toJson(channelOrderBean.getCompany_contract_images()));
                    context.startActivity(intent);
                }
            }
        });

        // Same destination and extra as the whole-row click in getView.
        holder.llReach1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MyProjectDetailsActivity.class)
                        .putExtra("taskId", "" + mylist.get(position).getId()));
            }
        });
        // Starts UpdatePhoneActivity with the same edit rule as the channel grid, but passes the
        // company image list and opens even when that list is empty.
        holder.llBussinessPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UpdatePhoneActivity.class);
                if (channelOrderBean.getStatus() == 1001 || channelOrderBean.getStatus() == 1003) {
                    intent.putExtra("type", "edit");
                }
                intent.putExtra("taskId", "" + channelOrderBean.getId());
                intent.putExtra("list", gson.toJson(channelOrderBean.getCompany_contract_images()));
                context.startActivity(intent);
            }
        });
        // Starts UpdatePhoneActivity2 with the channel image list, with no emptiness check.
        holder.llCreatePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UpdatePhoneActivity2.class);
                intent.putExtra("taskId", "" + channelOrderBean.getId());
                intent.putExtra("list", gson.toJson(channelOrderBean.getChannel_contract_images()));
                context.startActivity(intent);
            }
        });
    }

    /**
     * Fills both the normal and the reach layouts on every bind whatever the status; addBtn then
     * decides which one is visible.
     */
    private void initDate(ChannelOrderBean.DataBean channelOrderBean, ViewHolder holder, int position) {
        holder.textTaskHint.setText("订单编号:" + channelOrderBean.getSn());
        holder.textReviewState.setText(channelOrderBean.getStatus_desc());
        holder.textReachTaskHint.setText("订单编号:" + channelOrderBean.getSn());
        holder.textReachReviewState.setText(channelOrderBean.getStatus_desc());
        GlideUtils.loadNormalImgNoTitle(context, channelOrderBean.getTask_cover(), holder.ivTaskIcon);
        holder.textListCompanyName.setText(channelOrderBean.getTask_title());
        // Concatenating with an empty string makes the value text, so the CharSequence overload of
        // setText is used even if the getter returns a number, which setText(int) would read as a
        // resource id.
        holder.textCompanyBounty.setText("" + channelOrderBean.getAmount());
        holder.textCompanySchedule.setText("招商进度" + channelOrderBean.getTask_progress());
        holder.textRecommendCounts.setText("" + channelOrderBean.getTask_ordered_count());
        holder.textManagerName.setText(channelOrderBean.getChannel_manager_name());
        GlideUtils.loadNormalImgNoTitle(context, channelOrderBean.getTask_cover(), holder.ivReachTaskIcon);
        holder.textReachListCompanyName.setText(channelOrderBean.getTask_title());
        holder.textReachCompanyBounty.setText(channelOrderBean.getChannel_manager_name());
        holder.textReachCompanySchedule.setText("企业联系人:" + channelOrderBean.getTask_contact());
        holder.textReachOrderedCount.setText("电话:" + channelOrderBean.getTask_contact_phone());
        holder.textReachPlatformCustomer.setText(channelOrderBean.getService_name());
        // Cleared on each bind so a recycled row shows nothing here.
        holder.textReachListReviewState.setText("");
        holder.textPlatformPhone.setText("平台电话:" + channelOrderBean.getService_phone());
        addBtn(channelOrderBean, holder);
    }

    /**
     * Resets every toggled view to a default first, so visibility set for a previous order on a
     * recycled row cannot leak; the switch then changes only what differs.
     */
    private void addBtn(ChannelOrderBean.DataBean channelOrderBean, ViewHolder holder) {
        holder.llElseOrderStatusView.setVisibility(View.VISIBLE);
        holder.llReachView.setVisibility(View.GONE);
        holder.textAddFile.setVisibility(View.GONE);
        holder.textConfrimHint.setVisibility(View.GONE);
        holder.llOptBtn.setVisibility(View.VISIBLE);
        holder.textPayProjectMenoy.setVisibility(View.GONE);
        // Restored each bind because the 1004 case and the unconfirmed branch overwrite this text.
        holder.textConfrimHint.setText("已确定合作意向，待后续沟通...");
        switch (channelOrderBean.getStatus()) {
            case 1000:
            case 0:
                holder.textIntention.setText("确定意向");
                // channel_confirmed 0 shows both action buttons; 1 hides them and shows the
                // default hint; any other value hides them and shows a different hint.
                if (channelOrderBean.getChannel_confirmed() == 0) {
                    holder.textInterest.setVisibility(View.VISIBLE);
                    holder.textIntention.setVisibility(View.VISIBLE);
                } else if (channelOrderBean.getChannel_confirmed() == 1) {
                    holder.textInterest.setVisibility(View.GONE);
                    holder.textIntention.setVisibility(View.GONE);
                    holder.textConfrimHint.setVisibility(View.VISIBLE);
                } else {
                    holder.textInterest.setVisibility(View.GONE);
                    holder.textIntention.setVisibility(View.GONE);
                    holder.textConfrimHint.setVisibility(View.VISIBLE);
                    holder.textConfrimHint.setText("此项目暂无意向");
                }
                break;
            // Status 1001 relabels the intention button so initClick's code 2 applies, and shows
            // the add-file button.
            case 1001:
                holder.textInterest.setVisibility(View.GONE);
                holder.textIntention.setText("签约");
                holder.textIntention.setVisibility(View.VISIBLE);
                holder.textAddFile.setVisibility(View.VISIBLE);
                break;
            // Status 1003 shows only the pay and add-file buttons.
            case 1003:
                holder.textPayProjectMenoy.setVisibility(View.VISIBLE);
                holder.textAddFile.setVisibility(View.VISIBLE);
                holder.textInterest.setVisibility(View.GONE);
                holder.textIntention.setVisibility(View.GONE);
                break;
            // Status 1004 hides the action buttons and shows its own hint text.
            case 1004:
                holder.textInterest.setVisibility(View.GONE);
                holder.textIntention.setVisibility(View.GONE);
                holder.textConfrimHint.setVisibility(View.VISIBLE);
                holder.textConfrimHint.setText("企业已暂停此订单");
                break;
            // Status 1006 hides the whole button bar and the hint.
            case 1006:
                holder.llOptBtn.setVisibility(View.GONE);
                holder.textConfrimHint.setVisibility(View.GONE);
                break;
            // Status 1102 swaps the normal layout for the reach layout.
            case 1102:
                holder.llElseOrderStatusView.setVisibility(View.GONE);
                holder.llReachView.setVisibility(View.VISIBLE);
                holder.llOptBtn.setVisibility(View.GONE);
                break;
            // The later setVisibility call wins, so the hint ends VISIBLE with its default text
            // while the button bar is hidden.
            default:
                holder.llOptBtn.setVisibility(View.GONE);
                holder.textConfrimHint.setVisibility(View.GONE);
                holder.textConfrimHint.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fields are bound by ButterKnife from item_my_project_list once per inflated view and reused
     * on every rebind of that view.
     */
    static class ViewHolder {
        @BindView(R.id.text_reach_review_state)
        TextView textReachReviewState;
        @BindView(R.id.iv_task_icon)
        RoundImageView ivTaskIcon;
        @BindView(R.id.text_task_hint)
        TextView textTaskHint;
        @BindView(R.id.text_review_state)
        TextView textReviewState;
        @BindView(R.id.text_list_company_name)
        TextView textListCompanyName;
        @BindView(R.id.text_company_bounty)
        TextView textCompanyBounty;
        @BindView(R.id.text_company_schedule)
        TextView textCompanySchedule;
        @BindView(R.id.text_project_cost)
        TextView textProjectCost;
        @BindView(R.id.text_anxious)
        TextView textAnxious;
        @BindView(R.id.text_company_location)
        TextView textCompanyLocation;
        @BindView(R.id.text_ordered_count)
        TextView textRecommendCounts;
        @BindView(R.id.text_platform_customer_hint)
        TextView textPlatformCustomerHint;
        @BindView(R.id.text_manager_name)
        TextView textManagerName;
        @BindView(R.id.text_commission_hint)
        TextView textCommissionHint;
        @BindView(R.id.ll_commission)
        LinearLayout llCommission;
        @BindView(R.id.ib_message)
        ImageButton ibMessage;
        @BindView(R.id.ib_phone)
        ImageButton ibPhone;
        @BindView(R.id.text_confrim_hint)
        TextView textConfrimHint;
        @BindView(R.id.text_interest)
        TextView textInterest;
        @BindView(R.id.text_intention)
        TextView textIntention;
        @BindView(R.id.text_add_file)
        TextView textAddFile;
        @BindView(R.id.ll_opt_btn)
        LinearLayout llOptBtn;
        @BindView(R.id.ll_reach_1)
        LinearLayout llReach1;
        @BindView(R.id.ll_1)
        LinearLayout ll1;
        @BindView(R.id.text_pay_project_menoy)
        TextView textPayProjectMenoy;
        @BindView(R.id.ll_else_order_status_view)
        LinearLayout llElseOrderStatusView;
        @BindView(R.id.iv_reach_task_icon)
        RoundImageView ivReachTaskIcon;
        @BindView(R.id.text_reach_task_hint)
        TextView textReachTaskHint;
        @BindView(R.id.text_reach_list_company_name)
        TextView textReachListCompanyName;
        @BindView(R.id.text_reach_company_bounty)
        TextView textReachCompanyBounty;
        @BindView(R.id.text_reach_company_schedule)
        TextView textReachCompanySchedule;
        @BindView(R.id.text_reach_ordered_count)
        TextView textReachOrderedCount;
        @BindView(R.id.text_reach_platform_customer)
        TextView textReachPlatformCustomer;
        @BindView(R.id.text_reach_list_review_state)
        TextView textReachListReviewState;
        @BindView(R.id.rl_task_details)
        RelativeLayout rlTaskDetails;
        @BindView(R.id.text_platform_phone)
        TextView textPlatformPhone;
        @BindView(R.id.ib_reach_message)
        ImageButton ibReachMessage;
        @BindView(R.id.ib_reach_phone)
        ImageButton ibReachPhone;
        @BindView(R.id.ll_reach_view)
        LinearLayout llReachView;
        @BindView(R.id.ll_create_picture)
        LinearLayout llCreatePicture;
        @BindView(R.id.ll_bussiness_picture)
        LinearLayout llBussinessPicture;
        @BindView(R.id.grid_bussiner)
        GridViewAdapterSro gridBussiner;
        @BindView(R.id.grid_creater)
        GridViewAdapterSro gridCreater;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Appends to whatever list mylist currently references; cached grid adapters are kept, so call
     * CleanadapterMap if positions now hold different orders.
     */
    public final void addList(List<ChannelOrderBean.DataBean> list) {
        this.mylist.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Swaps the list reference without copying or clearing the grid adapter caches.
     */
    public final void updateData(List<ChannelOrderBean.DataBean> list) {
        this.mylist = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; changes made through it show only after
     * notifyDataSetChanged.
     */
    public final List<ChannelOrderBean.DataBean> getDatas() {
        return this.mylist;
    }

    public void setOnMyProjectCallBack(OnMyProjectCallBack onMyProjectCallBack) {
        this.onMyProjectCallBack = onMyProjectCallBack;
    }

    /**
     * type is 1 (confirm intention), 2 (sign), 3, 4 (add file), 5 (pay), 6 (message, id is the
     * manager id) or 7 (call, id is a phone number); position is the row index.
     */
    public interface OnMyProjectCallBack {

        void MoreOpt(String id, int type, int position);
    }
}
