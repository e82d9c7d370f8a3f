/*
 * Connects AllBusOrderListActivity to its layout by assigning the tab strip, pager and two text
 * views from view ids, and routes clicks on title_back to the activity's onClick through a
 * debouncing listener. unbind reverses this by clearing the fields and the listener.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvevex.waqudao.R;

public class AllBusOrderListActivity_ViewBinding<T extends AllBusOrderListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the title_back view so that unbind can detach the click listener it set.
   */
  private View view2131624109;

  @UiThread
  public AllBusOrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing from the layout or the
    // view has a different type.
    target.detailTab = Utils.findRequiredViewAsType(source, R.id.detail_tab, "field 'detailTab'", SlidingTabLayout.class);
    target.detailPager = Utils.findRequiredViewAsType(source, R.id.detail_pager, "field 'detailPager'", ViewPager.class);
    target.textAllResNums = Utils.findRequiredViewAsType(source, R.id.text_all_res_nums, "field 'textAllResNums'", TextView.class);
    target.textAllMenoy = Utils.findRequiredViewAsType(source, R.id.text_all_menoy, "field 'textAllMenoy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view2131624109 = view;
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
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.detailTab = null;
    target.detailPager = null;
    target.textAllResNums = null;
    target.textAllMenoy = null;

    view2131624109.setOnClickListener(null);
    view2131624109 = null;

    this.target = null;
  }
}
