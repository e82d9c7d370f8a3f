/*
 * Shows wallet entries, each with its remark, time and amount, under sticky month headers. The
 * header text and header id both come from the first seven characters of time_cr. Rows of one
 * month therefore share a header, but only while they sit next to each other in the list.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.WalletDetailBean;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 账户明细, 按月份(time_cr 的 yyyy-MM)分组显示吸顶的月份头
 */
public class AccountDetailAdapter extends AbsBaseAdapter<WalletDetailBean> implements StickyListHeadersAdapter {

    public AccountDetailAdapter(Context context, List<WalletDetailBean> datas) {
        super(context, datas);
    }

    @Override
    public AbsBaseHolder getHolder() {
        return new DetailHolder(context);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_popup_text, null);
            // The background is set only when inflating; recycled header views keep it.
            convertView.setBackgroundResource(R.color.app_bg);
        }
        ((TextView) convertView).setText(getMonth(position));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The "yyyy-MM" prefix with its dash removed becomes the number yyyyMM, so each month gets
        // its own id. A non-digit character there throws NumberFormatException.
        return Long.parseLong(getMonth(position).replace("-", ""));
    }

    private String getMonth(int position) {
        // time_cr must have at least seven characters or substring throws.
        return datas.get(position).getTime_cr().substring(0, 7);
    }

    static class DetailHolder extends AbsBaseHolder<WalletDetailBean> {
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_value)
        TextView textValue;

        public DetailHolder(Context context) {
            super(context);
        }

        @Override
        public View initView() {
            return View.inflate(context, R.layout.item_record, null);
        }

        @Override
        public void setDatas(WalletDetailBean data) {
            textTitle.setText(data.getRemark());
            textTime.setText(data.getTime_cr());
            textValue.setText(data.getAmount());
        }
    }
}
