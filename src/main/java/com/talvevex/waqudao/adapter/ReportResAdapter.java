/*
 * Shows a list of image file paths in a RecyclerView, one photo tile per path, each with a delete
 * button. Each bound tile loads its image with Glide. On a delete click, the tile passes its
 * position to the registered listener. The adapter removes an item only when deleteItem is called
 * with that position. The list passed in is kept by reference and changed in place.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvevex.waqudao.R;

import java.util.List;

public class ReportResAdapter extends RecyclerView.Adapter<ReportResAdapter.ReportHolder> {
    private List<String> mList;
    private Context context;
    private OnDeltetAndAddListener mListener;

    /**
     * The raw List is read as String paths. Changes made to it outside deleteItem need their own
     * notify calls.
     */
    public ReportResAdapter(Context context,@NonNull List mList  ) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public ReportHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view = View.inflate(context, R.layout.item_report_photo, null);

        final ReportHolder holder = new ReportHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final ReportHolder holder, int position) {
        //防止position值改变
        final int layoutPosition= holder.getLayoutPosition();
        BitmapFactory.decodeFile(mList.get(position));
        Glide.with(context).load(mList.get(position)).into(holder.ivImg);
        //删除
        holder.ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   if(mListener!=null){
                       // The position passed is the one captured when this holder was last bound,
                       // which is why deleteItem rebinds the rows that shift.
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
     * Removes one path and refreshes the rows after it. With five paths, deleting index 1 leaves
     * four, so rows 1 to 3 are rebound (start 1, count 4 - 1 = 3) and capture their new positions.
     * Deleting the last index, 4, leaves size 4, so no range change is sent. An index outside
     * 0..size-1 makes List.remove throw.
     */
    public void deleteItem(int layoutPosition) {
        mList.remove(layoutPosition);
        notifyItemRemoved(layoutPosition);
        //通知数据发生改变
        if (layoutPosition != mList.size()) {
            notifyItemRangeChanged(layoutPosition, mList.size()-layoutPosition);
        }

    }

    public void setOnDeleteAndAddListener(OnDeltetAndAddListener listener){

        this.mListener=listener;

    }
    static class ReportHolder extends RecyclerView.ViewHolder{

        ImageView ivImg;
        ImageButton ibDelete;

        public ReportHolder(View itemView) {
            super(itemView);
           ivImg= (ImageView) itemView.findViewById(R.id.iv);
            ibDelete= (ImageButton) itemView.findViewById(R.id.ib_delete);
        }
    }
    public interface OnDeltetAndAddListener{

        //删除
        public void deleteItem(int position);

    }
}
