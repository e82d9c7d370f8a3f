/*
 * Connects a TaskMultiAdapter.ViewHolder to its row. The constructor looks up img_left,
 * tv_taskName and img_right in the row view and stores them in the holder's fields, and unbind
 * sets those fields back to null.
 */
package com.talvevex.waqudao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;

public class TaskMultiAdapter$ViewHolder_ViewBinding<T extends TaskMultiAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TaskMultiAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, when the id is absent or the view has a
    // different type.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_taskName, "field 'tvTaskName'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLeft = null;
    target.tvTaskName = null;
    target.imgRight = null;

    this.target = null;
  }
}
