/*
 * Puts the views of an AssessInfoFragment layout into the fragment's fields and sends taps on the
 * see-more button to its onClick method. unbind undoes this, so the fragment no longer holds the
 * views. The constructor runs on the UI thread against the inflated root, and each lookup throws
 * if its required id is missing or of the wrong type.
 */
package com.talvevex.waqudao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.WrapContentListView;

public class AssessInfoFragment_ViewBinding<T extends AssessInfoFragment> implements Unbinder {
  protected T target;

  private View btnSeemoreView;

  @UiThread
  public AssessInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", AppCompatRatingBar.class);
    target.ratingNum = Utils.findRequiredViewAsType(source, R.id.rating_num, "field 'ratingNum'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_seemore, "field 'btnSeemore' and method 'onClick'");
    target.btnSeemore = Utils.castView(view, R.id.btn_seemore, "field 'btnSeemore'", Button.class);
    // Kept so unbind can remove the click listener from this same view after the target's field
    // has been cleared.
    btnSeemoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", WrapContentListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ratingbar = null;
    target.ratingNum = null;
    target.btnSeemore = null;
    target.listView = null;

    btnSeemoreView.setOnClickListener(null);
    btnSeemoreView = null;

    this.target = null;
  }
}
