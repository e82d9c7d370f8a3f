/*
 * Connects AppGroupDetailsActivity to its layout by assigning ten title-bar and list views from
 * their ids, and sends clicks on title_back to the activity's onClick. The title_back view is both
 * a bound field and the click source, so it is looked up once and used for both. unbind clears
 * every field and removes the click listener.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;

public class AppGroupDetailsActivity_ViewBinding<T extends AppGroupDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the title_back view after construction so unbind can remove the listener installed on
   * it.
   */
  private View view2131624109;

  @UiThread
  public AppGroupDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the titleBack field and the click listener; castView then checks
    // that the view is an ImageButton before assigning it.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageButton.class);
    view2131624109 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, then forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'titleTitle'", TextView.class);
    target.titleCollect = Utils.findRequiredViewAsType(source, R.id.title_collect, "field 'titleCollect'", ImageButton.class);
    target.titleShare = Utils.findRequiredViewAsType(source, R.id.title_share, "field 'titleShare'", ImageButton.class);
    target.titleHelp = Utils.findRequiredViewAsType(source, R.id.title_help, "field 'titleHelp'", ImageButton.class);
    target.titleMore = Utils.findRequiredViewAsType(source, R.id.title_more, "field 'titleMore'", ImageButton.class);
    target.titleDec = Utils.findRequiredViewAsType(source, R.id.title_dec, "field 'titleDec'", TextView.class);
    target.titleRule = Utils.findRequiredViewAsType(source, R.id.title_rule, "field 'titleRule'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.listDate = Utils.findRequiredViewAsType(source, R.id.list_date, "field 'listDate'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleBack = null;
    target.titleTitle = null;
    target.titleCollect = null;
    target.titleShare = null;
    target.titleHelp = null;
    target.titleMore = null;
    target.titleDec = null;
    target.titleRule = null;
    target.titlebar = null;
    target.listDate = null;

    // Removing the listener drops the listener's reference to the activity, so a cleared binding
    // no longer holds on to it.
    view2131624109.setOnClickListener(null);
    view2131624109 = null;

    this.target = null;
  }
}
