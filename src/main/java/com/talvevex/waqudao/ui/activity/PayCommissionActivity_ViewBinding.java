/*
 * Connects PayCommissionActivity's annotated fields and its onClick handler to views under the
 * given layout root. The constructor finds each required view by id, stores it in the target's
 * field, and routes clicks through DebouncingOnClickListener. unbind reverses this: it clears the
 * fields, removes the listeners and drops the target.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;

public class PayCommissionActivity_ViewBinding<T extends PayCommissionActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after the target's
   * fields are cleared.
   */
  private View llBalanceView;

  private View llWeixinPayView;

  private View llZhifubaoPayView;

  private View titleBackView;

  @UiThread
  public PayCommissionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextView.class);
    target.textActivationAccount = Utils.findRequiredViewAsType(source, R.id.text_activation_account, "field 'textActivationAccount'", TextView.class);
    target.textPay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'textPay'", TextView.class);
    // The view is found once and cast separately, so the same instance fills llBalance and also
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'onClick'");
    target.llBalance = Utils.castView(view, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    llBalanceView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first
    // one, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin_pay, "field 'llWeixinPay' and method 'onClick'");
    target.llWeixinPay = Utils.castView(view, R.id.ll_weixin_pay, "field 'llWeixinPay'", LinearLayout.class);
    llWeixinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhifubao_pay, "field 'llZhifubaoPay' and method 'onClick'");
    target.llZhifubaoPay = Utils.castView(view, R.id.ll_zhifubao_pay, "field 'llZhifubaoPay'", LinearLayout.class);
    llZhifubaoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    // title_back has no field in the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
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
    // A second unbind call fails here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textHint = null;
    target.textActivationAccount = null;
    target.textPay = null;
    target.llBalance = null;
    target.llWeixinPay = null;
    target.llZhifubaoPay = null;
    target.textBalance = null;

    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
    llWeixinPayView.setOnClickListener(null);
    llWeixinPayView = null;
    llZhifubaoPayView.setOnClickListener(null);
    llZhifubaoPayView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
