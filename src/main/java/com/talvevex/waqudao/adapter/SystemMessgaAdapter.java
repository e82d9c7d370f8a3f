/*
 * Lists system messages. getHolder creates a MessageHolder per call, which inflates item_message
 * in initView. In setDatas it puts each SystemMessgaeBean.DataBean's title, content and add time
 * into the row's three text views.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.SystemMessgaeBean;

import java.util.List;

/**
 * 系统消息
 */
public class SystemMessgaAdapter extends AbsBaseAdapter<SystemMessgaeBean.DataBean> {

    public SystemMessgaAdapter(Context context, List<SystemMessgaeBean.DataBean> datas) {
        super(context, datas);
    }

    @Override
    public AbsBaseHolder getHolder() {
        return new MessageHolder(context);
    }

    static class MessageHolder extends AbsBaseHolder<SystemMessgaeBean.DataBean> {
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_content)
        TextView textContent;
        @BindView(R.id.text_time)
        TextView textTime;

        public MessageHolder(Context context) {
            super(context);
        }

        @Override
        public View initView() {
            // Shares item_message with the leave-message reply list, so both depend on text_title,
            // text_content and text_time existing there.
            return View.inflate(context, R.layout.item_message, null);
        }

        @Override
        public void setDatas(SystemMessgaeBean.DataBean data) {
            textTitle.setText(data.getTitle());
            textContent.setText(data.getContent());
            textTime.setText(data.getAdd_time());
        }
    }
}
