/*
 * Lists followed businesses; each row shows the business logo, loaded into a circular image
 * through GlideUtils, and the business name. This class only supplies AttentionHolder. View
 * recycling and the call to setDatas for every drawn row come from AbsBaseAdapter.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.AttentionBean;
import com.talvevex.waqudao.netutils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我关注的企业
 */
public class AttentionAdapter extends AbsBaseAdapter<AttentionBean.DataBean> {

    public AttentionAdapter(Context context, List<AttentionBean.DataBean> datas) {
        super(context, datas);
    }

    @Override
    public AbsBaseHolder getHolder() {
        return new AttentionHolder(context);
    }

    /**
     * Its annotated fields are bound in the AbsBaseHolder constructor, so they are ready before
     * setDatas is first called.
     */
    static class AttentionHolder extends AbsBaseHolder<AttentionBean.DataBean> {
        @BindView(R.id.civ_icon)
        CircleImageView civIcon;
        @BindView(R.id.text_name)
        TextView textName;

        public AttentionHolder(Context context) {
            super(context);
        }

        @Override
        public View initView() {
            return View.inflate(context, R.layout.item_contact_friend, null);
        }

        @Override
        public void setDatas(AttentionBean.DataBean data) {
            GlideUtils.loadToCircleView(context, data.getBusi_logo(), civIcon);
            textName.setText(data.getBusi_name());
        }
    }
}
