/*
 * Shows one chat conversation as plain text lines and sends typed text to the same user. onCreate
 * reads the user id and stores any company name under it in DemoDBManager, so the title and each
 * line use that name. It requests the order header only when an order id is given, then fills the
 * list. The list is rebuilt from the chat client's conversation only in onCreate and after each
 * send. Retrofit callbacks arrive on the main thread, so the header views are set directly.
 */
package com.talvevex.waqudao.hx.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.http.ChatTopDateBean;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.hx.db.DemoDBManager;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.UiUtils;
import com.talvevex.waqudao.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The chat with one user (EaseConstant.EXTRA_USER_ID): the order it is about on top when an
 * "order_id" comes with its "sid", "sign" and "timestamp", the messages, and a box to send text.
 * A "to_company_name" extra names the user, here and in the conversation list.
 */
public class ChatActivity extends BaseActivity {
    @BindView(R.id.titleBarView)
    TitleBarView titleBarView;
    @BindView(R.id.ll_order_head)
    LinearLayout llOrderHead;
    @BindView(R.id.text_order_title)
    TextView textOrderTitle;
    @BindView(R.id.text_order_sn)
    TextView textOrderSn;
    @BindView(R.id.text_order_parties)
    TextView textOrderParties;
    @BindView(R.id.text_order_commission)
    TextView textOrderCommission;
    @BindView(R.id.list_message)
    ListView listMessage;
    @BindView(R.id.edit_message)
    EditText editMessage;
    /**
     * The other side's chat user name. It keys the conversation, the saved display name and each
     * sent message.
     */
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        mUserId = getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID);
        String name = getIntent().getStringExtra("to_company_name");
        // An empty or missing name is not saved, so the title shows an earlier saved name or,
        // failing that, the id itself.
        if (!TextUtils.isEmpty(name)) {
            DemoDBManager.getInstance().saveUserName(mUserId, name);
        }
        titleBarView.setTitleTitle(DemoDBManager.getInstance().getUserName(mUserId));
        String orderId = getIntent().getStringExtra("order_id");
        if (orderId != null) {
            getOrderHead(orderId);
        }
        showMessages();
    }

    private void getOrderHead(String orderId) {
        // Uses the plain service, so only the sid, sign and timestamp extras from the intent go
        // with the call. Retrofit leaves any missing extra out of the form.
        RetrofitUtils.getService().getChatTopDate(orderId, getIntent().getStringExtra("sid"),
                getIntent().getStringExtra("sign"), getIntent().getStringExtra("timestamp"))
                .enqueue(new Callback<ChatTopDateBean>() {
                    @Override
                    public void onResponse(Call<ChatTopDateBean> call, Response<ChatTopDateBean> response) {
                        // Only a status-1 reply with at least one entry fills the header, and the
                        // header is made visible only then. Failures and other statuses are
                        // ignored.
                        if (response.body() != null && response.body().getStatus() == 1) {
                            ChatTopDateBean.DataBean order = response.body().getData().get(0);
                            textOrderTitle.setText(order.getTitle());
                            textOrderSn.setText("订单编号:" + order.getSn());
                            // Joins the two names with a slash: source "A" and target "B" give "A
                            // / B".
                            textOrderParties.setText(order.getSource_name() + " / " + order.getTarget_name());
                            textOrderCommission.setText("佣金:" + order.getChannel_commission());
                            llOrderHead.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ChatTopDateBean> call, Throwable t) {
                    }
                });
    }

    private void showMessages() {
        List<String> lines = new ArrayList<>();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(mUserId);
        // getConversation may return null when there is no chat with this user yet. The list then
        // shows no lines.
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                // Each line is the sender's saved display name, or the sender's chat name when
                // none is saved, followed by the message text.
                lines.add(DemoDBManager.getInstance().getUserName(message.getFrom()) + ": " + message.getBody().getMessage());
            }
        }
        listMessage.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        // Moves the selection to the last line so the newest message is in view.
        listMessage.setSelection(lines.size() - 1);
    }

    @OnClick({R.id.title_back, R.id.btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_send:
                String content = UiUtils.getString(editMessage);
                // Empty input sends nothing and leaves the list as it is.
                if (!content.isEmpty()) {
                    EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, mUserId));
                    editMessage.setText("");
                    // A new adapter is built from the conversation again after sendMessage.
                    showMessages();
                }
                break;
        }
    }
}
