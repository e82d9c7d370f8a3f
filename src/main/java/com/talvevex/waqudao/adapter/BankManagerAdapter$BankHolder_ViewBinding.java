/*
 * Fills the seven view fields of a BankManagerAdapter.BankHolder from the card row view by id, and
 * clears them on unbind. The holder's own constructor calls ButterKnife.bind, and reads rlItem's
 * background right after that, so binding must finish first.
 */
package com.talvevex.waqudao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BankManagerAdapter$BankHolder_ViewBinding<T extends BankManagerAdapter.BankHolder> implements Unbinder {
    protected T target;

    @UiThread
    public BankManagerAdapter$BankHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or has the wrong view type; the string
        // names the field in the message.
        target.civIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'civIcon'", CircleImageView.class);
        target.textBankName = Utils.findRequiredViewAsType(source, R.id.text_bank_name, "field 'textBankName'", TextView.class);
        target.textBankType = Utils.findRequiredViewAsType(source, R.id.text_bank_type, "field 'textBankType'", TextView.class);
        target.textBankId = Utils.findRequiredViewAsType(source, R.id.text_bank_id, "field 'textBankId'", TextView.class);
        target.textBankIdLast = Utils.findRequiredViewAsType(source, R.id.text_bank_id_last, "field 'textBankIdLast'", TextView.class);
        // rlItem has to be bound here, because BankHolder reads its background right after bind
        // returns.
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
        target.ibtnDelete = Utils.findRequiredViewAsType(source, R.id.ibtn_delete, "field 'ibtnDelete'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, because the target reference is nulled at the end of the
        // first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.civIcon = null;
        target.textBankName = null;
        target.textBankType = null;
        target.textBankId = null;
        target.textBankIdLast = null;
        target.rlItem = null;
        target.ibtnDelete = null;

        // Clearing the reference marks this binding as finished and releases the holder.
        this.target = null;
    }
}
