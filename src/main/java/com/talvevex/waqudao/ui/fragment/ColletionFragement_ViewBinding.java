/*
 * Binds ColletionFragement's empty-state layout and its BaseRefreshView by id from a source view,
 * failing if either view is missing or has the wrong type, and clears both fields again on unbind.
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

public class ColletionFragement_ViewBinding<T extends ColletionFragement> implements Unbinder {
  protected T target;

  @UiThread
  public ColletionFragement_ViewBinding(T target, View source) {
    this.target = target;

    target.rlMyEmptyContacts = Utils.findRequiredViewAsType(source, R.id.rl_my_empty_contacts, "field 'rlMyEmptyContacts'", RelativeLayout.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.bsview, "field 'mContentView'", BaseRefreshView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind can succeed only once; target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlMyEmptyContacts = null;
    target.mContentView = null;

    this.target = null;
  }
}
