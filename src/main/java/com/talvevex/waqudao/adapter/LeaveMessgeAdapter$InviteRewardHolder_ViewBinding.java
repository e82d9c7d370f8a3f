/*
 * Binds the eight views of one leave-message row to the matching fields of a
 * LeaveMessgeAdapter.InviteRewardHolder and later clears them. The constructor looks each view up
 * by id inside the source view and assigns it to the holder. unbind sets the same fields to null
 * and drops the target, so each binding can be cleared only once.
 */
package com.talvevex.waqudao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaveMessgeAdapter$InviteRewardHolder_ViewBinding<T extends LeaveMessgeAdapter.InviteRewardHolder> implements Unbinder {
  /**
   * Set by the constructor and kept until unbind; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public LeaveMessgeAdapter$InviteRewardHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent from
    // source or the view is not of the given class, so a layout mismatch surfaces here.
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", CircleImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textCompanyRes = Utils.findRequiredViewAsType(source, R.id.text_company_res, "field 'textCompanyRes'", TextView.class);
    target.textReplyCounts = Utils.findRequiredViewAsType(source, R.id.text_reply_counts, "field 'textReplyCounts'", TextView.class);
    target.textReply = Utils.findRequiredViewAsType(source, R.id.text_reply, "field 'textReply'", TextView.class);
    target.textBusReplyHint = Utils.findRequiredViewAsType(source, R.id.text_bus_reply_hint, "field 'textBusReplyHint'", TextView.class);
    target.textBusReply = Utils.findRequiredViewAsType(source, R.id.text_bus_reply, "field 'textBusReply'", TextView.class);
    target.llBusReply = Utils.findRequiredViewAsType(source, R.id.ll_bus_reply, "field 'llBusReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently succeeding, because the first call nulled the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCompanyLogo = null;
    target.textName = null;
    target.textCompanyRes = null;
    target.textReplyCounts = null;
    target.textReply = null;
    target.textBusReplyHint = null;
    target.textBusReply = null;
    target.llBusReply = null;

    // Clearing the reference is what makes a repeated unbind hit the check above.
    this.target = null;
  }
}
