/*
 * Binds TaskListShareActivity's title bar, refresh view and back button. The constructor looks up
 * both views as required views of the expected types, and routes clicks on title_back through a
 * debouncing listener to the activity's onClick. unbind reverses this: it clears the fields,
 * detaches the listener, drops the target, and throws if called a second time.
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

public class TaskListShareActivity_ViewBinding<T extends TaskListShareActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131624109;

  @UiThread
  public TaskListShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBarView.class);
    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", BaseRefreshView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view2131624109 = view;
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
    // A null target means unbind already ran, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlebar = null;
    target.baseView = null;

    view2131624109.setOnClickListener(null);
    view2131624109 = null;

    this.target = null;
  }
}
