/*
 * Lists invite records, one row per InviteFriendBean.DataBean. getHolder creates an
 * InviteRewardHolder, which inflates the same item_record row used for point records. It fills
 * only the title and value views with the invitee's phone and reward, so the row's text_time view
 * is left as inflated.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.InviteFriendBean;

import java.util.List;

/**
 * 邀请记录: 被邀请人手机与奖励
 */
public class InviteRewardAdapter extends AbsBaseAdapter<InviteFriendBean.DataBean> {

    public InviteRewardAdapter(Context context, List<InviteFriendBean.DataBean> datas) {
        super(context, datas);
    }

    @Override
    public AbsBaseHolder getHolder() {
        return new InviteRewardHolder(context);
    }

    static class InviteRewardHolder extends AbsBaseHolder<InviteFriendBean.DataBean> {
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_value)
        TextView textValue;

        public InviteRewardHolder(Context context) {
            super(context);
        }

        @Override
        public View initView() {
            return View.inflate(context, R.layout.item_record, null);
        }

        @Override
        public void setDatas(InviteFriendBean.DataBean data) {
            // Reads the public fields phone and money directly instead of through getters.
            textTitle.setText(data.phone);
            textValue.setText(data.money);
        }
    }
}
