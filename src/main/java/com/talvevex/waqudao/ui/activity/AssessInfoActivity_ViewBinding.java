/*
 * Connects AssessInfoActivity to its layout by assigning the pull-up list, rating bar and rating
 * text from their ids. It also wires title_back to the activity's no-argument onClick through a
 * debouncing listener. unbind clears those fields and the listener, and throws if the bindings
 * were already cleared.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.BasePullupView;

public class AssessInfoActivity_ViewBinding<T extends AssessInfoActivity> implements Unbinder {
  protected T target;

  private View view2131624109;

  @UiThread
  public AssessInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pullupView = Utils.findRequiredViewAsType(source, R.id.baseview, "field 'pullupView'", BasePullupView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", AppCompatRatingBar.class);
    target.ratingNum = Utils.findRequiredViewAsType(source, R.id.rating_num, "field 'ratingNum'", TextView.class);
    // title_back is not a bound field, so its view is kept only in view2131624109, which unbind
    // needs to detach the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view2131624109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click target takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.pullupView = null;
    target.ratingbar = null;
    target.ratingNum = null;

    view2131624109.setOnClickListener(null);
    view2131624109 = null;

    this.target = null;
  }
}
