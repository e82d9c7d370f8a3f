/*
 * Connects a ViewHolder's view fields to the child views of one inflated item layout, then
 * disconnects them. The constructor looks up each field by resource id with Butter Knife's
 * Utils.findRequiredViewAsType. Each lookup fails with an exception if the id is absent from the
 * source view or the view has a different class. unbind reverses the constructor by nulling every
 * field it set. It also clears the stored target, so each binding can be released only once.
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
import com.talvevex.waqudao.view.GridViewAdapterSro;
import com.talvevex.waqudao.view.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets the binding fill the fields of a ViewHolder or any subclass of it, which
 * is why the holder is kept as T.
 */
public class BusHelpBussinessTaskAdapter$ViewHolder_ViewBinding<T extends BusHelpBussinessTaskAdapter.ViewHolder> implements Unbinder {
  /**
   * Set only by the constructor and nulled by unbind; its being null is how unbind recognises a
   * repeated call.
   */
  protected T target;

  /**
   * The source is the root of the item view and must contain every id below with a matching view
   * class. Any absent or mistyped view makes construction throw, leaving the holder without a
   * binding.
   */
  @UiThread
  public BusHelpBussinessTaskAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description is used only to build the error message when this lookup fails, so it
    // names the field that could not be bound.
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    target.textTaskHint = Utils.findRequiredViewAsType(source, R.id.text_task_hint, "field 'textTaskHint'", TextView.class);
    target.textReviewState = Utils.findRequiredViewAsType(source, R.id.text_review_state, "field 'textReviewState'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.ivTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'ivTaskIcon'", RoundImageView.class);
    target.textListCompanyName = Utils.findRequiredViewAsType(source, R.id.text_list_company_name, "field 'textListCompanyName'", TextView.class);
    target.llRes = Utils.findRequiredViewAsType(source, R.id.ll_res, "field 'llRes'", LinearLayout.class);
    target.textAddRes = Utils.findRequiredViewAsType(source, R.id.text_add_res, "field 'textAddRes'", TextView.class);
    target.textProducedOrder = Utils.findRequiredViewAsType(source, R.id.text_produced_order, "field 'textProducedOrder'", TextView.class);
    target.rlResBtn = Utils.findRequiredViewAsType(source, R.id.rl_res_btn, "field 'rlResBtn'", RelativeLayout.class);
    target.rlGoDetails = Utils.findRequiredViewAsType(source, R.id.rl_go_details, "field 'rlGoDetails'", RelativeLayout.class);
    target.textAddFile = Utils.findRequiredViewAsType(source, R.id.text_add_file, "field 'textAddFile'", TextView.class);
    target.textGrabName = Utils.findRequiredViewAsType(source, R.id.text_grab_name, "field 'textGrabName'", TextView.class);
    target.textGrabTime = Utils.findRequiredViewAsType(source, R.id.text_grab_time, "field 'textGrabTime'", TextView.class);
    target.textIndustry = Utils.findRequiredViewAsType(source, R.id.text_industry, "field 'textIndustry'", TextView.class);
    target.textArea = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'textArea'", TextView.class);
    target.ibMessage = Utils.findRequiredViewAsType(source, R.id.ib_message, "field 'ibMessage'", ImageButton.class);
    target.ibPhone = Utils.findRequiredViewAsType(source, R.id.ib_phone, "field 'ibPhone'", ImageButton.class);
    target.textResContents = Utils.findRequiredViewAsType(source, R.id.text_res_contents, "field 'textResContents'", TextView.class);
    // These three lookups cast to the custom GridViewAdapterSro class, so the layout must declare
    // that class, not a plain GridView, for these ids.
    target.gridImg = Utils.findRequiredViewAsType(source, R.id.grid_img, "field 'gridImg'", GridViewAdapterSro.class);
    target.gridBussiner = Utils.findRequiredViewAsType(source, R.id.grid_bussiner, "field 'gridBussiner'", GridViewAdapterSro.class);
    target.gridCreater = Utils.findRequiredViewAsType(source, R.id.grid_creater, "field 'gridCreater'", GridViewAdapterSro.class);
    target.imgGoPicture = Utils.findRequiredViewAsType(source, R.id.img_go_picture, "field 'imgGoPicture'", ImageView.class);
    target.imgCreateGo = Utils.findRequiredViewAsType(source, R.id.img_create_go, "field 'imgCreateGo'", ImageView.class);
    target.llPayCounts = Utils.findRequiredViewAsType(source, R.id.ll_pay_counts, "field 'llPayCounts'", LinearLayout.class);
    target.llIncomeCounts = Utils.findRequiredViewAsType(source, R.id.ll_income_counts, "field 'llIncomeCounts'", LinearLayout.class);
    target.llAllRes = Utils.findRequiredViewAsType(source, R.id.ll_all_res, "field 'llAllRes'", LinearLayout.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.textRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'textRemark'", TextView.class);
    target.llBussinessPicture = Utils.findRequiredViewAsType(source, R.id.ll_bussiness_picture, "field 'llBussinessPicture'", LinearLayout.class);
    target.llCreatePicture = Utils.findRequiredViewAsType(source, R.id.ll_create_picture, "field 'llCreatePicture'", LinearLayout.class);
    target.textIncomeCounts = Utils.findRequiredViewAsType(source, R.id.text_income_counts, "field 'textIncomeCounts'", TextView.class);
    target.textPayCounts = Utils.findRequiredViewAsType(source, R.id.text_pay_counts, "field 'textPayCounts'", TextView.class);
  }

  /**
   * Every field assigned in the constructor is nulled here so the holder stops referencing the
   * views. A field added to the constructor but left out here would keep its view referenced after
   * unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civIcon = null;
    target.textTaskHint = null;
    target.textReviewState = null;
    target.ll1 = null;
    target.ivTaskIcon = null;
    target.textListCompanyName = null;
    target.llRes = null;
    target.textAddRes = null;
    target.textProducedOrder = null;
    target.rlResBtn = null;
    target.rlGoDetails = null;
    target.textAddFile = null;
    target.textGrabName = null;
    target.textGrabTime = null;
    target.textIndustry = null;
    target.textArea = null;
    target.ibMessage = null;
    target.ibPhone = null;
    target.textResContents = null;
    target.gridImg = null;
    target.gridBussiner = null;
    target.gridCreater = null;
    target.imgGoPicture = null;
    target.imgCreateGo = null;
    target.llPayCounts = null;
    target.llIncomeCounts = null;
    target.llAllRes = null;
    target.llRemark = null;
    target.textRemark = null;
    target.llBussinessPicture = null;
    target.llCreatePicture = null;
    target.textIncomeCounts = null;
    target.textPayCounts = null;

    // Cleared only after all fields are nulled, which makes any later unbind fail at the check
    // above.
    this.target = null;
  }
}
