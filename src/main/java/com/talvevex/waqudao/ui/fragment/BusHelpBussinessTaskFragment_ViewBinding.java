/*
 * Binds the single refresh view of a BusHelpBussinessTaskFragment from its root view into the
 * bsview field; unbind clears that field and the stored target.
 */
package com.talvevex.waqudao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.BaseRefreshView;

public class BusHelpBussinessTaskFragment_ViewBinding<T extends BusHelpBussinessTaskFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BusHelpBussinessTaskFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.bsview = Utils.findRequiredViewAsType(source, R.id.bsview, "field 'bsview'", BaseRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bsview = null;

    this.target = null;
  }
}
