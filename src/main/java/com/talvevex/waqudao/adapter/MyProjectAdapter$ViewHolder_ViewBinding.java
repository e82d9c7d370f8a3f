/*
 * Wires each view field of MyProjectAdapter.ViewHolder to its view in an item layout, and clears
 * those fields again. The constructor looks up every id inside the given source view and stores
 * the typed result directly in the holder's fields. unbind later sets the same fields to null and
 * drops the holder reference. The two methods must stay in step: every field assigned in the
 * constructor is nulled in unbind, and unbind can succeed only once per binding.
 */
package com.talvevex.waqudao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.GridViewAdapterSro;
import com.talvevex.waqudao.view.RoundImageView;

public class MyProjectAdapter$ViewHolder_ViewBinding<T extends MyProjectAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled. It is set once in the constructor and reset to null by unbind,
   * which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread because it touches views. A lookup fails if the id is absent under
   * source or the view is not of the stated class. The failure throws an IllegalStateException
   * whose message includes the quoted field text, so a layout missing one of these ids stops
   * construction at that field.
   */
  @UiThread
  public MyProjectAdapter$ViewHolder_ViewBinding(T target, View source) {
    // Stored first, so unbind can reach the holder. The holder is written to in place rather than
    // returned.
    this.target = target;

    target.textTaskHint = Utils.findRequiredViewAsType(source, R.id.text_task_hint, "field 'textTaskHint'", TextView.class);
    target.textReviewState = Utils.findRequiredViewAsType(source, R.id.text_review_state, "field 'textReviewState'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.ivTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'ivTaskIcon'", RoundImageView.class);
    target.textListCompanyName = Utils.findRequiredViewAsType(source, R.id.text_list_company_name, "field 'textListCompanyName'", TextView.class);
    target.textAnxious = Utils.findRequiredViewAsType(source, R.id.text_anxious, "field 'textAnxious'", TextView.class);
    target.textCompanyBounty = Utils.findRequiredViewAsType(source, R.id.text_company_bounty, "field 'textCompanyBounty'", TextView.class);
    target.llCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'llCommission'", LinearLayout.class);
    target.textCommissionHint = Utils.findRequiredViewAsType(source, R.id.text_commission_hint, "field 'textCommissionHint'", TextView.class);
    // The field name and view id differ here: textRecommendCounts is filled from the
    // text_ordered_count view, so a change to either side must keep this pairing.
    target.textRecommendCounts = Utils.findRequiredViewAsType(source, R.id.text_ordered_count, "field 'textRecommendCounts'", TextView.class);
    target.textCompanySchedule = Utils.findRequiredViewAsType(source, R.id.text_company_schedule, "field 'textCompanySchedule'", TextView.class);
    target.textCompanyLocation = Utils.findRequiredViewAsType(source, R.id.text_company_location, "field 'textCompanyLocation'", TextView.class);
    target.textManagerName = Utils.findRequiredViewAsType(source, R.id.text_manager_name, "field 'textManagerName'", TextView.class);
    target.ibMessage = Utils.findRequiredViewAsType(source, R.id.ib_message, "field 'ibMessage'", ImageButton.class);
    target.ibPhone = Utils.findRequiredViewAsType(source, R.id.ib_phone, "field 'ibPhone'", ImageButton.class);
    target.textInterest = Utils.findRequiredViewAsType(source, R.id.text_interest, "field 'textInterest'", TextView.class);
    target.textAddFile = Utils.findRequiredViewAsType(source, R.id.text_add_file, "field 'textAddFile'", TextView.class);
    target.textIntention = Utils.findRequiredViewAsType(source, R.id.text_intention, "field 'textIntention'", TextView.class);
    target.textProjectCost = Utils.findRequiredViewAsType(source, R.id.text_project_cost, "field 'textProjectCost'", TextView.class);
    target.textConfrimHint = Utils.findRequiredViewAsType(source, R.id.text_confrim_hint, "field 'textConfrimHint'", TextView.class);
    target.textPayProjectMenoy = Utils.findRequiredViewAsType(source, R.id.text_pay_project_menoy, "field 'textPayProjectMenoy'", TextView.class);
    target.textReachListReviewState = Utils.findRequiredViewAsType(source, R.id.text_reach_list_review_state, "field 'textReachListReviewState'", TextView.class);
    // Both grids are looked up as the project's GridViewAdapterSro type. The item layout must
    // declare these ids with that class, or the type check in the lookup throws.
    target.gridBussiner = Utils.findRequiredViewAsType(source, R.id.grid_bussiner, "field 'gridBussiner'", GridViewAdapterSro.class);
    target.gridCreater = Utils.findRequiredViewAsType(source, R.id.grid_creater, "field 'gridCreater'", GridViewAdapterSro.class);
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
    target.llElseOrderStatusView = Utils.findRequiredViewAsType(source, R.id.ll_else_order_status_view, "field 'llElseOrderStatusView'", LinearLayout.class);
    // Besides the plain task views, the holder carries a second set of reach views and the
    // containers llElseOrderStatusView and llReachView. All are looked up on every binding, so the
    // item layout must contain both sets of ids.
    target.llReachView = Utils.findRequiredViewAsType(source, R.id.ll_reach_view, "field 'llReachView'", LinearLayout.class);
    target.llOptBtn = Utils.findRequiredViewAsType(source, R.id.ll_opt_btn, "field 'llOptBtn'", LinearLayout.class);
    target.rlTaskDetails = Utils.findRequiredViewAsType(source, R.id.rl_task_details, "field 'rlTaskDetails'", RelativeLayout.class);
    target.llReach1 = Utils.findRequiredViewAsType(source, R.id.ll_reach_1, "field 'llReach1'", LinearLayout.class);
    target.textReachTaskHint = Utils.findRequiredViewAsType(source, R.id.text_reach_task_hint, "field 'textReachTaskHint'", TextView.class);
    target.textReachReviewState = Utils.findRequiredViewAsType(source, R.id.text_reach_review_state, "field 'textReachReviewState'", TextView.class);
    target.llBussinessPicture = Utils.findRequiredViewAsType(source, R.id.ll_bussiness_picture, "field 'llBussinessPicture'", LinearLayout.class);
    target.llCreatePicture = Utils.findRequiredViewAsType(source, R.id.ll_create_picture, "field 'llCreatePicture'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls exactly the fields assigned in the constructor, in the same order. A field added there
    // must be added here too.
    target.textTaskHint = null;
    target.textReviewState = null;
    target.ll1 = null;
    target.ivTaskIcon = null;
    target.textListCompanyName = null;
    target.textAnxious = null;
    target.textCompanyBounty = null;
    target.llCommission = null;
    target.textCommissionHint = null;
    target.textRecommendCounts = null;
    target.textCompanySchedule = null;
    target.textCompanyLocation = null;
    target.textManagerName = null;
    target.ibMessage = null;
    target.ibPhone = null;
    target.textInterest = null;
    target.textAddFile = null;
    target.textIntention = null;
    target.textProjectCost = null;
    target.textConfrimHint = null;
    target.textPayProjectMenoy = null;
    target.textReachListReviewState = null;
    target.gridBussiner = null;
    target.gridCreater = null;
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
    target.llElseOrderStatusView = null;
    target.llReachView = null;
    target.llOptBtn = null;
    target.rlTaskDetails = null;
    target.llReach1 = null;
    target.textReachTaskHint = null;
    target.textReachReviewState = null;
    target.llBussinessPicture = null;
    target.llCreatePicture = null;

    // Clearing the reference last is what makes the check above reject a repeated call.
    this.target = null;
  }
}
