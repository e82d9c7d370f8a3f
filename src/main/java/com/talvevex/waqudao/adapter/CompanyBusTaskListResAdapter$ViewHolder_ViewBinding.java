/*
 * Binds a CompanyBusTaskListResAdapter.ViewHolder to the views of one resource row. The
 * constructor fills each holder field by id from source, and unbind nulls them all, then drops the
 * holder and throws if called a second time.
 */
package com.talvevex.waqudao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.MLImageView;

public class CompanyBusTaskListResAdapter$ViewHolder_ViewBinding<T extends CompanyBusTaskListResAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each required lookup throws if the id is absent under source or the view is not of the stated
   * class. mliHead in particular must be an MLImageView, because the adapter sets its border
   * color.
   */
  @UiThread
  public CompanyBusTaskListResAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mliHead = Utils.findRequiredViewAsType(source, R.id.mli_head, "field 'mliHead'", MLImageView.class);
    target.textResName = Utils.findRequiredViewAsType(source, R.id.text_res_name, "field 'textResName'", TextView.class);
    target.textResState = Utils.findRequiredViewAsType(source, R.id.text_res_state, "field 'textResState'", TextView.class);
    target.textIndustryNameHint = Utils.findRequiredViewAsType(source, R.id.text_industry_name_hint, "field 'textIndustryNameHint'", TextView.class);
    target.textIndustryName = Utils.findRequiredViewAsType(source, R.id.text_industry_name, "field 'textIndustryName'", TextView.class);
    // viewLine1 and viewLine2 are plain View fields and skip the type check.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.textOperatingAddressHint = Utils.findRequiredViewAsType(source, R.id.text_operating_address_hint, "field 'textOperatingAddressHint'", TextView.class);
    target.textOperatingAddress = Utils.findRequiredViewAsType(source, R.id.text_operating_address, "field 'textOperatingAddress'", TextView.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    target.textGrbTimeHint = Utils.findRequiredViewAsType(source, R.id.text_grb_time_hint, "field 'textGrbTimeHint'", TextView.class);
    target.textGrbTime = Utils.findRequiredViewAsType(source, R.id.text_grb_time, "field 'textGrbTime'", TextView.class);
    target.imgSelectState = Utils.findRequiredViewAsType(source, R.id.img_select_state, "field 'imgSelectState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which shows up as target already being null from the end
    // of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mliHead = null;
    target.textResName = null;
    target.textResState = null;
    target.textIndustryNameHint = null;
    target.textIndustryName = null;
    target.viewLine1 = null;
    target.textOperatingAddressHint = null;
    target.textOperatingAddress = null;
    target.viewLine2 = null;
    target.textGrbTimeHint = null;
    target.textGrbTime = null;
    target.imgSelectState = null;

    // Releasing the holder last leaves the binding empty and sends later unbind calls into the
    // guard above.
    this.target = null;
  }
}
