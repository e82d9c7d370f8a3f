/*
 * Connects the six view fields of SelectorContactsAdapter.ViewHolder to the views of one contact
 * item and later clears them. The constructor looks up each id under the source view, and unbind
 * nulls the same fields and then the holder reference.
 */
package com.talvevex.waqudao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SelectorContactsAdapter$ViewHolder_ViewBinding<T extends SelectorContactsAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public SelectorContactsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is of another
    // class.
    target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAll'", CheckBox.class);
    target.imgInvite = Utils.findRequiredViewAsType(source, R.id.img_invite, "field 'imgInvite'", ImageView.class);
    target.imgIntimacy = Utils.findRequiredViewAsType(source, R.id.img_intimacy, "field 'imgIntimacy'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textInitmacy = Utils.findRequiredViewAsType(source, R.id.text_initmacy, "field 'textInitmacy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.civIcon = null;
    target.selectAll = null;
    target.imgInvite = null;
    target.imgIntimacy = null;
    target.textName = null;
    target.textInitmacy = null;

    // Cleared last so the null check above catches any repeated call.
    this.target = null;
  }
}
