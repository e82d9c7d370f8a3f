/*
 * Connects a CompanyBusAdTaskListAdapter.ViewHolder to the views of one inflated row. The
 * constructor looks up each of the holder's view fields by layout id inside the given source view
 * and assigns it, and unbind() clears the same fields again. The constructor must run before any
 * field is read. unbind() may run only once per binding and refuses a second call. The adapter's
 * ViewHolder constructor reaches this class through ButterKnife.bind, which finds it by its
 * generated name.
 */
package com.talvevex.waqudao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.view.RoundImageView;

/**
 * Generic over the holder type so a subclass of ViewHolder can reuse these bindings; target stays
 * non-null from construction until unbind() runs.
 */
public class CompanyBusAdTaskListAdapter$ViewHolder_ViewBinding<T extends  CompanyBusAdTaskListAdapter.ViewHolder> implements Unbinder {
    /**
     * The holder whose fields are filled; null marks that the bindings have already been cleared.
     */
    protected T target;

    /**
     * Must run on the UI thread because it reads views out of the view hierarchy.
     */
    @UiThread
    public CompanyBusAdTaskListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches the subtree of source for the id and throws IllegalStateException
        // if the view is absent or not of the given class. The message names the quoted field, so
        // a layout missing any of these ids fails at bind time rather than later as a
        // NullPointerException.
        target.textTaskHint = Utils.findRequiredViewAsType(source, R.id.text_task_hint, "field 'textTaskHint'", TextView.class);
        target.textOperating = Utils.findRequiredViewAsType(source, R.id.text_operating, "field 'textOperating'", TextView.class);
        target.textReviewState = Utils.findRequiredViewAsType(source, R.id.text_review_state, "field 'textReviewState'", TextView.class);
        // Each target field's type must match the class passed here, otherwise the cast check
        // inside the lookup fails.
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
        target.imgTaskFinish = Utils.findRequiredViewAsType(source, R.id.img_task_finish, "field 'imgTaskFinish'", ImageView.class);
        target.ivTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'ivTaskIcon'", RoundImageView.class);
        target.textTaskCompanyName = Utils.findRequiredViewAsType(source, R.id.text_task_company_name, "field 'textTaskCompanyName'", TextView.class);
        target.textCertificate = Utils.findRequiredViewAsType(source, R.id.text_certificate, "field 'textCertificate'", TextView.class);
        target.textAnxious = Utils.findRequiredViewAsType(source, R.id.text_anxious, "field 'textAnxious'", TextView.class);
        target.textCommissionHint = Utils.findRequiredViewAsType(source, R.id.text_commission_hint, "field 'textCommissionHint'", TextView.class);
        target.textCommission = Utils.findRequiredViewAsType(source, R.id.text_commission, "field 'textCommission'", TextView.class);
        target.textTaskCounts = Utils.findRequiredViewAsType(source, R.id.text_task_counts, "field 'textTaskCounts'", TextView.class);
        target.textLeaveClick = Utils.findRequiredViewAsType(source, R.id.text_leave_click, "field 'textLeaveClick'", TextView.class);
        target.textIndustry = Utils.findRequiredViewAsType(source, R.id.text_industry, "field 'textIndustry'", TextView.class);
        target.textCompanyBusLine = Utils.findRequiredViewAsType(source, R.id.text_company_bus_line, "field 'textCompanyBusLine'", TextView.class);
        target.textBusStartTimeHint = Utils.findRequiredViewAsType(source, R.id.text_bus_start_time_hint, "field 'textBusStartTimeHint'", TextView.class);
        target.textBusStartTime = Utils.findRequiredViewAsType(source, R.id.text_bus_start_time, "field 'textBusStartTime'", TextView.class);
        target.textBusEndTimeHint = Utils.findRequiredViewAsType(source, R.id.text_bus_end_time_hint, "field 'textBusEndTimeHint'", TextView.class);
        target.textBusEndTime = Utils.findRequiredViewAsType(source, R.id.text_bus_end_time, "field 'textBusEndTime'", TextView.class);
        // These two are taken as plain View, so the lookup checks only that the view is present,
        // not its type.
        target.viewCurrentLine = Utils.findRequiredView(source, R.id.view_current_line, "field 'viewCurrentLine'");
        target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
        target.textBusRefuseTime = Utils.findRequiredViewAsType(source, R.id.text_bus_refuse_time, "field 'textBusRefuseTime'", TextView.class);
        target.textRefuseReason = Utils.findRequiredViewAsType(source, R.id.text_refuse_reason, "field 'textRefuseReason'", TextView.class);
        target.textPay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'textPay'", TextView.class);
        target.llRefuse = Utils.findRequiredViewAsType(source, R.id.ll_refuse, "field 'llRefuse'", LinearLayout.class);
    }

    /**
     * Subclasses that override this must call super so that the fields declared here are cleared
     * too.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping every view reference lets the row views be collected even while the holder
        // object itself is still reachable.
        target.textTaskHint = null;
        target.textOperating = null;
        target.textReviewState = null;
        target.ll1 = null;
        target.imgTaskFinish = null;
        target.ivTaskIcon = null;
        target.textTaskCompanyName = null;
        target.textCertificate = null;
        target.textAnxious = null;
        target.textCommissionHint = null;
        target.textCommission = null;
        target.textTaskCounts = null;
        target.textLeaveClick = null;
        target.textIndustry = null;
        target.textCompanyBusLine = null;
        target.textBusStartTimeHint = null;
        target.textBusStartTime = null;
        target.textBusEndTimeHint = null;
        target.textBusEndTime = null;
        target.viewCurrentLine = null;
        target.view1 = null;
        target.textBusRefuseTime = null;
        target.textRefuseReason = null;
        target.textPay = null;
        target.llRefuse = null;

        // Clearing target last is what makes a repeated unbind() hit the check above.
        this.target = null;
    }
}
