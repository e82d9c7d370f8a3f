/*
 * Binds MyAttentionActivity's views. The constructor finds the three required views by id, casts
 * them into the target's fields, and sends title_back clicks to target.onClick() through a
 * DebouncingOnClickListener. unbind clears those fields and the listener; a second call throws
 * IllegalStateException.
 */
package com.talvevex.waqudao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.BaseRefreshView;

public class MyAttentionActivity_ViewBinding<T extends MyAttentionActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View titleBackView;

    @UiThread
    public MyAttentionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing view or wrong type fails here, with the quoted field name in the error.
        target.rlMyEmptyContacts = Utils.findRequiredViewAsType(source, R.id.rl_my_empty_contacts, "field 'rlMyEmptyContacts'", RelativeLayout.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.bsview, "field 'mContentView'", BaseRefreshView.class);
        target.rlEmptyContacts = Utils.findRequiredViewAsType(source, R.id.rl_empty_contacts, "field 'rlEmptyContacts'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
        titleBackView = view;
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
        // A null target marks bindings that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlMyEmptyContacts = null;
        target.mContentView = null;
        target.rlEmptyContacts = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;

        this.target = null;
    }
}
