/*
 * Binds eight child views of an item view to the fields of a ShareRelayHolder, and later clears
 * them. The constructor looks up each view by its id and stores it on the target. unbind nulls the
 * same fields and then drops the target, so it can run only once per instance.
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
import com.talvevex.waqudao.view.RoundImageView;

public class ShareRelayHolder_ViewBinding<T extends ShareRelayHolder> implements Unbinder {
  /**
   * Held until unbind and null afterward; a null here is how a second unbind call is detected.
   */
  protected T target;

  @UiThread
  public ShareRelayHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or if the view is not of the given
    // class. The quoted text names the field in that error, so a failure points to which binding
    // broke.
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", RoundImageView.class);
    target.shareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'shareTitle'", TextView.class);
    target.shareDes = Utils.findRequiredViewAsType(source, R.id.share_des, "field 'shareDes'", TextView.class);
    target.textBounty = Utils.findRequiredViewAsType(source, R.id.text_bounty, "field 'textBounty'", TextView.class);
    target.llBounty = Utils.findRequiredViewAsType(source, R.id.ll_bounty, "field 'llBounty'", LinearLayout.class);
    target.textAccessBounty = Utils.findRequiredViewAsType(source, R.id.text_access_bounty, "field 'textAccessBounty'", TextView.class);
    target.llAccessBounty = Utils.findRequiredViewAsType(source, R.id.ll_access_bounty, "field 'llAccessBounty'", LinearLayout.class);
    target.textHit = Utils.findRequiredViewAsType(source, R.id.text_hit, "field 'textHit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civIcon = null;
    target.shareTitle = null;
    target.shareDes = null;
    target.textBounty = null;
    target.llBounty = null;
    target.textAccessBounty = null;
    target.llAccessBounty = null;
    target.textHit = null;

    this.target = null;
  }
}
