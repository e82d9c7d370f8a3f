/*
 * Shows uploaded photos from an UploadPhotoListBean list, loading each URL with Glide. A delete
 * icon appears only when the type is 1. A tap on that icon reports the bound position to the
 * listener. The host then calls deleteItem to remove the entry from the shared list and shift the
 * rows after it.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.UploadPhotoListBean;
import com.talvevex.waqudao.view.RoundImageView;

import java.util.List;

public class UpdatePictureAdapter2 extends RecyclerView.Adapter<UpdatePictureAdapter2.ReportHolder> {
    private Context context;
    /**
     * This is the caller's list, not a copy, so removals here also change the caller's data.
     */
    private List<UploadPhotoListBean> mList;
    /**
     * Only onBindViewHolder reads this. Setting it to 1 shows delete icons on rows bound
     * afterwards, and any other value hides them.
     */
    private int Type = 0;
    private OnDeltetAndAddListener mListener;

    public UpdatePictureAdapter2(Context context, @NonNull List<UploadPhotoListBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setType(int type) {
        Type = type;
    }

    @Override
    public ReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_update_picture, null);
        ReportHolder reportHolder = new ReportHolder(view);
        return reportHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(ReportHolder holder, int position) {
        // The delete listener reports this bind-time position. deleteItem rebinds the later rows
        // so their stored positions stay in step with the list.
        final int layoutPosition = holder.getLayoutPosition();
        // 根据图片的路径解码图片，结果未被使用
        BitmapFactory.decodeFile(mList.get(position).getUrl());
        // Both branches set visibility, so a recycled holder does not keep the previous row's
        // state.
        if (Type == 1) {
            holder.ibDelete.setVisibility(View.VISIBLE);
        }else{
            holder.ibDelete.setVisibility(View.GONE);
        }

        Glide.with(context).load(mList.get(position).getUrl()).into(holder.ivImg);

        /**
         * 点击删除之后
         */
        holder.ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.deleteItem(layoutPosition);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Removing position 0 from 4 items leaves 3, and positions 0–2 are rebound (a count of 3).
     * Removing position 3 leaves a size of 3, equal to the position, so no range is rebound.
     */
    public void deleteItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        if (position != mList.size()) {//如果移除的是最后一个，忽略
            notifyItemRangeChanged(position, mList.size() - position);
        }
    }

    public void setOnDeleteAndAddListener(OnDeltetAndAddListener listene) {
        this.mListener = listene;
    }

    static class ReportHolder extends RecyclerView.ViewHolder {
        RoundImageView ivImg;
        ImageView ibDelete;

        public ReportHolder(View itemView) {
            super(itemView);
            // The lookup assumes iv_task_icon in item_update_picture is a RoundImageView;
            // otherwise the cast throws.
            ivImg = (RoundImageView) itemView.findViewById(R.id.iv_task_icon);
            ibDelete = (ImageView) itemView.findViewById(R.id.img_deleter);

        }
    }


    public interface OnDeltetAndAddListener {
        void deleteItem(int position);
    }
}
