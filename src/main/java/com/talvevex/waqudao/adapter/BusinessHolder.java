/*
 * Shows one BusinessInfo as a list row. initView inflates the row layout. setDatas copies the
 * bean's name, location, logo, amount, count and progress into the @BindView fields, and shows the
 * urgent and verified labels only when their flags equal 1. It expects those fields to be bound to
 * the inflated row before it is called.
 */
package com.talvevex.waqudao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.BusinessInfo;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.view.RoundImageView;

public class BusinessHolder extends AbsBaseHolder<BusinessInfo> {
    @BindView(R.id.iv_task_icon)
    RoundImageView ivTaskIcon;
    @BindView(R.id.text_list_company_name)
    TextView textListCompanyName;
    @BindView(R.id.text_recommend_counts)
    TextView textRecommendCounts;
    @BindView(R.id.text_commission_hint)
    TextView textCommissionHint;
    @BindView(R.id.ll_commission)
    LinearLayout llCommission;
    @BindView(R.id.text_certificate)
    TextView textCertificate;
    @BindView(R.id.text_company_location)
    TextView textCompanyLocation;
    @BindView(R.id.text_company_schedule)
    TextView textCompanySchedule;
    @BindView(R.id.text_anxious)
    TextView textAnxious;
    @BindView(R.id.text_company_bounty)
    TextView textCompanyBounty;

    public BusinessHolder(Context context) {
        super(context);
    }

    @Override
    public View initView() {
        // With no parent passed, the root element's layout parameters are not applied at inflation
        // time.
        return LayoutInflater.from(context).inflate(R.layout.item_bus_task_list, null);
    }


    @Override
    public void setDatas(BusinessInfo data) {
        textListCompanyName.setText(data.getName());
        textCompanyLocation.setText(data.getLocation());
        GlideUtils.loadNormalImg(context, data.getLogo_path(), ivTaskIcon);
        // Only a flag value of 1 shows the label; any other value uses GONE, so the label takes no
        // space in the row.
        textAnxious.setVisibility(Integer.valueOf(data.getIs_urgent()) == 1 ? View.VISIBLE : View.GONE);
        textCertificate.setVisibility(Integer.valueOf(data.getIs_verify()) == 1 ? View.VISIBLE : View.GONE);
        textCompanyBounty.setText(data.getAmount());
        // Passing the value through String.valueOf selects the CharSequence overload of setText. A
        // raw int would instead be treated as a string resource id.
        textRecommendCounts.setText(String.valueOf(data.getNowRobNumber_string()));
        // The fixed label is joined straight to the progress value with no separator.
        textCompanySchedule.setText("招商进度" + data.getDone_process());
    }
}
