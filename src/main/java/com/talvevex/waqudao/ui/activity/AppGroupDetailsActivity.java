/*
 * Shows the member list of a chat group, with the group id taken from the launching intent. The
 * group is looked up through the Hyphenate EMClient group manager, and the title first shows the
 * member count the group object reports. Members are then fetched page by page on a background
 * thread into memberList. A message to the main-thread handler then attaches the list adapter and
 * resets the title count to the number actually fetched.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.AppGropDetailsAdapter;
import com.talvevex.waqudao.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 软件群聊详情
 */
public class AppGroupDetailsActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_collect)
    ImageButton titleCollect;
    @BindView(R.id.title_share)
    ImageButton titleShare;
    @BindView(R.id.title_help)
    ImageButton titleHelp;
    @BindView(R.id.title_more)
    ImageButton titleMore;
    @BindView(R.id.title_dec)
    TextView titleDec;
    @BindView(R.id.title_rule)
    TextView titleRule;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.list_date)
    ListView listDate;

    private String groupId;
    private EMGroup group;
    /**
     * Written by the worker thread in getGroupMember and read by the handler only after that
     * thread has sent its message.
     */
    List<String> memberList;
    AppGropDetailsAdapter appGropDetailsAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_gruop_details);
        ButterKnife.bind(this);
        initView();
        Log.d("","");
    }

    private void initView() {
        groupId = getIntent().getStringExtra("groupId");
        titleShare.setVisibility(View.GONE);
       group = EMClient.getInstance().groupManager().getGroup(groupId);
        // The count shown here comes from the group object; the handler later replaces it with the
        // size of the fetched list.
        titleTitle.setText(group.getGroupName() + "(" + group.getMemberCount() + "人)");
        getGroupMember();
    }

    private void getGroupMember() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    memberList = new ArrayList<>();
                    EMCursorResult<String> result = null;
                    // The first request passes an empty cursor, and later requests pass the cursor
                    // returned by the previous page. Paging stops when the cursor is empty or a
                    // page holds fewer than 20 names. Example: 45 members arrive as pages of 20,
                    // 20 and 5, and the short third page ends the loop.
                    do {
                        //分页获取群成员列表，每页20
                        result = EMClient.getInstance().groupManager().fetchGroupMembers(groupId,
                                result!=null?result.getCursor():"", 20);
                        memberList.addAll(result.getData());
                    } while (!TextUtils.isEmpty(result.getCursor()) && result.getData().size() == 20);
                    Log.d("AppGroupDetailsActivity","-->"+memberList.toString());

                    // Network calls run off the main thread, so the UI update is handed to the
                    // handler, which runs on the thread that created it, the activity's main
                    // thread.
                    handler.sendEmptyMessage(1);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }
        }).start();
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                Toast.makeText(AppGroupDetailsActivity.this, "获取群成员失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // The adapter is created only once, wrapping memberList; later messages reuse it.
            if (appGropDetailsAdapter == null) {
                appGropDetailsAdapter = new AppGropDetailsAdapter(memberList,AppGroupDetailsActivity.this);
            }
            listDate.setAdapter(appGropDetailsAdapter);
            titleTitle.setText(group.getGroupName() + "(" + memberList.size() + "人)");
        }
    };

    @OnClick(R.id.title_back)
    public void onClick(View view) {
       switch (view.getId()){
           case R.id.title_back:
            finish();
               break;
       }
    }
}
