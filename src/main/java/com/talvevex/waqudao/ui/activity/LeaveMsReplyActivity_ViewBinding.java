/*
 * Binds the activity's annotated fields and click handler to views found under the given root. The
 * constructor looks up each required view by id, and the two clickable views get debouncing
 * listeners that forward to target.onClick. References to those two views are kept so unbind can
 * detach their listeners. unbind nulls every bound field and the target, so a second call throws
 * IllegalStateException.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.TitleBarView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaveMsReplyActivity_ViewBinding<T extends LeaveMsReplyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the send button's listener.
   */
  private View view2131624126;

  private View view2131624109;

  @UiThread
  public LeaveMsReplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type; the quoted text
    // names the field in that error.
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", CircleImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textCompanyRes = Utils.findRequiredViewAsType(source, R.id.text_company_res, "field 'textCompanyRes'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textAllReply = Utils.findRequiredViewAsType(source, R.id.text_all_reply, "field 'textAllReply'", TextView.class);
    target.ptrRefreshview = Utils.findRequiredViewAsType(source, R.id.ptr_refreshview, "field 'ptrRefreshview'", PullToRefreshListView.class);
    target.editSendContext = Utils.findRequiredViewAsType(source, R.id.edit_send_context, "field 'editSendContext'", EditText.class);
    // text_send is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.text_send, "field 'textSend' and method 'onClick'");
    target.textSend = Utils.castView(view, R.id.text_send, "field 'textSend'", TextView.class);
    view2131624126 = view;
    // The debouncing listener filters rapid repeated clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.titleBarView, "field 'titleBarView'", TitleBarView.class);
    // title_back has a click handler but no field.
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCompanyLogo = null;
    target.textName = null;
    target.textCompanyRes = null;
    target.textTime = null;
    target.textAllReply = null;
    target.ptrRefreshview = null;
    target.editSendContext = null;
    target.textSend = null;
    target.titleBarView = null;

    // Detaching the listeners stops the views from keeping the activity reachable through them.
    view2131624126.setOnClickListener(null);
    view2131624126 = null;
    view2131624109.setOnClickListener(null);
    view2131624109 = null;

    this.target = null;
  }
}
