/*
 * An ImageView that switches between a normal and a selected image on each tap, once setImage has
 * supplied the two drawable resources and registered the view as its own click listener. The
 * selected flag is kept in its own field, and both setSelected and taps update it.
 */
package com.talvevex.waqudao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class CanSelectImgView extends ImageView implements View.OnClickListener {

    /**
     * -1 means unset; only ids above 0 are applied, so an unset image leaves the current drawable
     * as it is.
     */
    private int resNormalId = -1;  //非选中状态的图片

    private int resSelecteId = -1;  //选中状态的图片

    private boolean isSelected = false;

    public CanSelectImgView(Context context) {
        super(context);
    }

    public CanSelectImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanSelectImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置当前的图片
     * @param resNormalId 未选中时的图片
     * @param resSelecteId 选中时图片
     */
    public void setImage(int resNormalId,int resSelecteId){
        this.resNormalId = resNormalId;
        this.resSelecteId = resSelecteId;

        if (resNormalId > 0){
            setImageResource(resNormalId);
        }

        // Taps do not change the image until this line has run.
        setOnClickListener(this);
    }


    private void setIsSelected(boolean isSelected){
        this.isSelected = isSelected;

        if (isSelected){
            if (resSelecteId > 0){
                setImageResource(resSelecteId);
            }
        }else{
            if (resNormalId > 0){
                setImageResource(resNormalId);
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // The call to super keeps View's own selected state in step, and setIsSelected swaps the
        // drawable.
        super.setSelected(selected);
        setIsSelected(selected);
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void onClick(View v) {
        setIsSelected(!isSelected);

    }
}
