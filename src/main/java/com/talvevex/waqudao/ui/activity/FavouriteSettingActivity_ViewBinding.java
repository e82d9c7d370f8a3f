/*
 * Assigns the activity's fields to views in the inflated layout by id and routes taps on the
 * submit button to the activity's onClick; unbind reverses this. Each lookup throws an exception
 * naming the field if the view is missing or has the wrong type, so layout ids and field types
 * must match.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.GridViewAdapterSro;

public class FavouriteSettingActivity_ViewBinding<T extends FavouriteSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the submit view so unbind can detach its listener after the activity's field has been
   * cleared.
   */
  private View view2131624148;

  @UiThread
  public FavouriteSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textIndustry = Utils.findRequiredViewAsType(source, R.id.text_industry, "field 'textIndustry'", TextView.class);
    target.gridIndustry = Utils.findRequiredViewAsType(source, R.id.grid_industry, "field 'gridIndustry'", GridViewAdapterSro.class);
    target.textFamilyInformation = Utils.findRequiredViewAsType(source, R.id.text_family_information, "field 'textFamilyInformation'", TextView.class);
    target.gridFamilyInformation = Utils.findRequiredViewAsType(source, R.id.grid_family_information, "field 'gridFamilyInformation'", GridViewAdapterSro.class);
    target.textEducation = Utils.findRequiredViewAsType(source, R.id.text_education, "field 'textEducation'", TextView.class);
    target.gridEducation = Utils.findRequiredViewAsType(source, R.id.grid_education, "field 'gridEducation'", GridViewAdapterSro.class);
    target.textIncome = Utils.findRequiredViewAsType(source, R.id.text_income, "field 'textIncome'", TextView.class);
    target.gridIncome = Utils.findRequiredViewAsType(source, R.id.grid_income, "field 'gridIncome'", GridViewAdapterSro.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131624148 = view;
    // DebouncingOnClickListener ignores repeat taps that come in quick succession, which limits
    // duplicate calls to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears every bound field and the click listener so the views are no longer reachable through
   * the activity. The target is nulled last, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textIndustry = null;
    target.gridIndustry = null;
    target.textFamilyInformation = null;
    target.gridFamilyInformation = null;
    target.textEducation = null;
    target.gridEducation = null;
    target.textIncome = null;
    target.gridIncome = null;
    target.btnSubmit = null;

    view2131624148.setOnClickListener(null);
    view2131624148 = null;

    this.target = null;
  }
}
