/*
 * Connects an activity's view fields and click handling to the views under a given root. The
 * constructor looks up each required view by resource id, casts it and stores it in the target's
 * fields. It also hooks the back and save buttons to the target's onClick through debounced
 * listeners. unbind later clears the same fields and detaches those listeners. Construction must
 * come first, and unbind may succeed only once.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;

public class BusCompileTaskActivity_ViewBinding<T extends BusCompileTaskActivity> implements Unbinder {
  /**
   * Held until unbind; becoming null is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * Keeps the back button here, apart from the target's field, so unbind can still reach it to
   * detach its listener.
   */
  private View view2131624109;

  private View view2131624184;

  @UiThread
  public BusCompileTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.title_back, "field 'titleBack'", ImageButton.class);
    view2131624109 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick, so the target has to tell them apart by the id of
        // p0.
        target.onClick(p0);
      }
    });
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'titleTitle'", TextView.class);
    target.ibSearch = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'ibSearch'", ImageButton.class);
    target.titleOptare = Utils.findRequiredViewAsType(source, R.id.title_optare, "field 'titleOptare'", TextView.class);
    target.textSendHint = Utils.findRequiredViewAsType(source, R.id.text_send_hint, "field 'textSendHint'", TextView.class);
    target.textClickNumsHint = Utils.findRequiredViewAsType(source, R.id.text_click_nums_hint, "field 'textClickNumsHint'", TextView.class);
    target.titleSave = Utils.findRequiredViewAsType(source, R.id.title_save, "field 'titleSave'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
    target.editSendPrices = Utils.findRequiredViewAsType(source, R.id.edit_send_prices, "field 'editSendPrices'", EditText.class);
    target.editSendCounts = Utils.findRequiredViewAsType(source, R.id.edit_send_counts, "field 'editSendCounts'", EditText.class);
    target.editClickPrices = Utils.findRequiredViewAsType(source, R.id.edit_click_prices, "field 'editClickPrices'", EditText.class);
    target.editClickCounts = Utils.findRequiredViewAsType(source, R.id.edit_click_counts, "field 'editClickCounts'", EditText.class);
    target.textTotalPrices = Utils.findRequiredViewAsType(source, R.id.text_total_prices, "field 'textTotalPrices'", TextView.class);
    // The save button is wired the same way as the back button: field cast, view kept for unbind,
    // debounced click to onClick.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131624184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkboxShare = Utils.findRequiredViewAsType(source, R.id.checkbox_share, "field 'checkboxShare'", CheckBox.class);
    target.checkboxRead = Utils.findRequiredViewAsType(source, R.id.checkbox_read, "field 'checkboxRead'", CheckBox.class);
    target.llSendPrices = Utils.findRequiredViewAsType(source, R.id.ll_send_prices, "field 'llSendPrices'", LinearLayout.class);
    target.llSendNums = Utils.findRequiredViewAsType(source, R.id.ll_send_nums, "field 'llSendNums'", LinearLayout.class);
    target.llClickPrices = Utils.findRequiredViewAsType(source, R.id.ll_click_prices, "field 'llClickPrices'", LinearLayout.class);
    target.llClickNums = Utils.findRequiredViewAsType(source, R.id.ll_click_nums, "field 'llClickNums'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBack = null;
    target.titleTitle = null;
    target.ibSearch = null;
    target.titleOptare = null;
    target.textSendHint = null;
    target.textClickNumsHint = null;
    target.titleSave = null;
    target.img1 = null;
    target.editSendPrices = null;
    target.editSendCounts = null;
    target.editClickPrices = null;
    target.editClickCounts = null;
    target.textTotalPrices = null;
    target.btnSave = null;
    target.checkboxShare = null;
    target.checkboxRead = null;
    target.llSendPrices = null;
    target.llSendNums = null;
    target.llClickPrices = null;
    target.llClickNums = null;

    // The anonymous listeners capture target, so detaching them keeps the views from holding the
    // activity after unbinding.
    view2131624109.setOnClickListener(null);
    view2131624109 = null;
    view2131624184.setOnClickListener(null);
    view2131624184 = null;

    // Cleared last, after every field and listener, so a failure above leaves the object in a
    // state where unbind can be retried.
    this.target = null;
  }
}
