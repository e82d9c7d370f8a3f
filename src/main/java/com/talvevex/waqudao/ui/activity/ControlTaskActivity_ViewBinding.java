/*
 * Binds the views of a ControlTaskActivity layout to fields on that activity, and sends clicks
 * from thirteen of those views to the activity's single onClick method. The constructor looks up
 * each id in the source hierarchy, casts it to the field's declared type and assigns it on the
 * target. For each clickable view it also keeps the plain View in a private field so the listener
 * can be removed later. unbind undoes this by nulling the target's fields, detaching the listeners
 * and dropping the target, so a binding instance can be unbound only once.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talvevex.waqudao.R;

/**
 * The bound type is generic so that a subclass of ControlTaskActivity can be bound with the same
 * field assignments, since every field written here is declared on ControlTaskActivity.
 */
public class ControlTaskActivity_ViewBinding<T extends ControlTaskActivity> implements Unbinder {
    /**
     * Holds the activity from construction until unbind; a null value is how unbind detects that
     * the bindings were already cleared.
     */
    protected T target;

    /**
     * Each of these private fields keeps the same object as the matching clickable field on the
     * target, so unbind can still reach the view to remove its listener after the target's own
     * fields are nulled.
     */
    private View titleBackView;
    private View textBussinessBustaskView;
    private View llBussinessNocontactView;
    private View llBussinessContactiningView;
    private View llBussinessPauseView;
    private View llBussinessOverView;
    private View llBussinessGiveupView;
    private View textAdBussinessBustaskView;
    private View llAdBussinessNocontactView;
    private View llAdBussinessContactiningView;
    private View llAdBussinessPauseView;
    private View llAdBussinessOverView;
    private View llAdBussinessGiveupView;

    @UiThread
    public ControlTaskActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is only used to build the exception message when the id is
        // missing, naming both the field and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageButton.class);
        titleBackView = view;
        // DebouncingOnClickListener turns off dispatch after one click until the main thread turns
        // it back on, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view in this binding calls the same target.onClick, so the
                // activity has to branch on the view it receives (for example its id) to decide
                // what to do.
                target.onClick(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step; it is used here because
        // these views get no listener, so no plain View reference has to be kept.
        target.titleTitle = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'titleTitle'", TextView.class);
        target.titleMore = Utils.findRequiredViewAsType(source, R.id.title_more, "field 'titleMore'", ImageButton.class);
        target.textJumpOver = Utils.findRequiredViewAsType(source, R.id.text_jump_over, "field 'textJumpOver'", TextView.class);
        // Same lookup, cast, remember and listen sequence as the back button, applied to the first
        // section's header text.
        view = Utils.findRequiredView(source, R.id.text_bussiness_bustask, "field 'textBussinessBustask' and method 'onClick'");
        target.textBussinessBustask = Utils.castView(view, R.id.text_bussiness_bustask, "field 'textBussinessBustask'", TextView.class);
        textBussinessBustaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The count text is bound without a listener; clicks are taken by the enclosing
        // LinearLayout bound next, so tapping anywhere in that row reaches onClick.
        target.tvBussinessNocontactNum = Utils.findRequiredViewAsType(source, R.id.tv_bussiness_nocontact_num, "field 'tvBussinessNocontactNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bussiness_nocontact, "field 'llBussinessNocontact' and method 'onClick'");
        target.llBussinessNocontact = Utils.castView(view, R.id.ll_bussiness_nocontact, "field 'llBussinessNocontact'", LinearLayout.class);
        llBussinessNocontactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvBussinessContactintNum = Utils.findRequiredViewAsType(source, R.id.tv_bussiness_contactint_num, "field 'tvBussinessContactintNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bussiness_contactining, "field 'llBussinessContactining' and method 'onClick'");
        target.llBussinessContactining = Utils.castView(view, R.id.ll_bussiness_contactining, "field 'llBussinessContactining'", LinearLayout.class);
        llBussinessContactiningView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvBussinessPauseNum = Utils.findRequiredViewAsType(source, R.id.tv_bussiness_pause_num, "field 'tvBussinessPauseNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bussiness_pause, "field 'llBussinessPause' and method 'onClick'");
        target.llBussinessPause = Utils.castView(view, R.id.ll_bussiness_pause, "field 'llBussinessPause'", LinearLayout.class);
        llBussinessPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvBussinessOverNum = Utils.findRequiredViewAsType(source, R.id.tv_bussiness_over_num, "field 'tvBussinessOverNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bussiness_over, "field 'llBussinessOver' and method 'onClick'");
        target.llBussinessOver = Utils.castView(view, R.id.ll_bussiness_over, "field 'llBussinessOver'", LinearLayout.class);
        llBussinessOverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvBussinessGiveupNum = Utils.findRequiredViewAsType(source, R.id.tv_bussiness_giveup_num, "field 'tvBussinessGiveupNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bussiness_giveup, "field 'llBussinessGiveup' and method 'onClick'");
        target.llBussinessGiveup = Utils.castView(view, R.id.ll_bussiness_giveup, "field 'llBussinessGiveup'", LinearLayout.class);
        llBussinessGiveupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The ad section repeats the first section's six pairs of count text and clickable row,
        // using the ad-prefixed ids and fields, and each of its rows gets its own listener.
        view = Utils.findRequiredView(source, R.id.text_ad_bussiness_bustask, "field 'textAdBussinessBustask' and method 'onClick'");
        target.textAdBussinessBustask = Utils.castView(view, R.id.text_ad_bussiness_bustask, "field 'textAdBussinessBustask'", TextView.class);
        textAdBussinessBustaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAdBussinessNocontactNum = Utils.findRequiredViewAsType(source, R.id.tv_ad_bussiness_nocontact_num, "field 'tvAdBussinessNocontactNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_ad_bussiness_nocontact, "field 'llAdBussinessNocontact' and method 'onClick'");
        target.llAdBussinessNocontact = Utils.castView(view, R.id.ll_ad_bussiness_nocontact, "field 'llAdBussinessNocontact'", LinearLayout.class);
        llAdBussinessNocontactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAdBussinessContactintNum = Utils.findRequiredViewAsType(source, R.id.tv_ad_bussiness_contactint_num, "field 'tvAdBussinessContactintNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_ad_bussiness_contactining, "field 'llAdBussinessContactining' and method 'onClick'");
        target.llAdBussinessContactining = Utils.castView(view, R.id.ll_ad_bussiness_contactining, "field 'llAdBussinessContactining'", LinearLayout.class);
        llAdBussinessContactiningView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAdBussinessPauseNum = Utils.findRequiredViewAsType(source, R.id.tv_ad_bussiness_pause_num, "field 'tvAdBussinessPauseNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_ad_bussiness_pause, "field 'llAdBussinessPause' and method 'onClick'");
        target.llAdBussinessPause = Utils.castView(view, R.id.ll_ad_bussiness_pause, "field 'llAdBussinessPause'", LinearLayout.class);
        llAdBussinessPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAdBussinessOverNum = Utils.findRequiredViewAsType(source, R.id.tv_ad_bussiness_over_num, "field 'tvAdBussinessOverNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_ad_bussiness_over, "field 'llAdBussinessOver' and method 'onClick'");
        target.llAdBussinessOver = Utils.castView(view, R.id.ll_ad_bussiness_over, "field 'llAdBussinessOver'", LinearLayout.class);
        llAdBussinessOverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAdBussinessGiveupNum = Utils.findRequiredViewAsType(source, R.id.tv_ad_bussiness_giveup_num, "field 'tvAdBussinessGiveupNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_ad_bussiness_giveup, "field 'llAdBussinessGiveup' and method 'onClick'");
        target.llAdBussinessGiveup = Utils.castView(view, R.id.ll_ad_bussiness_giveup, "field 'llAdBussinessGiveup'", LinearLayout.class);
        llAdBussinessGiveupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The container and the pull-to-refresh scroll view are bound as plain fields with no
        // click handling here.
        target.llBussiness = Utils.findRequiredViewAsType(source, R.id.ll_bussiness, "field 'llBussiness'", LinearLayout.class);
        target.mPullRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'", PullToRefreshScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads the field into a local before checking it; a second call finds null, because the
        // field is cleared at the end, and throws IllegalStateException instead of touching views
        // again.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target's fields first means the activity sees null rather than views that
        // have been detached from this binding; any code that uses these fields after unbind must
        // handle null.
        target.titleBack = null;
        target.titleTitle = null;
        target.titleMore = null;
        target.textJumpOver = null;
        target.textBussinessBustask = null;
        target.tvBussinessNocontactNum = null;
        target.llBussinessNocontact = null;
        target.tvBussinessContactintNum = null;
        target.llBussinessContactining = null;
        target.tvBussinessPauseNum = null;
        target.llBussinessPause = null;
        target.tvBussinessOverNum = null;
        target.llBussinessOver = null;
        target.tvBussinessGiveupNum = null;
        target.llBussinessGiveup = null;
        target.textAdBussinessBustask = null;
        target.tvAdBussinessNocontactNum = null;
        target.llAdBussinessNocontact = null;
        target.tvAdBussinessContactintNum = null;
        target.llAdBussinessContactining = null;
        target.tvAdBussinessPauseNum = null;
        target.llAdBussinessPause = null;
        target.tvAdBussinessOverNum = null;
        target.llAdBussinessOver = null;
        target.tvAdBussinessGiveupNum = null;
        target.llAdBussinessGiveup = null;
        target.llBussiness = null;
        target.mPullRefreshScrollView = null;

        // Removes the shared click listener from each stored view and then drops the reference, so
        // the views no longer point back through the listener to the activity. This relies on the
        // constructor having set every one of these fields.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        textBussinessBustaskView.setOnClickListener(null);
        textBussinessBustaskView = null;
        llBussinessNocontactView.setOnClickListener(null);
        llBussinessNocontactView = null;
        llBussinessContactiningView.setOnClickListener(null);
        llBussinessContactiningView = null;
        llBussinessPauseView.setOnClickListener(null);
        llBussinessPauseView = null;
        llBussinessOverView.setOnClickListener(null);
        llBussinessOverView = null;
        llBussinessGiveupView.setOnClickListener(null);
        llBussinessGiveupView = null;
        textAdBussinessBustaskView.setOnClickListener(null);
        textAdBussinessBustaskView = null;
        llAdBussinessNocontactView.setOnClickListener(null);
        llAdBussinessNocontactView = null;
        llAdBussinessContactiningView.setOnClickListener(null);
        llAdBussinessContactiningView = null;
        llAdBussinessPauseView.setOnClickListener(null);
        llAdBussinessPauseView = null;
        llAdBussinessOverView.setOnClickListener(null);
        llAdBussinessOverView = null;
        llAdBussinessGiveupView.setOnClickListener(null);
        llAdBussinessGiveupView = null;

        // Clearing the target last is what arms the guard at the top of unbind, and it releases
        // this binding's hold on the activity.
        this.target = null;
    }
}
