/*
 * Backs an AdapterView with one row per resource bean, each showing its title, creation time,
 * industry, area, description and three image grids. getView reuses rows through a ViewHolder,
 * fills them in initDate and attaches click handlers in initClick. The two attachment lists are
 * shared by every row, while each row position gets its own cached grid adapters that later binds
 * refresh. A single phone dialog, built in the constructor, is reused by every row's phone button
 * and places the call itself.
 */
package com.talvevex.waqudao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.TaskCenterTowBean;
import com.talvevex.waqudao.bean.WaitOrderCreateDetailsBean;
import com.talvevex.waqudao.dialog.CallPhoneDialog;
import com.talvevex.waqudao.ui.activity.ResDetailActivity;
import com.talvevex.waqudao.utils.ChatUitls;
import com.talvevex.waqudao.utils.StringUtils;
import com.talvevex.waqudao.view.GridViewAdapterSro;

import java.util.HashMap;
import java.util.List;

public class WaitOrderTowSmallAdapter extends BaseAdapter {
    private Context context;
    private List<WaitOrderCreateDetailsBean.DataBean.ResourcesBean> list;
    List<TaskCenterTowBean.DataBean.ChannelContractImagesBean> createList;
    List<TaskCenterTowBean.DataBean.ChannelContractImagesBean> bussinerList;
    private ResPictureAdapter resPictureAdapter;
    CallPhoneDialog callPhoneDialog;
    private Activity activity;
    /**
     * Set to 1 by setType to switch the row buttons to the business-helper icons; 0 by default.
     */
    private int Type = 0;
    /**
     * Grid adapters are cached per row position so a recycled view gets the same adapter objects
     * back; entries are never removed, even if the list shrinks.
     */
    private HashMap<Integer, ResPictureAdapter> adapterMap;
    private HashMap<Integer, EnclosureAdapter> adapterCreate;
    private HashMap<Integer, EnclosureAdapter> adapterBussiner;
    EnclosureAdapter CreateAdapter;
    EnclosureAdapter businessAdapter;

    public WaitOrderTowSmallAdapter(Context context, List<WaitOrderCreateDetailsBean.DataBean.ResourcesBean> mylist, List<TaskCenterTowBean.DataBean.ChannelContractImagesBean> createList, List<TaskCenterTowBean.DataBean.ChannelContractImagesBean> bussinerList) {
        this.context = context;
        this.list = mylist;
        this.createList = createList;
        this.bussinerList = bussinerList;
        // The context must be an Activity: the cast fails otherwise, and the setGridWid calls need
        // it.
        this.activity = (Activity) this.context;
        adapterMap = new HashMap<>();
        adapterCreate = new HashMap<>();
        adapterBussiner = new HashMap<>();
        // Builds the shared call dialog once with an empty number; showCallPhone fills in the real
        // one per click.
        TakePhone("");
    }

    public void setType(int type) {
        this.Type = type;

    }

    public void setListUpdate(List<TaskCenterTowBean.DataBean.ChannelContractImagesBean> createLists, List<TaskCenterTowBean.DataBean.ChannelContractImagesBean> bussinerLists) {

        // The old lists are emptied in place before the references are swapped, so any other code
        // still holding those list objects sees them empty; passing the same objects back in would
        // leave both grids empty.
        if (createList != null) {
            createList.clear();
        }
        if (bussinerList != null) {
            bussinerList.clear();
        }
        createList = createLists;
        bussinerList = bussinerLists;
        // Rebinding the visible rows pushes the new lists into the cached EnclosureAdapters via
        // upDateList.
        notifyDataSetChanged();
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
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the row root's layout params are not resolved against
            // the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_center_tow_small, null);
            holder = new ViewHolder(convertView);
            // Stored as the tag so recycled rows skip inflation and the ButterKnife lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        initDate(holder, list.get(position), position);
        // Only switches icons when Type is 1; nothing here sets them back for other types.
        if (Type == 1) {
            holder.ibMessage.setImageResource(R.mipmap.icon_bussiness_helper_message);
            holder.ibPhone.setImageResource(R.mipmap.icon_bussiness_helper_phone);
        }
        initClick(holder, list.get(position), position);
        return convertView;
    }

    private void initClick(final ViewHolder holder, final WaitOrderCreateDetailsBean.DataBean.ResourcesBean resourcesBean, final int position) {
        holder.ibMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads list at click time by the captured position, so it reflects the list
                // contents then rather than at bind time.
                ChatUitls.goToChat(context, list.get(position).getChannel_id() + "", list.get(position).getId() + "", list.get(position).getTitle());
            }
        });
        holder.ibPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallPhone(list.get(position).getContact_phone());
            }
        });
    }

    private void initDate(final ViewHolder holder, final WaitOrderCreateDetailsBean.DataBean.ResourcesBean databean, int position) {
        holder.textGrabName.setText(databean.getTitle());
        holder.textGrabTime.setText("创建时间:" + databean.getCreated_time());
        // Replaces each backslash followed by a real newline with the two characters backslash and
        // n before SplitEmptytoStr.
        holder.textIndustry.setText(StringUtils.SplitEmptytoStr(databean.getIndustry().replace("\\\n", "\\n")));
        holder.textArea.setText("经营区域:" + databean.getArea());
        holder.textResContents.setText(databean.getDesc());
        // The first bind of a position creates its three adapters, and later binds reuse them. The
        // picture adapter keeps the images it was built with, while the two attachment adapters
        // are given the current shared lists.
        if (!adapterMap.containsKey(position)) {
            resPictureAdapter = new ResPictureAdapter(context, databean.getImages());
            adapterMap.put(position, resPictureAdapter);
            // The adapter kept in adapterBussiner and shown in gridBussiner is fed createList, and
            // the one in adapterCreate, shown in gridCreater, is fed bussinerList.
            businessAdapter = new EnclosureAdapter(context, createList, 0);
            adapterBussiner.put(position, businessAdapter);
            CreateAdapter = new EnclosureAdapter(context, bussinerList, 0);
            adapterCreate.put(position, CreateAdapter);
        } else {
            adapterBussiner.get(position).upDateList(createList);
            adapterCreate.get(position).upDateList(bussinerList);
        }


        holder.gridImg.setAdapter(adapterMap.get(position));
        holder.gridImg.setGridWid(databean.getImages().size(), activity);
        holder.llAllRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ResDetailActivity.class);
                intent.putExtra("task_id", databean.getId() + "").putExtra("Type", "1");
                context.startActivity(intent);
            }
        });
        holder.gridBussiner.setAdapter(adapterBussiner.get(position));
        // An empty list still sizes the grid for one cell: size 0 gives setGridWid(1), size 3
        // gives setGridWid(3).
        if (createList.size() == 0) {
            holder.gridBussiner.setGridWid(1, activity);
        } else {
            holder.gridBussiner.setGridWid(createList.size(), activity);
        }
        holder.gridCreater.setAdapter(adapterCreate.get(position));
        if (bussinerList.size() == 0) {
            holder.gridCreater.setGridWid(1, activity);
        } else {
            holder.gridCreater.setGridWid(bussinerList.size(), activity);
        }
        // Both arrow images are hidden for every row in this adapter.
        holder.imgCreateGo.setVisibility(View.GONE);
        holder.imgGoPicture.setVisibility(View.GONE);

    }

    /**
     * Row view references, filled by the generated binding in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.text_grab_name)
        TextView textGrabName;
        @BindView(R.id.text_grab_time)
        TextView textGrabTime;
        @BindView(R.id.text_industry)
        TextView textIndustry;
        @BindView(R.id.text_area)
        TextView textArea;
        @BindView(R.id.ib_message)
        ImageButton ibMessage;
        @BindView(R.id.ib_phone)
        ImageButton ibPhone;
        @BindView(R.id.text_res_contents)
        TextView textResContents;
        @BindView(R.id.grid_img)
        GridViewAdapterSro gridImg;
        @BindView(R.id.liear)
        LinearLayout liear;
        @BindView(R.id.img_create_go)
        ImageView imgCreateGo;
        @BindView(R.id.img_go_picture)
        ImageView imgGoPicture;
        @BindView(R.id.ll_all_res)
        LinearLayout llAllRes;
        @BindView(R.id.grid_bussiner)
        GridViewAdapterSro gridBussiner;
        @BindView(R.id.grid_creater)
        GridViewAdapterSro gridCreater;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void TakePhone(String tel) {
        // Creates the dialog and wires its callback only once; later calls just change the number.
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog(context, tel);
            initTakePhoneDialog(tel);
        } else {
            callPhoneDialog.setPhone(tel);
        }
    }

    /**
     * 显示拨打电话dialog
     */
    private void showCallPhone(String tel) {
        // Shown first, then updated with this row's number and labels.
        callPhoneDialog.show();
        callPhoneDialog.setPhone(tel);
        callPhoneDialog.settextHint("联系渠道");
        callPhoneDialog.setLeaveSmsText("取消");
    }

    private void initTakePhoneDialog(final String tel) {
        callPhoneDialog.setOnTakePhoneCallBack(new CallPhoneDialog.TakePhoneCallBack() {
            @Override
            public void LeaveSms() {
            }

            @Override
            public void Call(String phone) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                context.startActivity(intent);
            }
        });


    }
}
