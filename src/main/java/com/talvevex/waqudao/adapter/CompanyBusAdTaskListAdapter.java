/*
 * Feeds a ListView with rows for a company's shared ad tasks, reusing inflated rows through a
 * ViewHolder stored as the row's tag. initDate writes each row's text and logo, then shows
 * controls by status: an operations popup, a pay button for "noPay", a finished badge for "stop"
 * or a refusal reason. Popup callbacks open the edit screen or call pauseTask, reliveTask or,
 * after a confirm dialog, closeTask. Each sends the shared taskId field, which the popup click
 * sets first, and on status 1 removes the row and broadcasts. The adapter keeps the caller's list
 * itself, so addList and the server callbacks change what the caller sees.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.CompanyShareTaskListBean;
import com.talvevex.waqudao.dialog.ComfirmDeleteTaskDialog;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.popupwindow.BusFilterPop;
import com.talvevex.waqudao.ui.activity.ActivationMemberPayActivity;
import com.talvevex.waqudao.ui.activity.BusCompileTaskActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.RoundImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyBusAdTaskListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied: addList adds into this list and getDatas hands back the same
     * instance. It must be non-null before the ListView asks for getCount.
     */
    private List<CompanyShareTaskListBean.DataBean> mylist;

    public CompanyBusAdTaskListAdapter(Context context, List<CompanyShareTaskListBean.DataBean> mylist) {
        this.context = context;
        this.mylist = mylist;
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
        // Row ids are plain positions, so they change whenever a task is removed and are not
        // stable across updates.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and bound; a recycled convertView already carries its
        // holder as its tag.
        if (convertView == null) {
            // Inflated with no parent; the ListView attaches the returned view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_company_ad_task_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CompanyShareTaskListBean.DataBean data = mylist.get(position);
        initDate(data, holder, position);
        return convertView;
    }

    /**
     * Every view is rewritten on each call because the holder may come from a row that last showed
     * a different task.
     */
    private void initDate(final CompanyShareTaskListBean.DataBean data, final ViewHolder holder, final int position) {
        holder.textTaskHint.setText("任务编号:" + data.getTask_sn());
        holder.textTaskCompanyName.setText(data.getShare_title());
        holder.textCommission.setText(data.getShare_task_amount());
        holder.textTaskCounts.setText("剩余转发数量:" + data.getCan_share_num());
        holder.textLeaveClick.setText("点击次数:" + data.getSurplus_click_num());
        holder.textIndustry.setText("所属行业:" + data.getCatname());
        holder.textBusStartTime.setText(data.getStarttime());
        holder.textBusEndTime.setText(data.getDeadtime());
        GlideUtils.loadNormalImg(context, data.getLogo(), holder.ivTaskIcon);
        // The status-dependent views are reset to hidden first, and the switch below turns on only
        // what the current status needs. Without this reset, a row reused from a "stop" task would
        // still show the finished badge.
        holder.imgTaskFinish.setVisibility(View.GONE);
        holder.llRefuse.setVisibility(View.GONE);
        holder.textOperating.setVisibility(View.GONE);
        holder.textPay.setVisibility(View.GONE);
        // Switching on a String calls hashCode on it, so a null status throws NullPointerException
        // here. A status matching no case keeps only the reset above.
        switch (data.getStatus()) {
            case "on":
            case "pause":
            case "noPay":
                holder.textReviewState.setVisibility(View.GONE);
                holder.textOperating.setVisibility(View.VISIBLE);
                // The listener is replaced on every bind, so it always captures this row's data,
                // holder and position.
                holder.textOperating.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the id in the shared field that pauseTask, closeTask and
                        // reliveTask send to the server; it must be set here before any of those
                        // runs.
                        taskId = data.getShare_id();
                        // One popup is created lazily and shared by all rows; its style and
                        // callback are set again on each click.
                        if (busFilterPop == null) {
                            busFilterPop = new BusFilterPop(context);
                        }
                        // Only status "pause" gets the pause style; "on" and "noPay" share the
                        // normal ad style.
                        if (data.getStatus().equals("on") || data.getStatus().equals("noPay")) {
                            busFilterPop.setAdStyle();
                        } else {
                            busFilterPop.setAdPauseStyle();
                        }
                        busFilterPop.showAsDropDown(holder.textOperating, 0, 0);
                        // The callback is set after showing and overwrites the one from any
                        // earlier row, so the popup always acts on the row clicked last.
                        busFilterPop.setOnAdOperatingCallBack(new BusFilterPop.AdOperatingCallBack() {
                            @Override
                            public void EiditTsk() {
                                context.startActivity(new Intent(context, BusCompileTaskActivity.class)
                                        .putExtra("share_id", "" + data.getShare_id()));
                            }

                            @Override
                            public void PauseTask() {
                                pauseTask(position);
                            }

                            @Override
                            public void EndTask() {
                                initDeleteDialog(position);
                            }

                            @Override
                            public void RebootTask() {
                                reliveTask(position);
                            }
                        });
                    }
                });
                // A "noPay" task swaps the operations button for the pay button, which opens the
                // payment screen with this share id and type "task".
                if (data.getStatus().equals("noPay")) {
                    holder.textPay.setVisibility(View.VISIBLE);
                    holder.textOperating.setVisibility(View.GONE);
                    holder.textPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, ActivationMemberPayActivity.class)
                                    .putExtra("share_id", ""  + data.getShare_id())
                                    .putExtra("type", "task"));
                        }
                    });
                } else {
                    holder.textPay.setVisibility(View.GONE);
                }
                break;
            // A stopped task shows only the finished badge and offers no operations.
            case "stop":
                holder.imgTaskFinish.setVisibility(View.VISIBLE);
                holder.textReviewState.setVisibility(View.GONE);
                break;
            // A refused task shows the refusal block filled with the reason text from the data.
            case "refused":
                holder.textReviewState.setVisibility(View.GONE);
                holder.llRefuse.setVisibility(View.VISIBLE);
                holder.textRefuseReason.setText(data.getRefuse_reason());
                break;
            // Status "2" keeps the reset state set above.
            case "2":
                break;
        }
    }

    /**
     * Appends in place to the held list, which may be the caller's own list, then redraws every
     * visible row.
     */
    public final void addList(List<CompanyShareTaskListBean.DataBean> objects) {
        mylist.addAll(objects);
        notifyDataSetChanged();
    }


    /**
     * Swaps in the given list without copying it, so later addList calls and row removals change
     * that list.
     */
    public final void updateData(List<CompanyShareTaskListBean.DataBean> objects) {
        mylist = objects;
        notifyDataSetChanged();
    }

    public final List<CompanyShareTaskListBean.DataBean> getDatas() {
        return mylist;
    }

    /**
     * Shared by every row; see the click handler of the operations button in initDate.
     */
    private BusFilterPop busFilterPop;
    /**
     * Id of the task last chosen from the popup, read by the three server calls below.
     */
    private String taskId;

    /**
     * Example: pausing row 3 captures that DataBean and sends taskId. On status 1 it removes the
     * bean, redraws and broadcasts "bus_ad_task_pause"; otherwise it only shows the server's info
     * text.
     */
    public void pauseTask(final int position) {
        // The item is fetched now, before the asynchronous call, and position must be inside the
        // list at this moment. remove(Object) in the callback then drops the first element equal
        // to this bean, so rows shifting in the meantime do not change the target.
        final CompanyShareTaskListBean.DataBean item = mylist.get(position);
        RetrofitUtils.getPubService().pauseShareTask(taskId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("", "");
                // A missing body is reported as a server error and leaves the list unchanged.
                if (response == null || response.body() == null) {
                    ToastUtils.showString("服务器异常");
                    return;
                }
                JsonObject jsonObject = response.body();
                // The body must carry a numeric "status" and a string "info"; if either key is
                // absent, get returns null and the chained call throws.
                int stutas = jsonObject.get("status").getAsInt();
                String info = jsonObject.get("info").getAsString();
                // Only status 1 removes the row; any other status just shows info as a toast.
                if (stutas == 1) {
                    mylist.remove(item);
                    notifyDataSetChanged();
                    context.sendBroadcast(new Intent().setAction("bus_ad_task_pause"));
                }
                ToastUtils.showString(info);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ToastUtils.showString("服务器异常");
            }
        });
    }

    /**
     * Same flow as pauseTask but ends the task and broadcasts "bus_ad_task_end"; within this
     * adapter it is reached only through the confirm dialog.
     */
    public void closeTask(final int position) {
        final CompanyShareTaskListBean.DataBean item = mylist.get(position);
        RetrofitUtils.getPubService().closeShareTask(taskId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("", "");
                if (response == null || response.body() == null) {
                    ToastUtils.showString("服务器异常");
                    return;
                }
                JsonObject jsonObject = response.body();
                int stutas = jsonObject.get("status").getAsInt();
                String info = jsonObject.get("info").getAsString();
                if (stutas == 1) {
                    mylist.remove(item);
                    notifyDataSetChanged();
                    context.sendBroadcast(new Intent().setAction("bus_ad_task_end"));
                }
                ToastUtils.showString(info);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("", "");
                ToastUtils.showString("服务器异常");
            }
        });
    }

    /**
     * Same flow as pauseTask for restarting a task, broadcasting "bus_ad_task_restart"; on success
     * the row is removed from this list as well.
     */
    public void reliveTask(final int position) {
        final CompanyShareTaskListBean.DataBean item = mylist.get(position);
        RetrofitUtils.getPubService().reliveShareTask(taskId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("", "");
                if (response == null || response.body() == null) {
                    ToastUtils.showString("服务器异常");
                    return;
                }
                JsonObject jsonObject = response.body();
                int stutas = jsonObject.get("status").getAsInt();
                String info = jsonObject.get("info").getAsString();
                if (stutas == 1) {
                    mylist.remove(item);
                    notifyDataSetChanged();
                    context.sendBroadcast(new Intent().setAction("bus_ad_task_restart"));
                }
                ToastUtils.showString(info);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("", "");
                ToastUtils.showString("服务器异常");
            }
        });
    }

    /**
     * Created on first use and reused afterwards; its callback is replaced on every request.
     */
    private ComfirmDeleteTaskDialog comfirmDeleteTaskDialog;

    private void initDeleteDialog(final int position) {
        if (comfirmDeleteTaskDialog == null) {
            comfirmDeleteTaskDialog = new ComfirmDeleteTaskDialog(context);
        }
        comfirmDeleteTaskDialog.show();
        // Registered right after show(), but it runs only when the user confirms later, so
        // closeTask gets the position of the row that opened the dialog.
        comfirmDeleteTaskDialog.setOnDeleteTaskCallBack(new ComfirmDeleteTaskDialog.DeleteTaskCallBack() {
            @Override
            public void DeleteTask() {
                closeTask(position);
            }
        });
    }


    /**
     * Holds one row's views. The fields are package-private because the generated binding class
     * assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.text_task_hint)
        TextView textTaskHint;
        @BindView(R.id.text_operating)
        TextView textOperating;
        @BindView(R.id.text_review_state)
        TextView textReviewState;
        @BindView(R.id.ll_1)
        LinearLayout ll1;
        @BindView(R.id.img_task_finish)
        ImageView imgTaskFinish;
        @BindView(R.id.iv_task_icon)
        RoundImageView ivTaskIcon;
        @BindView(R.id.text_task_company_name)
        TextView textTaskCompanyName;
        @BindView(R.id.text_certificate)
        TextView textCertificate;
        @BindView(R.id.text_anxious)
        TextView textAnxious;
        @BindView(R.id.text_commission_hint)
        TextView textCommissionHint;
        @BindView(R.id.text_commission)
        TextView textCommission;
        @BindView(R.id.text_task_counts)
        TextView textTaskCounts;
        @BindView(R.id.text_leave_click)
        TextView textLeaveClick;
        @BindView(R.id.text_industry)
        TextView textIndustry;
        @BindView(R.id.text_company_bus_line)
        TextView textCompanyBusLine;
        @BindView(R.id.text_bus_start_time_hint)
        TextView textBusStartTimeHint;
        @BindView(R.id.text_bus_start_time)
        TextView textBusStartTime;
        @BindView(R.id.text_bus_end_time_hint)
        TextView textBusEndTimeHint;
        @BindView(R.id.text_bus_end_time)
        TextView textBusEndTime;
        @BindView(R.id.view_current_line)
        View viewCurrentLine;
        @BindView(R.id.view_1)
        View view1;
        @BindView(R.id.text_bus_refuse_time)
        TextView textBusRefuseTime;
        @BindView(R.id.text_refuse_reason)
        TextView textRefuseReason;
        @BindView(R.id.text_pay)
        TextView textPay;
        @BindView(R.id.ll_refuse)
        LinearLayout llRefuse;

        /**
         * Fills every annotated field from view and throws if any id is missing from the inflated
         * layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
