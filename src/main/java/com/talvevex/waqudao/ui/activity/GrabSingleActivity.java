/*
 * Lets the user pick resources for a task area and submit them as a grab request, then shows a
 * success dialog that decides where to navigate next. onCreate binds the views, and initView reads
 * the intent extras and builds the shared query map mMapArgs. initView then starts two requests: a
 * paged list of type "1" resources for the screen, and one 50-item fetch of type "2" resources
 * that the popup reads through getAlrealSelectResList. Tapping a row toggles its check status and
 * keeps selectList in step; the popup reads that list through getCurrentSelectList, and confirming
 * turns it into channel ids for sendbookTask. Results from the search screen replace the selection
 * and submit at once, and a success response or a "grab_single_add_res" broadcast opens the
 * success dialog.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.GrabSingleAdapter;
import com.talvevex.waqudao.bean.GrabSendOrderBean;
import com.talvevex.waqudao.bean.GrabSingleSuccessBean;
import com.talvevex.waqudao.bean.NotUseTaskResourceListBean;
import com.talvevex.waqudao.dialog.GrabSuccessDialog;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.popupwindow.GrabSinglePop;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.BaseApplication;
import com.talvevex.waqudao.utils.AnimationsUtil;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GrabSingleActivity extends BaseActivity {
    @BindView(R.id.text_canclea)
    TextView textCanclea;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.img_upload_res)
    ImageView imgUploadRes;
    @BindView(R.id.text_seletor_res)
    TextView textSeletorRes;
    @BindView(R.id.rl_res)
    RelativeLayout rlRes;
    @BindView(R.id.list_search)
    ListView listSearch;
    @BindView(R.id.text_empty_grab_order)
    TextView textEmptyGrabOrder;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.text_comfirm)
    TextView textComfirm;
    @BindView(R.id.edit_search_contents)
    TextView textSearchContents;
    @BindView(R.id.rl_grab_search)
    RelativeLayout rlGrabSearch;
    @BindView(R.id.bsview)
    BaseRefreshView baseview;
    @BindView(R.id.ll_res)
    LinearLayout llres;
    private List<GrabSendOrderBean> channelidList;
    private LinearLayout llUploadRes;
    GrabSingleBroadcastReceiver grabSingleBroadcastReceiver;
    /**
     * Rows the user has ticked, in tap order. Confirm turns them into channel ids, the popup reads
     * them through getCurrentSelectList, and every page-1 response empties the list.
     */
    private List<NotUseTaskResourceListBean.DataBean> selectList;

    GrabSinglePop grabSinglePop;
    public static final String ID="id";
    public static final String TYPE="type";
    GrabSingleAdapter mAdapter;
    List<NotUseTaskResourceListBean.DataBean> mList;
    List<NotUseTaskResourceListBean.DataBean> alrealSelectList;
    /**
     * Request code for GrabSingleSearchActivity, matched in onActivityResult.
     */
    public static final int GET_SEARCH_DATE=1000;
    GrabSuccessDialog grabSuccessDialog;
    /**
     * Page used for the paged list. onLoadMore raises it before requesting, and an empty or failed
     * load-more lowers it again.
     */
    private int mCurrentPage = 1;
    /**
     * Footer view with the "add resource" entry, inflated once in initView so the same instance
     * (with its click listener) is what initBaseView attaches.
     */
    private View Bottom=null;
    public String task_area_id;
    public String taskid;
    GrabSendOrderBean grabSendOrderBean;
    String type="";
    String chanchle;
    /**
     * Channel ids of the current selection as integers; refilled on each confirm and copied into
     * the integers array that sendbookTask receives.
     */
    private List<Integer> channelIdList;
    private Integer[] integers;
    int orderDetailType=0;
    private HashMap<String, String> mMapArgs;
    /**
     * True while the resource popup is closed. Both the rl_res toggle and the popup's dismiss
     * listener update it, so it stays in step with the arrow.
     */
    private boolean isSelectRes = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_single);
        ButterKnife.bind(this);
        initView();
        popClick();
        initBroadCase();

    }

    /**
     * Listens for "grab_single_add_res" for the activity's whole life; onDestroy unregisters the
     * same receiver instance.
     */
    private void initBroadCase() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("grab_single_add_res");
        grabSingleBroadcastReceiver=new GrabSingleBroadcastReceiver();
        registerReceiver(grabSingleBroadcastReceiver,intentFilter);
    }


    private void initView() {
        channelidList=new ArrayList<>();
        // The extras may be absent, so these fields can be null. type is compared null-safely in
        // GrabOrder, but task_area_id is parsed with Integer.valueOf further down.
        task_area_id=getIntent().getStringExtra("task_area_id");
        type =getIntent().getStringExtra("type");
        taskid=getIntent().getStringExtra("taskid");
        // The selected-resource counter starts at zero and is rewritten whenever selectList
        // changes.
        textSeletorRes.setText("已选资源"+"  ("+0+")");
        selectList=new ArrayList<>();
        grabSinglePop=new GrabSinglePop(this);
        mMapArgs= new HashMap<String, String>();
        // limit and task_area_id stay in the map for every request. p, limit and
        // task_resources_type are overwritten by each request method.
        mMapArgs.put("limit", String.valueOf(10));
        mMapArgs.put("task_area_id", task_area_id);
        // First load of page 1 as a non-refresh, so the response goes through showByData and
        // initBaseView, which creates the adapter and the list listeners.
        getData(mCurrentPage,false);
        getTaskResources();//请求已抢的任务
        // Inflating the footer here, before the list exists, lets the click listener below be
        // attached now; initBaseView finds Bottom non-null and reuses this view.
        if (Bottom == null) {
            Bottom = View.inflate(this, R.layout.bottom_grab_single, null);
            llUploadRes = (LinearLayout) Bottom.findViewById(R.id.ll_upload_res);
        }
        //添加新的资源
        llUploadRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GrabSingleActivity.this, ReportResActivty.class);
                // task_area_id must be a numeric string; Integer.valueOf throws
                // NumberFormatException for null or non-numeric text.
                intent.putExtra("task_area_id",Integer.valueOf(task_area_id));
                intent.putExtra("origin", "captureTask");
                intent.putExtra("type","1");
                startActivity(intent);
            }
        });

        baseview.setErrorRetryClickLisntern(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the request for mCurrentPage as a first load, so a success
                // rebuilds the list view through initBaseView.
                getData(mCurrentPage,false);
            }
        });

        grabSuccessDialog = new GrabSuccessDialog(this);
        grabSuccessDialog.setGrabSuccessCallBack(new GrabSuccessDialog.GrabSuccessCallBack() {

            // Dismissing without grabbing more returns to MainActivity, tagged with this screen's
            // name, and closes this screen.
            @Override
            public void Cancle() {
                Intent intent = new Intent(GrabSingleActivity.this, MainActivity.class);
                intent.putExtra("Type","GrabSingleActivity");
                startActivity(intent);
                GrabSingleActivity.this.finish();
            }

            @Override
            public void GrabOrder() {
                if (type!=null&&type.equals("HomeFragment")){
                    startActivity(new Intent(GrabSingleActivity.this,BusinessTaskActivity.class)
                            .putExtra("cityName","全国").putExtra("Parentid","0").putExtra("cityID","0"));
                   ((BaseApplication) getApplication()).closeLastAddActivity(2,true);
                }else if (type!=null&&type.equals("BusinessTaskActivity")){
                    ((BaseApplication) getApplication()).closeLastAddActivity(2);
                }else if (type!=null&&type.equals("TaskListDetailAct")){
                    startActivity(new Intent(GrabSingleActivity.this,BusinessTaskActivity.class)
                            .putExtra("cityName","全国").putExtra("Parentid","0").putExtra("cityID","0"));
                    ((BaseApplication) getApplication()).closeLastAddActivity(2,true);
                }else if (type!=null&&type.equals("HomeFragment")){
                    startActivity(new Intent(GrabSingleActivity.this,BusinessTaskActivity.class)
                            .putExtra("cityName","全国").putExtra("Parentid","0").putExtra("cityID","0"));
                    ((BaseApplication) getApplication()).closeLastAddActivity(3,true);
                }else if(type!=null&&type.equals("CollectionActivity")){
                    startActivity(new Intent(GrabSingleActivity.this,BusinessTaskActivity.class)
                            .putExtra("cityName","全国").putExtra("Parentid","0").putExtra("cityID","0"));
                    ((BaseApplication) getApplication()).closeLastAddActivity(3,true);
                }else {
                    ((BaseApplication) getApplication()).closeLastAddActivity(2);
                }
            }
        });

    }

    private void popClick() {
        grabSinglePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal, including ones not made through rl_res, resets the flag and arrow
                // so the next rl_res tap opens the popup again.
                isSelectRes=true;
                AnimationsUtil.rotateArrow(imgArrow, false);

            }
        });
    }


    @OnClick({R.id.text_comfirm,R.id.text_canclea,R.id.img_upload_res,R.id.rl_grab_search,R.id.rl_res,R.id.text_empty_grab_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_comfirm://确定
            // The empty-state button submits exactly like confirm; with nothing selected the
            // request carries an empty id array.
            case R.id.text_empty_grab_order:
                if (channelIdList==null){
                    channelIdList=new ArrayList<>();
                }else {
                    channelIdList.clear();
                }
                grabSendOrderBean=new GrabSendOrderBean();
                grabSendOrderBean.areaid = task_area_id;
                grabSendOrderBean.data = new ArrayList<>();
                if (selectList.size()>0){
                    // Each selected channel id goes both into the JSON bean and into channelIdList.
                    // Example: ids "12" and "40" give integers [12, 40]. Integer.valueOf throws if
                    // an id is not numeric.
                    for (int i = 0; i <selectList.size() ; i++) {
                        GrabSendOrderBean.ResId resId=new GrabSendOrderBean.ResId();
                        resId.channelid = selectList.get(i).getChannel_id();
                        grabSendOrderBean.data.add(resId);
                        channelIdList.add(Integer.valueOf(selectList.get(i).getChannel_id()));
                    }
                }
                integers=  channelIdList.toArray(new Integer[0]);
                chanchle=new Gson().toJson(grabSendOrderBean);
                SendGrableSingle();
                break;
            case R.id.text_canclea://取消
                finish();
                break;

            case R.id.img_upload_res://上传资源
                Intent intentRes = new Intent(this, ReportResActivty.class);
                intentRes.putExtra("task_area_id",Integer.valueOf(task_area_id));
                intentRes.putExtra("origin", "captureTask");
                intentRes.putExtra("type","1");
                startActivity(intentRes);
                break;

            case R.id.rl_grab_search://去搜搜索
                Intent  intent=new Intent(this,GrabSingleSearchActivity.class);
                intent.putExtra("task_area_id",task_area_id);
                startActivityForResult(intent,GET_SEARCH_DATE);
                break;
            case R.id.rl_res:
                // Toggles the popup anchored to llres, rotating the arrow to match the new state.
                if (isSelectRes){
                    isSelectRes=false;
                    AnimationsUtil.rotateArrow(imgArrow, true);
                    grabSinglePop.showPopupWindow(llres);
                }else {
                    isSelectRes=true;
                    AnimationsUtil.rotateArrow(imgArrow, false);
                    grabSinglePop.dismiss();
                }
                break;


        }
    }
    private void getData(final int page, final boolean isRefreshing) {
        // All three keys are rewritten because getTaskResources leaves limit at 50 and type at "2"
        // in the shared map; without this, later pages would use those values.
        mMapArgs.put("p", String.valueOf(page));
        mMapArgs.put("limit", String.valueOf(10));
        mMapArgs.put("task_resources_type", "1");
        Call<NotUseTaskResourceListBean> call = RetrofitUtils.getPubService().getTaskResources(mMapArgs);
        call.enqueue(new Callback<NotUseTaskResourceListBean>() {
            @Override
            public void onResponse(Call<NotUseTaskResourceListBean> call, Response<NotUseTaskResourceListBean> response) {
                if (response.body() == null || page == 1 && response.body().getData() == null) {
                    onFailure(call, null);
                    return;
                }
                List<NotUseTaskResourceListBean.DataBean> data = response.body().getData();
                // A page-1 response replaces mList and drops every selection, so pull-to-refresh
                // also clears the counter and the popup.
                if (page == 1) {//刷新
                    mList = data;
                    selectList.clear();
                    textSeletorRes.setText("已选资源"+"  ("+0+")" );
                    grabSinglePop.updateNoSub();
                    if (data.size()>0){//有数据时
                        rlEmpty.setVisibility(View.GONE);
                    }else {
                        rlEmpty.setVisibility(View.VISIBLE);
                    }
                    // On a first load, showByData picks the view state from data and initBaseView
                    // builds the adapter; on a refresh the existing adapter is reused and the page
                    // resets to 1.
                    if (!isRefreshing) {
                        baseview.showByData(data);
                        initBaseView();
                    } else {
                        mCurrentPage = 1;
                        mAdapter.updateData(data);
                        baseview.setRefreshCompleted();
                    }
                } else {//加载更多
                    // An empty page keeps the list and lowers mCurrentPage to undo the raise in
                    // onLoadMore. Example: page 3 comes back empty, so mCurrentPage returns to 2
                    // and the next load-more asks for page 3 again.
                    if (data != null && data.size() != 0) {
                        mAdapter.addList(data);
                    } else {
                        ToastUtils.showNomore(getApplicationContext());//没有更多数据了
                        mCurrentPage--;
                    }
                    baseview.setRefreshCompleted();
                }
            }

            @Override
            public void onFailure(Call<NotUseTaskResourceListBean> call, Throwable t) {
                // A failed first load hands the previous mList (null before any success) to
                // showByData so the base view can show its error state; a failed refresh only
                // stops the spinner.
                if (page == 1) {
                    if (isRefreshing) {
                        ToastUtils.showNetError(getApplicationContext());
                        baseview.setRefreshCompleted();
                    } else {
                        baseview.showByData(mList);
                        initBaseView();
                    }
                } else {

                    ToastUtils.showNetError(getApplicationContext());
                    // Undoes the page raise from onLoadMore so the same page is retried next time.
                    mCurrentPage--;
                    baseview.setRefreshCompleted();
                }
            }
        });


    }


    private void getTaskResources() {
        // Fetches only page 1 with a limit of 50 of type "2" resources; there is no paging for
        // this list.
        mMapArgs.put("p",String.valueOf(1));
        mMapArgs.put("limit",String.valueOf(50));
        mMapArgs.put("task_resources_type","2");
        Call<NotUseTaskResourceListBean> taskResources = RetrofitUtils.getPubService().getTaskResources(mMapArgs);
        taskResources.enqueue(new Callback<NotUseTaskResourceListBean>() {
            @Override
            public void onResponse(Call<NotUseTaskResourceListBean> call, Response<NotUseTaskResourceListBean> response) {
                if (response.body()==null){
                    ToastUtils.showString(GrabSingleActivity.this,"服务器异常");

                }else {
                    // Stored before initAdapter2 runs, so the popup can read the new list through
                    // getAlrealSelectResList.
                    alrealSelectList=response.body().getData();
                    grabSinglePop.initAdapter2();
                }
            }
            @Override
            public void onFailure(Call<NotUseTaskResourceListBean> call, Throwable t) {
                ToastUtils.showString(GrabSingleActivity.this,"服务器异常");
            }
        });


    }

     public List<NotUseTaskResourceListBean.DataBean> getAlrealSelectResList() {
         return alrealSelectList;
    }

    private void initBaseView() {
        // Builds the list only when the base view ended in its success state. The footer, the
        // divider settings, a new adapter over mList and the listeners are all set up here.
        if (baseview.isSuccessfulShow()) {
            ListView listView =baseview.getmRefreshView().getRefreshableView();
            if (Bottom == null) {
                Bottom = View.inflate(this, R.layout.bottom_grab_single, null);
            }
            listView.addFooterView(Bottom, null, true);
            listView.setFooterDividersEnabled(false);
            listView.setDivider(null);
            mAdapter = new GrabSingleAdapter(this, mList, 0);
            baseview.setAdapter(mAdapter);
            initListener();

        }

    }
    private void initListener() {
        baseview.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads page 1 as a refresh, which also clears the selection.
                getData(1, true);
            }
            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // Pre-increments the page; the response handler lowers it again if the page is
                // empty or the call fails.
                getData(++mCurrentPage, false);
            }
        });

        baseview.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to mList.size() is the footer row, which is not a resource and
                // is ignored.
                if (mList.size()!=position){//去掉空白的头尾布局的
                    // check_status 0 means unselected. A tap flips it and adds the row to, or
                    // removes it from, selectList, then refreshes the counter, the popup and the
                    // list.
                    if (((NotUseTaskResourceListBean.DataBean) mAdapter.getList().get(position)).getCheck_status()==0){
                        ((NotUseTaskResourceListBean.DataBean) mAdapter.getList().get(position)).setCheck_status( 1);
                        selectList.add((NotUseTaskResourceListBean.DataBean) mAdapter.getList().get(position));
                    }else {
                        ((NotUseTaskResourceListBean.DataBean) mAdapter.getList().get(position)).setCheck_status( 0);
                        selectList.remove(mAdapter.getList().get(position));
                    }
                    textSeletorRes.setText("已选资源"+"  ("+selectList.size()+")" );
                    grabSinglePop.updateNoSub();
                    mAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    //获取选择资源的数组
    public List<NotUseTaskResourceListBean.DataBean> getCurrentSelectList() {
        return selectList;
    }
    /**
     * position must be a valid index into selectList. Every adapter row with that entry's channel
     * id gets its check status rewritten, then the list redraws.
     */
    public void changeListState(int position){
        for (int i = 0; i <mAdapter.getList().size() ; i++) {
            if (((NotUseTaskResourceListBean.DataBean) mAdapter.getList().get(i)).getChannel_id().equals(selectList.get(position).getChannel_id())){
                ((NotUseTaskResourceListBean.DataBean) mAdapter.getList().get(i)).setCheck_status(0);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Redraws the counter from selectList's current size, for callers that changed the selection
     * from outside the list.
     */
    public void restList(){
        textSeletorRes.setText("已选资源"+"  ("+selectList.size()+")" );
    }

    private void SendGrableSingle() {
        // The loading dialog is dismissed in both callbacks, so every path that ends the request
        // closes it.
        showLoadingDialog();
        MediaType JSON=MediaType.parse("application/json; charset=utf-8");//数据类型
        RequestBody body=RequestBody.create(JSON,chanchle);
        // The request carries taskid, task_area_id and the integers array built by the latest
        // confirm.
        Call<GrabSingleSuccessBean> call =RetrofitUtils.getPubService().sendbookTask(taskid,task_area_id,integers);
        call.enqueue(new Callback<GrabSingleSuccessBean>() {
            @Override
            public void onResponse(Call<GrabSingleSuccessBean> call, Response<GrabSingleSuccessBean> response) {
                dismissLoadingDialog();
                if (response.body()==null){
                    ToastUtils.showServiceError(getApplicationContext());
                }else {
                    int status ;
                    String info;
                     status = response.body().getStatus();//1 表示添加成功
                     info= response.body().getInfo();
                    // Status 1 means the grab succeeded: the "GEABSING_ORDER" broadcast goes out
                    // and the success dialog opens. Any other status shows the server's info text.
                    if (status==1){
                        sendBroadcast(new Intent().setAction("GEABSING_ORDER"));
                        grabSuccessDialog.show();//显示成功抢单对话框
                    }else {
                        ToastUtils.showString(getApplicationContext(),info);
                    }

                    Log.d("","");
                }
            }

            @Override
            public void onFailure(Call<GrabSingleSuccessBean> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());
                Log.d("","");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initBroadCase.
        unregisterReceiver(grabSingleBroadcastReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled; a cancelled search leaves the current selection
        // unchanged.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case GET_SEARCH_DATE://搜索跳转回来
                    // The search screen must return a "getSelectList" extra; a null list would
                    // make addAll throw.
                    List<NotUseTaskResourceListBean.DataBean> selectLists= (List<NotUseTaskResourceListBean.DataBean>) data.getSerializableExtra("getSelectList");
                    selectList.clear();
                    selectList.addAll(selectLists);
                    integers = new Integer[selectList.size()];
                    grabSendOrderBean=new GrabSendOrderBean();
                    grabSendOrderBean.areaid = task_area_id;
                    grabSendOrderBean.data = new ArrayList<>();
                    if (selectList.size()>0){
                        for (int i = 0; i <selectList.size() ; i++) {
                            GrabSendOrderBean.ResId resId=new GrabSendOrderBean.ResId();
                            resId.channelid = selectList.get(i).getChannel_id();
                            grabSendOrderBean.data.add(resId);
                            integers[i] = Integer.valueOf(resId.channelid);
                        }
                    }
                    chanchle=new Gson().toJson(grabSendOrderBean);
                    // Returning from search with a selection submits immediately, without another
                    // confirm tap.
                    SendGrableSingle();

                    break;

            }
        }
    }

    /**
     * Any "grab_single_add_res" broadcast shows the success dialog, whose callbacks then drive
     * navigation.
     */
    private class GrabSingleBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            grabSuccessDialog.show();
        }
    }
}
