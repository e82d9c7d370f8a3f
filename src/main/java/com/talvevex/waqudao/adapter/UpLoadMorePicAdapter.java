/*
 * Shows the pictures chosen for upload. Items with res 0 are picked files, loaded by path and
 * shown with a delete button. Other items are bundled drawables, loaded through GlideUtils without
 * a delete button. Delete taps report the holder's bound position to OnDeltetAndAddListener. A tap
 * on the image at position 0 calls OpenAlmb, but only while clicks are allowed. The host removes
 * entries through deleteItem, which changes the shared list and notifies the RecyclerView.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.UpLoadMorePicBean;
import com.talvevex.waqudao.netutils.GlideUtils;

import java.util.List;

public class UpLoadMorePicAdapter extends RecyclerView.Adapter<UpLoadMorePicAdapter.ReportHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference, not copied, so changes on either side are visible to
     * both. The constructor accepts a raw List.
     */
    private List<UpLoadMorePicBean> mList;
    private UpLoadMorePicAdapter.OnDeltetAndAddListener mListener;


    /**
     * This flag only gates the tap on the position-0 image. isAllow switches it.
     */
    private boolean isAllowClick=true;//设置是否允许点击

    public UpLoadMorePicAdapter(Context context, @NonNull List mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public UpLoadMorePicAdapter.ReportHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_upload_pic, null);
        ReportHolder reportHolder = new ReportHolder(view);
        return reportHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(UpLoadMorePicAdapter.ReportHolder holder, final int position) {
        // The position captured here is what the delete listener reports. It stays current only
        // because deleteItem rebinds the rows after a removal.
        final int layoutPosition = holder.getLayoutPosition();
        // A res of 0 marks a picked file. The file path is loaded, and the item can be deleted.
        if (mList.get(position).getRes() == 0) { //如果不是0 就是显示本地图片了
            holder.ibDelete.setVisibility(View.VISIBLE);
            Glide.with(context).load(mList.get(position).getCurrentFileStr()).into(holder.ivImg);
        }else{
            holder.ibDelete.setVisibility(View.GONE);
            GlideUtils.loadNativeImg(context,mList.get(position).getRes(),holder.ivImg);

        }
        /**
         * 点击删除之后
         */
        holder.ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!=null){
                    mListener.deleteItem(layoutPosition);
                }

            }
        });
        /**
         * 点击加号的时候的跳转
         */
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the item bound at position 0 reacts to an image tap. Taps on other images
                // do nothing.
                if(position==0){
                    if (isAllowClick){
                        if (mListener!=null){
                            mListener.OpenAlmb();
                        }
                    }
                }
            }
        });

    }

    public void isAllow(boolean isAllow){
        isAllowClick=isAllow;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Removing position 2 from 5 items leaves 4. The rows at positions 2–3 are then rebound, so
     * their stored positions move down by one. Removing position 4 leaves a size of 4, which
     * equals the position, so there is nothing left to rebind.
     */
    public void deleteItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        if (position != mList.size()) {//如果移除的是最后一个，忽略
            notifyItemRangeChanged(position, mList.size() - position);
        }
    }

    /**
     * Until a listener is set, delete and add taps are ignored.
     */
    public void setOnDeleteAndAddListener(OnDeltetAndAddListener listene){
        this.mListener = listene;
    }

    static class ReportHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        ImageView ibDelete;

        public ReportHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.img_head);
            ibDelete = (ImageView) itemView.findViewById(R.id.cancle);

        }
    }


    public  interface  OnDeltetAndAddListener{
        void deleteItem(int position);
        void OpenAlmb();
    }
}
