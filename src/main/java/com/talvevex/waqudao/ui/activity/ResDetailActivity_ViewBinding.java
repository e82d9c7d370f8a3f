/*
 * Looks up the ResDetailActivity views by id in a source view, stores them in the activity's
 * fields, and sends clicks on four of them to the activity's single onClick through debouncing
 * listeners. The constructor does all binding at once and keeps each clicked view so unbind can
 * later detach its listener. unbind clears the target fields, removes the listeners and drops the
 * target, and may run only once.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.InfoDesView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ResDetailActivity_ViewBinding<T extends ResDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * These four references exist only so unbind can remove the click listeners; title_back and
   * btn_retry have no field on the target, so this is the only handle kept on them.
   */
  private View textCancleResView;

  private View titleNextView;

  private View titleBackView;

  private View btnRetryView;

  /**
   * Each required lookup throws if the id is missing from source or the view has a different type,
   * so binding fails at once instead of leaving a null field behind.
   */
  @UiThread
  public ResDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    target.resTrade = Utils.findRequiredViewAsType(source, R.id.res_trade, "field 'resTrade'", InfoDesView.class);
    target.resAddress = Utils.findRequiredViewAsType(source, R.id.res_address, "field 'resAddress'", InfoDesView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", InfoDesView.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contactPhone'", InfoDesView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.resDes = Utils.findRequiredViewAsType(source, R.id.res_des, "field 'resDes'", TextView.class);
    // Looked up once as a plain View so the same instance serves as the typed field and as the
    // click target remembered for unbind.
    view = Utils.findRequiredView(source, R.id.text_cancle_res, "field 'textCancleRes' and method 'onClick'");
    target.textCancleRes = Utils.castView(view, R.id.text_cancle_res, "field 'textCancleRes'", TextView.class);
    textCancleResView = view;
    // All four listeners forward to target.onClick, which tells the views apart by id; the
    // debouncing base class ignores a click that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_next, "field 'titleNext' and method 'onClick'");
    target.titleNext = Utils.castView(view, R.id.title_next, "field 'titleNext'", ImageButton.class);
    titleNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    // Bound for its click only; no field on the target receives this view.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once, since a second call throws IllegalStateException. Nulling the
   * fields and listeners lets the views and the activity be released even while this binding
   * object is still referenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civIcon = null;
    target.resTrade = null;
    target.resAddress = null;
    target.contactName = null;
    target.contactPhone = null;
    target.listView = null;
    target.resDes = null;
    target.textCancleRes = null;
    target.textTitleName = null;
    target.titleNext = null;
    target.errorView = null;

    textCancleResView.setOnClickListener(null);
    textCancleResView = null;
    titleNextView.setOnClickListener(null);
    titleNextView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;

    // Cleared last, so the guard at the top fires on any later call.
    this.target = null;
  }
}
