package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
public class BankBrankAdapter extends BaseAdapter {
    private Context context;
    private List<BankBean> list;
    private int selectedPosition = -1;

    public BankBrankAdapter(Context context, List<BankBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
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
        holder.textBankName.setText(bankBean.getBank_name());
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
