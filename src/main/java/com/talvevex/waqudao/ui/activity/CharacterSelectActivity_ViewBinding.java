/*
 * Wires CharacterSelectActivity's fields and its confirm button to the inflated layout, and undoes
 * that wiring. The constructor looks up the list and the button, and forwards button clicks to the
 * activity's no-argument onClick. unbind clears those fields and the listener, and can run only
 * once.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;

public class CharacterSelectActivity_ViewBinding<T extends CharacterSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from this exact view.
   */
  private View view2131624097;

  @UiThread
  public CharacterSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has the wrong type, so a layout
    // mismatch fails at bind time.
    target.listCharacter = Utils.findRequiredViewAsType(source, R.id.list_character, "field 'listCharacter'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_comfrim, "field 'btnComfrim' and method 'onClick'");
    target.btnComfrim = Utils.castView(view, R.id.btn_comfrim, "field 'btnComfrim'", Button.class);
    view2131624097 = view;
    // The debouncing listener filters out rapid repeat clicks before calling the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listCharacter = null;
    target.btnComfrim = null;

    view2131624097.setOnClickListener(null);
    view2131624097 = null;

    this.target = null;
  }
}
