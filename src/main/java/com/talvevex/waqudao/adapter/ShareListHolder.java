/*
 * A standalone AbsBaseHolder for share articles. It inflates item_task_row, and setDatas loads the
 * cover image with GlideUtils, then fills the title, the summary and a heat label with the hit
 * count.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.ShareBean;
import com.talvevex.waqudao.netutils.GlideUtils;

public class ShareListHolder extends AbsBaseHolder<ShareBean> {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_desc)
    TextView textDesc;
    @BindView(R.id.text_right)
    TextView textRight;

    public ShareListHolder(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        return View.inflate(context, R.layout.item_task_row, null);
    }

    @Override
    public void setDatas(ShareBean data) {
        GlideUtils.loadNormalImg(context, data.getShare_cover(), ivIcon);
        textTitle.setText(data.getShare_title());
        textDesc.setText(data.getSummary());
        // Concatenation builds the label, so 120 hits shows as "热度:120".
        textRight.setText("热度:" + data.getHits());
    }
}
