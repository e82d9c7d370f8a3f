/*
 * A white title-plus-description block whose two texts can come from XML attributes or be set
 * later in code.
 */
package com.talvevex.waqudao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvevex.waqudao.R;

public class InfoDesView extends FrameLayout {

    private TextView infoTitle;
    private TextView infoDes;
    private String mTitle;
    private String mDes;


    public InfoDesView(Context context) {
        this(context, null);
    }

    public InfoDesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoDesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The first and second attributes of the InfoDesView styleable become the title and the
        // description. recycle releases the TypedArray, so it has to come after both reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InfoDesView);
        mTitle = typedArray.getString(0);
        mDes = typedArray.getString(1);
        typedArray.recycle();

        initView(context);
    }

    private void initView(Context context){
        setBackgroundColor(Color.WHITE);
        // With attachToRoot true, the layout is inflated into this view, so the returned view is
        // this and the lookups search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.infodes, this,true);
        infoTitle = (TextView)view.findViewById(R.id.info_title);
        infoDes = (TextView)view.findViewById(R.id.info_des);
        // An attribute left out of the XML reads as null, and in that case the text defined in the
        // layout is kept.
        if (mTitle != null){
            infoTitle.setText(mTitle);
        }
        if (mDes != null){
            infoDes.setText(mDes);
        }
    }

    /**
     * 设置描述
     * @param s
     */
    public void setInfoDesText(String s) {
        infoDes.setText(s);
    }

    /**
     * 设置标题
     * @param s
     */
    public void setInfoTitleText(String s){
        infoTitle.setText(s);
    }
}
