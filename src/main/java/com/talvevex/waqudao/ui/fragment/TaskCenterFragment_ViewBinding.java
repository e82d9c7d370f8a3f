/*
 * Connects a TaskCenterFragment's view fields to the children of a layout and routes taps on four
 * of those views to the fragment's onClick handlers, then reverses all of it in unbind. The
 * constructor looks up each view by resource id and casts it to the field's type. It also keeps
 * the four clickable views in private fields so that unbind can detach their listeners. Unbind may
 * succeed only once per instance.
 */
package com.talvevex.waqudao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;

public class TaskCenterFragment_ViewBinding<T extends TaskCenterFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the other three view fields below
   * serve the same purpose for their own views.
   */
  private View view2131624920;

  private View view2131624923;

  private View view2131624169;

  private View view2131624844;

  @UiThread
  public TaskCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if source has no view with this id or if the view is of another
    // type, so a layout without one of these ids fails here rather than leaving a null field.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // The description names both the field and the handler method, so a failed lookup reports
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.btn_tologin, "field 'btnTologin' and method 'onClick'");
    target.btnTologin = Utils.castView(view, R.id.btn_tologin, "field 'btnTologin'", Button.class);
    view2131624920 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.gridHeadList = Utils.findRequiredViewAsType(source, R.id.grid_head_list, "field 'gridHeadList'", GridView.class);
    target.projectPager = Utils.findRequiredViewAsType(source, R.id.project_pager, "field 'projectPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.text_all_order, "field 'textAllOrder' and method 'onClick'");
    target.textAllOrder = Utils.castView(view, R.id.text_all_order, "field 'textAllOrder'", TextView.class);
    view2131624923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textAdTask = Utils.findRequiredViewAsType(source, R.id.text_ad_task, "field 'textAdTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_search, "field 'ibSearch' and method 'onClick'");
    target.ibSearch = Utils.castView(view, R.id.ib_search, "field 'ibSearch'", ImageButton.class);
    view2131624169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgEmpyt = Utils.findRequiredViewAsType(source, R.id.img_empyt, "field 'imgEmpyt'", ImageView.class);
    target.textEmptyHint1 = Utils.findRequiredViewAsType(source, R.id.text_empty_hint_1, "field 'textEmptyHint1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_go_grab, "field 'textGoGrab' and method 'onClick'");
    target.textGoGrab = Utils.castView(view, R.id.text_go_grab, "field 'textGoGrab'", TextView.class);
    view2131624844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other three handlers, this one calls the no-argument onClick, so the tapped
        // view is not passed on.
        target.onClick();
      }
    });
    target.listRecommend = Utils.findRequiredViewAsType(source, R.id.list_recommend, "field 'listRecommend'", ListView.class);
    target.llTaskEmpty = Utils.findRequiredViewAsType(source, R.id.ll_task_empty, "field 'llTaskEmpty'", LinearLayout.class);
    target.llTask = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'llTask'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTitle = null;
    target.btnTologin = null;
    target.emptyView = null;
    target.gridHeadList = null;
    target.projectPager = null;
    target.textAllOrder = null;
    target.textAdTask = null;
    target.ibSearch = null;
    target.imgEmpyt = null;
    target.textEmptyHint1 = null;
    target.textGoGrab = null;
    target.listRecommend = null;
    target.llTaskEmpty = null;
    target.llTask = null;

    // Each anonymous listener holds target, so detaching the listeners stops the views from
    // keeping the fragment reachable after unbind.
    view2131624920.setOnClickListener(null);
    view2131624920 = null;
    view2131624923.setOnClickListener(null);
    view2131624923 = null;
    view2131624169.setOnClickListener(null);
    view2131624169 = null;
    view2131624844.setOnClickListener(null);
    view2131624844 = null;

    // Clearing target arms the null check above against any later call.
    this.target = null;
  }
}
