/*
 * Binds each view field of a WaitOrderCreateAdapter.ViewHolder to a view inside one inflated row,
 * and clears those fields again on unbind. The constructor looks up every view in the row by
 * resource id, checks its type, and writes it into the matching holder field. unbind() later sets
 * each of those fields to null and drops the holder reference. The holder is tied to its row's
 * views only between construction and unbind(), and unbind() may run once per instance.
 */
package com.talvevex.waqudao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.ListViewForScrollView;
import com.talvevex.waqudao.view.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class WaitOrderCreateAdapter$ViewHolder_ViewBinding<T extends WaitOrderCreateAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled in. It stays set until unbind(), and its null value is how
   * unbind() spots a second call.
   */
  protected T target;

  @UiThread
  public WaitOrderCreateAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textTaskHint = Utils.findRequiredViewAsType(source, R.id.text_task_hint, "field 'textTaskHint'", TextView.class);
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    target.allTaskCenter = Utils.findRequiredViewAsType(source, R.id.all_task_center, "field 'allTaskCenter'", LinearLayout.class);
    target.textReviewState = Utils.findRequiredViewAsType(source, R.id.text_review_state, "field 'textReviewState'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.ivTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'ivTaskIcon'", RoundImageView.class);
    target.textListCompanyName = Utils.findRequiredViewAsType(source, R.id.text_list_company_name, "field 'textListCompanyName'", TextView.class);
    target.textCompanyBounty = Utils.findRequiredViewAsType(source, R.id.text_company_bounty, "field 'textCompanyBounty'", TextView.class);
    target.llCommission = Utils.findRequiredViewAsType(source, R.id.ll_commission, "field 'llCommission'", LinearLayout.class);
    target.textCommissionHint = Utils.findRequiredViewAsType(source, R.id.text_commission_hint, "field 'textCommissionHint'", TextView.class);
    // This field is fed from the text_ordered_count view. The adapter writes the item's ordered
    // count into it.
    target.textRecommendCounts = Utils.findRequiredViewAsType(source, R.id.text_ordered_count, "field 'textRecommendCounts'", TextView.class);
    target.textCompanySchedule = Utils.findRequiredViewAsType(source, R.id.text_company_schedule, "field 'textCompanySchedule'", TextView.class);
    target.ibMessage = Utils.findRequiredViewAsType(source, R.id.ib_message, "field 'ibMessage'", ImageButton.class);
    target.ibPhone = Utils.findRequiredViewAsType(source, R.id.ib_phone, "field 'ibPhone'", ImageButton.class);
    target.textResNums = Utils.findRequiredViewAsType(source, R.id.text_res_nums, "field 'textResNums'", TextView.class);
    target.textResNumsHint = Utils.findRequiredViewAsType(source, R.id.text_res_nums_hint, "field 'textResNumsHint'", TextView.class);
    target.imgXiaArrow = Utils.findRequiredViewAsType(source, R.id.img_xia_arrow, "field 'imgXiaArrow'", ImageView.class);
    target.llXiaArrow = Utils.findRequiredViewAsType(source, R.id.ll_xia_arrow, "field 'llXiaArrow'", LinearLayout.class);
    target.listRes = Utils.findRequiredViewAsType(source, R.id.list_res, "field 'listRes'", ListViewForScrollView.class);
    target.textCommissionTotal = Utils.findRequiredViewAsType(source, R.id.text_commission_total, "field 'textCommissionTotal'", TextView.class);
    target.textAddRes = Utils.findRequiredViewAsType(source, R.id.text_add_res, "field 'textAddRes'", TextView.class);
    target.textProducedOrder = Utils.findRequiredViewAsType(source, R.id.text_produced_order, "field 'textProducedOrder'", TextView.class);
    target.llAddText = Utils.findRequiredViewAsType(source, R.id.ll_add_text, "field 'llAddText'", LinearLayout.class);
    target.imgGo = Utils.findRequiredViewAsType(source, R.id.img_go, "field 'imgGo'", ImageView.class);
    target.rlBtnStatus = Utils.findRequiredViewAsType(source, R.id.rl_btn_status, "field 'rlBtnStatus'", RelativeLayout.class);
    target.rlTaskDetails = Utils.findRequiredViewAsType(source, R.id.rl_task_details, "field 'rlTaskDetails'", RelativeLayout.class);
  }

  /**
   * Subclasses that override this must call super, so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the holder outlive its row without keeping the row's views
    // reachable.
    target.textTaskHint = null;
    target.civIcon = null;
    target.allTaskCenter = null;
    target.textReviewState = null;
    target.ll1 = null;
    target.ivTaskIcon = null;
    target.textListCompanyName = null;
    target.textCompanyBounty = null;
    target.llCommission = null;
    target.textCommissionHint = null;
    target.textRecommendCounts = null;
    target.textCompanySchedule = null;
    target.ibMessage = null;
    target.ibPhone = null;
    target.textResNums = null;
    target.textResNumsHint = null;
    target.imgXiaArrow = null;
    target.llXiaArrow = null;
    target.listRes = null;
    target.textCommissionTotal = null;
    target.textAddRes = null;
    target.textProducedOrder = null;
    target.llAddText = null;
    target.imgGo = null;
    target.rlBtnStatus = null;
    target.rlTaskDetails = null;

    // Cleared last, after the fields, so the null check above catches any later call.
    this.target = null;
  }
}
