/*
 * Holder for one ShareBean row in the relay list. initView inflates item_share_relay, and setDatas
 * fills the cover, title, summary, two reward figures and hit count from the bean.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.ShareBean;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.view.RoundImageView;

public class ShareRelayHolder extends AbsBaseHolder<ShareBean> {
    @BindView(R.id.civ_icon)
    RoundImageView civIcon;
    @BindView(R.id.share_title)
    TextView shareTitle;
    @BindView(R.id.share_des)
    TextView shareDes;
    @BindView(R.id.text_access_bounty)
    TextView textAccessBounty;
    @BindView(R.id.ll_access_bounty)
    LinearLayout llAccessBounty;
    @BindView(R.id.text_bounty)
    TextView textBounty;
    @BindView(R.id.ll_bounty)
    LinearLayout llBounty;
    @BindView(R.id.text_hit)
    TextView textHit;
    public ShareRelayHolder(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View view=View.inflate(context, R.layout.item_share_relay,null);
        return view;
    }

    @Override
    public void setDatas(ShareBean data) {
        GlideUtils.loadToCircleView(context,data.getShare_cover(),civIcon);
        shareDes.setText(data.getSummary());
        shareTitle.setText(data.getShare_title());
        // Concatenating with an empty string turns the reward value into text whatever its type.
        // An int passed straight to setText would be read as a resource id.
        textAccessBounty.setText(data.getEvery_share_click_reward()+"");
        textBounty.setText(data.getEvery_task_share_reward()+"");
        // Prefixes the label to the hit count; for example, 120 hits shows as 热度:  120.
        textHit.setText("热度:  "+data.getHits());
        textHit.setText("热度:  "+data.getHits());

    }

}
