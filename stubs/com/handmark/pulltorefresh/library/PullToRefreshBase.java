// Stand-in for the pull-to-refresh library's PullToRefreshBase, written from the app's calls: a
// vertical LinearLayout around the refreshable view (in a FrameLayout, where an empty view can go too)
// with a text label at each end.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dragging down while the view is at its top (or up while at its bottom), as the mode allows,
 * shows that end's label with its pull text, then its release text once dragged far enough;
 * letting go there shows the refreshing text and calls the listener until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final Label mStart;
    private final Label mEnd;
    private final int mTouchSlop;
    private final float mReleaseDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mListener;
    private OnRefreshListener2<T> mListener2;
    private float mDownY;
    private Label mPulling;
    private Label mRefreshing;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The release point is a fixed 64dp. The library instead uses the height of the loading
        // layout at the end being pulled.
        mReleaseDistance = 64 * getResources().getDisplayMetrics().density;
        mStart = new Label(context);
        mEnd = new Label(context);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setId(View.NO_ID);
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(mRefreshableView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        super.addView(wrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        placeLabels(mStart.view, mEnd.view);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context);
        mMode = mode;
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        // animStyle is dropped. Every label here is the same plain text, with no rotating or
        // flipping image.
        this(context, mode);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Puts the labels above and below the refreshable view. */
    protected void placeLabels(View start, View end) {
        super.addView(start, 0, start.getLayoutParams());
        super.addView(end, -1, end.getLayoutParams());
    }

    /** Children from layout XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
        mListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener2 = listener;
        mListener = null;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final List<Label> labels = new ArrayList<>();
        // Ends are taken as asked, whatever the mode is. The library's proxy leaves out an end
        // that the current mode does not show.
        if (includeStart) {
            labels.add(mStart);
        }
        if (includeEnd) {
            labels.add(mEnd);
        }
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                for (Label l : labels) l.lastUpdated = label;
            }

            @Override
            public void setPullLabel(CharSequence pullLabel) {
                for (Label l : labels) l.pull = pullLabel;
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                for (Label l : labels) l.refreshing = refreshingLabel;
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                for (Label l : labels) l.release = releaseLabel;
            }
        };
    }

    /** Refreshes as a pull down would. */
    public final void setRefreshing() {
        if (mRefreshing == null) {
            refresh(mStart);
        }
    }

    public final void onRefreshComplete() {
        if (mRefreshing != null) {
            mRefreshing.view.setVisibility(GONE);
            mRefreshing = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPulling = null;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startPull(ev.getY() - mDownY);
        }
        return mPulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                startPull(dy);
                if (mPulling != null) {
                    mPulling.show(Math.abs(dy) > mReleaseDistance ? mPulling.release : mPulling.pull);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling != null) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > mReleaseDistance) {
                        refresh(mPulling);
                    } else {
                        mPulling.view.setVisibility(GONE);
                    }
                    mPulling = null;
                }
                break;
        }
        return true;
    }

    private void startPull(float dy) {
        if (mPulling != null || mRefreshing != null) {
            return;
        }
        if (dy > mTouchSlop && (mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH)
                && !mRefreshableView.canScrollVertically(-1)) {
            mPulling = mStart;
        } else if (dy < -mTouchSlop && (mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH)
                && !mRefreshableView.canScrollVertically(1)) {
            mPulling = mEnd;
        }
        if (mPulling != null) {
            mPulling.show(mPulling.pull);
        }
    }

    private void refresh(Label label) {
        mRefreshing = label;
        label.show(label.refreshing);
        if (mListener != null) {
            mListener.onRefresh(this);
        } else if (mListener2 != null) {
            if (label == mStart) {
                mListener2.onPullDownToRefresh(this);
            } else {
                mListener2.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * A label here is only a TextView that is shown or hidden. The library's loading layout also
     * has an image and a progress spinner, and it is revealed by scrolling the whole view.
     */
    private static class Label {
        final TextView view;
        CharSequence pull = "Pull to refresh…";
        CharSequence release = "Release to refresh…";
        CharSequence refreshing = "Loading…";
        CharSequence lastUpdated;

        Label(Context context) {
            view = new TextView(context);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setGravity(Gravity.CENTER);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(0, padding, 0, padding);
            view.setVisibility(GONE);
        }

        void show(CharSequence text) {
            view.setText(lastUpdated == null ? text : text + "\n" + lastUpdated);
            view.setVisibility(VISIBLE);
        }
    }
}
