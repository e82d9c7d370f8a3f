/*
 * Shows one voice-message thread: a header for its author, a paged list of replies and an input
 * box for posting a new reply. initView reads the thread id from the intent, fills the shared
 * query map and loads page 1. Pull-down reloads page 1 and pull-up asks for the next page, both
 * through getData, which reuses hashMap and mCurrentPage across calls. LeaveMsgReply posts the
 * text and, on success, clears the input and starts a pull-down refresh so the new reply is
 * listed. Broadcasts tell other screens about a reply, once on success and again in onDestroy.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.LeaveMessageReplyAdapter;
import com.talvevex.waqudao.bean.LeaveMessageReplyBean;
import com.talvevex.waqudao.bean.SendSmsBaen;
import com.talvevex.waqudao.callBack.RfCallBack;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.TitleBarView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LeaveMsReplyActivity extends BaseActivity {


    @BindView(R.id.iv_company_logo)
    CircleImageView ivCompanyLogo;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_company_res)
    TextView textCompanyRes;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.text_all_reply)
    TextView textAllReply;
    @BindView(R.id.ptr_refreshview)
    PullToRefreshListView ptrRefreshview;
    @BindView(R.id.edit_send_context)
    EditText editSendContext;
    @BindView(R.id.text_send)
    TextView textSend;
    @BindView(R.id.titleBarView)
    TitleBarView titleBarView;
    /**
     * Taken from the intent and shown as the title only until the first page response replaces it
     * with a count.
     */
    private String ReplyCounts;
    private boolean isRefreshing = false;
    /**
     * 1-based page last requested. Pull-up increments it before the request, and an empty or
     * failed page steps it back: a pull-up from 2 asks for 3, and if 3 is empty it returns to 2.
     */
    private int mCurrentPage = 1;
    private String replyId;
    /**
     * Set once any reply posts with status 1, and read only in onDestroy.
     */
    private boolean isLeaveSuccess = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_message_reply);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Fills the header from the first element of the response data, so it needs that list to be
     * non-empty.
     */
    private void initDate(LeaveMessageReplyBean body) {
        GlideUtils.loadCircleImg(this,body.getData().get(0).getUser_logo(),ivCompanyLogo);
        textName.setText(body.getData().get(0).getTask_voice_message_user_name());
        textCompanyRes.setText(body.getData().get(0).getTask_voice_message_content());
        textTime.setText(body.getData().get(0).getTask_voice_message_add_time());
    }

    /**
     * Query parameters reused by every request. "limit" and the thread id are set once in initView
     * and getData overwrites "p" on each call, so the map must exist before the first getData.
     */
    private HashMap<String, String> hashMap;

    private void initView() {
        ReplyCounts = getIntent().getStringExtra("ReplyCounts");
        replyId = getIntent().getStringExtra("replyId");

        titleBarView.setTitleTitle(ReplyCounts);
        editSendContext.addTextChangedListener(new EditClick());
        hashMap = new HashMap<>();
        hashMap.put("limit", String.valueOf(10));
        hashMap.put("task_voice_message_id", replyId);
        // OnRefreshListener2 gives separate callbacks for pull-down and pull-up.
        ptrRefreshview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                isRefreshing = true;
                getData(1, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mCurrentPage++;
                getData(mCurrentPage, false);
            }
        });
        // First load runs with isRefreshing false, which takes the branch in getData that creates
        // the adapter.
        getData(mCurrentPage, false);
    }


    @OnClick({R.id.text_send, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.text_send:
                LeaveMsgReply();
                break;
        }
    }

    private void LeaveMsgReply() {
        showLoadingDialog();
        // Sends the trimmed input; the only guard against empty text is the send button being
        // disabled by EditClick.
        RetrofitUtils.getPubService().taskVoiceMessageReply(replyId, editSendContext.getText().toString().trim()).enqueue(new RfCallBack<SendSmsBaen>() {
            @Override
            public void MyonResponse(SendSmsBaen data) {
                super.MyonResponse(data);
               dismissLoadingDialog();
                if (data.getStatus()==1){
                    sendBroadcast(new Intent().setAction("successful_bussine_reply"));
                    editSendContext.setText("");
                    isLeaveSuccess = true;
                    // setRefreshing fires onPullDownToRefresh, which reloads page 1 so the posted
                    // reply appears.
                    ptrRefreshview.setRefreshing();

                }
               // The server's info text is toasted whether or not the status was 1.
               ToastUtils.showString(data.getInfo());
            }
        });
    }

    /**
     * Holds only the list from the first load; later pages go straight into the adapter.
     */
    List<LeaveMessageReplyBean.DataBean.TaskVoiceMessageReplyListBean> mlist;
    private void getData(int p, final boolean isRefreshing) {
        hashMap.put("p", String.valueOf(p));
         // Copied into a final local so the anonymous callback can tell which page it answers.
         final int page=p;
        RetrofitUtils.getPubService().getTaskVoiceMessageReplyList(hashMap).enqueue(new retrofit2.Callback<LeaveMessageReplyBean>() {
            @Override
            public void onResponse(Call<LeaveMessageReplyBean> call, Response<LeaveMessageReplyBean> response) {
                if (response.body() == null || response.body().getData() == null || response.body().getData().isEmpty()) {
                    if (page>1){
                        mCurrentPage--;
                    }
                    ptrRefreshview.onRefreshComplete();
                    return;
                }
                // Replies are read from the first data element; the body and its data list were
                // checked above.
                List<LeaveMessageReplyBean.DataBean.TaskVoiceMessageReplyListBean> data = response.body().getData().get(0).getTask_voice_message_reply_list();
                // Counts only the replies in this page, so a full page of 10 shows 10, not the
                // thread total.
                titleBarView.setTitleTitle((data == null ? 0 : data.size())+"回复");
                // Pages after the first are appended; an empty page undoes the increment made by
                // the pull-up.
                if (page>1){
                    if (data == null || data.size() == 0) {
                        ToastUtils.showString(getApplicationContext(),getString(R.string.no_more_data));
                        mCurrentPage--;
                    }else{
                        if (adapter == null) {
                            mlist = data;
                            initSuccessView();
                        } else {
                            adapter.addList(data);
                        }
                    }
                    ptrRefreshview.onRefreshComplete();
                }else{
                    // Pull-down replaces the adapter contents and resets paging to 1; the adapter
                    // is created here if the first load did not create it.
                    if (isRefreshing){
                        mCurrentPage=1;
                        if (adapter == null) {
                            mlist = data;
                            initSuccessView();
                        } else {
                            adapter.updateData(data);
                        }
                        ptrRefreshview.onRefreshComplete();
                    }else{
                        mlist = data;
                        ptrRefreshview.onRefreshComplete();
                        initSuccessView();
                    }
                    // The header is refreshed only from page-1 responses.
                    initDate(response.body());
                }
            }
            @Override
            public void onFailure(Call<LeaveMessageReplyBean> call, Throwable t) {
                Log.d("","");
                // Page-1 failures stop the spinner directly; later pages go through
                // completedRefresh.
                if (page==1){
                    if (isRefreshing){
                        ToastUtils.showNetError(getApplicationContext());
                        ptrRefreshview.onRefreshComplete();
                    }else{
                        ptrRefreshview.onRefreshComplete();
                        ToastUtils.showString( "服务器异常");
                    }
                }else{
                    ToastUtils.showNetError(getApplicationContext());
                    // Stepping back lets the next pull-up retry the same page.
                    mCurrentPage--;
                    ptrRefreshview.onRefreshComplete();
                    completedRefresh();
                }
            }
        });
    }

    /**
     * Acts only while the field isRefreshing is true; that field is set by pull-down and cleared
     * here.
     */
    private void completedRefresh() {
        if (isRefreshing) {
            ptrRefreshview.onRefreshComplete();
            isRefreshing = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Sent only if a reply posted during this screen's life.
        if (isLeaveSuccess){
            sendBroadcast(new Intent().setAction("bus_task_reply"));
        }
    }

    LeaveMessageReplyAdapter adapter;
    /**
     * 界面渲染
     */
    private void initSuccessView() {
        // The first call creates the adapter with mlist and attaches it; later calls just swap its
        // data.
        if (adapter == null) {
            adapter = new LeaveMessageReplyAdapter(this, mlist);
            ptrRefreshview.setAdapter(adapter);
        } else {
            adapter.updateData(mlist);
        }
    }
    /**
     * True while the send button shows its disabled look, so enabling happens once per change from
     * empty to non-empty text rather than on every keystroke.
     */
    private boolean isChangeBg = true;
    private class EditClick implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            // Empty text disables sending and re-arms isChangeBg so the next typed character
            // enables it again.
            if (s.length()==0){
                isChangeBg = true;
                textSend.setEnabled(false);
                textSend.setBackgroundResource(R.drawable.shape_send_message_up_color);
                return;
            }else{
                if (isChangeBg){
                    isChangeBg = false;
                    textSend.setEnabled(true);
                    textSend.setBackgroundResource(R.drawable.shape_send_message_down_color2);
                    return;
                }
            }
        }
    }
}
