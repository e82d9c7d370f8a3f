/*
 * Connects ComplaintsActivity's annotated fields and click handler to the views under a given
 * root, and disconnects them again. The constructor looks up each required id in source, casts the
 * view to the field's type and stores it on target. btn_submit and title_back also get debouncing
 * listeners that call target.onClick. Those two views are kept in fields so unbind can remove
 * their listeners, after which every field and the target are set to null.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;

public class ComplaintsActivity_ViewBinding<T extends ComplaintsActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the binding as released.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the btn_submit listener.
   */
  private View view2131624148;

  /**
   * Kept only so unbind can detach the title_back listener.
   */
  private View view2131624109;

  @UiThread
  public ComplaintsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout must contain every bound id.
    target.ivTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'ivTaskIcon'", ImageView.class);
    target.textListCompanyName = Utils.findRequiredViewAsType(source, R.id.text_list_company_name, "field 'textListCompanyName'", TextView.class);
    target.textCompanyBounty = Utils.findRequiredViewAsType(source, R.id.text_company_bounty, "field 'textCompanyBounty'", TextView.class);
    target.textRecommendCounts = Utils.findRequiredViewAsType(source, R.id.text_recommend_counts, "field 'textRecommendCounts'", TextView.class);
    target.textCompanySchedule = Utils.findRequiredViewAsType(source, R.id.text_company_schedule, "field 'textCompanySchedule'", TextView.class);
    target.textCompanyLocation = Utils.findRequiredViewAsType(source, R.id.text_company_location, "field 'textCompanyLocation'", TextView.class);
    target.editScheduleContexts = Utils.findRequiredViewAsType(source, R.id.edit_schedule_contexts, "field 'editScheduleContexts'", EditText.class);
    target.textContextCounts = Utils.findRequiredViewAsType(source, R.id.text_context_counts, "field 'textContextCounts'", TextView.class);
    // btn_submit is looked up once and used for both the field and the listener; the description
    // names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131624148 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // settled, so a quick double tap on submit calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBus = Utils.findRequiredViewAsType(source, R.id.ll_bus, "field 'llBus'", LinearLayout.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
    target.textCertificate = Utils.findRequiredViewAsType(source, R.id.text_certificate, "field 'textCertificate'", TextView.class);
    target.textAnxious = Utils.findRequiredViewAsType(source, R.id.text_anxious, "field 'textAnxious'", TextView.class);
    target.llCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'llCommission'", LinearLayout.class);
    target.textCommissionHint = Utils.findRequiredViewAsType(source, R.id.text_commission_hint, "field 'textCommissionHint'", TextView.class);
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", ImageView.class);
    target.shareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'shareTitle'", TextView.class);
    target.shareDes = Utils.findRequiredViewAsType(source, R.id.share_des, "field 'shareDes'", TextView.class);
    target.textBounty = Utils.findRequiredViewAsType(source, R.id.text_bounty, "field 'textBounty'", TextView.class);
    target.llBounty = Utils.findRequiredViewAsType(source, R.id.ll_bounty, "field 'llBounty'", LinearLayout.class);
    target.textAccessBounty = Utils.findRequiredViewAsType(source, R.id.text_access_bounty, "field 'textAccessBounty'", TextView.class);
    target.llAccessBounty = Utils.findRequiredViewAsType(source, R.id.ll_access_bounty, "field 'llAccessBounty'", LinearLayout.class);
    target.textHit = Utils.findRequiredViewAsType(source, R.id.text_hit, "field 'textHit'", TextView.class);
    // title_back has no field on ComplaintsActivity; only its click is bound. It reaches the same
    // onClick, which tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view2131624109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because target is null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released even if the activity object lives on.
    target.ivTaskIcon = null;
    target.textListCompanyName = null;
    target.textCompanyBounty = null;
    target.textRecommendCounts = null;
    target.textCompanySchedule = null;
    target.textCompanyLocation = null;
    target.editScheduleContexts = null;
    target.textContextCounts = null;
    target.btnSubmit = null;
    target.llBus = null;
    target.llAd = null;
    target.textCertificate = null;
    target.textAnxious = null;
    target.llCommission = null;
    target.textCommissionHint = null;
    target.civIcon = null;
    target.shareTitle = null;
    target.shareDes = null;
    target.textBounty = null;
    target.llBounty = null;
    target.textAccessBounty = null;
    target.llAccessBounty = null;
    target.textHit = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at target.
    view2131624148.setOnClickListener(null);
    view2131624148 = null;
    view2131624109.setOnClickListener(null);
    view2131624109 = null;

    // Cleared last so the state check above catches any later call.
    this.target = null;
  }
}
