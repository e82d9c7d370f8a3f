/*
 * Fills each of the fourteen view fields of a WaitOrderTowSmallAdapter.ViewHolder from an inflated
 * row by resource id, and clears them again on unbind. The constructor does all lookups at once,
 * so the row layout must contain every id listed, and unbind may be called at most once per
 * binding.
 */
package com.talvevex.waqudao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.GridViewAdapterSro;

public class WaitOrderTowSmallAdapter$ViewHolder_ViewBinding<T extends WaitOrderTowSmallAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are written; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public WaitOrderTowSmallAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textGrabName = Utils.findRequiredViewAsType(source, R.id.text_grab_name, "field 'textGrabName'", TextView.class);
    target.textGrabTime = Utils.findRequiredViewAsType(source, R.id.text_grab_time, "field 'textGrabTime'", TextView.class);
    target.textIndustry = Utils.findRequiredViewAsType(source, R.id.text_industry, "field 'textIndustry'", TextView.class);
    target.textArea = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'textArea'", TextView.class);
    target.ibMessage = Utils.findRequiredViewAsType(source, R.id.ib_message, "field 'ibMessage'", ImageButton.class);
    target.ibPhone = Utils.findRequiredViewAsType(source, R.id.ib_phone, "field 'ibPhone'", ImageButton.class);
    target.textResContents = Utils.findRequiredViewAsType(source, R.id.text_res_contents, "field 'textResContents'", TextView.class);
    target.gridImg = Utils.findRequiredViewAsType(source, R.id.grid_img, "field 'gridImg'", GridViewAdapterSro.class);
    target.liear = Utils.findRequiredViewAsType(source, R.id.liear, "field 'liear'", LinearLayout.class);
    target.imgCreateGo = Utils.findRequiredViewAsType(source, R.id.img_create_go, "field 'imgCreateGo'", ImageView.class);
    target.imgGoPicture = Utils.findRequiredViewAsType(source, R.id.img_go_picture, "field 'imgGoPicture'", ImageView.class);
    target.llAllRes = Utils.findRequiredViewAsType(source, R.id.ll_all_res, "field 'llAllRes'", LinearLayout.class);
    target.gridBussiner = Utils.findRequiredViewAsType(source, R.id.grid_bussiner, "field 'gridBussiner'", GridViewAdapterSro.class);
    target.gridCreater = Utils.findRequiredViewAsType(source, R.id.grid_creater, "field 'gridCreater'", GridViewAdapterSro.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets the row views be released even while the holder object
    // itself is still reachable.
    target.textGrabName = null;
    target.textGrabTime = null;
    target.textIndustry = null;
    target.textArea = null;
    target.ibMessage = null;
    target.ibPhone = null;
    target.textResContents = null;
    target.gridImg = null;
    target.liear = null;
    target.imgCreateGo = null;
    target.imgGoPicture = null;
    target.llAllRes = null;
    target.gridBussiner = null;
    target.gridCreater = null;

    // Marks this binding as spent for the check above.
    this.target = null;
  }
}
