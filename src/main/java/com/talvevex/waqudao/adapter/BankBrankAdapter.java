/*
 * Draws bank rows for a selection list built on PopupTextAdapter, replacing the plain text row
 * with a logo, the bank name and a check mark. The mark follows the parent's selectedPosition
 * field, so changing the selection needs a redraw before the mark moves.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.BankBean;
import com.talvevex.waqudao.netutils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 选择银行卡的列表, 选中的一项带勾
 */
public class BankBrankAdapter extends PopupTextAdapter<BankBean> {

    public BankBrankAdapter(Context context, List<BankBean> list) {
        super(context, list);
    }

    @Override
    protected String getText(BankBean item) {
        return item.getBank_name();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_bank_brank, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BankBean bankBean = list.get(position);
        GlideUtils.loadToCircleView(context, bankBean.getBank_logo(), holder.civIcon);
        holder.textBankName.setText(getText(bankBean));
        // INVISIBLE rather than GONE keeps the mark's space, so names line up. Every bind sets the
        // visibility because a recycled row may still carry an old check.
        holder.imgSelect.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.civ_icon)
        CircleImageView civIcon;
        @BindView(R.id.text_bank_name)
        TextView textBankName;
        @BindView(R.id.img_select)
        ImageView imgSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
