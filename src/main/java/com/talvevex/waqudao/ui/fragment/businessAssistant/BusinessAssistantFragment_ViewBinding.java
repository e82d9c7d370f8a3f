/*
 * Binds BusinessAssistantFragment's four EditText fields and its Next button to views in the given
 * root, and routes button clicks to the fragment's onClick. Each lookup throws if its view is
 * missing or has the wrong type. unbind clears every field and detaches the click listener. It may
 * run only once; a second call throws IllegalStateException.
 */
package com.talvevex.waqudao.ui.fragment.businessAssistant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;

public class BusinessAssistantFragment_ViewBinding<T extends BusinessAssistantFragment> implements Unbinder {
  protected T target;

  private View btnNextView;

  @UiThread
  public BusinessAssistantFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.editCompanyName = Utils.findRequiredViewAsType(source, R.id.edit_company_name, "field 'editCompanyName'", EditText.class);
    target.editBusinessContactPerson = Utils.findRequiredViewAsType(source, R.id.edit_business_contact_person, "field 'editBusinessContactPerson'", EditText.class);
    target.editCorporate = Utils.findRequiredViewAsType(source, R.id.edit_corporate, "field 'editCorporate'", EditText.class);
    target.editOfficialWebsite = Utils.findRequiredViewAsType(source, R.id.edit_official_website, "field 'editOfficialWebsite'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    // The button is kept here so unbind can remove the listener after the fragment's field has
    // been cleared.
    btnNextView = view;
    // DebouncingOnClickListener drops clicks that come in before the previous click has been
    // handled, so a rapid double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editCompanyName = null;
    target.editBusinessContactPerson = null;
    target.editCorporate = null;
    target.editOfficialWebsite = null;
    target.btnNext = null;

    // Removing the listener stops the button from still holding the anonymous class that refers to
    // the fragment.
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
