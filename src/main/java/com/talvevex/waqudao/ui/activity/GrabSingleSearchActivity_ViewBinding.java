/*
 * Connects the layout's views to GrabSingleSearchActivity's fields and routes its four clickable
 * views to the activity's single onClick method. The constructor looks up each view by id, checks
 * its type, assigns it, and for clickable views keeps a reference so unbind can later detach the
 * listener. unbind reverses all of this and may run only once.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.BaseRefreshView;

public class GrabSingleSearchActivity_ViewBinding<T extends GrabSingleSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields keeps one clickable view, in order title_back, text_search, rl_res
   * and text_comfirm, so unbind can remove its listener.
   */
  private View view2131624109;

  private View view2131624329;

  private View view2131624326;

  private View view2131624110;

  @UiThread
  public GrabSingleSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup fails with this text, which names both the
    // field and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageButton.class);
    view2131624109 = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly, so one tap
    // cannot, for example, confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler only need lookup and a type check, so no reference is kept for
    // them.
    target.editSearchContents = Utils.findRequiredViewAsType(source, R.id.edit_search_contents, "field 'editSearchContents'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_search, "field 'textSearch' and method 'onClick'");
    target.textSearch = Utils.castView(view, R.id.text_search, "field 'textSearch'", TextView.class);
    view2131624329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baseview = Utils.findRequiredViewAsType(source, R.id.bsview, "field 'baseview'", BaseRefreshView.class);
    target.textSeletorRes = Utils.findRequiredViewAsType(source, R.id.text_seletor_res, "field 'textSeletorRes'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_res, "field 'rlRes' and method 'onClick'");
    target.rlRes = Utils.castView(view, R.id.rl_res, "field 'rlRes'", RelativeLayout.class);
    view2131624326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_comfirm, "field 'textComfirm' and method 'onClick'");
    target.textComfirm = Utils.castView(view, R.id.text_comfirm, "field 'textComfirm'", TextView.class);
    view2131624110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRes = Utils.findRequiredViewAsType(source, R.id.ll_res, "field 'llRes'", LinearLayout.class);
    target.imgEmpyt = Utils.findRequiredViewAsType(source, R.id.img_empyt, "field 'imgEmpyt'", ImageView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind would dereference the already cleared view fields, so it fails here with a
    // clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.editSearchContents = null;
    target.textSearch = null;
    target.baseview = null;
    target.textSeletorRes = null;
    target.imgArrow = null;
    target.rlRes = null;
    target.textComfirm = null;
    target.llRes = null;
    target.imgEmpyt = null;
    target.rlEmpty = null;

    // Detaching the listeners first stops clicks from reaching an activity whose fields are now
    // null.
    view2131624109.setOnClickListener(null);
    view2131624109 = null;
    view2131624329.setOnClickListener(null);
    view2131624329 = null;
    view2131624326.setOnClickListener(null);
    view2131624326 = null;
    view2131624110.setOnClickListener(null);
    view2131624110 = null;

    this.target = null;
  }
}
