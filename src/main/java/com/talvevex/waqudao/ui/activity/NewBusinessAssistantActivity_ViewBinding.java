/*
 * Connects NewBusinessAssistantActivity to its layout. The constructor looks up each view by id,
 * casts it into the matching activity field and, for clickable views, installs a listener that
 * forwards to the activity's onClick. Clickable views are also kept in private fields so that
 * unbind can detach their listeners later. unbind nulls every activity field and listener
 * reference and then clears target, so it may run only once per binding; a second call throws.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewBusinessAssistantActivity_ViewBinding<T extends NewBusinessAssistantActivity> implements Unbinder {
  /**
   * The activity being bound; set in the constructor and cleared at the end of unbind, where its
   * null value marks the binding as already released.
   */
  protected T target;

  /**
   * Each of these fields holds one clickable view so that unbind can remove its listener;
   * view2131624414 holds text_back, and the others follow in the order the constructor assigns
   * them.
   */
  private View view2131624414;

  private View view2131624415;

  private View view2131624418;

  private View view2131624421;

  private View view2131624422;

  private View view2131624423;

  private View view2131624424;

  private View view2131624425;

  /**
   * Runs on the UI thread with source as the activity's view tree; each lookup fails if its id is
   * absent, and the text argument names the field and method for that failure message.
   */
  @UiThread
  public NewBusinessAssistantActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Uses the untyped lookup first because the plain view is needed both for the stored reference
    // and for attaching the listener, with the cast to the field type done separately.
    view = Utils.findRequiredView(source, R.id.text_back, "field 'textBack' and method 'onClick'");
    target.textBack = Utils.castView(view, R.id.text_back, "field 'textBack'", TextView.class);
    view2131624414 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap calls onClick once; p0 is the clicked view, and onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept in a
    // private field.
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    target.textCompanyName = Utils.findRequiredViewAsType(source, R.id.text_company_name, "field 'textCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_be_handled, "field 'rlBeHandled' and method 'onClick'");
    target.rlBeHandled = Utils.castView(view, R.id.rl_be_handled, "field 'rlBeHandled'", RelativeLayout.class);
    view2131624415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wait_reply, "field 'rlWaitReply' and method 'onClick'");
    target.rlWaitReply = Utils.castView(view, R.id.rl_wait_reply, "field 'rlWaitReply'", RelativeLayout.class);
    view2131624418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_task_manage, "field 'textTaskManage' and method 'onClick'");
    target.textTaskManage = Utils.castView(view, R.id.text_task_manage, "field 'textTaskManage'", TextView.class);
    view2131624421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_order_manage, "field 'textOrderManage' and method 'onClick'");
    target.textOrderManage = Utils.castView(view, R.id.text_order_manage, "field 'textOrderManage'", TextView.class);
    view2131624422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_already_res, "field 'textAlreadyRes' and method 'onClick'");
    target.textAlreadyRes = Utils.castView(view, R.id.text_already_res, "field 'textAlreadyRes'", TextView.class);
    view2131624423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_date_examine, "field 'textDateExamine' and method 'onClick'");
    target.textDateExamine = Utils.castView(view, R.id.text_date_examine, "field 'textDateExamine'", TextView.class);
    view2131624424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four labels are bound but not clickable, so nothing is stored for unbind beyond the
    // activity fields.
    target.textBeHandled = Utils.findRequiredViewAsType(source, R.id.text_be_handled, "field 'textBeHandled'", TextView.class);
    target.textBeHandledMessageCounts = Utils.findRequiredViewAsType(source, R.id.text_be_handled_message_counts, "field 'textBeHandledMessageCounts'", TextView.class);
    target.textWaitReply = Utils.findRequiredViewAsType(source, R.id.text_wait_reply, "field 'textWaitReply'", TextView.class);
    target.textWaitReplyMessageCounts = Utils.findRequiredViewAsType(source, R.id.text_wait_reply_message_counts, "field 'textWaitReplyMessageCounts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_ad_date_examine, "field 'textAdDateExamine' and method 'onClick'");
    target.textAdDateExamine = Utils.castView(view, R.id.text_ad_date_examine, "field 'textAdDateExamine'", TextView.class);
    // The last clickable view; its reference is the final one that unbind clears.
    view2131624425 = view;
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
    // Reads target into a local so that the null check and the clearing below both work on the
    // same value.
    T target = this.target;
    // A null target means unbind has already run; calling it again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textBack = null;
    target.civIcon = null;
    target.textCompanyName = null;
    target.rlBeHandled = null;
    target.rlWaitReply = null;
    target.textTaskManage = null;
    target.textOrderManage = null;
    target.textAlreadyRes = null;
    target.textDateExamine = null;
    target.textBeHandled = null;
    target.textBeHandledMessageCounts = null;
    target.textWaitReply = null;
    target.textWaitReplyMessageCounts = null;
    target.textAdDateExamine = null;

    // Removes each listener before dropping the reference, so the views no longer hold listeners
    // that point back to the activity.
    view2131624414.setOnClickListener(null);
    view2131624414 = null;
    view2131624415.setOnClickListener(null);
    view2131624415 = null;
    view2131624418.setOnClickListener(null);
    view2131624418 = null;
    view2131624421.setOnClickListener(null);
    view2131624421 = null;
    view2131624422.setOnClickListener(null);
    view2131624422 = null;
    view2131624423.setOnClickListener(null);
    view2131624423 = null;
    view2131624424.setOnClickListener(null);
    view2131624424 = null;
    view2131624425.setOnClickListener(null);
    view2131624425 = null;

    // Cleared last, which makes any later unbind call fail the check above.
    this.target = null;
  }
}
