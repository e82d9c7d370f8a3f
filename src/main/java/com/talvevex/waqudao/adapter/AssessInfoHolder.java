/*
 * Draws one review row: inflates item_assess and, in setDatas, fills the name, score, time, text
 * and round avatar from an AssessInfo.DataBean. imgVip is bound but setDatas leaves it unchanged.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.AssessInfo;
import com.talvevex.waqudao.netutils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class AssessInfoHolder extends AbsBaseHolder<AssessInfo.DataBean> {
    @BindView(R.id.civ_icon)
    CircleImageView civIcon;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.text_score)
    TextView textScore;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.text_assess_info)
    TextView textAssessInfo;

    public AssessInfoHolder(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        // Inflated with no parent, so the layout params of the root in item_assess are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_assess, null);
        return view;
    }

    @Override
    public void setDatas(AssessInfo.DataBean bean) {
        textName.setText(bean.getUsername());
        // Adds the 分 suffix to the score, so a score of 4 shows as "4分".
        textScore.setText(bean.getScore() + "分");
        textTime.setText(bean.getAddtime());
        textAssessInfo.setText(bean.getContent());
        // Passing the application context keeps the image load from holding on to a short-lived
        // context.
        GlideUtils.loadToCircleView(context.getApplicationContext(), bean.getUser_logo(), civIcon);
    }
}
