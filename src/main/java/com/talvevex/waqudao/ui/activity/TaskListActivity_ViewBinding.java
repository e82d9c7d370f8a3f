/*
 * Connects TaskListActivity's fields to the views with matching ids and routes title_back clicks
 * to its onClick. unbind clears those fields and the listener, and it may run only once.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.BaseRefreshView;
import com.talvevex.waqudao.view.TitleBarView;

public class TaskListActivity_ViewBinding<T extends TaskListActivity> implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null and uses that to detect a second call.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View view2131624109;

  @UiThread
  public TaskListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when the view is missing or
    // has the wrong type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", BaseRefreshView.class);
    view2131624109 = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled.
    view2131624109.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.baseView = null;

    // Removes the listener first, so the released view no longer holds a reference to the
    // activity.
    view2131624109.setOnClickListener(null);
    view2131624109 = null;

    this.target = null;
  }
}
