/*
 * Connects BlankDetailsActivity's annotated fields to views in a given root view. The constructor
 * finds each required view by id, casts it and assigns it to the target's field. It also wires the
 * back and more buttons to the target's onClick through a debouncing listener. unbind clears those
 * fields and listeners and drops the target, so a second call throws.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T lets the same binding serve BlankDetailsActivity or a subclass.
 */
public class BlankDetailsActivity_ViewBinding<T extends BlankDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View titleBackView;

  private View titleMoreView;

  @UiThread
  public BlankDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The text names the field and method, so a missing view gives a clear exception.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageButton.class);
    titleBackView = view;
    // The debouncing listener ignores quick repeat taps and forwards to onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'titleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_more, "field 'titleMore' and method 'onClick'");
    target.titleMore = Utils.castView(view, R.id.title_more, "field 'titleMore'", ImageButton.class);
    titleMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views have no click handler, so each is looked up and cast in one call.
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    target.textBankName = Utils.findRequiredViewAsType(source, R.id.text_bank_name, "field 'textBankName'", TextView.class);
    target.textCardholder = Utils.findRequiredViewAsType(source, R.id.text_cardholder, "field 'textCardholder'", TextView.class);
    target.flAccountAddree = Utils.findRequiredViewAsType(source, R.id.fl_account_addree, "field 'flAccountAddree'", FrameLayout.class);
    target.textBlankNumber = Utils.findRequiredViewAsType(source, R.id.text_blank_number, "field 'textBlankNumber'", TextView.class);
    target.textAccountAddress = Utils.findRequiredViewAsType(source, R.id.text_account_address, "field 'textAccountAddress'", TextView.class);
    target.textWebsiteName = Utils.findRequiredViewAsType(source, R.id.text_website_name, "field 'textWebsiteName'", TextView.class);
    target.llBankDetails = Utils.findRequiredViewAsType(source, R.id.ll_bank_details, "field 'llBankDetails'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleTitle = null;
    target.titleMore = null;
    target.civIcon = null;
    target.textBankName = null;
    target.textCardholder = null;
    target.flAccountAddree = null;
    target.textBlankNumber = null;
    target.textAccountAddress = null;
    target.textWebsiteName = null;
    target.llBankDetails = null;

    // Listeners are removed before the views are dropped so they stop calling into the target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleMoreView.setOnClickListener(null);
    titleMoreView = null;

    // Clearing the target marks the binding as released for the check at the top of unbind.
    this.target = null;
  }
}
