/*
 * Lists leave messages, one row per LeaveMessageListBean.DataBean, using the adapter and holder
 * base classes. getHolder supplies a fresh holder. The holder inflates the row layout in initView,
 * and setDatas fills the views from one entry: avatar, sender name, message text, reply count and
 * the first reply if there is one. The @BindView fields must be filled by the binding class before
 * setDatas runs, since setDatas writes to them without null checks. Tapping the reply text opens
 * LeaveMsReplyActivity for that message.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.LeaveMessageListBean;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.ui.activity.LeaveMsReplyActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LeaveMessgeAdapter extends AbsBaseAdapter<LeaveMessageListBean.DataBean> {

    public LeaveMessgeAdapter(Context context, List<LeaveMessageListBean.DataBean> datas) {
        super(context, datas);
    }

    @Override
    public AbsBaseHolder getHolder() {
        // Every call builds a new holder on the adapter's context.
        return new InviteRewardHolder(context);
    }

    static class InviteRewardHolder extends AbsBaseHolder<LeaveMessageListBean.DataBean> {

        @BindView(R.id.iv_company_logo)
        CircleImageView ivCompanyLogo;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_company_res)
        TextView textCompanyRes;
        @BindView(R.id.text_reply_counts)
        TextView textReplyCounts;
        @BindView(R.id.text_reply)
        TextView textReply;
        @BindView(R.id.text_bus_reply_hint)
        TextView textBusReplyHint;
        @BindView(R.id.text_bus_reply)
        TextView textBusReply;
        @BindView(R.id.ll_bus_reply)
        LinearLayout llBusReply;

        public InviteRewardHolder(Context context) {
            super(context);
        }

        @Override
        public View initView() {
            // Inflated with no parent, so the row is not attached to any container here.
            View view = View.inflate(context, R.layout.item_leava_message_list, null);
            return view;
        }

        @Override
        public void setDatas(final LeaveMessageListBean.DataBean data) {
            GlideUtils.loadNormalImgNoTitle(context,data.getUser_logo(),ivCompanyLogo);
            textName.setText(data.getTask_voice_message_user_name());
            textCompanyRes.setText(data.getTask_voice_message_content());
            // The raw count is joined to a fixed suffix; a replie_num of 3 shows "3回复".
            textReplyCounts.setText(data.getReplie_num() + "回复");
            // getReply_content must return a non-null list. Only its first element is shown, and
            // an empty list hides the whole reply block. Visibility is set in both branches, so it
            // depends only on this entry.
            if (data.getReply_content().size() > 0) {
                llBusReply.setVisibility(View.VISIBLE);
                textBusReply.setText(data.getReply_content().get(0).getContent());
            } else {
                llBusReply.setVisibility(View.GONE);
            }
            // The listener captures this entry; replyId is the message id as a string, for example
            // 42 becomes "42".
            textReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, LeaveMsReplyActivity.class)
                            .putExtra("ReplyCounts",data.getReplie_num() + "回复")
                            .putExtra("replyId",data.getTask_voice_message_id() +""));
                }
            });

        }
    }
}
