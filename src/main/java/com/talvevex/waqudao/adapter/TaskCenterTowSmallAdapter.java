/*
 * Fills the rows of a list with task resources. Each row shows a resource's title, creation time,
 * industries, area, description and image grid, plus two photo grids built from the create and
 * business image lists given to the constructor or to setListUpdate. getView reuses a tagged
 * ViewHolder; initDate then binds the data and caches per-position grid adapters in hash maps, and
 * initClick wires the chat, call and photo-page actions. A single CallPhoneDialog is built in the
 * constructor and reused by every call button. setListUpdate swaps both shared lists and empties
 * the caches, so the next redraw builds new adapters.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.TaskCenterTowBean;
import com.talvevex.waqudao.dialog.CallPhoneDialog;
import com.talvevex.waqudao.ui.activity.UpdatePhoneActivity2;
import com.talvevex.waqudao.utils.ChatUitls;
import com.talvevex.waqudao.utils.StringUtils;
import com.talvevex.waqudao.view.GridViewAdapterSro;

import java.util.HashMap;
import java.util.List;

public class TaskCenterTowSmallAdapter extends BaseAdapter {
    private Context context;
    private List<TaskCenterTowBean.DataBean.ResourcesBean> list;
    private Activity activity;
    /**
     * These caches are keyed by list position. initDate fills them once per position and reuses
     * the entries on later redraws until setListUpdate clears them.
     */
    private HashMap<Integer, ResPictureAdapter> adapterMap;
    private HashMap<Integer, EnclosureAdapter> adapterCreate;
    /**
     * These record which shared list each position's grid adapter was built on, so the grid widths
     * follow that list's size.
     */
    private HashMap<Integer, List<TaskCenterTowBean.DataBean.ChannelContractImagesBean>> createListMap;
    private HashMap<Integer, List<TaskCenterTowBean.DataBean.ChannelContractImagesBean>> bussinerListMap;
    private HashMap<Integer, EnclosureAdapter> adapterBussiner;
    private ResPictureAdapter resPictureAdapter;
    EnclosureAdapter CreateAdapter;
    EnclosureAdapter businessAdapter;
    /**
     * setType sets this to 1 to switch every row's message and phone buttons to another icon pair.
     * Any other value leaves the layout's own icons.
     */
    private int Type = 0;
    CallPhoneDialog callPhoneDialog;
    List<TaskCenterTowBean.DataBean.ChannelContractImagesBean> createList;
    List<TaskCenterTowBean.DataBean.ChannelContractImagesBean> bussinerList;
    Gson gson;

    public TaskCenterTowSmallAdapter(Context context, List<TaskCenterTowBean.DataBean.ResourcesBean> mylist, List<TaskCenterTowBean.DataBean.ChannelContractImagesBean> createList, List<TaskCenterTowBean.DataBean.ChannelContractImagesBean> bussinerList) {
        this.context = context;
        this.list = mylist;
        this.createList = createList;
        this.bussinerList = bussinerList;
        // The context must be an Activity or this cast throws. activity is later passed to
        // setGridWid.
        activity = (Activity) this.context;
        adapterMap = new HashMap<>();
        adapterCreate = new HashMap<>();
        createListMap = new HashMap<>();
        bussinerListMap = new HashMap<>();
        adapterBussiner = new HashMap<>();
        gson = new Gson();
        // Builds the call dialog once with an empty number. showCallPhone sets the tapped row's
        // number on each use.
        TakePhone("");
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * An old list is cleared only when a different list object is passed, because clearing the
     * same object would also empty the new data. For example, passing the current createList again
     * keeps its items, while passing a new list empties the old one first.
     */
    public void setListUpdate(List<TaskCenterTowBean.DataBean.ChannelContractImagesBean> createLists, List<TaskCenterTowBean.DataBean.ChannelContractImagesBean> bussinerLists) {
        if (createList != null && createList != createLists) {
            createList.clear();
        }
        if (bussinerList != null && bussinerList != bussinerLists) {
            bussinerList.clear();
        }
        // Every cache is dropped because the cached adapters still wrap the old lists. initDate
        // rebuilds them as rows are redrawn.
        adapterMap.clear();
        adapterCreate.clear();
        adapterBussiner.clear();
        createListMap.clear();
        bussinerListMap.clear();
        createList = createLists;
        bussinerList = bussinerLists;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled. A new row is inflated and tagged with its holder only when
        // convertView is null; otherwise the stored holder is reused, so the steps below must
        // reset each view for the new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_center_tow_small, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        initDate(holder, list.get(position), position);
        // The icons are only changed when Type is 1 and are never set back. Because Type is
        // adapter-wide, every row gets the same pair.
        if (Type == 1) {
            holder.ibMessage.setImageResource(R.mipmap.icon_bussiness_helper_message);
            holder.ibPhone.setImageResource(R.mipmap.icon_bussiness_helper_phone);
        }
        // Listeners are set again on every call; otherwise a recycled row would keep the handlers
        // for its earlier position.
        initClick(holder, list.get(position), position);
        return convertView;
    }

    /**
     * Each handler reads data through the captured position or resourcesBean. The photo handlers
     * serialise the whole current shared list with Gson and send it, with the resource id, as
     * extras to UpdatePhoneActivity2.
     */
    private void initClick(ViewHolder holder, TaskCenterTowBean.DataBean.ResourcesBean resourcesBean, final int position) {
        holder.ibMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到聊天页面
                ChatUitls.goToChat(context, list.get(position).getChannel_id() + "", list.get(position).getChannel_id() + "", list.get(position).getTitle());
            }
        });
        holder.ibPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打电话
                showCallPhone(list.get(position).getPhone());
            }
        });
        // Tapping a business-grid cell and tapping the business picture area open the same page.
        // The tapped cell's index is not passed.
        holder.gridBussiner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, UpdatePhoneActivity2.class);
                intent.putExtra("taskId", resourcesBean.getId() + "");
                intent.putExtra("list", gson.toJson(bussinerList));
                context.startActivity(intent);
            }
        });
        holder.llBussinessPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UpdatePhoneActivity2.class);
                intent.putExtra("taskId", resourcesBean.getId() + "");
                intent.putExtra("list", gson.toJson(bussinerList));
                context.startActivity(intent);
            }
        });
        // The create grid and the create picture area both open the page with createList, again
        // without the tapped cell's index.
        holder.gridCreater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                Intent intent = new Intent(context, UpdatePhoneActivity2.class);
                intent.putExtra("taskId", resourcesBean.getId() + "");
                intent.putExtra("list", gson.toJson(createList));
                context.startActivity(intent);
            }
        });
        holder.llCreatePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UpdatePhoneActivity2.class);
                intent.putExtra("taskId", resourcesBean.getId() + "");
                intent.putExtra("list", gson.toJson(createList));
                context.startActivity(intent);
            }
        });
    }

    /**
     * Position, not item identity, keys the caches. An adapter made for index 3 is reused for
     * whatever item sits at index 3 until setListUpdate clears the maps.
     */
    private void initDate(ViewHolder holder, TaskCenterTowBean.DataBean.ResourcesBean databean, int position) {
        holder.textGrabName.setText(databean.getTitle());
        holder.textGrabTime.setText("创建时间:" + databean.getAdd_time());
        // Backslash-newline pairs in the industries text become a backslash followed by n before
        // StringUtils.SplitEmptytoStr formats it. A null industries value throws here.
        holder.textIndustry.setText(StringUtils.SplitEmptytoStr(databean.getIndustries().replace("\\\n", "\\n")));
        holder.textArea.setText("经营区域:" + databean.getArea());
        holder.textResContents.setText(databean.getDesc());
        // On a position's first draw, this builds its image adapter and one EnclosureAdapter, with
        // type 0, over each shared list as the list is at that moment. Each position gets its own
        // adapter instances, even though every row shows the same two lists.
        if (!adapterMap.containsKey(position)) {
            resPictureAdapter = new ResPictureAdapter(context, databean.getImages());
            adapterMap.put(position, resPictureAdapter);
            // businessAdapter wraps createList and is stored in adapterBussiner, which later feeds
            // gridCreater. CreateAdapter wraps bussinerList and feeds gridBussiner. This matches
            // the list that each grid's click handler sends.
            businessAdapter = new EnclosureAdapter(context, createList, 0);
            adapterBussiner.put(position, businessAdapter);
            createListMap.put(position, createList);
            CreateAdapter = new EnclosureAdapter(context, bussinerList, 0);
            adapterCreate.put(position, CreateAdapter);
            bussinerListMap.put(position, bussinerList);
        }
        //资源图片
        holder.gridImg.setAdapter(adapterMap.get(position));
        holder.gridImg.setGridWid(databean.getImages().size(), activity);
        holder.llAllRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //创业者上传的照片
        holder.gridCreater.setAdapter(adapterBussiner.get(position));
        // An empty list still sizes the grid for one cell. For example, 0 images gives
        // setGridWid(1), while 3 images gives setGridWid(3).
        if (createListMap.get(position).size() == 0) {
            holder.gridCreater.setGridWid(1, activity);
        } else {
            holder.gridCreater.setGridWid(createListMap.get(position).size(), activity);
        }

        holder.gridBussiner.setAdapter(adapterCreate.get(position));
        if (bussinerListMap.get(position).size() == 0) {
            holder.gridBussiner.setGridWid(1, activity);
        } else {
            holder.gridBussiner.setGridWid(bussinerListMap.get(position).size(), activity);
        }
    }


    /**
     * Creates the dialog and attaches its callback only on the first call. Later calls just update
     * the number.
     */
    private void TakePhone(String tel) {
        if (callPhoneDialog == null) {
            //拨号
            callPhoneDialog = new CallPhoneDialog(context, tel);
            initTakePhoneDialog(tel);
        } else {
            callPhoneDialog.setPhone(tel);
        }

    }

    //拨号
    private void showCallPhone(String tel) {
        // Reuses the one dialog: opens it, then sets this row's number, the hint text and the
        // cancel label.
        callPhoneDialog.show();
        callPhoneDialog.setPhone(tel);
        callPhoneDialog.settextHint("联系渠道");
        callPhoneDialog.setLeaveSmsText("取消");
    }

    private void initTakePhoneDialog(String tel) {
        callPhoneDialog.setOnTakePhoneCallBack(new CallPhoneDialog.TakePhoneCallBack() {
            @Override
            public void LeaveSms() {
            }

            @Override
            public void Call(String phone) {
                // ACTION_CALL places the call straight away instead of opening the dialer, which
                // on Android requires the CALL_PHONE permission. It is started from the adapter's
                // context.
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Holds one row's views. ButterKnife fills it in the constructor, and it is stored as the
     * row's tag so recycled rows skip the lookups.
     */
    static
    class ViewHolder {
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
        @BindView(R.id.ll_bussiness_picture)
        LinearLayout llBussinessPicture;
        @BindView(R.id.ll_create_picture)
        LinearLayout llCreatePicture;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
