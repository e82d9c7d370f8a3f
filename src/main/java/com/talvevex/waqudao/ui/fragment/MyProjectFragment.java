/*
 * Shows a paged, pull-to-refresh list of channel orders of one type from the public service, and
 * handles the actions on each row. getView builds a BaseRefreshView and starts the page-one load.
 * The response handler does one of three things: it fills the list from scratch and builds the
 * adapter through initBaseView, which also wires the listeners; it replaces the adapter's rows on
 * a refresh; or it appends rows on load-more. mCurrentPage is shared between load-more, which
 * increments it before asking, and the callbacks, which roll it back after a failed or empty later
 * page. Row actions call the accept, decline and sign endpoints, which patch adapter rows in
 * place, or they open other screens.
 */
package com.talvevex.waqudao.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.MyProjectAdapter;
import com.talvevex.waqudao.bean.ChannelOrderBean;
import com.talvevex.waqudao.callBack.RfCallBack;
import com.talvevex.waqudao.dialog.CallPhoneDialog;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.activity.MyProjectActivity;
import com.talvevex.waqudao.ui.activity.PayCommissionActivity;
import com.talvevex.waqudao.ui.activity.UpdatePhoneActivity;
import com.talvevex.waqudao.utils.ChatUitls;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;
import com.talvevex.waqudao.widget.DialogLoading;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProjectFragment extends BaseFragment {
    /**
     * Rows from the latest first-page fill that was not a refresh; they are handed to the adapter
     * when it is created. While it is null no page has arrived yet, and onFailure uses that to
     * show the error view instead of only a toast.
     */
    private List<ChannelOrderBean.DataBean> mTaskBeanList;

    private BaseRefreshView baseView;
    private MyProjectAdapter mAdapter;
    public static final String TYPE = "type";
    /**
     * Last page requested. Load-more raises it before the call, and failed or empty later pages
     * lower it again, so the next load-more asks for the same page once more.
     */
    private int mCurrentPage = 1;
    private String mType;
    private DialogLoading mDialogLoading;
    private CallPhoneDialog callPhoneDialog;
    MyProjectActivity mActivity;
    public boolean isLoadFinish = false;
    /**
     * Set true on every non-null body, reset to false by a first-page fill, and set true again
     * only when that fill creates the adapter; UpDate reads it to choose between a plain
     * first-page load and a refresh.
     */
    public boolean isLoadEnpty = false;
    /**
     * Stores the order type under TYPE for onCreate to read back; a null type makes getView
     * inflate a plain layout and load nothing.
     */
    public static MyProjectFragment newInstance(String type){
        Bundle args = new Bundle();
        args.putString(TYPE,type);
        MyProjectFragment fragment = new MyProjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment is expected to come from
        // newInstance.
        mType = getArguments().getString(TYPE);
        // The host must be a MyProjectActivity or this cast throws ClassCastException.
        mActivity=(MyProjectActivity)getActivity();
        if(mDialogLoading == null){
            mDialogLoading = new DialogLoading(getActivity());
        }
    }

    /**
     * Does nothing until getView has built baseView, because the callbacks below draw into it;
     * after that it reloads page one as a refresh.
     */
    public void setUpdateList() {
        if (baseView != null) {
            getDataFromServer(1, true);
        }
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View contentView;
        if(mType != null){
            baseView = new BaseRefreshView(getActivity());
            // The load starts before the view is returned; the callback only touches baseView,
            // which already exists at this point.
            getDataFromServer(mCurrentPage,false);
            // Retry repeats the current page as a non-refresh load, which for page one rebuilds
            // the view state through showByData.
            baseView.setErrorRetryClickLisntern(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDataFromServer(mCurrentPage,false);
                }
            });
            contentView = baseView;
        }else {
            contentView = inflater.inflate(R.layout.fragment_company_bus_task_list,null);
        }
        return contentView;
    }
    /**
     * isRefreshing marks a pull-to-refresh of page one, which keeps the adapter and swaps its
     * rows. A non-refresh page one goes through showByData and initBaseView instead, and any other
     * page is appended.
     */
    private void getDataFromServer(final int page, final boolean isRefreshing) {
        RetrofitUtils.getPubService().channelOrder(String.valueOf(page) , mType , "1")
                .enqueue(new Callback<ChannelOrderBean>() {
                    @Override
                    public void onResponse(Call<ChannelOrderBean> call, Response<ChannelOrderBean> response) {
                        // The fragment is detached, so there is no context to toast or draw with.
                        if (getActivity() == null) {
                            return;
                        }
                        // Retrofit leaves the body null for unsuccessful HTTP codes as well as for
                        // an empty body.
                        if(response.body() == null){
                            ToastUtils.showServiceError(getContext().getApplicationContext());
                            // A later page that failed gives its number back; for example,
                            // load-more raised the counter from 2 to 3, and it returns to 2.
                            if(page != 1){
                                mCurrentPage--;
                            }
                            // Only a refresh or a load-more has a spinner to stop; a plain
                            // page-one load leaves the view as it is.
                            if(isRefreshing || page != 1){
                                baseView.setRefreshCompleted();
                            }
                        }else{
                        List<ChannelOrderBean.DataBean> data = response.body().getData();
                            isLoadFinish=true;
                            isLoadEnpty=true;
                        if(page == 1){
                            // Page one fills from scratch when it is not a refresh, or when a
                            // refresh arrives before any adapter exists, as when setUpdateList
                            // runs before the first load created it.
                            if(!isRefreshing || mAdapter == null){
                                mTaskBeanList = data;
                                baseView.showByData(mTaskBeanList);
                                isLoadEnpty=false;
                                initBaseView();
                            }else{
                                // Resets the counter so the next load-more asks for page 2.
                                mCurrentPage = 1;
                                // For every type except "1003", the adapter's map is cleared
                                // before the new rows arrive.
                                if(!mType.equals("1003")) {
                                    mAdapter.CleanadapterMap();
                                }
                                // A null page leaves the old rows in place rather than emptying
                                // the list.
                                if(data != null){
                                    mAdapter.updateData(data);
                                }
                                baseView.setRefreshCompleted();
                            }
                        }else{
                            // An empty later page means the end of the list: the counter steps
                            // back, so load-more keeps asking for that same page.
                            if(data == null || data.size() == 0){
                                ToastUtils.showNomore(mActivity.getApplicationContext());
                                mCurrentPage--;
                            }else{
                                mAdapter.addList(data);
                            }
                            baseView.setRefreshCompleted();
                        }
                    }
                    }
                    @Override
                    public void onFailure(Call<ChannelOrderBean> call, Throwable t) {
                        // Page-one failures split three ways: a refresh gets a toast and its
                        // spinner stops; a first load with no data shows the error view; a reload
                        // over existing data keeps the old rows and only toasts.
                        if(page == 1){
                            if(isRefreshing){
                                ToastUtils.showNetError();
                                baseView.setRefreshCompleted();
                            }else{
                                if(mTaskBeanList == null){
                                    baseView.showByData(null);
                                }else{
                                    ToastUtils.showNetError();
                                }
                            }
                        }else{
                            ToastUtils.showNetError();
                            // Same rollback as for a null body, so load-more retries the page that
                            // failed.
                            mCurrentPage--;
                            baseView.setRefreshCompleted();
                        }
                    }
                });
    }

    private void initBaseView() {
        // The adapter is made only if showByData left the view in its success state. It is created
        // once, which registers the listeners a single time; later loads that are not refreshes
        // just push mTaskBeanList into it.
        if(baseView.isSuccessfulShow()){
            if(mAdapter == null){
                mAdapter = new MyProjectAdapter(getActivity(), mTaskBeanList);
                baseView.setAdapter(mAdapter);
                initListener();
                isLoadEnpty=true;
            }else{
                mAdapter.updateData(mTaskBeanList);

            }
        }
    }
    /**
     * Must run after mAdapter is assigned, because it registers the row-action callback on the
     * adapter; item clicks are deliberately ignored.
     */
    private void initListener() {
        baseView.setItemClickListener(new BaseRefreshView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        baseView.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> demoPullRefreshListView) {
                getDataFromServer(1,true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> demoPullRefreshListView) {
                // Increments first, so the callbacks can roll the counter back if the page fails
                // or is empty.
                int page = ++mCurrentPage;
                getDataFromServer(page,false);
            }
        });
        // Each row action arrives as a type code with the row's id and position. The position
        // indexes mAdapter.getDatas(), so it must still match the rows shown when the reply comes
        // back.
        mAdapter.setOnMyProjectCallBack(new MyProjectAdapter.OnMyProjectCallBack() {
            @Override
            public void MoreOpt(String id,int type,int position) {
                switch (type){
                    case 1:
//                      表示 同意引荐
                        channelHasInterest(id , position);
                        break;
                    case 2:
//                      表示 签订合同
                        signContract(id,mAdapter.getDatas().get(position).getAmount()+"", position);


                        break;
                    case 3:
//                      表示 不同意引荐
                        channelNoInterest(id , position);
                        break;
                    case 4:
//                      表示 编辑手机号
                        getActivity().startActivity(new Intent(getActivity(),UpdatePhoneActivity.class)
                                .putExtra("taskId",id)
                                .putExtra("type","edit"));

                        break;
                    case 5:
//                      表示 支付佣金
                        startActivity(new Intent(getActivity(), PayCommissionActivity.class)
                                .putExtra("type","zsTask")
                                .putExtra("share_id",id)
                                .putExtra("PayMenoy",mAdapter.getDatas().get(position).getAmount()+""));
                        break;
                    case 6:
//                      表示 在线交流
                        ChatUitls.goToChat(getActivity(),id+"",
                                mAdapter.getDatas().get(position).getId()+"",
                                mAdapter.getDatas().get(position).getTask_title()
                                );
                        break;
                    case 7:
//                      表示 联系经理人
                        CallPhone(id);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //-------------------------  同意接单 -------------------------------------
    private void channelHasInterest(String id, final int position) {
        // Shows the loading dialog and posts the acceptance. On status 1 the row's
        // channel_confirmed becomes 1 and the list redraws; the server's info text is toasted
        // whatever the status is.
        mDialogLoading.show();
        RetrofitUtils.getPubService().channelHasInterest(id)
                .enqueue(new RfCallBack<JsonObject>() {
                    @Override
                    public void onfail() {
                        super.onfail();
                        // Dismisses before the detach check, so the loading dialog closes even
                        // when the fragment has gone.
                        mDialogLoading.dismiss();
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtils.showServiceError(getActivity().getApplicationContext());
                    }

                    @Override
                    public void MyonResponse(JsonObject data) {
                        super.MyonResponse(data);
                        mDialogLoading.dismiss();
                        // Both "status" and "info" must be present in the reply, since they are
                        // read without checks.
                        int status = data.get("status").getAsInt();
                        String info = data.get("info").getAsString();
                        if(status == 1){
                            mAdapter.getDatas().get(position).setChannel_confirmed(1);
                            mAdapter.notifyDataSetChanged();
                        }
                        ToastUtils.showString(info);
                    }
                });
    }
    //------------------- 拨打电话 -------------------------------------
    private void CallPhone(String phone) {
        // The dialog is created on first use only; later calls reuse it, and setPhone below gives
        // it the current number.
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog(getActivity(), phone);
            callPhoneDialog.setOnTakePhoneCallBack(new CallPhoneDialog.TakePhoneCallBack() {

                @Override
                public void LeaveSms() {

                }

                @Override
                public void Call(String phoneNum) {
                    // ACTION_CALL dials at once rather than opening the dialer, which needs the
                    // CALL_PHONE permission.
                    Intent i = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + phoneNum);
                    i.setData(data);
                    MyProjectFragment.this.startActivity(i);

                }
            });

        }
        callPhoneDialog.show();
        callPhoneDialog.setPhone(phone);
        callPhoneDialog.settextHint("联系经理人");
        callPhoneDialog.setLeaveSmsText("取消");
    }
    //---------------------------签订合同----------------------------
    private void signContract(final String id, final String Amount, final int position){
        // On status 1, and only while the fragment is still attached, opens the payment screen
        // with the order id and amount. It then drops the row from the list unless the row's
        // status is 0.
        mDialogLoading.show();
        RetrofitUtils.getPubService().signContract(id)
                .enqueue(new RfCallBack<JsonObject>() {
                    @Override
                    public void onfail() {
                        super.onfail();
                        mDialogLoading.dismiss();
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtils.showServiceError(getActivity().getApplicationContext());
                    }

                    @Override
                    public void MyonResponse(JsonObject data) {
                        super.MyonResponse(data);
                        mDialogLoading.dismiss();
                        int status = data.get("status").getAsInt();
                        String info = data.get("info").getAsString();
                        if(status == 1 && getActivity() != null){
                            startActivity(new Intent(getActivity(),PayCommissionActivity.class)
                                    .putExtra("type", "zsTask")
                                    .putExtra("share_id", id)
                                    .putExtra("PayMenoy", Amount));

                                // Uses the position captured when the row was tapped, read after
                                // the payment screen has been started.
                                if( mAdapter.getDatas().get(position).getStatus() != 0) {
                                    mAdapter.getDatas().remove(position);
                                    mAdapter.notifyDataSetChanged();
                                }

                        }
                        ToastUtils.showString(info);
                    }
                });
    }
    //-------------------- 拒绝接单 -----------------------------------
    private void channelNoInterest(String id,final int position){
        mDialogLoading.show();
        RetrofitUtils.getPubService().channelNoInterest(id)
                .enqueue(new RfCallBack<JsonObject>() {
                    @Override
                    public void onfail() {
                        super.onfail();
                        mDialogLoading.dismiss();
                        if (getActivity() == null) {
                            return;
                        }
                        ToastUtils.showServiceError(getActivity().getApplicationContext());
                    }

                    @Override
                    public void MyonResponse(JsonObject data) {
                        super.MyonResponse(data);
                        mDialogLoading.dismiss();
                        int status = data.get("status").getAsInt();
                        String info = data.get("info").getAsString();
                        if(status == 1){
                            // Marks the row declined with channel_confirmed 2 and redraws; the
                            // info text is toasted whatever the status is.
                            mAdapter.getDatas().get(position).setChannel_confirmed(2);
                            mAdapter.notifyDataSetChanged();
                        }
                        ToastUtils.showString(info);
                    }
                });
    }
        /**
         * Chooses a plain first-page load while isLoadEnpty is false, which holds before any
         * response and after a first-page fill that did not create the adapter; otherwise it
         * refreshes the adapter in place.
         */
        public void UpDate(){
      if (!isLoadEnpty){
          getDataFromServer(1,false);
      }else {
          getDataFromServer(1,true);
      }
    }

}
