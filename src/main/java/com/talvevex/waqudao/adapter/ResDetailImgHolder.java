/*
 * Holder that shows one ResDetailBean picture. initView inflates the single-image item layout, and
 * setDatas loads the entry's path into the iv image view through GlideUtils.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.ResDetailBean;
import com.talvevex.waqudao.netutils.GlideUtils;

public class ResDetailImgHolder extends AbsBaseHolder<ResDetailBean.PicIdArrBean> {
    @BindView(R.id.iv)
    ImageView iv;
    public ResDetailImgHolder(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.item_resdetial_img, null);
        return view;
    }


    @Override
    public void setDatas(ResDetailBean.PicIdArrBean data) {

        GlideUtils.loadNormalImg(context, data.getPath(), iv);

    }
}
