/*
 * Supplies rows for the resources of one channel order, each showing text fields, that resource's
 * images and two contract-image grids shared by all rows. getView inflates a row or reuses one
 * through its ViewHolder tag, then initDate fills the row and initClick attaches listeners for
 * chat, phone and opening UpdatePhoneActivity2 with a contract list sent as Gson JSON. Image
 * adapters are built per position the first time a position is shown and kept in three maps for
 * later binds. One phone dialog is built in the constructor and reused for every call tap. The
 * context passed in must be an Activity, because the constructor casts it.
 */
package com.talvevex.waqudao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.ChannelOrderDetailsBean;
import com.talvevex.waqudao.dialog.CallPhoneDialog;
import com.talvevex.waqudao.ui.activity.UpdatePhoneActivity2;
import com.talvevex.waqudao.utils.ChatUitls;
import com.talvevex.waqudao.utils.StringUtils;
import com.talvevex.waqudao.view.GridViewAdapterSro;

import java.util.HashMap;
import java.util.List;

/**
 * 收益中心二级页面(订单详情)
 */

public class TaskCenterTowSmallAdapter2 extends BaseAdapter {
    private int Type = 0;
    private Context context;
    /**
     * Stored as passed, not copied. getCount and getItem read it directly, so the row count
     * follows this list's current size.
     */
    private List<ChannelOrderDetailsBean.DataBean.ResourcesBean> list;
    /**
     * Holds only the most recently built picture adapter; binding reads from adapterMap instead.
     */
    private ResPictureAdapter resPictureAdapter;
    private Activity activity;
    /**
     * Keyed by list position. An entry is made the first time a position is bound and reused on
     * every later bind of that position, so a position's image adapter keeps the images it was
     * built with.
     */
    private HashMap<Integer, ResPictureAdapter> adapterMap;
    /**
     * Shared by every row. It feeds the gridCreater grid and is the list sent when that grid or
     * its header is tapped.
     */
    List<ChannelOrderDetailsBean.DataBean.ChannelContractImagesBean> company_contract_images;
    /**
     * Shared by every row. It feeds the gridBussiner grid and is the list sent when that grid or
     * its header is tapped.
     */
    List<ChannelOrderDetailsBean.DataBean.ChannelContractImagesBean> channel_contract_images;

    /**
     * Filled in the same branch as adapterMap, so all three maps always hold the same position
     * keys.
     */
    private HashMap<Integer, EnclosureAdapter3> adapterCreate;

    private HashMap<Integer, EnclosureAdapter3> adapterBussiner;

    public TaskCenterTowSmallAdapter2(Context context, List<ChannelOrderDetailsBean.DataBean.ResourcesBean> mylist,
                                      List<ChannelOrderDetailsBean.DataBean.ChannelContractImagesBean> company_contract_images,
                                      List<ChannelOrderDetailsBean.DataBean.ChannelContractImagesBean> channel_contract_images) {
        this.context = context;
        this.list = mylist;
        // Throws ClassCastException if context is not an Activity. The activity is handed to
        // setGridWid when grids are sized.
        activity = (Activity) this.context;
        adapterMap = new HashMap<>();
        this.company_contract_images = company_contract_images;
        this.channel_contract_images = channel_contract_images;
        adapterCreate = new HashMap<>();
        adapterBussiner = new HashMap<>();
        // Builds the dialog up front with an empty number and registers its callback, so
        // showCallPhone can call show without a null check. The real number is set on each tap.
        TakePhone("");
        // Created after the dialog; only the click listeners use it, to serialize the contract
        // lists.
        gson = new Gson();
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * One dialog per adapter, shared by the phone buttons of all rows.
     */
    CallPhoneDialog callPhoneDialog;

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
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the row root is not attached here and the list view
            // attaches it after getView returns.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_center_tow_small, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Reused rows carry the holder stored in their tag when they were first inflated.
            holder = (ViewHolder) convertView.getTag();
        }


        //展示各层资源
        initDate(holder, list.get(position), position);

        //点击事件
        initClick(holder, position);
        // Both helpers run on every call, so a reused row gets its data and listeners replaced
        // with ones for the current position.
        return convertView;
    }

    /**
     * Like resPictureAdapter, these keep only the last adapters built; the maps are what binding
     * reads.
     */
    EnclosureAdapter3 businessAdapter;
    EnclosureAdapter3 CreateAdapter;

    /**
     * Every listener captures position and reads list at click time, so it acts on whatever item
     * sits at that index when tapped.
     */
    private void initClick(ViewHolder holder, final int position) {
        //聊天功能
        holder.ibMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids are turned into strings by appending "". The chat target is the channel id,
                // the order id and the title.
                ChatUitls.goToChat(context, list.get(position).getChannel_id() + "", list.get(position).getId() + "", list.get(position).getTitle());
            }
        });

        //打电话
        holder.ibPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the single dialog and sets this row's number before it is shown.
                showCallPhone(list.get(position).getPhone());
            }
        });

        //营业执照图片
        holder.gridBussiner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A grid-item tap opens the screen only when there are channel images. The header
                // tap below opens it even when the list is empty, and then sends the JSON text
                // "[]".
                if (channel_contract_images.size() > 0) {
                    Intent intent = new Intent(context, UpdatePhoneActivity2.class);
                    intent.putExtra("taskId", list.get(position).getId() + "");
                    // The images go as a JSON string under "list", together with the resource id
                    // under "taskId".
                    intent.putExtra("list", gson.toJson(channel_contract_images));

                    context.startActivity(intent);
                }
            }
        });
        //营业执照图片----点击item 也能进入
        holder.llBussinessPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UpdatePhoneActivity2.class);
                intent.putExtra("taskId", list.get(position).getId() + "");
                intent.putExtra("list", gson.toJson(channel_contract_images));

                context.startActivity(intent);
            }
        });


        //法人身份证图片
        holder.gridCreater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same rule as the business grid, using the company list: an item tap opens only
                // when the list is non-empty, while a header tap always opens.
                if (company_contract_images.size() > 0) {
                    Intent intent = new Intent(context, UpdatePhoneActivity2.class);
                    intent.putExtra("taskId", list.get(position).getId() + "");

                    intent.putExtra("list", gson.toJson(company_contract_images));


                    context.startActivity(intent);
                }
            }
        });
        //法人身份证----点击item也能进入
        holder.llCreatePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UpdatePhoneActivity2.class);
                intent.putExtra("taskId", list.get(position).getId() + "");

                intent.putExtra("list", gson.toJson(company_contract_images));


                context.startActivity(intent);
            }
        });
    }

    /**
     * Built in the constructor and read only inside the click listeners, which run after
     * construction.
     */
    Gson gson;

    /**
     * 给控件赋值
     */
    private void initDate(final ViewHolder holder, ChannelOrderDetailsBean.DataBean.ResourcesBean databean, final int position) {
        holder.textGrabName.setText(databean.getTitle());
        holder.textGrabTime.setText("创建时间:" + databean.getAdd_time());
        // The pattern "\\\n" is a backslash followed by a real line break. It is replaced by the
        // two characters backslash and n, so "A\" plus a newline plus "B" becomes the single line
        // "A\nB" before SplitEmptytoStr runs.
        holder.textIndustry.setText(StringUtils.SplitEmptytoStr(databean.getIndustries().replace("\\\n", "\\n")));
        holder.textArea.setText("经营区域:" + databean.getArea());
        holder.textResContents.setText(databean.getDesc());

        // A position is built only once. Later binds of the same position reuse the adapters,
        // including those wrapping the shared contract lists.
        if (!adapterMap.containsKey(position)) {
            resPictureAdapter = new ResPictureAdapter(context, databean.getImages());
            adapterMap.put(position, resPictureAdapter);

            businessAdapter = new EnclosureAdapter3(context, channel_contract_images);

            adapterBussiner.put(position, businessAdapter);

            CreateAdapter = new EnclosureAdapter3(context, company_contract_images);

            adapterCreate.put(position, CreateAdapter);

        }
        holder.gridBussiner.setAdapter(adapterBussiner.get(position));
        // An empty list passes 1 to setGridWid instead of 0; for example 0 images gives 1 and 3
        // images gives 3.
        if (channel_contract_images.size() == 0) {
            holder.gridBussiner.setGridWid(1, activity);
        } else {
            holder.gridBussiner.setGridWid(channel_contract_images.size(), activity);
        }
        holder.gridCreater.setAdapter(adapterCreate.get(position));
        if (company_contract_images.size() == 0) {
            holder.gridCreater.setGridWid(1, activity);
        } else {
            holder.gridCreater.setGridWid(company_contract_images.size(), activity);
        }

        holder.gridImg.setAdapter(adapterMap.get(position));

        // Unlike the contract grids, the resource images pass their size as is, so an empty list
        // passes 0.
        holder.gridImg.setGridWid(databean.getImages().size(), activity);
        holder.llAllRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * 关于打电话的...
     *
     * @param tel
     */
    private void TakePhone(String tel) {
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog(context, tel);
            initTakePhoneDialog(tel);
        } else {
            callPhoneDialog.settextHint("联系渠道");
            callPhoneDialog.setPhone(tel);
        }
    }

    /**
     * 打电话
     *
     * @param tel
     */
    private void showCallPhone(String tel) {
        // Shows the dialog first, then sets the number, hint and cancel text on every tap, so the
        // dialog always carries the tapped row's number.
        callPhoneDialog.show();
        callPhoneDialog.setPhone(tel);
        callPhoneDialog.settextHint("联系渠道");
        callPhoneDialog.setLeaveSmsText("取消");
    }

    /**
     * 回调  电话
     */
    private void initTakePhoneDialog(String tel) {
        // The callback is registered once, when the dialog is created, and serves every later
        // call.
        callPhoneDialog.setOnTakePhoneCallBack(new CallPhoneDialog.TakePhoneCallBack() {
            @Override
            public void Call(String phone) {
                //点击打电话，直接拨打
                Intent intent = new Intent(Intent.ACTION_CALL);
                //指定拨打电话
                Uri data = Uri.parse("tel:" + phone);
                // ACTION_CALL with a "tel:" URI places the call without a dialer step and needs
                // the CALL_PHONE permission at run time.
                intent.setData(data);
                context.startActivity(intent);
            }

            @Override
            public void LeaveSms() {

            }
        });
    }

    /**
     * One holder per row view, kept in the row's tag. Its fields are filled by ButterKnife.bind
     * through the matching binding class.
     */
    static class ViewHolder {
        @BindView(R.id.grid_bussiner)
        GridViewAdapterSro gridBussiner;
        @BindView(R.id.grid_creater)
        GridViewAdapterSro gridCreater;
        @BindView(R.id.ll_bussiness_picture)
        LinearLayout llBussinessPicture;
        @BindView(R.id.ll_create_picture)
        LinearLayout llCreatePicture;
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
        @BindView(R.id.ll_all_res)
        LinearLayout llAllRes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
