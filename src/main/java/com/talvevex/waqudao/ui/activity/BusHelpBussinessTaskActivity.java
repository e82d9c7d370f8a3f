/*
 * Shows the business's orders in a ViewPager with one BusHelpBussinessTaskFragment per status
 * code, each titled from TABS and linked to a SlidingTabLayout. The activity_tabs layout is
 * shared, so the title is set here and text_reached is hidden. The search button opens
 * BusAssSearchOrderActivity.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.fragment.BusHelpBussinessTaskFragment;

/**
 * The business's order management: its orders in tabs by order status, one
 * BusHelpBussinessTaskFragment each, and the order search.
 */
public class BusHelpBussinessTaskActivity extends BaseActivity {
    /**
     * TABS and STATUS are parallel arrays, and both must change together. Index i gives both the
     * tab title and the status code passed to that tab's fragment, so the first tab, 全部, asks for
     * status "0". getCount uses STATUS's length, so a title without a matching status is never
     * shown.
     */
    private static final String[] TABS = {"全部", "双方确认", "待合约签立", "待支付佣金"};
    private static final String[] STATUS = {"0", "1000", "1001", "1005"};

    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.text_reached)
    TextView textReached;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        ButterKnife.bind(this);
        titleTitle.setText("订单管理");
        textReached.setVisibility(View.GONE);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it has no fragment stored for a
                // position. Each status fragment is therefore made once and then reused by the
                // pager.
                return BusHelpBussinessTaskFragment.newInstance(STATUS[position]);
            }

            @Override
            public int getCount() {
                return STATUS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        });
        slidingTab.setViewPager(viewPager);
    }

    @OnClick({R.id.title_back, R.id.text_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.text_search:
                gotoActivity(BusAssSearchOrderActivity.class);
                break;
        }
    }
}
