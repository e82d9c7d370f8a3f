/*
 * Binds AllBusOrderListFragment's three view fields: the constructor looks each id up in source
 * and assigns it, and unbind sets the fields and the target to null. Calling unbind a second time
 * throws IllegalStateException.
 */
package com.talvevex.waqudao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.BaseRefreshView;

public class AllBusOrderListFragment_ViewBinding<T extends AllBusOrderListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AllBusOrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or of another type, and names the field in
    // its message.
    target.rlEmptyContacts = Utils.findRequiredViewAsType(source, R.id.rl_empty_contacts, "field 'rlEmptyContacts'", RelativeLayout.class);
    target.rlMyEmptyContacts = Utils.findRequiredViewAsType(source, R.id.rl_my_empty_contacts, "field 'rlMyEmptyContacts'", RelativeLayout.class);
    target.bsview = Utils.findRequiredViewAsType(source, R.id.bsview, "field 'bsview'", BaseRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rlEmptyContacts = null;
    target.rlMyEmptyContacts = null;
    target.bsview = null;

    this.target = null;
  }
}
