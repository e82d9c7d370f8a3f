/*
 * RecyclerView adapter for bank cards. Each row shows the logo, the bank name, the last three card
 * digits and a per-bank background color. If the bean has no color, the row falls back to the
 * layout's own background. Row taps go to OnItemClickListen. A delete button, shown or hidden for
 * all rows through showDeleteImg, reports the card number to OnDeltetListener. The list is owned
 * by the caller and changed in place by deleteItem.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.BankBean;
import com.talvevex.waqudao.netutils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BankManagerAdapter extends RecyclerView.Adapter<BankManagerAdapter.BankHolder> {
    private Context context;
    private List<BankBean> mList;
    private OnDeltetListener mListener;
    /**
     * One flag for all rows; false by default, so delete buttons start hidden.
     */
    private boolean isShownDelete;
    private OnItemClickListen mItemListener;

    public BankManagerAdapter(Context context, @NonNull List<BankBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public BankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bank_manager, parent, false);
        return new BankHolder(view);
    }

    @Override
    public void onBindViewHolder(BankHolder holder, final int position) {
        // Taken when the row is bound; the delete callback gets this value, while the item click
        // gets the adapter position.
        final int layoutPosition = holder.getLayoutPosition();
        final BankBean bankBean = mList.get(position);
        GlideUtils.loadToCircleView(context, bankBean.getBank_logo(), holder.civIcon);
        holder.textBankName.setText(bankBean.getBank_name());
        if (!TextUtils.isEmpty(bankBean.getBank_color())) {
            // Color.parseColor throws IllegalArgumentException for strings it cannot read, such as
            // a missing leading '#'.
            holder.rlItem.setBackgroundColor(Color.parseColor(bankBean.getBank_color()));
        } else {
            // Recycled holders may still carry the previous card's color. A fresh drawable made
            // from the saved state puts the layout default back.
            holder.rlItem.setBackgroundDrawable(holder.defaultBackground == null ? null : holder.defaultBackground.newDrawable());
        }

        final String cardID = bankBean.getBank_card_no();
        // Shows the last three characters; for "6222021234" that is "234". It throws if the number
        // has fewer than three characters or is null.
        holder.textBankIdLast.setText(cardID.substring(cardID.length() - 3, cardID.length()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    mItemListener.onItemClick(bankBean,position);
                }
            }
        });
        holder.ibtnDelete.setVisibility(isShownDelete ? View.VISIBLE : View.GONE);
        holder.ibtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) {
                    mListener.deleteItem(layoutPosition, cardID);
                }
            }
        });
    }

    /**
     * Rebinds every row so all delete buttons change visibility together.
     */
    public void showDeleteImg(boolean flag) {
        isShownDelete = flag;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Removes the bean from the caller's list and animates its removal. The rows after it are then
     * rebound so the positions they captured stay correct. Example: with 5 cards, deleting
     * position 1 leaves 4 and refreshes range (1, 3).
     */
    public void deleteItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        // Deleting the last row leaves no rows after it, so no range update is needed.
        if (position != mList.size()) {
            notifyItemRangeChanged(position, mList.size() - position);
        }
    }

    /**
     * Returns the same list the adapter shows, so changes to it need a notify call to appear.
     */
    public List<BankBean> getList() {
        return mList;
    }

    public void setOnDeleteListener(OnDeltetListener listener) {
        this.mListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListen listener) {
        this.mItemListener = listener;
    }

    static class BankHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_icon)
        CircleImageView civIcon;
        @BindView(R.id.text_bank_name)
        TextView textBankName;
        @BindView(R.id.text_bank_type)
        TextView textBankType;
        @BindView(R.id.text_bank_id)
        TextView textBankId;
        @BindView(R.id.text_bank_id_last)
        TextView textBankIdLast;
        @BindView(R.id.ibtn_delete)
        ImageButton ibtnDelete;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;
        /**
         * The layout's original rlItem background, saved so rows without a bank color can go back
         * to it.
         */
        Drawable.ConstantState defaultBackground;


        public BankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Drawable background = rlItem.getBackground();
            // getConstantState lets each rebind make a new drawable, not share one instance
            // between rows.
            defaultBackground = background == null ? null : background.getConstantState();
        }
    }

    /**
     * 删除监听
     */
    public interface OnDeltetListener {
        /**
         * Receives the layout position captured at bind time and the full card number of the row.
         */
        void deleteItem(int position, String cardId);
    }

    /**
     * item监听
     */
    public interface OnItemClickListen {
        /**
         * Receives the clicked bean and the position that was passed to onBindViewHolder.
         */
        void onItemClick(BankBean bankBean, int position);
    }
}
