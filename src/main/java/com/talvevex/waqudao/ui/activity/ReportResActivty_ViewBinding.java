/*
 * Connects ReportResActivty's annotated fields and click handler to the views of an inflated
 * layout. The constructor looks up each required view in source and assigns it to the target's
 * field. For the five clickable ids it also keeps the view and sets a DebouncingOnClickListener
 * that forwards to target.onClick. unbind reverses all of this once and then clears the target, so
 * a second call throws.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;

public class ReportResActivty_ViewBinding<T extends ReportResActivty> implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131624472;

  private View view2131624473;

  private View view2131624475;

  private View view2131624109;

  private View view2131624150;

  @UiThread
  public ReportResActivty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field when the id is absent from source or
    // the view has a different type.
    target.editResname = Utils.findRequiredViewAsType(source, R.id.edit_resname, "field 'editResname'", EditText.class);
    target.textTrade = Utils.findRequiredViewAsType(source, R.id.text_trade, "field 'textTrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_trade, "field 'flTrade' and method 'onClick'");
    target.flTrade = Utils.castView(view, R.id.fl_trade, "field 'flTrade'", FrameLayout.class);
    view2131624472 = view;
    // The debouncing listener filters out clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_address, "field 'flAddress' and method 'onClick'");
    target.flAddress = Utils.castView(view, R.id.fl_address, "field 'flAddress'", FrameLayout.class);
    view2131624473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editContactName = Utils.findRequiredViewAsType(source, R.id.edit_contact_name, "field 'editContactName'", EditText.class);
    target.editContactPhone = Utils.findRequiredViewAsType(source, R.id.edit_contact_phone, "field 'editContactPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_add_contacts, "field 'imgAddContacts' and method 'onClick'");
    target.imgAddContacts = Utils.castView(view, R.id.img_add_contacts, "field 'imgAddContacts'", ImageView.class);
    view2131624475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back and title_next have no field in the activity, so they are looked up only to
    // attach the click listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view2131624109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_next, "method 'onClick'");
    view2131624150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editResname = null;
    target.textTrade = null;
    target.flTrade = null;
    target.textAddress = null;
    target.flAddress = null;
    target.editContactName = null;
    target.editContactPhone = null;
    target.imgAddContacts = null;

    // Listeners are removed before the references are dropped so the views stop holding the
    // anonymous listeners, which reference the target.
    view2131624472.setOnClickListener(null);
    view2131624472 = null;
    view2131624473.setOnClickListener(null);
    view2131624473 = null;
    view2131624475.setOnClickListener(null);
    view2131624475 = null;
    view2131624109.setOnClickListener(null);
    view2131624109 = null;
    view2131624150.setOnClickListener(null);
    view2131624150 = null;

    this.target = null;
  }
}
