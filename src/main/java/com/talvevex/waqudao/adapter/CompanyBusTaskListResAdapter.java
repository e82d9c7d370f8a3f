/*
 * Shows a short, expandable list of task resources; each row has an avatar whose border color
 * marks a chosen category, plus name, industry, address, time and a status badge. Two maps keyed
 * by list position hold per-row state: hashMap records whether a row's select arrow points down,
 * and colorMap holds the hex border color. getView recycles rows through ViewHolder and calls
 * initDate, which rereads the bean's color_type each time. When selection is on, tapping a row's
 * arrow opens one shared BusSelectorColorPop under that row's avatar, and its callback writes the
 * chosen color into colorMap, the bean and the border.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.UserTaskListBean;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.popupwindow.BusSelectorColorPop;
import com.talvevex.waqudao.view.MLImageView;

import java.util.HashMap;
import java.util.List;

public class CompanyBusTaskListResAdapter extends BaseAdapter {
    private Context context;
    public List<UserTaskListBean.DataBean.TaskResourceListBean> list;
    /**
     * Maps position to arrow state: true shows icon_bus_res_down and false shows icon_bus_res_up.
     * Values are unboxed when read, so every displayed position needs an entry from initMap.
     */
    public HashMap<Integer, Boolean> hashMap;
    /**
     * Maps position to a border color as a hex string for Color.parseColor; the entry is rewritten
     * from the bean on every bind.
     */
    public HashMap<Integer, String> colorMap;
    /**
     * Created on the first tap and then shared by all rows. Its listeners are replaced on each
     * tap, so they always act on the row tapped last.
     */
    private BusSelectorColorPop busSelectorColorPop;
    private boolean isOpenSelectBtn = false;
    /**
     * Upper bound on visible rows; it starts at 2, so the list opens collapsed.
     */
    private int showItemCounts = 2;
    public CompanyBusTaskListResAdapter(Context context, List<UserTaskListBean.DataBean.TaskResourceListBean> list) {
        this.context = context;
        this.list = list;
        initMap();
    }

    /**
     * Both maps are created together, and only the first time. Each call then resets positions 0
     * to list.size()-1 to not selected with color #f0f0f0, leaving any entries past the end in
     * place. Call it again after the list grows so the new positions have entries.
     */
    public void initMap() {
        if (hashMap == null) {
            hashMap = new HashMap<>();
            colorMap = new HashMap<>();
        }
        for (int i = 0; i < list.size(); i++) {
            hashMap.put(i, false);
            colorMap.put(i, "#f0f0f0");
        }
    }

    /**
     * Takes effect on the next getView, since no redraw is requested here.
     */
    public void OpenSelectBtn(boolean isOpen) {
        this.isOpenSelectBtn = isOpen;
    }

    @Override
    public int getCount() {
        // Shows the smaller of the list size and showItemCounts: with 5 items and the default of
        // 2, only 2 rows appear; with 1 item, 1 row appears.
        return list.size() > showItemCounts ? showItemCounts : list.size();
    }

    public void setShowItemCounts(int showItemCounts) {
        this.showItemCounts = showItemCounts;
        // Redraws so the new cap takes effect at once; for example, passing list.size() expands
        // the list to every item.
        notifyDataSetChanged();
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
        final ViewHolder holder;
        if (convertView == null) {
            // With a null root, the layout_ attributes on the row's root view in XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_company_bus_task_filler_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row still shows whatever its previous position set, so initDate rewrites the
        // row's fields for this position.
        initDate(list.get(position), holder, position);
        return convertView;
    }

    private void initDate(final UserTaskListBean.DataBean.TaskResourceListBean date,
                          final ViewHolder holder, final int position) {
        GlideUtils.loadCircleImg(context, date.getUser_logo(), holder.mliHead);
        holder.textResName.setText(date.getUsername());
        holder.textIndustryName.setText(date.getCat_name());
        // color_type "1", "2" and "3" each map to their own hex color; any other string maps to
        // #f0f0f0, the same default that initMap uses.
        if (date.getColor_type().equals("1")) {
            colorMap.put(position, "#ff9b30");
        } else if (date.getColor_type().equals("2")) {
            colorMap.put(position, "#fb5959");
        } else if (date.getColor_type().equals("3")) {
            colorMap.put(position, "#40b7f7");
        } else {
            colorMap.put(position, "#f0f0f0");
        }
        holder.mliHead.setBorderColor(Color.parseColor(colorMap.get(position)));
        holder.textOperatingAddress.setText(date.getTask_resource_address());
        holder.textGrbTime.setText(date.getTime_cr());
        if (date.getTask_resource_status() == 1) {
            holder.textResState.setBackgroundResource(R.drawable.shape_bus_atonce_selector);
        } else if (date.getTask_resource_status() == 2) {
            holder.textResState.setBackgroundResource(R.drawable.shape_bus_already_selector);
        } else if (date.getTask_resource_status() == 3) {
            holder.textResState.setBackgroundResource(R.drawable.shape_bus_selector_res);
        }
        // With selection on, the arrow is shown and its icon mirrors hashMap for this position. A
        // new click listener is set on each bind, replacing the one a recycled row had for its old
        // position.
        if (isOpenSelectBtn) {
            holder.imgSelectState.setVisibility(View.VISIBLE);
            if (hashMap.get(position)) {
                holder.imgSelectState.setBackgroundResource(R.mipmap.icon_bus_res_down);
            } else {
                holder.imgSelectState.setBackgroundResource(R.mipmap.icon_bus_res_up);
            }
            holder.imgSelectState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the first tap constructs the popup; either branch then shows it
                    // directly below this row's avatar with no offset.
                    if (busSelectorColorPop == null) {
                        busSelectorColorPop = new BusSelectorColorPop(context);
                        busSelectorColorPop.showAsDropDown(holder.mliHead, 0, 0);
                    } else {
                        busSelectorColorPop.showAsDropDown(holder.mliHead, 0, 0);
                    }
                    // Flips the row's arrow state and icon on every tap.
                    if (hashMap.get(position)) {
                        holder.imgSelectState.setBackgroundResource(R.mipmap.icon_bus_res_up);
                        hashMap.put(position, false);
                    } else {
                        holder.imgSelectState.setBackgroundResource(R.mipmap.icon_bus_res_down);
                        hashMap.put(position, true);
                    }

                    // Choosing a color always marks the row down. Choices 1 to 3 set the bean's
                    // color_type, the map and the border to the same color that initDate uses for
                    // that type, and 0 sets "0" and #f0f0f0, so a later rebind of this row shows
                    // the same border. Any other value changes the map and the border but leaves
                    // the bean's color_type as it was.
                    busSelectorColorPop.setOnBusColorListCallBack(new BusSelectorColorPop.BusColorListCallBack() {
                        @Override
                        public void Color(int ChoseColor) {
                            hashMap.put(position, true);
                            holder.imgSelectState.setBackgroundResource(R.mipmap.icon_bus_res_down);
                            if (ChoseColor == 0) {
                                holder.mliHead.setBorderColor(Color.parseColor("#f0f0f0"));
                                colorMap.put(position, "#f0f0f0");
                                date.setColor_type("0");
                            } else if (ChoseColor == 1) {
                                date.setColor_type("1");
                                colorMap.put(position, "#ff9b30");
                                holder.mliHead.setBorderColor(Color.parseColor("#ff9b30"));
                            } else if (ChoseColor == 2) {
                                date.setColor_type("2");
                                colorMap.put(position, "#fb5959");
                                holder.mliHead.setBorderColor(Color.parseColor("#fb5959"));
                            } else if (ChoseColor == 3) {
                                date.setColor_type("3");
                                colorMap.put(position, "#40b7f7");
                                holder.mliHead.setBorderColor(Color.parseColor("#40b7f7"));
                            } else {
                                colorMap.put(position, "#f0f0f0");
                                holder.mliHead.setBorderColor(Color.parseColor("#f0f0f0"));
                            }
                        }
                    });
                    // Closing the popup puts the arrow back up and sets the flag to false,
                    // overriding whatever the tap or a color choice set before.
                    busSelectorColorPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            holder.imgSelectState.setBackgroundResource(R.mipmap.icon_bus_res_up);
                            hashMap.put(position, false);
                        }
                    });
                }
            });
        } else {
            holder.imgSelectState.setVisibility(View.GONE);
        }
    }


    /**
     * ButterKnife.bind in the constructor fills these fields from the passed row view by id.
     */
    static class ViewHolder {
        @BindView(R.id.mli_head)
        MLImageView mliHead;
        @BindView(R.id.text_res_name)
        TextView textResName;
        @BindView(R.id.text_res_state)
        TextView textResState;
        @BindView(R.id.text_industry_name_hint)
        TextView textIndustryNameHint;
        @BindView(R.id.text_industry_name)
        TextView textIndustryName;
        @BindView(R.id.view_line_1)
        View viewLine1;
        @BindView(R.id.text_operating_address_hint)
        TextView textOperatingAddressHint;
        @BindView(R.id.text_operating_address)
        TextView textOperatingAddress;
        @BindView(R.id.view_line_2)
        View viewLine2;
        @BindView(R.id.text_grb_time_hint)
        TextView textGrbTimeHint;
        @BindView(R.id.text_grb_time)
        TextView textGrbTime;
        @BindView(R.id.img_select_state)
        ImageView imgSelectState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
