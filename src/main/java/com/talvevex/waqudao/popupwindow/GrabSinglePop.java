/*
 * Shows a full-width drop-down popup with two tabs over the lists held by GrabSingleActivity:
 * pending grabs, read through getCurrentSelectList, and reviewed grabs, read through
 * getAlrealSelectResList. Each tab shows its ListView when its list has items, and the empty-state
 * image when it does not. Cancelling a pending item only changes the activity's lists and state.
 * Cancelling a reviewed item sends a cancel request first and removes the row only when the server
 * returns status 1. The activity must call initAdapter2 before any reviewed row can be cancelled,
 * and it calls updateNoSub after it changes the pending list.
 */
package com.talvevex.waqudao.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.GrabSingleAdapter;
import com.talvevex.waqudao.bean.NotUseTaskResourceListBean;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.activity.GrabSingleActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.widget.DialogLoading;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 已抢订单列表
 */
public class GrabSinglePop extends PopupWindow {
    
    /**
     * NoSubAdapter is built in the constructor, so it is set for every later call. AleAdapter
     * stays null until initAdapter2 runs.
     */
    GrabSingleAdapter NoSubAdapter,AleAdapter;
    // 未提交相关组件
    private View conentView;
    private ListView listNoSub,listAleSub;
    private ImageView imgEmpyt;
    GrabSingleActivity grabSingleActivity;
    /**
     * Starts true and is cleared by the first updateNoSub call, so that call is the only one that
     * forces the pending list visible.
     */
    private boolean isShow=true;
    /**
     * Created on the first reviewed cancel and reused for later requests.
     */
    DialogLoading dialogLoading;

    @SuppressLint("InflateParams")
    public GrabSinglePop(final Activity activity) {
        grabSingleActivity=(GrabSingleActivity)activity;
        LayoutInflater inflater = activity.getLayoutInflater();
        conentView = inflater.inflate(R.layout.pop_grab_single, null);
        this.setContentView(conentView);
        int h = activity.getWindowManager().getDefaultDisplay().getHeight();
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The popup spans the full default display width, and its height follows the content.
        this.setWidth(w);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // ColorDrawable(0) is fully transparent. Setting a background together with
        // outside-touchable lets a tap outside the popup close it.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.AnimationPreview);
        // Runs last because initView looks up views in conentView, which is set above.
        initView();
    }

    private void initView(){
        RadioGroup rgType= (RadioGroup)conentView.findViewById(R.id.rg_res_states);
        listNoSub=(ListView)conentView.findViewById(R.id.list_no_submitted);
        listAleSub=(ListView)conentView.findViewById(R.id.list_alreal_submitted);
        imgEmpyt=(ImageView)conentView.findViewById(R.id.img_empyt);
        View view=conentView.findViewById(R.id.view_bg);
        // Each tab hides the other tab's list, then shows its own list or the empty image. For
        // example, with 2 reviewed items and 0 pending, the pending tab shows the image and the
        // reviewed tab shows the list.
        rgType.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.rb_wait_submitted){ // 待审核
                    listAleSub.setVisibility(View.GONE);
                    if(grabSingleActivity.getCurrentSelectList().size()>0){
                        imgEmpyt.setVisibility(View.GONE);
                        listNoSub.setVisibility(View.VISIBLE);
                    }else {
                        listNoSub.setVisibility(View.GONE);
                        imgEmpyt.setVisibility(View.VISIBLE);
                    }
                }else{  // 已审核
                    listNoSub.setVisibility(View.GONE);
                    if((grabSingleActivity.getAlrealSelectResList().size()>0)){
                        imgEmpyt.setVisibility(View.GONE);
                        listAleSub.setVisibility(View.VISIBLE);
                    }else {
                        listAleSub.setVisibility(View.GONE);
                        imgEmpyt.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // A tap on the view_bg area closes the popup in the same way as a tap outside it.
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();   // 点击屏幕，关闭pop
            }
        });

        initAdapter();
    }

    // 待审核
    private void initAdapter(){
        // The popup opens on the pending state, so the visibility here follows the pending list's
        // size.
        if(grabSingleActivity.getCurrentSelectList().size()>0){
            listNoSub.setVisibility(View.VISIBLE);
            imgEmpyt.setVisibility(View.GONE);
        }else {
            listNoSub.setVisibility(View.GONE);
            imgEmpyt.setVisibility(View.VISIBLE);
        }

        NoSubAdapter=new GrabSingleAdapter(grabSingleActivity,grabSingleActivity.getCurrentSelectList(),1);
        listNoSub.setAdapter(NoSubAdapter);
        AdapterClick();
    }

    /**
     * 待审核  取消点击
     */
    private void AdapterClick(){
        // Cancelling a pending row makes no network call.
        NoSubAdapter.setGrabCancleCallBack(new GrabSingleAdapter.GrabCancleCallBack() {
            @Override
            public void Cancle(int position) {
                // 恢复状态 并返回到列表页
                grabSingleActivity.changeListState(position);
                grabSingleActivity.getCurrentSelectList().remove(position);
                // Runs after the removal, so the activity rebuilds from the shorter list.
                grabSingleActivity.restList();
                NoSubAdapter.notifyDataSetChanged();
                if(grabSingleActivity.getCurrentSelectList().size()>0){
                    imgEmpyt.setVisibility(View.GONE);
                    listNoSub.setVisibility(View.VISIBLE);
                }else {
                    listNoSub.setVisibility(View.GONE);
                    imgEmpyt.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 重新刷新 已审核
     */
    public void initAdapter2(){
        // Each call builds a new adapter over the reviewed list and registers a new cancel
        // callback. Until it runs, reviewed rows cannot be cancelled from here.
        AleAdapter=new GrabSingleAdapter(grabSingleActivity,grabSingleActivity.getAlrealSelectResList(),1);
        listAleSub.setAdapter(AleAdapter);
        AdapterClick2();
    }

    /**
     * 已审核 取消点击
     */
    private void AdapterClick2(){
        // The tapped row is cast to NotUseTaskResourceListBean.DataBean to get its channel id. The
        // row is removed only after the server confirms, inside doCancelTask.
        AleAdapter.setGrabCancleCallBack(new GrabSingleAdapter.GrabCancleCallBack() {
            @Override
            public void Cancle(int position) {
                // 取消已审核
                doCancelTask(grabSingleActivity.task_area_id,((NotUseTaskResourceListBean.DataBean) grabSingleActivity.getAlrealSelectResList().get(position)).getChannel_id(),position);
            }
        });
    }

    /**
     * 更新 待审核  抢单 点击
     */
    public void updateNoSub(){
       // Later calls leave the pending list's visibility as it is, and only the empty image
       // follows the count.
       if(isShow){
           isShow=false;
           listNoSub.setVisibility(View.VISIBLE);
       }
        if(grabSingleActivity.getCurrentSelectList().size()>0){
            imgEmpyt.setVisibility(View.GONE);
        }else {
            imgEmpyt.setVisibility(View.VISIBLE);
        }

        // Refreshes the adapter after the activity has added to or removed from its current
        // selection list.
        NoSubAdapter.notifyDataSetChanged();
    }
    /**
     * 显示popupWindow
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Toggles the popup: a call while it is showing closes it.
        if (!this.isShowing()) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Drops below the anchor, shifted left by half the anchor's width and down by 3
            // pixels.
            this.showAsDropDown(parent, -parent.getWidth() / 2, 3);
        } else {
            this.dismiss();
        }
    }

    /**
     * 取消列表中的item
     */
    private void doCancelTask(String areaid,final String channelId,final int position){
        // The loading dialog is shown before the async request and dismissed in both callbacks.
        if(dialogLoading == null){
            dialogLoading = new DialogLoading(grabSingleActivity);
        }
        dialogLoading.show();
        // Integer.valueOf throws NumberFormatException if the channel id is not a decimal integer,
        // and the request is then never sent. The request also carries the activity's taskid.
        RetrofitUtils.getPubService().CancleTask(grabSingleActivity.taskid,areaid, Integer.valueOf(channelId)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                dialogLoading.dismiss();
                JsonObject jsonObject=response.body();
                // Retrofit gives a null body for non-2xx responses, which are reported with the
                // same failure toast.
                if(jsonObject==null){
                    ToastUtils.showString(grabSingleActivity.getApplicationContext(),"操作失败，请稍后再试");
                    return;
                }
                int status=jsonObject.get("status").getAsInt();
                String info=jsonObject.get("info").getAsString();
                // Status 1 means success. position was captured when the row was tapped and is
                // used to remove that row from the activity's reviewed list.
                if(status==1){
                    grabSingleActivity.getAlrealSelectResList().remove(position);
                    AleAdapter.notifyDataSetChanged();
                    // With 1 item left before removal, the size becomes 0 and the empty image
                    // replaces the reviewed list.
                    if(grabSingleActivity.getAlrealSelectResList().size()>0){
                        imgEmpyt.setVisibility(View.GONE);
                        listAleSub.setVisibility(View.VISIBLE);
                    }else {
                        listAleSub.setVisibility(View.GONE);
                        imgEmpyt.setVisibility(View.VISIBLE);
                    }
                }else{
                    ToastUtils.showString(grabSingleActivity.getApplicationContext(),"操作失败，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport errors keep the row and only show the network error toast.
                dialogLoading.dismiss();
                ToastUtils.showNetError(grabSingleActivity.getApplicationContext());
            }
        });
    }
}
