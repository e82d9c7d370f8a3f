/*
 * Connects an EarnPointsActivity's view fields to the views in a source view tree and sends taps
 * on eight of them to the activity's single onClick. The constructor looks up each required view
 * by id, checks it against the field's declared type, and stores it on the target. Clickable views
 * are also kept in private fields so that unbind can remove their listeners. unbind is meant to
 * run once after construction. It clears every target field, detaches the eight listeners and
 * drops the target; a second call throws IllegalStateException.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talvevex.waqudao.R;

/**
 * Holds the binding between one activity instance and its views, from construction until unbind.
 */
public class EarnPointsActivity_ViewBinding<T extends EarnPointsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind treats null here as the sign that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * This field and the seven below each keep one clickable view so that unbind can call
   * setOnClickListener(null) on it; views without a click handler are not stored here.
   */
  private View view2131624109;

  private View view2131624263;

  private View view2131624267;

  private View view2131624271;

  private View view2131624275;

  private View view2131624278;

  private View view2131624281;

  private View view2131624284;

  /**
   * Must run on the UI thread after the activity's layout is in place, because every lookup is a
   * required one and the whole constructor fails at the first id missing from source.
   */
  @UiThread
  public EarnPointsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is absent; the description
    // string names the field and the method only so that such a failure can say what was being
    // bound.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    // castView checks the found view against ImageButton, so a layout that uses another widget
    // class for this id fails here rather than later at a field access.
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageButton.class);
    view2131624109 = view;
    // The debouncing listener collapses rapid repeated taps into one call, so onClick is not
    // re-entered by a double tap on the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same target.onClick with the tapped view, so the activity
        // must tell the sources apart by view id.
        target.onClick(p0);
      }
    });
    // Views that only display data are found and type-checked in one call and are not kept by the
    // binding, because unbind has no listener to remove from them.
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'titleTitle'", TextView.class);
    target.titleCollect = Utils.findRequiredViewAsType(source, R.id.title_collect, "field 'titleCollect'", ImageButton.class);
    target.titleShare = Utils.findRequiredViewAsType(source, R.id.title_share, "field 'titleShare'", ImageButton.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.textCheckInIntegral = Utils.findRequiredViewAsType(source, R.id.text_check_in_integral, "field 'textCheckInIntegral'", TextView.class);
    // From here the constructor repeats the clickable pattern for the check-in row: look up, check
    // the type, store the view for unbind, then attach the debouncing listener.
    view = Utils.findRequiredView(source, R.id.ll_check_in, "field 'llCheckIn' and method 'onClick'");
    target.llCheckIn = Utils.castView(view, R.id.ll_check_in, "field 'llCheckIn'", LinearLayout.class);
    view2131624263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textReportedResourcesIntegral = Utils.findRequiredViewAsType(source, R.id.text_reported_resources_integral, "field 'textReportedResourcesIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_reported_resources, "field 'llReportedResources' and method 'onClick'");
    target.llReportedResources = Utils.castView(view, R.id.ll_reported_resources, "field 'llReportedResources'", LinearLayout.class);
    view2131624267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grab_single, "field 'llGrabSingle' and method 'onClick'");
    target.llGrabSingle = Utils.castView(view, R.id.ll_grab_single, "field 'llGrabSingle'", LinearLayout.class);
    view2131624271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The task-name and novice-integral text views fall between the click bindings, but their
    // order has no effect because each lookup is independent.
    target.textTackName = Utils.findRequiredViewAsType(source, R.id.text_tack_name, "field 'textTackName'", TextView.class);
    target.textNoviceIntegral = Utils.findRequiredViewAsType(source, R.id.text_novice_integral, "field 'textNoviceIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_task, "field 'llNewTask' and method 'onClick'");
    target.llNewTask = Utils.castView(view, R.id.ll_new_task, "field 'llNewTask'", LinearLayout.class);
    view2131624275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textGrabSingle = Utils.findRequiredViewAsType(source, R.id.text_grab_single, "field 'textGrabSingle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_grab_single_success, "field 'llGrabSingleSuccess' and method 'onClick'");
    target.llGrabSingleSuccess = Utils.castView(view, R.id.ll_grab_single_success, "field 'llGrabSingleSuccess'", LinearLayout.class);
    view2131624278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textPromotionIntegral = Utils.findRequiredViewAsType(source, R.id.text_promotion_integral, "field 'textPromotionIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_promotion, "field 'llPromotion' and method 'onClick'");
    target.llPromotion = Utils.castView(view, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    view2131624281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textEvaluationIntegral = Utils.findRequiredViewAsType(source, R.id.text_evaluation_integral, "field 'textEvaluationIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_evaluation, "field 'llEvaluation' and method 'onClick'");
    target.llEvaluation = Utils.castView(view, R.id.ll_evaluation, "field 'llEvaluation'", LinearLayout.class);
    view2131624284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgCheckIn = Utils.findRequiredViewAsType(source, R.id.img_check_in, "field 'imgCheckIn'", ImageView.class);
    target.textCheckInHint = Utils.findRequiredViewAsType(source, R.id.text_check_in_hint, "field 'textCheckInHint'", TextView.class);
    target.imgReportedResources = Utils.findRequiredViewAsType(source, R.id.img_reported_resources, "field 'imgReportedResources'", ImageView.class);
    target.textReportedResourcesHint = Utils.findRequiredViewAsType(source, R.id.text_reported_resources_hint, "field 'textReportedResourcesHint'", TextView.class);
    target.imgGrabSingle = Utils.findRequiredViewAsType(source, R.id.img_grab_single, "field 'imgGrabSingle'", ImageView.class);
    target.textGrabSingleTitle = Utils.findRequiredViewAsType(source, R.id.text_grab_single_title, "field 'textGrabSingleTitle'", TextView.class);
    target.textGrabSingleInteral = Utils.findRequiredViewAsType(source, R.id.text_grab_single_interal, "field 'textGrabSingleInteral'", TextView.class);
    target.textGrabSingleHint = Utils.findRequiredViewAsType(source, R.id.text_grab_single_hint, "field 'textGrabSingleHint'", TextView.class);
    target.textPromotionIntegralHint = Utils.findRequiredViewAsType(source, R.id.text_promotion_integral_hint, "field 'textPromotionIntegralHint'", TextView.class);
    target.textEvaluationIntegralHint = Utils.findRequiredViewAsType(source, R.id.text_evaluation_integral_hint, "field 'textEvaluationIntegralHint'", TextView.class);
    target.textScore = Utils.findRequiredViewAsType(source, R.id.text_score, "field 'textScore'", TextView.class);
    // The scroll container must be the pull-to-refresh library's PullToRefreshScrollView class, or
    // the type check fails during construction.
    target.mPullRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local first and failing on null makes a second unbind call an error
    // instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field means the activity holds no views after unbind, so any later access
    // to these fields throws NullPointerException.
    target.titleBack = null;
    target.titleTitle = null;
    target.titleCollect = null;
    target.titleShare = null;
    target.titlebar = null;
    target.textCheckInIntegral = null;
    target.llCheckIn = null;
    target.textReportedResourcesIntegral = null;
    target.llReportedResources = null;
    target.llGrabSingle = null;
    target.textTackName = null;
    target.textNoviceIntegral = null;
    target.llNewTask = null;
    target.textGrabSingle = null;
    target.llGrabSingleSuccess = null;
    target.textPromotionIntegral = null;
    target.llPromotion = null;
    target.textEvaluationIntegral = null;
    target.llEvaluation = null;
    target.imgCheckIn = null;
    target.textCheckInHint = null;
    target.imgReportedResources = null;
    target.textReportedResourcesHint = null;
    target.imgGrabSingle = null;
    target.textGrabSingleTitle = null;
    target.textGrabSingleInteral = null;
    target.textGrabSingleHint = null;
    target.textPromotionIntegralHint = null;
    target.textEvaluationIntegralHint = null;
    target.textScore = null;
    target.mPullRefreshScrollView = null;

    // Each stored view loses its listener before its reference is dropped, so a view that outlives
    // the activity no longer calls back into it.
    view2131624109.setOnClickListener(null);
    view2131624109 = null;
    view2131624263.setOnClickListener(null);
    view2131624263 = null;
    view2131624267.setOnClickListener(null);
    view2131624267 = null;
    view2131624271.setOnClickListener(null);
    view2131624271 = null;
    view2131624275.setOnClickListener(null);
    view2131624275 = null;
    view2131624278.setOnClickListener(null);
    view2131624278 = null;
    view2131624281.setOnClickListener(null);
    view2131624281 = null;
    view2131624284.setOnClickListener(null);
    view2131624284 = null;

    // Cleared last, after all field and listener work, so that an exception part way through
    // leaves target set and the state shows that unbind did not finish.
    this.target = null;
  }
}
