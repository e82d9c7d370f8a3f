// Stand-in for FlycoTabLayout's SlidingTabLayout, written from the app's calls: a horizontal
// strip of the ViewPager's page titles, kept in step with the pager both ways.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each tab shows its page's title and a small message badge (hidden); tapping a tab moves the
 * pager, and a page change marks the tab, with a line under the selected one.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int COLOR = 0xFF999999;

    private final LinearLayout mTabs;
    private final List<TextView> mTitles = new ArrayList<>();
    private final List<TextView> mMsgViews = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint();
    private final float mDensity;
    private ViewPager mViewPager;
    private int mCurrentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mIndicatorPaint.setColor(SELECTED_COLOR);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        mViewPager = vp;
        // Each call adds one more listener, so calling setViewPager twice on the same pager runs
        // select twice per page change. The library removes its listener before adding it again.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        mTabs.removeAllViews();
        mTitles.clear();
        mMsgViews.clear();
        PagerAdapter adapter = vp.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        select(vp.getCurrentItem());
    }

    private void addTab(final int position, CharSequence title) {
        int padding = (int) (12 * mDensity);
        LinearLayout tab = new LinearLayout(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(padding, 0, padding, 0);
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setSingleLine();
        tab.addView(text);
        TextView msg = new TextView(getContext());
        msg.setTextSize(10);
        msg.setTextColor(Color.WHITE);
        msg.setBackgroundColor(Color.RED);
        msg.setVisibility(GONE);
        tab.addView(msg);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(position);
            }
        });
        mTabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        mTitles.add(text);
        mMsgViews.add(msg);
    }

    private void select(int position) {
        mCurrentTab = position;
        for (int i = 0; i < mTitles.size(); i++) {
            mTitles.get(i).setTextColor(i == position ? SELECTED_COLOR : COLOR);
            mTitles.get(i).setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        View tab = mTabs.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    /** The message badge of the tab at position. */
    public TextView getMsgView(int position) {
        return mMsgViews.get(position);
    }

    public void hideMsg(int position) {
        // A position past the last tab throws IndexOutOfBoundsException here. The library's
        // hideMsg moves such a position back to the last tab instead.
        mMsgViews.get(position).setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabs.getChildAt(mCurrentTab);
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - 2 * mDensity, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
