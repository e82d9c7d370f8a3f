/*
 * Binds one task-order row. It loads the logo into a circular image, toggles the urgent and
 * verified badges, and fills in the name, location, amount, grab count and progress text. It also
 * sets up a review button. The type passed to the constructor decides whether the review area is
 * shown at all. The row's is_evaluate value picks the button's label and background, and decides
 * whether a tap opens WriteAssessActivity for the row's task area.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.TaskOrderListBean;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.ui.activity.WriteAssessActivity;

public class TaskListHolder extends AbsBaseHolder<TaskOrderListBean> {
    /**
     * The type is fixed for the holder's lifetime. A value of 1 hides the review area on every row
     * this holder binds, and any other value shows it.
     */
    public TaskListHolder(Context context,int type) {
        super(context);
        Type=type;
    }
    /**
     * Java runs field initializers before the rest of the constructor body, so this default of 0
     * is always overwritten by the constructor argument.
     */
    private int Type=0;
    @BindView(R.id.iv_task_icon)
    ImageView ivTaskIcon;
    @BindView(R.id.text_anxious)
    TextView textAnxious;
    @BindView(R.id.text_certificate)
    TextView textCertificate;
    @BindView(R.id.text_list_company_name)
    TextView textListCompanyName;
    @BindView(R.id.text_company_location)
    TextView textCompanyLocation;
    @BindView(R.id.ll_commission)
    LinearLayout llCommission;
    @BindView(R.id.text_company_bounty)
    TextView textCompanyBounty;
    @BindView(R.id.text_commission_hint)
    TextView textCommissionHint;
    @BindView(R.id.text_recommend_counts)
    TextView textRecommendCounts;
    @BindView(R.id.text_company_schedule)
    TextView textCompanySchedule;
    @BindView(R.id.rl_comments)
    RelativeLayout rlComments;
    @BindView(R.id.text_comment)
    TextView textComment;


    @Override
    public View initView() {
        // The layout is inflated without a parent, so the parent does not apply the root's
        // layout_* attributes at inflate time.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tasklist, null);
        return view;
    }

    @Override
    public void setDatas(final TaskOrderListBean data) {
        GlideUtils.loadToCircleView(context,data.getLogo_path(),ivTaskIcon);

        // Only a value of exactly 1 shows each badge, and every other value hides it. Visibility
        // is set both ways, so a recycled row does not keep a badge from a previous item.
        textAnxious.setVisibility(Integer.valueOf(data.getIs_urgent())==1?View.VISIBLE:View.GONE);
        textCertificate.setVisibility(Integer.valueOf(data.getIs_verify())==1?View.VISIBLE:View.GONE);
        textListCompanyName.setText(data.getName());
        textCompanyLocation.setText(data.getLocation());
        // A currency sign is prefixed, so an amount of 100 is shown as ￥100.
        textCompanyBounty.setText("￥"+data.getAmount());
        textRecommendCounts.setText(String.valueOf(data.getNowRobNumber_string()));
        // The done_process value is appended directly after the fixed progress label, with no
        // separator.
        textCompanySchedule.setText("招商进度"+data.getDone_process());
        // is_evaluate 0 shows the review label on the clickable background. A value of 1 shows the
        // follow-up label on the same background. Any other value, such as 2, shows the follow-up
        // label on the non-clickable background.
        if (data.getIs_evaluate() == 0) {
            textComment.setText("评价");
            textComment.setBackgroundResource(R.drawable.shape_clickable_comment);
        } else if (data.getIs_evaluate() == 1) {
            textComment.setText("追评");
            textComment.setBackgroundResource(R.drawable.shape_clickable_comment);
        } else {
            textComment.setText("追评");
            textComment.setBackgroundResource(R.drawable.shape_not_click_comment);
        }
        // Visibility is set in both branches because holders can be reused across binds.
        if (Type==1) {
            rlComments.setVisibility(View.GONE);
        } else {
            rlComments.setVisibility(View.VISIBLE);
        }
        // A new listener replaces the old one on every bind, so it always captures the row
        // currently shown. is_evaluate is read again at tap time.
        textComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values 0 and 1 both open WriteAssessActivity with the task_area_id extra. Any
                // other value does nothing, which matches the non-clickable background set above.
                if (data.getIs_evaluate() == 0) {
              Intent intent=new Intent(context, WriteAssessActivity.class);
                    intent.putExtra("task_area_id",data.getTask_area_id());
                    context.startActivity(intent);
                } else if (data.getIs_evaluate() == 1) {
                    Intent intent=new Intent(context, WriteAssessActivity.class);
                    intent.putExtra("task_area_id",data.getTask_area_id());
                    context.startActivity(intent);
                }
            }
        });


    }


}
