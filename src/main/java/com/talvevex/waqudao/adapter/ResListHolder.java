/*
 * Holder for one ResBean row. It fills the city, name and trade text from the bean, then picks one
 * of four bundled trade icons from the bean's channel_pic value.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.ResBean;
import com.talvevex.waqudao.netutils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ResListHolder extends AbsBaseHolder<ResBean> {
    @BindView(R.id.civ_icon)
    CircleImageView civIcon;
    @BindView(R.id.text_city)
    TextView textCity;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_trade)
    TextView textTrade;

    public ResListHolder(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reslist, null);


        return view;
    }

    @Override
    public void setDatas(ResBean data) {

        textCity.setText(data.getChannel_address());
        textName.setText(data.getName());
        textTrade.setText(data.getCat_name());
        // With no channel_pic, no icon is loaded at all.
        if(data.getChannel_pic() != null)
        {
            // The value must parse as an integer. For example, "2" selects trade2, while "7" or
            // "0" falls through to trade4. A non-numeric string throws NumberFormatException.
            int channel_pic = Integer.valueOf(data.getChannel_pic());

            if(channel_pic == 1){
                GlideUtils.loadNativeImg(context,R.mipmap.trade1,civIcon);
            }else if(channel_pic == 2){
                GlideUtils.loadNativeImg(context,R.mipmap.trade2,civIcon);
            }else if(channel_pic == 3){
                GlideUtils.loadNativeImg(context,R.mipmap.trade3,civIcon);
            }else{
                GlideUtils.loadNativeImg(context,R.mipmap.trade4,civIcon);
            }
        }

    }
}
