/*
 * Shows the replies to one left message, turning each TaskVoiceMessageReplyListBean nested under
 * LeaveMessageReplyBean.DataBean into one item_message row. getHolder supplies a ReplyHolder per
 * call, and the holder inflates the row in initView. setDatas puts the replier's user name in the
 * title view, the reply text in the content view and its add time in the time view.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.LeaveMessageReplyBean;

import java.util.List;

/**
 * 一条留言的回复列表
 */
public class LeaveMessageReplyAdapter extends AbsBaseAdapter<LeaveMessageReplyBean.DataBean.TaskVoiceMessageReplyListBean> {

    public LeaveMessageReplyAdapter(Context context, List<LeaveMessageReplyBean.DataBean.TaskVoiceMessageReplyListBean> datas) {
        super(context, datas);
    }

    @Override
    public AbsBaseHolder getHolder() {
        return new ReplyHolder(context);
    }

    static class ReplyHolder extends AbsBaseHolder<LeaveMessageReplyBean.DataBean.TaskVoiceMessageReplyListBean> {
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_content)
        TextView textContent;
        @BindView(R.id.text_time)
        TextView textTime;

        public ReplyHolder(Context context) {
            super(context);
        }

        @Override
        public View initView() {
            // Uses the same item_message row as the system-message list, so text_title,
            // text_content and text_time must stay in that layout for both.
            return View.inflate(context, R.layout.item_message, null);
        }

        @Override
        public void setDatas(LeaveMessageReplyBean.DataBean.TaskVoiceMessageReplyListBean data) {
            textTitle.setText(data.getUser_name());
            textContent.setText(data.getContent());
            textTime.setText(data.getAdd_time());
        }
    }
}
