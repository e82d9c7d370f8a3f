/*
 * Wires a MyProjectDetailsActivity instance to its inflated layout. The constructor looks up each
 * required view under the given root, casts it to the declared type and stores it in the
 * activity's fields. It then attaches a debounced click handler on the back control that forwards
 * to the activity's onClick. unbind reverses this by nulling every field and detaching that
 * listener, so the activity no longer reaches the views after teardown. The constructor must run
 * before the activity touches any bound field, and unbind may run only once.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.GridViewAdapterSro;
import com.talvevex.waqudao.view.ListViewForScrollView;
import com.talvevex.waqudao.view.RoundImageView;

/**
 * Implements Unbinder so the caller can keep this object as the handle that later clears the
 * bindings; the type parameter accepts MyProjectDetailsActivity or any subclass of it.
 */
public class MyProjectDetailsActivity_ViewBinding<T extends MyProjectDetailsActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that it has already run.
   */
  protected T target;

  /**
   * Keeps the clickable view so unbind can remove its listener; it is the only view this class
   * holds itself, all others live in the activity's fields.
   */
  private View view2131624109;

  /**
   * Must run on the UI thread because it reads the view hierarchy; source is the root searched for
   * every ID below, and each lookup fails at once if its view is absent.
   */
  @UiThread
  public MyProjectDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each call throws IllegalStateException naming the quoted field if the ID is missing under
    // source, and also if the found view cannot be cast to the requested class. A layout change
    // that drops or retypes any of these views therefore breaks at bind time rather than with a
    // later null pointer.
    target.textTopLine = Utils.findRequiredViewAsType(source, R.id.text_top_line, "field 'textTopLine'", TextView.class);
    target.textTaskHint = Utils.findRequiredViewAsType(source, R.id.text_task_hint, "field 'textTaskHint'", TextView.class);
    target.textReviewState = Utils.findRequiredViewAsType(source, R.id.text_review_state, "field 'textReviewState'", TextView.class);
    target.textReviewState2 = Utils.findRequiredViewAsType(source, R.id.text_review_state2, "field 'textReviewState2'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    // Custom types such as RoundImageView, GridViewAdapterSro and ListViewForScrollView get the
    // same cast check, so the layout must use these classes or subclasses of them for these IDs.
    target.ivTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'ivTaskIcon'", RoundImageView.class);
    target.textListCompanyName = Utils.findRequiredViewAsType(source, R.id.text_list_company_name, "field 'textListCompanyName'", TextView.class);
    target.textAnxious = Utils.findRequiredViewAsType(source, R.id.text_anxious, "field 'textAnxious'", TextView.class);
    target.textCompanyBounty = Utils.findRequiredViewAsType(source, R.id.text_company_bounty, "field 'textCompanyBounty'", TextView.class);
    target.llCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'llCommission'", LinearLayout.class);
    target.textCommissionHint = Utils.findRequiredViewAsType(source, R.id.text_commission_hint, "field 'textCommissionHint'", TextView.class);
    target.textOrderedCount = Utils.findRequiredViewAsType(source, R.id.text_ordered_count, "field 'textOrderedCount'", TextView.class);
    target.textCompanySchedule = Utils.findRequiredViewAsType(source, R.id.text_company_schedule, "field 'textCompanySchedule'", TextView.class);
    target.textCompanyLocation = Utils.findRequiredViewAsType(source, R.id.text_company_location, "field 'textCompanyLocation'", TextView.class);
    target.textManagerName = Utils.findRequiredViewAsType(source, R.id.text_manager_name, "field 'textManagerName'", TextView.class);
    target.ibMessage = Utils.findRequiredViewAsType(source, R.id.ib_message, "field 'ibMessage'", ImageButton.class);
    target.ibPhone = Utils.findRequiredViewAsType(source, R.id.ib_phone, "field 'ibPhone'", ImageButton.class);
    target.llElseOrderStatusView = Utils.findRequiredViewAsType(source, R.id.ll_else_order_status_view, "field 'llElseOrderStatusView'", LinearLayout.class);
    target.ivReachTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_reach_task_icon, "field 'ivReachTaskIcon'", RoundImageView.class);
    target.textReachListCompanyName = Utils.findRequiredViewAsType(source, R.id.text_reach_list_company_name, "field 'textReachListCompanyName'", TextView.class);
    target.ibReachMessage = Utils.findRequiredViewAsType(source, R.id.ib_reach_message, "field 'ibReachMessage'", ImageButton.class);
    target.textReachCompanyBounty = Utils.findRequiredViewAsType(source, R.id.text_reach_company_bounty, "field 'textReachCompanyBounty'", TextView.class);
    target.textReachOrderedCount = Utils.findRequiredViewAsType(source, R.id.text_reach_ordered_count, "field 'textReachOrderedCount'", TextView.class);
    target.textReachCompanySchedule = Utils.findRequiredViewAsType(source, R.id.text_reach_company_schedule, "field 'textReachCompanySchedule'", TextView.class);
    target.textPlatformCustomerHint = Utils.findRequiredViewAsType(source, R.id.text_platform_customer_hint, "field 'textPlatformCustomerHint'", TextView.class);
    target.textReachPlatformCustomer = Utils.findRequiredViewAsType(source, R.id.text_reach_platform_customer, "field 'textReachPlatformCustomer'", TextView.class);
    target.textPlatformPhone = Utils.findRequiredViewAsType(source, R.id.text_platform_phone, "field 'textPlatformPhone'", TextView.class);
    target.ibReachPhone = Utils.findRequiredViewAsType(source, R.id.ib_reach_phone, "field 'ibReachPhone'", ImageButton.class);
    target.llReachView = Utils.findRequiredViewAsType(source, R.id.ll_reach_view, "field 'llReachView'", LinearLayout.class);
    target.gridBussiner = Utils.findRequiredViewAsType(source, R.id.grid_bussiner, "field 'gridBussiner'", GridViewAdapterSro.class);
    target.imgCreateGo = Utils.findRequiredViewAsType(source, R.id.img_create_go, "field 'imgCreateGo'", ImageView.class);
    target.llBussinessPicture = Utils.findRequiredViewAsType(source, R.id.ll_bussiness_picture, "field 'llBussinessPicture'", LinearLayout.class);
    target.gridCreater = Utils.findRequiredViewAsType(source, R.id.grid_creater, "field 'gridCreater'", GridViewAdapterSro.class);
    target.imgGoPicture = Utils.findRequiredViewAsType(source, R.id.img_go_picture, "field 'imgGoPicture'", ImageView.class);
    target.llCreatePicture = Utils.findRequiredViewAsType(source, R.id.ll_create_picture, "field 'llCreatePicture'", LinearLayout.class);
    target.textInterest = Utils.findRequiredViewAsType(source, R.id.text_interest, "field 'textInterest'", TextView.class);
    target.textAddFile = Utils.findRequiredViewAsType(source, R.id.text_add_file, "field 'textAddFile'", TextView.class);
    target.textIntention = Utils.findRequiredViewAsType(source, R.id.text_intention, "field 'textIntention'", TextView.class);
    target.textPayProjectMenoy = Utils.findRequiredViewAsType(source, R.id.text_pay_project_menoy, "field 'textPayProjectMenoy'", TextView.class);
    target.textConfrimHint = Utils.findRequiredViewAsType(source, R.id.text_confrim_hint, "field 'textConfrimHint'", TextView.class);
    target.textProjectCost = Utils.findRequiredViewAsType(source, R.id.text_project_cost, "field 'textProjectCost'", TextView.class);
    target.llOptBtn = Utils.findRequiredViewAsType(source, R.id.ll_opt_btn, "field 'llOptBtn'", LinearLayout.class);
    target.listLogistics = Utils.findRequiredViewAsType(source, R.id.list_logistics, "field 'listLogistics'", ListViewForScrollView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.textReachReviewState2 = Utils.findRequiredViewAsType(source, R.id.text_reach_review_state2, "field 'textReachReviewState2'", TextView.class);
    target.textReachReviewState = Utils.findRequiredViewAsType(source, R.id.text_reach_review_state, "field 'textReachReviewState'", TextView.class);
    target.textReachTaskHint = Utils.findRequiredViewAsType(source, R.id.text_reach_task_hint, "field 'textReachTaskHint'", TextView.class);
    // The lookups are independent of one another, so their order carries no meaning and a field
    // can be added or moved without affecting the rest.
    target.rlTaskDetails = Utils.findRequiredViewAsType(source, R.id.rl_task_details, "field 'rlTaskDetails'", RelativeLayout.class);
    // The back view is only checked for presence, not type, since it serves just as a click
    // source; the quoted method name appears in the error if it is missing.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // Stored before the listener is attached so that unbind has a reference to detach it from.
    view2131624109 = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap on back reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter captured by the listener, not the field, so the
        // call would still reach the activity after this.target is cleared; unbind prevents that
        // by removing the listener.
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper requires any overriding unbind to call this version, so the fields and the listener
   * are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first one left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references into the view tree; activity code that
    // runs after unbind sees these fields as null.
    target.textTopLine = null;
    target.textTaskHint = null;
    target.textReviewState = null;
    target.textReviewState2 = null;
    target.ll1 = null;
    target.ivTaskIcon = null;
    target.textListCompanyName = null;
    target.textAnxious = null;
    target.textCompanyBounty = null;
    target.llCommission = null;
    target.textCommissionHint = null;
    target.textOrderedCount = null;
    target.textCompanySchedule = null;
    target.textCompanyLocation = null;
    target.textManagerName = null;
    target.ibMessage = null;
    target.ibPhone = null;
    target.llElseOrderStatusView = null;
    target.ivReachTaskIcon = null;
    target.textReachListCompanyName = null;
    target.ibReachMessage = null;
    target.textReachCompanyBounty = null;
    target.textReachOrderedCount = null;
    target.textReachCompanySchedule = null;
    target.textPlatformCustomerHint = null;
    target.textReachPlatformCustomer = null;
    target.textPlatformPhone = null;
    target.ibReachPhone = null;
    target.llReachView = null;
    target.gridBussiner = null;
    target.imgCreateGo = null;
    target.llBussinessPicture = null;
    target.gridCreater = null;
    target.imgGoPicture = null;
    target.llCreatePicture = null;
    target.textInterest = null;
    target.textAddFile = null;
    target.textIntention = null;
    target.textPayProjectMenoy = null;
    target.textConfrimHint = null;
    target.textProjectCost = null;
    target.llOptBtn = null;
    target.listLogistics = null;
    target.scrollView = null;
    target.textReachReviewState2 = null;
    target.textReachReviewState = null;
    target.textReachTaskHint = null;
    target.rlTaskDetails = null;

    // The anonymous listener captures target, so leaving it attached would keep the activity
    // reachable from the view.
    view2131624109.setOnClickListener(null);
    view2131624109 = null;

    // Cleared last, so the guard at the top rejects any later call.
    this.target = null;
  }
}
