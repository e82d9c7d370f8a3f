/*
 * Binds a list of task entries to ListView rows and shows each row's details plus controls that
 * depend on the list type given at construction. Types 1 and 2 get an expandable nested resource
 * list, an operations popup and a filter popup; type 3 gets a greyed, read-only resource list;
 * type 4 gets only the refusal panel. Each row's nested CompanyBusTaskListResAdapter is cached in
 * adapterMap, and its expanded flag is kept in isShowMoreMap, both keyed by row position and
 * rebuilt by initMap. Clicking a row's operating text stores that row's task id in taskId; the
 * popup callbacks then call stopTask, myreliveTask or closeTask, which post that id and remove the
 * row when the server answers status 1. getCheinColors walks every cached nested adapter to
 * collect the selected resources as JSON.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.TaskResourceRgbBean;
import com.talvevex.waqudao.bean.UserTaskListBean;
import com.talvevex.waqudao.dialog.ComfirmDeleteTaskDialog;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.popupwindow.BusFilterPop;
import com.talvevex.waqudao.popupwindow.BusGoonPop;
import com.talvevex.waqudao.utils.AnimationsUtil;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.ListViewForScrollView;
import com.talvevex.waqudao.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyBusTaskListAdapter extends BaseAdapter {

    /**
     * The constructor assigns the caller's list object itself, so addList also appends to that
     * caller's list, and updateData swaps in a new reference.
     */
    private List<UserTaskListBean.DataBean> mylist;
    private Context context;
    /**
     * Holds only the most recently created nested adapter; every lookup goes through adapterMap
     * instead.
     */
    private CompanyBusTaskListResAdapter adapter;
    /**
     * Created on the first operating click and then reused for every row, so the Type it was built
     * with stays fixed for its lifetime.
     */
    private BusGoonPop busgooPop;
    private View bottomView;
    private BusFilterPop busFilterPop;
    /**
     * Selects the switch branch in initDate: 1 and 2 share one branch, 3 and 4 each have their
     * own, and any other value binds only the common fields.
     */
    private int Type;//1：进行中评审中，2：进行中  3：已结束 4: 审核失败

    public CompanyBusTaskListAdapter(Context context, List<UserTaskListBean.DataBean> list, int type) {
        this.context = context;
        this.Type = type;
        mylist = list;
        // Gives each starting position a collapsed flag before any row is bound, because the arrow
        // click handlers unbox isShowMoreMap.get(position) directly.
        initMap(mylist.size());
    }

    //CompanyBusTaskListResAdapter对象
    private HashMap<Integer, CompanyBusTaskListResAdapter> adapterMap;
    //控制是否显示全部数据的标识，每个项对应一个标识
    private HashMap<Integer, Boolean> isShowMoreMap;

    /**
     * Replaces both maps with new instances, so every cached nested adapter and its selection
     * state is dropped. Positions 0 to sices-1 are marked true, meaning collapsed.
     */
    private void initMap(int sices) {
        if (adapterMap != null) {
            adapterMap.clear();
        }
        if (isShowMoreMap != null) {
            isShowMoreMap.clear();
        }
        adapterMap = new HashMap<>();
        isShowMoreMap = new HashMap<>();
        for (int i = 0; i < sices; i++) {
            // A true flag means the nested list shows two items, so the next arrow click on that
            // row expands it.
            isShowMoreMap.put(i, true);//默认都不显示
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
        // The position doubles as the id, so ids shift whenever a row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View mView = convertView;
        // Inflates and binds views through ButterKnife only for a new row. A recycled row keeps
        // the visibility and listeners from its previous binding, and initDate overwrites only
        // what the current Type branch touches.
        if (mView == null) {
            mView = LayoutInflater.from(context).inflate(R.layout.list_company_bus_task_list, null);
            holder = new ViewHolder(mView);
            mView.setTag(holder);
        } else {
            holder = (ViewHolder) mView.getTag();
        }

        // Every call rebinds all content and listeners for this position, because the holder may
        // have belonged to another row.
        initDate(mylist.get(position), holder, position);
        return mView;
    }

    private void initDate(UserTaskListBean.DataBean data, ViewHolder holder, int position) {
        GlideUtils.loadNormalImg(context, data.getLogo_path(), holder.ivTaskIcon);
        holder.textBusStartTime.setText(data.getTask_start_time());
        holder.textBusEndTime.setText(data.getTask_end_time());
        holder.textName.setText(data.getLinkman());
        holder.textPhone.setText(data.getPhone());
        holder.textLacation.setText(data.getArea_str());
        holder.textCommission.setText(data.getSys_amount());
        holder.textTaskCompanyName.setText(data.getName());
        holder.textBusCounts.setText("招商进度: " + data.getProgress());
        // The urgent label is shown only when is_urgent converts to 1.
        holder.textAnxious.setVisibility(Integer.valueOf(data.getIs_urgent()) == 1 ? View.VISIBLE : View.GONE);
        switch (Type) {
            case 1:
            case 2:
                holder.viewResLine.setBackgroundResource(R.color.text_40b7f7);
                holder.viewCurrentLine.setVisibility(View.GONE);
                holder.textReviewState.setVisibility(View.GONE);
                holder.textOperating.setVisibility(View.VISIBLE);
                // An uncertified task shows the refusal panel instead of resources. The early
                // break also skips attaching the operating and filter listeners for this row.
                if (data.getIs_certified() == 0) {
                    holder.llRefuse.setVisibility(View.VISIBLE);
                    holder.llRes.setVisibility(View.GONE);
                    break;
                } else {
                    holder.llRefuse.setVisibility(View.GONE);
                    holder.llRes.setVisibility(View.VISIBLE);
                    // The hint counts the resources hidden beyond the first two: for example, 5
                    // resources gives "显示剩余3条资源". Lists of two or fewer show the no-more text.
                    if (data.getTask_resource_list().size() > 2) {
                        holder.textRemainRes.setText("显示剩余" + (data.getTask_resource_list().size() - 2) + "条资源");
                    } else {
                        holder.textRemainRes.setText("暂无更多资源");
                    }
                    // In this branch the nested adapter is cached before the empty check, so even
                    // a row with no resources gets an entry in adapterMap.
                    initAdapter(data.getTask_resource_list(), holder.listFilter, position);
                    if (data.getTask_resource_list().size() > 0) {

                        holder.llXiaArrow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Toggling needs at least two resources. With exactly 2, expanding
                                // shows both and "收起资源"; collapsing again calls
                                // setShowItemCounts(2) and shows "显示剩余0条资源".
                                if (data.getTask_resource_list().size() >= 2) {
                                    // Requires an entry for this position. Rows added by addList
                                    // have one only after addMap has been called.
                                    if (isShowMoreMap.get(position)) {//是否显示更多
                                        isShowMoreMap.put(position, false);
                                        // Expanding passes the full resource count to the cached
                                        // nested adapter; collapsing passes 2.
                                        adapterMap.get(position).setShowItemCounts(data.getTask_resource_list().size());
                                        AnimationsUtil.rotateArrow(holder.imgXiaArrow, true);
                                        holder.textRemainRes.setText("收起资源");
                                    } else {
                                        isShowMoreMap.put(position, true);
                                        adapterMap.get(position).setShowItemCounts(2);
                                        holder.textRemainRes.setText("显示剩余" + (data.getTask_resource_list().size() - 2) + "条资源");
                                        AnimationsUtil.rotateArrow(holder.imgXiaArrow, false);
                                    }
                                }
                            }
                        });

                    } else {
                        // With no resources, the resource block is hidden and the current-line
                        // divider is shown in its place.
                        holder.llRes.setVisibility(View.GONE);
                        holder.viewCurrentLine.setVisibility(View.VISIBLE);
                    }
                }
                holder.textOperating.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The network methods read the id from this shared field, not from the
                        // position, so the id and the position passed to them both come from the
                        // last row whose operating text was clicked.
                        taskId = data.getTask_id();
                        if (busgooPop == null) {
                            busgooPop = new BusGoonPop(context, Type);
                            busgooPop.showAsDropDown(holder.textOperating, 0, 0);
                        } else {
                            busgooPop.showAsDropDown(holder.textOperating, 0, 0);
                        }
                        // The callback is replaced on every click so that its captured position
                        // matches the row that opened the popup.
                        busgooPop.setOnBusTaskCallBack(new BusGoonPop.OnBusTaskCallBack() {
                            @Override
                            public void reliveTask() {
                                //恢复任务
                                myreliveTask(position);
                            }

                            @Override
                            public void EndTask() {
                                //终止任务
                                initDeleteDialog(position);
                            }

                            @Override
                            public void PauseTask() {
                                //暂停任务
                                stopTask(position);
                            }
                        });
                    }
                });
                // Only shows the shared filter popup; no result is read back here.
                holder.textFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (busFilterPop == null) {
                            busFilterPop = new BusFilterPop(context);
                            busFilterPop.showAsDropDown(holder.textFilter, 0, 0);
                        } else {
                            busFilterPop.showAsDropDown(holder.textFilter, 0, 0);
                        }
                    }
                });
                break;
            case 3:
                // Type 3 greys the divider and resource label, swaps the label's left icon and
                // shows the finish stamp. Operating controls are hidden and no operating listener
                // is attached.
                holder.viewResLine.setBackgroundResource(R.color.e8e8e8);
                holder.textQudaoRes.setTextColor(context.getResources().getColor(R.color.text_999));
                Drawable nav_up = context.getResources().getDrawable(R.mipmap.icon_new_task_qudao);
                // setCompoundDrawables draws using the drawable's existing bounds, so the bounds
                // are set to its intrinsic minimum size first, or the icon would have zero size.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                holder.textQudaoRes.setCompoundDrawables(nav_up, null, null, null);
                holder.imgTaskFinish.setVisibility(View.VISIBLE);
                holder.viewCurrentLine.setVisibility(View.GONE);
                holder.textReviewState.setVisibility(View.GONE);
                holder.textOperating.setVisibility(View.GONE);
                if (data.getIs_certified() == 0) {
                    holder.llRefuse.setVisibility(View.VISIBLE);
                    holder.llRes.setVisibility(View.GONE);
                } else {
                    holder.llRefuse.setVisibility(View.GONE);
                    holder.llRes.setVisibility(View.VISIBLE);
                    if (data.getTask_resource_list().size() > 2) {
                        holder.textRemainRes.setText("显示剩余" + (data.getTask_resource_list().size() - 2) + "条资源");
                    } else {
                        holder.textRemainRes.setText("暂无更多资源");
                    }
                    // Here the nested adapter is created only for a non-empty resource list.
                    if (data.getTask_resource_list().size() > 0) {
                        initAdapter(data.getTask_resource_list(), holder.listFilter, position);
                        holder.llXiaArrow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike the type 1/2 branch, there is no minimum-size check, so
                                // any non-empty list toggles between full size and 2.
                                if (isShowMoreMap.get(position)) {//是否显示更多
                                    isShowMoreMap.put(position, false);
                                    adapterMap.get(position).setShowItemCounts(data.getTask_resource_list().size());
                                    AnimationsUtil.rotateArrow(holder.imgXiaArrow, true);
                                    holder.textRemainRes.setText("收起资源");
                                } else {
                                    isShowMoreMap.put(position, true);
                                    adapterMap.get(position).setShowItemCounts(2);
                                    holder.textRemainRes.setText("显示剩余" + (data.getTask_resource_list().size() - 2) + "条资源");
                                    AnimationsUtil.rotateArrow(holder.imgXiaArrow, false);
                                }
                            }
                        });
                    } else {
                        holder.llRes.setVisibility(View.GONE);
                        holder.viewCurrentLine.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Type 4 shows only the refusal panel with a red divider, and attaches no listeners.
            case 4:
                holder.viewResLine.setBackgroundResource(R.color.text_fb5959);
                holder.textReviewState.setVisibility(View.GONE);
                holder.textOperating.setVisibility(View.GONE);
                holder.llRefuse.setVisibility(View.VISIBLE);
                holder.llRes.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Reuses the cached nested adapter for this position, so its expanded count and selections
     * survive scrolling and rebinding. Each bind also pushes the current checkbox mode to it
     * before attaching it to the ListView.
     */
    private void initAdapter(List<UserTaskListBean.DataBean.TaskResourceListBean> task_resource_list, ListView
            list, int position) {
        if (!adapterMap.containsKey(position)) {
            adapter = new CompanyBusTaskListResAdapter(context, task_resource_list);
            adapterMap.put(position, adapter);
        }
        adapterMap.get(position).OpenSelectBtn(isOpenSelectMore);
        list.setAdapter(adapterMap.get(position));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int Smallposition, long id) {
            }
        });
    }

    /*上拉加载更多操作*/
    public final void addList(List<UserTaskListBean.DataBean> data) {
        // The position maps are not extended here; callers need addMap with the new size before
        // arrow clicks on the appended rows.
        mylist.addAll(data);
        notifyDataSetChanged();
    }

    /*下啦刷新操作*/
    public final void updateData(List<UserTaskListBean.DataBean> data) {
        // Only the list reference changes; adapterMap and isShowMoreMap keep their entries keyed
        // by position.
        mylist = data;
        notifyDataSetChanged();
    }

    /*获取数据源*/
    public final List<UserTaskListBean.DataBean> getDatas() {
        return mylist;
    }

    /**
     * Read in initAdapter on every bind, so openMoreSelect reaches each visible row's nested
     * adapter through notifyDataSetChanged.
     */
    private boolean isOpenSelectMore = false;//控制CheckBox显示与隐藏 默认不显示

    //外部调用是否打开checkbox显示，其中已选中的项索引在adapter内部实现
    public void openMoreSelect(boolean isopen) {
        isOpenSelectMore = isopen;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's bound child views on the inflated view's tag, so recycling skips
     * ButterKnife binding.
     */
    static class ViewHolder {
        @BindView(R.id.iv_task_icon)
        RoundImageView ivTaskIcon;
        @BindView(R.id.text_task_company_name)
        TextView textTaskCompanyName;
        @BindView(R.id.text_anxious)
        TextView textAnxious;
        @BindView(R.id.text_bus_start_time)
        TextView textBusStartTime;
        @BindView(R.id.text_bus_start_time_hint)
        TextView textBusStartTimeHint;
        @BindView(R.id.text_bus_end_time)
        TextView textBusEndTime;
        @BindView(R.id.text_bus_end_time_hint)
        TextView textBusEndTimeHint;
        @BindView(R.id.text_commission)
        TextView textCommission;
        @BindView(R.id.text_commission_hint)
        TextView textCommissionHint;
        @BindView(R.id.ll_1)
        LinearLayout ll1;
        @BindView(R.id.text_bus_counts)
        TextView textBusCounts;
        @BindView(R.id.img_task_finish)
        ImageView imgTaskFinish;
        @BindView(R.id.view_1)
        View view1;
        @BindView(R.id.text_refuse_reason)
        TextView textRefuseReason;
        @BindView(R.id.text_bus_refuse_time)
        TextView textBusRefuseTime;
        @BindView(R.id.ll_2)
        LinearLayout ll2;
        @BindView(R.id.text_task_hint)
        TextView textTaskHint;
        @BindView(R.id.view_res_line)
        View viewResLine;
        @BindView(R.id.view_current_line)
        View viewCurrentLine;
        @BindView(R.id.text_qudao_res)
        TextView textQudaoRes;
        @BindView(R.id.text_certificate)
        TextView textCertificate;
        @BindView(R.id.text_company_bus_line)
        TextView textCompanyBusLine;
        @BindView(R.id.text_review_state)
        TextView textReviewState;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_phone)
        TextView textPhone;
        @BindView(R.id.text_lacation)
        TextView textLacation;
        @BindView(R.id.text_operating)
        TextView textOperating;
        @BindView(R.id.text_filter)
        TextView textFilter;
        @BindView(R.id.ll_refuse)
        LinearLayout llRefuse;
        @BindView(R.id.list_filter)
        ListViewForScrollView listFilter;
        @BindView(R.id.text_remain_res)
        TextView textRemainRes;
        @BindView(R.id.img_xia_arrow)
        ImageView imgXiaArrow;
        @BindView(R.id.ll_xia_arrow)
        LinearLayout llXiaArrow;
        @BindView(R.id.ll_res)
        LinearLayout llRes;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    /**
     * The dialog is created once and reused, and its callback is replaced on each show so that
     * confirming closes the row that opened it.
     */
    private ComfirmDeleteTaskDialog comfirmDeleteTaskDialog;
    private String taskId = "";

    private void initDeleteDialog(final int position) {
        if (comfirmDeleteTaskDialog == null) {
            comfirmDeleteTaskDialog = new ComfirmDeleteTaskDialog(context);
        }
        comfirmDeleteTaskDialog.show();
        comfirmDeleteTaskDialog.setOnDeleteTaskCallBack(new ComfirmDeleteTaskDialog.DeleteTaskCallBack() {
            @Override
            public void DeleteTask() {
                closeTask(position);
            }
        });
    }


    /**
     * Posts taskId and reads "status" and "info" from the JSON body. Status 1 removes the row at
     * position, and info is shown as a toast whenever the body was read. A null body or a
     * transport failure only shows an error toast.
     */
    public void stopTask(final int position) {
        RetrofitUtils.getPubService().stopTask(taskId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("", "");
                if (response.body() == null) {
                    ToastUtils.showServiceError(context);
                    return;
                }
                JsonObject jsonObject = response.body();
                int stutas = jsonObject.get("status").getAsInt();
                String info = jsonObject.get("info").getAsString();
                if (stutas == 1) {
                    DeleteDate(position);
                }
                com.talvevex.waqudao.utils.ToastUtils.showString(info);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("", "");
                com.talvevex.waqudao.utils.ToastUtils.showString("服务器异常");
            }
        });
    }

    /**
     * Same flow as stopTask against the relive endpoint; success also removes the row from this
     * list.
     */
    public void myreliveTask(final int position) {
        RetrofitUtils.getPubService().reliveTask(taskId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("", "");
                if (response.body() == null) {
                    ToastUtils.showServiceError(context);
                    return;
                }
                JsonObject jsonObject = response.body();
                int stutas = jsonObject.get("status").getAsInt();
                String info = jsonObject.get("info").getAsString();
                if (stutas == 1) {
                    DeleteDate(position);
                }
                com.talvevex.waqudao.utils.ToastUtils.showString(info);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("", "");
                com.talvevex.waqudao.utils.ToastUtils.showString("服务器异常");
            }
        });
    }

    /**
     * Same flow as stopTask against the close endpoint, reached only after confirmation in the
     * delete dialog.
     */
    public void closeTask(final int position) {
        RetrofitUtils.getPubService().closeTask(taskId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("", "");
                if (response.body() == null) {
                    ToastUtils.showServiceError(context);
                    return;
                }
                JsonObject jsonObject = response.body();
                int stutas = jsonObject.get("status").getAsInt();
                String info = jsonObject.get("info").getAsString();
                if (stutas == 1) {
                    DeleteDate(position);
                }
                com.talvevex.waqudao.utils.ToastUtils.showString(info);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("", "");
                com.talvevex.waqudao.utils.ToastUtils.showString("服务器异常");
            }
        });
    }

    /**
     * Reused by getCheinColors and cleared at the start of each call, so the JSON reflects only
     * the current selections.
     */
    List<TaskResourceRgbBean> list = new ArrayList<>();

    /**
     * Builds the result from each nested adapter's hashMap, where index j flagged true marks list
     * entry j as selected. For example, flags {0:true, 1:false, 2:true} add beans for resources 0
     * and 2, with type and id as strings. Only rows cached in adapterMap contribute, and no
     * selections give an empty JSON array.
     */
    public String getCheinColors() {
        list.clear();
        //遍历调用每个adapter内部已选择项的信息，根据asset值判断是否已选中，再来取出list列表中的值
        for (CompanyBusTaskListResAdapter resAdapter : adapterMap.values()) {
            for (int j = 0; j < resAdapter.hashMap.size(); j++) {
                // Reads hashMap keys 0 to size-1 as list indexes and unboxes each flag.
                if (resAdapter.hashMap.get(j)) {
                    TaskResourceRgbBean taskResourceRgbBean = new TaskResourceRgbBean();
                    taskResourceRgbBean.setType(resAdapter.list.get(j).getColor_type() + "");
                    taskResourceRgbBean.setId(resAdapter.list.get(j).getId() + "");
                    list.add(taskResourceRgbBean);
                }
            }
        }
        String data = new Gson().toJson(list);
        return data;
    }

    //删除一组数据
    private void DeleteDate(int position) {
        // Ignores out-of-range positions, for example a callback for a row that has already
        // shifted out of range.
        if (position >= mylist.size()) {
            return;
        }
        // Resets the maps before removing the row, using the old size. With 5 rows this creates
        // flags 0 to 4 and leaves 4 rows, and every remaining row rebuilds its nested adapter
        // collapsed, without its earlier selections.
        initMap(mylist.size());
        this.mylist.remove(position);
        notifyDataSetChanged();
    }

    //主要针对上拉刷新重置容器
    public void addMap(int listsices) {
        if (adapterMap != null) {
            adapterMap.clear();
        }
        if (isShowMoreMap.size() < listsices) {
            for (int i = isShowMoreMap.size(); i < listsices; i++) {
                isShowMoreMap.put(i, true);
            }
        }
    }

    //释放当前容器内数据，以便下次进行使用
    public void RestartResInitMap() {
        // Keeps the cached nested adapters and asks each one to reset itself through its own
        // initMap.
        for (CompanyBusTaskListResAdapter resAdapter : adapterMap.values()) {
            resAdapter.initMap();
        }
    }
}
