/*
 * Connects BusOrderDetailsActivity to its layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the target, then routes title_back clicks to
 * the target's onClick. unbind undoes all of this: it nulls every field, removes the click
 * listener and drops the target, and a second call throws IllegalStateException.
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
 * The type parameter lets the binding serve BusOrderDetailsActivity and its subclasses, since
 * every assignment goes through target's fields.
 */
public class BusOrderDetailsActivity_ViewBinding<T extends BusOrderDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener from the back view.
   */
  private View titleBackView;

  /**
   * Must run on the UI thread, because it reads and changes views.
   */
  @UiThread
  public BusOrderDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class; the quoted field name is used in that error message.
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
    target.allTaskCenter = Utils.findRequiredViewAsType(source, R.id.all_task_center, "field 'allTaskCenter'", LinearLayout.class);
    target.listLogistics = Utils.findRequiredViewAsType(source, R.id.list_logistics, "field 'listLogistics'", ListViewForScrollView.class);
    target.rlBtnStatus = Utils.findRequiredViewAsType(source, R.id.rl_btn_status, "field 'rlBtnStatus'", RelativeLayout.class);
    target.rlTaskDetails = Utils.findRequiredViewAsType(source, R.id.rl_task_details, "field 'rlTaskDetails'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The back view is looked up without a cast and is not stored on the target, because only its
    // click is needed.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view, so the target's switch on view.getId matches title_back.
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call through to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reads the field into a local before clearing it; a null here means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears each field so the activity no longer holds references to views after unbinding.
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
    target.allTaskCenter = null;
    target.listLogistics = null;
    target.rlBtnStatus = null;
    target.rlTaskDetails = null;
    target.scrollView = null;

    // Removing the listener breaks the link from the back view to this binding and its target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    // Clearing the target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
