/*
 * Connects the views of a source layout to the fields of a NoviceTaskActivity, and lets the
 * Unbinder contract undo that. The constructor looks up every view in source and stores it in the
 * target. On seven of those views it attaches a click listener that calls the one target.onClick
 * method. It also keeps those seven views in its own fields so that unbind can later remove their
 * listeners. unbind clears the target's view fields, detaches the listeners and drops the target,
 * so it may run only once per binding.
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

/**
 * T lets a subclass of NoviceTaskActivity use this binding while keeping its own static type for
 * target.
 */
public class NoviceTaskActivity_ViewBinding<T extends NoviceTaskActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind uses a null value here to reject a
   * second call.
   */
  protected T target;

  /**
   * This field and the six below each hold one clickable view, one per setOnClickListener call in
   * the constructor, so unbind can reach the view after the target's fields are nulled.
   */
  private View view2131624109;

  private View view2131624427;

  private View view2131624430;

  private View view2131624433;

  private View view2131624436;

  private View view2131624439;

  private View view2131624442;

  @UiThread
  public NoviceTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The views that need both a field and a listener are found with findRequiredView and then
    // cast separately. The description names both uses, so an error points at the field and at
    // onClick.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageButton.class);
    view2131624109 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call onClick
    // twice. All seven listeners forward to the same target.onClick, which must tell the views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views used only as fields are found and cast in one call with findRequiredViewAsType.
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'titleTitle'", TextView.class);
    target.titleCollect = Utils.findRequiredViewAsType(source, R.id.title_collect, "field 'titleCollect'", ImageButton.class);
    target.titleShare = Utils.findRequiredViewAsType(source, R.id.title_share, "field 'titleShare'", ImageButton.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
    // From here on, each task's text view is bound just before its clickable image, and the six
    // pairs follow the same pattern.
    target.textRegisterInteragl = Utils.findRequiredViewAsType(source, R.id.text_register_interagl, "field 'textRegisterInteragl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_register, "field 'rbRegister' and method 'onClick'");
    target.rbRegister = Utils.castView(view, R.id.rb_register, "field 'rbRegister'", ImageView.class);
    view2131624427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textPresonalInteragl = Utils.findRequiredViewAsType(source, R.id.text_presonal_interagl, "field 'textPresonalInteragl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_personal, "field 'imgPersonal' and method 'onClick'");
    target.imgPersonal = Utils.castView(view, R.id.img_personal, "field 'imgPersonal'", ImageView.class);
    view2131624430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textPayPasswordInteragl = Utils.findRequiredViewAsType(source, R.id.text_pay_password_interagl, "field 'textPayPasswordInteragl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_set_pay_password, "field 'imgSetPayPassword' and method 'onClick'");
    target.imgSetPayPassword = Utils.castView(view, R.id.img_set_pay_password, "field 'imgSetPayPassword'", ImageView.class);
    view2131624433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textBindWeixinInteragl = Utils.findRequiredViewAsType(source, R.id.text_bind_weixin_interagl, "field 'textBindWeixinInteragl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_bind_weixin, "field 'imgBindWeixin' and method 'onClick'");
    target.imgBindWeixin = Utils.castView(view, R.id.img_bind_weixin, "field 'imgBindWeixin'", ImageView.class);
    view2131624436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textBindBankInteragl = Utils.findRequiredViewAsType(source, R.id.text_bind_bank_interagl, "field 'textBindBankInteragl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_bind_bank, "field 'imgBindBank' and method 'onClick'");
    target.imgBindBank = Utils.castView(view, R.id.img_bind_bank, "field 'imgBindBank'", ImageView.class);
    view2131624439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textAuthenticationInteragl = Utils.findRequiredViewAsType(source, R.id.text_authentication_interagl, "field 'textAuthenticationInteragl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_authentication, "field 'imgAuthentication' and method 'onClick'");
    target.imgAuthentication = Utils.castView(view, R.id.img_authentication, "field 'imgAuthentication'", ImageView.class);
    view2131624442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six completion text views get fields only and no listeners.
    target.textRegisterComplite = Utils.findRequiredViewAsType(source, R.id.text_register_complite, "field 'textRegisterComplite'", TextView.class);
    target.textPersonalComplite = Utils.findRequiredViewAsType(source, R.id.text_personal_complite, "field 'textPersonalComplite'", TextView.class);
    target.textSetPayPasswordComplite = Utils.findRequiredViewAsType(source, R.id.text_set_pay_password_complite, "field 'textSetPayPasswordComplite'", TextView.class);
    target.textBindWeixinComplite = Utils.findRequiredViewAsType(source, R.id.text_bind_weixin_complite, "field 'textBindWeixinComplite'", TextView.class);
    target.textBindBankComplite = Utils.findRequiredViewAsType(source, R.id.text_bind_bank_complite, "field 'textBindBankComplite'", TextView.class);
    target.textAuthenticationComplite = Utils.findRequiredViewAsType(source, R.id.text_authentication_complite, "field 'textAuthenticationComplite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleTitle = null;
    target.titleCollect = null;
    target.titleShare = null;
    target.titlebar = null;
    target.textRegisterInteragl = null;
    target.rbRegister = null;
    target.textPresonalInteragl = null;
    target.imgPersonal = null;
    target.textPayPasswordInteragl = null;
    target.imgSetPayPassword = null;
    target.textBindWeixinInteragl = null;
    target.imgBindWeixin = null;
    target.textBindBankInteragl = null;
    target.imgBindBank = null;
    target.textAuthenticationInteragl = null;
    target.imgAuthentication = null;
    target.textRegisterComplite = null;
    target.textPersonalComplite = null;
    target.textSetPayPasswordComplite = null;
    target.textBindWeixinComplite = null;
    target.textBindBankComplite = null;
    target.textAuthenticationComplite = null;

    // Each listener is removed before its field is nulled, so the view stops holding the anonymous
    // listener and, through it, the target.
    view2131624109.setOnClickListener(null);
    view2131624109 = null;
    view2131624427.setOnClickListener(null);
    view2131624427 = null;
    view2131624430.setOnClickListener(null);
    view2131624430 = null;
    view2131624433.setOnClickListener(null);
    view2131624433 = null;
    view2131624436.setOnClickListener(null);
    view2131624436 = null;
    view2131624439.setOnClickListener(null);
    view2131624439 = null;
    view2131624442.setOnClickListener(null);
    view2131624442 = null;

    // Cleared last, so that any later unbind call fails the null check at the top.
    this.target = null;
  }
}
