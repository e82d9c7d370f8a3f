/*
 * Lists every chat conversation held by the Hyphenate chat client, one row per conversation
 * showing the user's name from DemoDBManager and the text of its newest message. Tapping a row
 * opens ChatActivity for that user. onResume rebuilds the rows and mUserIds in the same loop, so
 * row n and mUserIds index n always name the same conversation, and the click listener set once in
 * onCreate relies on that match. An empty list shows textEmpty instead.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.hx.db.DemoDBManager;
import com.talvevex.waqudao.hx.ui.ChatActivity;
import com.talvevex.waqudao.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The chat conversations, each with its user's name and last message; a tap opens the chat. */
public class MessageListActivity extends BaseActivity {
    @BindView(R.id.list_conversation)
    ListView listConversation;
    @BindView(R.id.text_empty)
    TextView textEmpty;
    /**
     * User ids in adapter order, so the index equals the list position; onResume refills it.
     */
    private final List<String> mUserIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        listConversation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mUserIds directly, which is valid because each row and its id
                // are appended together.
                startActivity(new Intent(MessageListActivity.this, ChatActivity.class)
                        .putExtra(EaseConstant.EXTRA_USER_ID, mUserIds.get(position)));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first so that returning from a chat does not append duplicate ids after the old
        // ones and shift the positions.
        mUserIds.clear();
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map.Entry<String, EMConversation> entry : EMClient.getInstance().chatManager().getAllConversations().entrySet()) {
            List<EMMessage> messages = entry.getValue().getAllMessages();
            Map<String, String> row = new HashMap<>();
            row.put("name", DemoDBManager.getInstance().getUserName(entry.getKey()));
            // The newest message is the last element of getAllMessages; a conversation with no
            // messages shows an empty second line.
            row.put("last", messages.isEmpty() ? "" : messages.get(messages.size() - 1).getBody().getMessage());
            rows.add(row);
            mUserIds.add(entry.getKey());
        }
        // SimpleAdapter puts key "name" into text1 and key "last" into text2 of the platform's
        // two-line row.
        listConversation.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "last"}, new int[]{android.R.id.text1, android.R.id.text2}));
        textEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }
}
