/*
 * Binds the views of InviteMyFriendsActivity's layout into its fields and sends clicks on
 * title_back, title_share and text_invite_contasts to its onClick. The constructor looks up each
 * id in the source view. A missing view or one of the wrong type makes Utils fail with the field
 * name given in the message. The three clickable views are kept in fields so unbind can detach
 * their listeners. unbind clears everything and works once; a second call throws
 * IllegalStateException.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;

public class InviteMyFriendsActivity_ViewBinding<T extends InviteMyFriendsActivity> implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Holds the view bound to title_back so unbind can remove its click listener.
   */
  private View view2131624109;

  private View view2131624227;

  private View view2131624339;

  @UiThread
  public InviteMyFriendsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Found and cast in two steps because the same view also gets a listener; the fields without
    // clicks use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageButton.class);
    view2131624109 = view;
    // The debouncing listener drops rapid repeat clicks before passing a click to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'titleTitle'", TextView.class);
    target.titleCollect = Utils.findRequiredViewAsType(source, R.id.title_collect, "field 'titleCollect'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.title_share, "field 'titleShare' and method 'onClick'");
    target.titleShare = Utils.castView(view, R.id.title_share, "field 'titleShare'", ImageButton.class);
    view2131624227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleHelp = Utils.findRequiredViewAsType(source, R.id.title_help, "field 'titleHelp'", ImageButton.class);
    target.titleMore = Utils.findRequiredViewAsType(source, R.id.title_more, "field 'titleMore'", ImageButton.class);
    target.titleDec = Utils.findRequiredViewAsType(source, R.id.title_dec, "field 'titleDec'", TextView.class);
    target.titleRule = Utils.findRequiredViewAsType(source, R.id.title_rule, "field 'titleRule'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_invite_contasts, "field 'textInviteContasts' and method 'onClick'");
    target.textInviteContasts = Utils.castView(view, R.id.text_invite_contasts, "field 'textInviteContasts'", TextView.class);
    view2131624339 = view;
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
    // Guards against a second unbind, since the fields would already be null.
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
    target.imgCode = null;
    target.textInviteContasts = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131624109.setOnClickListener(null);
    view2131624109 = null;
    view2131624227.setOnClickListener(null);
    view2131624227 = null;
    view2131624339.setOnClickListener(null);
    view2131624339 = null;

    this.target = null;
  }
}
