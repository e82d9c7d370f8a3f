/*
 * Connects the annotated fields of WaitOrderCreateDetailsActivity to views in its inflated layout
 * and routes back-button taps to that activity's onClick. The constructor looks up each id in
 * source and assigns the result to the matching field. It fails at once if a view is missing or
 * has the wrong type. It also keeps the back view so unbind can detach its listener. unbind clears
 * every field and that listener, and it can succeed only once per binding.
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
import com.talvevex.waqudao.view.ListViewForScrollView;
import com.talvevex.waqudao.view.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets a subclass of the activity be bound through the same fields.
 */
public class WaitOrderCreateDetailsActivity_ViewBinding<T extends WaitOrderCreateDetailsActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Holds the back view only so unbind can remove its click listener.
   */
  private View view2131624109;

  /**
   * Must run on the UI thread because it reads views and attaches a listener.
   */
  @UiThread
  public WaitOrderCreateDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is not of the given class; the quoted
    // text names the field in that error.
    target.textLine = Utils.findRequiredViewAsType(source, R.id.text_line, "field 'textLine'", TextView.class);
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    target.textTaskHint = Utils.findRequiredViewAsType(source, R.id.text_task_hint, "field 'textTaskHint'", TextView.class);
    target.textReviewState = Utils.findRequiredViewAsType(source, R.id.text_review_state, "field 'textReviewState'", TextView.class);
    target.textReviewState2 = Utils.findRequiredViewAsType(source, R.id.text_review_state2, "field 'textReviewState2'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.ivTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'ivTaskIcon'", RoundImageView.class);
    target.textListCompanyName = Utils.findRequiredViewAsType(source, R.id.text_list_company_name, "field 'textListCompanyName'", TextView.class);
    target.textCompanyBounty = Utils.findRequiredViewAsType(source, R.id.text_company_bounty, "field 'textCompanyBounty'", TextView.class);
    target.llCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'llCommission'", LinearLayout.class);
    target.textCommissionHint = Utils.findRequiredViewAsType(source, R.id.text_commission_hint, "field 'textCommissionHint'", TextView.class);
    target.textOrderedCount = Utils.findRequiredViewAsType(source, R.id.text_ordered_count, "field 'textOrderedCount'", TextView.class);
    target.textCompanySchedule = Utils.findRequiredViewAsType(source, R.id.text_company_schedule, "field 'textCompanySchedule'", TextView.class);
    target.ibMessage = Utils.findRequiredViewAsType(source, R.id.ib_message, "field 'ibMessage'", ImageButton.class);
    target.ibPhone = Utils.findRequiredViewAsType(source, R.id.ib_phone, "field 'ibPhone'", ImageButton.class);
    target.textResNums = Utils.findRequiredViewAsType(source, R.id.text_res_nums, "field 'textResNums'", TextView.class);
    target.imgGo = Utils.findRequiredViewAsType(source, R.id.img_go, "field 'imgGo'", ImageView.class);
    target.textResNumsHint = Utils.findRequiredViewAsType(source, R.id.text_res_nums_hint, "field 'textResNumsHint'", TextView.class);
    target.imgXiaArrow = Utils.findRequiredViewAsType(source, R.id.img_xia_arrow, "field 'imgXiaArrow'", ImageView.class);
    target.llXiaArrow = Utils.findRequiredViewAsType(source, R.id.ll_xia_arrow, "field 'llXiaArrow'", LinearLayout.class);
    target.listRes = Utils.findRequiredViewAsType(source, R.id.list_res, "field 'listRes'", ListViewForScrollView.class);
    target.textCommissionTotal = Utils.findRequiredViewAsType(source, R.id.text_commission_total, "field 'textCommissionTotal'", TextView.class);
    target.llAddText = Utils.findRequiredViewAsType(source, R.id.ll_add_text, "field 'llAddText'", LinearLayout.class);
    target.textAddRes = Utils.findRequiredViewAsType(source, R.id.text_add_res, "field 'textAddRes'", TextView.class);
    target.textProducedOrder = Utils.findRequiredViewAsType(source, R.id.text_produced_order, "field 'textProducedOrder'", TextView.class);
    target.rlBtnStatus = Utils.findRequiredViewAsType(source, R.id.rl_btn_status, "field 'rlBtnStatus'", RelativeLayout.class);
    target.allTaskCenter = Utils.findRequiredViewAsType(source, R.id.all_task_center, "field 'allTaskCenter'", LinearLayout.class);
    target.rlTaskDetails = Utils.findRequiredViewAsType(source, R.id.rl_task_details, "field 'rlTaskDetails'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.listLogistics = Utils.findRequiredViewAsType(source, R.id.list_logistics, "field 'listLogistics'", ListViewForScrollView.class);
    // Found without a cast because only a click listener is attached to it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view2131624109 = view;
    // The debouncing listener ignores a tap that arrives right after another, so a quick double
    // tap on back calls onClick once.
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
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views so they are not held after unbinding.
    target.textLine = null;
    target.civIcon = null;
    target.textTaskHint = null;
    target.textReviewState = null;
    target.textReviewState2 = null;
    target.ll1 = null;
    target.ivTaskIcon = null;
    target.textListCompanyName = null;
    target.textCompanyBounty = null;
    target.llCommission = null;
    target.textCommissionHint = null;
    target.textOrderedCount = null;
    target.textCompanySchedule = null;
    target.ibMessage = null;
    target.ibPhone = null;
    target.textResNums = null;
    target.imgGo = null;
    target.textResNumsHint = null;
    target.imgXiaArrow = null;
    target.llXiaArrow = null;
    target.listRes = null;
    target.textCommissionTotal = null;
    target.llAddText = null;
    target.textAddRes = null;
    target.textProducedOrder = null;
    target.rlBtnStatus = null;
    target.allTaskCenter = null;
    target.rlTaskDetails = null;
    target.scrollView = null;
    target.listLogistics = null;

    // The listener is removed before the reference is dropped so the view no longer calls into the
    // activity.
    view2131624109.setOnClickListener(null);
    view2131624109 = null;

    // Cleared last, so the guard above fails any later call.
    this.target = null;
  }
}
