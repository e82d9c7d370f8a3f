/*
 * Custom title bar that inflates a layout with back, title, text-button and search controls into
 * itself and sets them up from XML attributes read at construction. The attributes supply the
 * title text, a right-side label and a search flag, and each control whose attribute is absent is
 * hidden. A white background switches the back icon and text to dark variants. Two setters change
 * the title and the background afterwards.
 */
package com.talvevex.waqudao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevex.waqudao.R;

/**
 * 单个Title的封装类
 * 属性：设置标题title 右上角按钮文字Des 搜索按钮Search
 */
public class TitleBarView extends RelativeLayout {
    /*标题*/
    private String mTitle;
    /*右上角文字*/
    private String mDes;
    /*搜索按钮，为null时隐藏*/
    private String Search;

    private ImageButton titleBack;
    private TextView titleTitle;
    private Button titleNext;
    private ImageButton titleSearch;

    //背景颜色
    private int backgroundColor;
    View view;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are read by index 0, 1 and 2 in the order the TitleBarView styleable declares
        // them. Reordering that declaration changes which value lands in which field.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        mTitle = mTypedArray.getString(0);
        mDes = mTypedArray.getString(1);
        Search = mTypedArray.getString(2);

        // Only a plain color background is captured. Any other drawable leaves backgroundColor at
        // 0, so the white check in initView does not match.
        Drawable drawable = getBackground();
        if (drawable instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) drawable).getColor();
        }
        mTypedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true the layout is added to this bar and the bar itself is returned,
        // so later findViewById and setBackgroundResource calls act on the bar.
        view = LayoutInflater.from(context).inflate(R.layout.titlebar, this, true);
        titleBack = (ImageButton) view.findViewById(R.id.title_back);
        titleTitle = (TextView) view.findViewById(R.id.title_title);
        titleNext = (Button) view.findViewById(R.id.title_next);
        titleSearch = (ImageButton) view.findViewById(R.id.title_search);
        if (mTitle != null) {
            titleTitle.setText(mTitle);
        }
        if (mDes == null) {
            titleNext.setVisibility(View.GONE);
        } else {
            titleNext.setText(mDes);
        }
        // Only presence matters here: any string value shows the search button.
        if (Search == null) {
            titleSearch.setVisibility(View.GONE);
        } else {
            titleSearch.setVisibility(View.VISIBLE);
        }

        if (backgroundColor == getResources().getColor(R.color.white)) {
            titleBack.setImageDrawable(getResources().getDrawable(R.mipmap.back_arrow_black));
            titleNext.setTextColor(getResources().getColor(R.color.black));
            titleTitle.setTextColor(getResources().getColor(R.color.black));
        }
    }

    public void setTitleTitle(String title) {
        titleTitle.setText(title);
    }

    /**
     * Takes a resource id, not a color value, because it is handed to setBackgroundResource.
     */
    public void setBroadColor(int color) {
        view.setBackgroundResource(color);
    }
}
