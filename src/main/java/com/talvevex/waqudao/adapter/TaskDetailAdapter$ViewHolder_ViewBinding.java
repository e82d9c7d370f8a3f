/*
 * Binds the six views of one task-detail row to its holder's fields and nulls them again on
 * unbind. Each view is looked up by id in the row view and cast to the field's type. unbind must
 * follow construction and may run once only.
 */
package com.talvevex.waqudao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.InfoDesView;

public class TaskDetailAdapter$ViewHolder_ViewBinding<T extends TaskDetailAdapter.ViewHolder> implements Unbinder {
    /**
     * The holder being filled; unbind sets it to null and treats that null as already unbound.
     */
    protected T target;

    @UiThread
    public TaskDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id, or a view of another class, fails here with an error naming the field in
        // the quoted string.
        target.textResName = Utils.findRequiredViewAsType(source, R.id.text_resName, "field 'textResName'",
                TextView.class);
        target.flMyRes = Utils.findRequiredViewAsType(source, R.id.fl_myRes, "field 'flMyRes'", FrameLayout.class);
        target.taskNum = Utils.findRequiredViewAsType(source, R.id.task_num, "field 'taskNum'", InfoDesView.class);
        target.taskTime = Utils.findRequiredViewAsType(source, R.id.task_time, "field 'taskTime'", InfoDesView.class);
        target.textCancleRes = Utils.findRequiredViewAsType(source, R.id.text_cancle_res, "field 'textCancleRes'",
                TextView.class);
        target.rlCancleRes = Utils.findRequiredViewAsType(source, R.id.rl_cancle_res, "field 'rlCancleRes'",
                RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.textResName = null;
        target.flMyRes = null;
        target.taskNum = null;
        target.taskTime = null;
        target.textCancleRes = null;
        target.rlCancleRes = null;

        // Cleared last, so a second unbind throws instead of clearing twice.
        this.target = null;
    }
}
