/*
 * Connects a CompanyBusTaskListAdapter.ViewHolder to the views of one inflated row and later
 * releases them. The constructor looks up each view by id under source and stores it in the
 * matching holder field, so the holder is ready as soon as construction returns. unbind reverses
 * this by clearing every field and then its own target reference. The calls must run in that
 * order, and unbind may run only once per binding.
 */
package com.talvevex.waqudao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.ListViewForScrollView;
import com.talvevex.waqudao.view.RoundImageView;

public class CompanyBusTaskListAdapter$ViewHolder_ViewBinding<T extends CompanyBusTaskListAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields this binding fills. It stays referenced until unbind sets it to null, and
   * unbind checks for that null to detect a second call.
   */
  protected T target;

  /**
   * Must run on the UI thread, since it touches views. Each findRequiredViewAsType call requires
   * the id to exist under source and the found view to be of the given class. Otherwise
   * ButterKnife throws an exception whose message uses the quoted field description, so a layout
   * missing any of these ids fails here rather than later in the adapter.
   */
  @UiThread
  public CompanyBusTaskListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textTaskHint = Utils.findRequiredViewAsType(source, R.id.text_task_hint, "field 'textTaskHint'", TextView.class);
    target.textOperating = Utils.findRequiredViewAsType(source, R.id.text_operating, "field 'textOperating'", TextView.class);
    target.textReviewState = Utils.findRequiredViewAsType(source, R.id.text_review_state, "field 'textReviewState'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.ivTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'ivTaskIcon'", RoundImageView.class);
    target.textTaskCompanyName = Utils.findRequiredViewAsType(source, R.id.text_task_company_name, "field 'textTaskCompanyName'", TextView.class);
    target.textCertificate = Utils.findRequiredViewAsType(source, R.id.text_certificate, "field 'textCertificate'", TextView.class);
    target.textAnxious = Utils.findRequiredViewAsType(source, R.id.text_anxious, "field 'textAnxious'", TextView.class);
    target.textCommissionHint = Utils.findRequiredViewAsType(source, R.id.text_commission_hint, "field 'textCommissionHint'", TextView.class);
    target.textCommission = Utils.findRequiredViewAsType(source, R.id.text_commission, "field 'textCommission'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textLacation = Utils.findRequiredViewAsType(source, R.id.text_lacation, "field 'textLacation'", TextView.class);
    target.textBusCounts = Utils.findRequiredViewAsType(source, R.id.text_bus_counts, "field 'textBusCounts'", TextView.class);
    target.textCompanyBusLine = Utils.findRequiredViewAsType(source, R.id.text_company_bus_line, "field 'textCompanyBusLine'", TextView.class);
    target.textBusStartTimeHint = Utils.findRequiredViewAsType(source, R.id.text_bus_start_time_hint, "field 'textBusStartTimeHint'", TextView.class);
    target.textBusStartTime = Utils.findRequiredViewAsType(source, R.id.text_bus_start_time, "field 'textBusStartTime'", TextView.class);
    target.textBusEndTimeHint = Utils.findRequiredViewAsType(source, R.id.text_bus_end_time_hint, "field 'textBusEndTimeHint'", TextView.class);
    target.textBusEndTime = Utils.findRequiredViewAsType(source, R.id.text_bus_end_time, "field 'textBusEndTime'", TextView.class);
    // viewCurrentLine, view1 and viewResLine are plain View fields. They are found without a type
    // check, so a view of any class under these ids is accepted.
    target.viewCurrentLine = Utils.findRequiredView(source, R.id.view_current_line, "field 'viewCurrentLine'");
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.textBusRefuseTime = Utils.findRequiredViewAsType(source, R.id.text_bus_refuse_time, "field 'textBusRefuseTime'", TextView.class);
    target.textRefuseReason = Utils.findRequiredViewAsType(source, R.id.text_refuse_reason, "field 'textRefuseReason'", TextView.class);
    target.llRefuse = Utils.findRequiredViewAsType(source, R.id.ll_refuse, "field 'llRefuse'", LinearLayout.class);
    target.viewResLine = Utils.findRequiredView(source, R.id.view_res_line, "field 'viewResLine'");
    target.textQudaoRes = Utils.findRequiredViewAsType(source, R.id.text_qudao_res, "field 'textQudaoRes'", TextView.class);
    target.textFilter = Utils.findRequiredViewAsType(source, R.id.text_filter, "field 'textFilter'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    // The found view must be a ListViewForScrollView; a plain ListView under list_filter would
    // fail the type check.
    target.listFilter = Utils.findRequiredViewAsType(source, R.id.list_filter, "field 'listFilter'", ListViewForScrollView.class);
    target.llRes = Utils.findRequiredViewAsType(source, R.id.ll_res, "field 'llRes'", LinearLayout.class);
    target.imgTaskFinish = Utils.findRequiredViewAsType(source, R.id.img_task_finish, "field 'imgTaskFinish'", ImageView.class);
    target.llXiaArrow = Utils.findRequiredViewAsType(source, R.id.ll_xia_arrow, "field 'llXiaArrow'", LinearLayout.class);
    target.textRemainRes = Utils.findRequiredViewAsType(source, R.id.text_remain_res, "field 'textRemainRes'", TextView.class);
    target.imgXiaArrow = Utils.findRequiredViewAsType(source, R.id.img_xia_arrow, "field 'imgXiaArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so a field added there needs a matching
    // line in this list.
    target.textTaskHint = null;
    target.textOperating = null;
    target.textReviewState = null;
    target.ll1 = null;
    target.ivTaskIcon = null;
    target.textTaskCompanyName = null;
    target.textCertificate = null;
    target.textAnxious = null;
    target.textCommissionHint = null;
    target.textCommission = null;
    target.textName = null;
    target.textPhone = null;
    target.textLacation = null;
    target.textBusCounts = null;
    target.textCompanyBusLine = null;
    target.textBusStartTimeHint = null;
    target.textBusStartTime = null;
    target.textBusEndTimeHint = null;
    target.textBusEndTime = null;
    target.viewCurrentLine = null;
    target.view1 = null;
    target.textBusRefuseTime = null;
    target.textRefuseReason = null;
    target.llRefuse = null;
    target.viewResLine = null;
    target.textQudaoRes = null;
    target.textFilter = null;
    target.ll2 = null;
    target.listFilter = null;
    target.llRes = null;
    target.imgTaskFinish = null;
    target.llXiaArrow = null;
    target.textRemainRes = null;
    target.imgXiaArrow = null;

    // Dropping the reference last leaves this binding holding nothing and makes the guard above
    // fire on any later call.
    this.target = null;
  }
}
