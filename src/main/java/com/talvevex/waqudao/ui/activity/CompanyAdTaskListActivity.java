/*
 * Shows a company's ad tasks in five tabs, one CompanyAdTaskListFragment for each status string.
 * onCreate reads the starting tab from the "type" extra, builds the fragments, attaches them to
 * the pager and tab strip, and then registers a broadcast receiver. The receiver refreshes the
 * affected tab when a task is paused, ended or restarted, or when a payment succeeds. The receiver
 * is registered in onCreate and unregistered in onDestroy, so the two calls stay paired for the
 * activity's lifetime.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.fragment.CompanyAdTaskListFragment;
import com.talvevex.waqudao.utils.StatusBarUtil;

import java.util.ArrayList;

public class CompanyAdTaskListActivity extends BaseActivity {

    private String[] tabs;
    /**
     * Status keys handed to each fragment. The tab order is set by the add order in initFragment,
     * not by the order of these declarations.
     */
    public final static String POSITION_CANTACTING = "on";
    public final static String POSITION_OVER = "pause";
    public final static String POSITION_GIVEUP = "stop";
    public final static String POSITION_RESUlT = "refused";
    public final static String POSITION_NOCANTACT = "noPay";

    private int selectCurrent = 0;
    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_save)
    TextView titleSave;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    CompanyAdTaskListFragment mContactingFra;
    CompanyAdTaskListFragment mGiveupFra;
    /**
     * Holds the fragment for the "refused" status, the last tab.
     */
    CompanyAdTaskListFragment mGiveupFras;
    CompanyAdTaskListFragment mOverFra;
    CompanyAdTaskListFragment nopayFra;


    private ArrayList<CompanyAdTaskListFragment> fragments;

    @BindView(R.id.title_optare)
    TextView titleOptare;
    @BindView(R.id.ib_search)
    ImageButton ibSearch;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bussiness_task_list_2);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.text_40b7f7), 0);
        // The extra must be a numeric string. A missing or non-numeric value makes Integer.valueOf
        // throw, and a valid value of 0 to 4 selects a tab; for example, "2" opens the third tab,
        // the "pause" list.
        selectCurrent = Integer.valueOf(getIntent().getStringExtra("type"));
        // These titles are paired with the fragments by index, so the array must list its five
        // entries in the tab order built in initFragment.
        tabs = getResources().getStringArray(R.array.Business_ad_Company);

        initFragment();

        initViewPager();
        initBroadCase();


    }

    OnListentClickBroadCaseReceiver onListentClickBroadCaseReceiver;

    private void initBroadCase() {
        onListentClickBroadCaseReceiver = new OnListentClickBroadCaseReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bus_ad_task_pause");
        intentFilter.addAction("bus_ad_task_end");
        intentFilter.addAction("bus_ad_task_restart");
        intentFilter.addAction("successful_weixin_pay");
        intentFilter.addAction("successful_Balance_pay");
        registerReceiver(onListentClickBroadCaseReceiver, intentFilter);
    }


    private void initFragment() {
        titleTitle.setText("推广任务");

        mContactingFra = CompanyAdTaskListFragment.newInstance(POSITION_CANTACTING);
        mOverFra = CompanyAdTaskListFragment.newInstance(POSITION_OVER);
        nopayFra = CompanyAdTaskListFragment.newInstance(POSITION_NOCANTACT);
        mGiveupFra = CompanyAdTaskListFragment.newInstance(POSITION_GIVEUP);
        mGiveupFras = CompanyAdTaskListFragment.newInstance(POSITION_RESUlT);


        // Tab order is on, noPay, pause, stop, refused, which differs from the order of creation
        // above. The tab titles and the "type" index both follow this list order.
        fragments = new ArrayList<>();
        fragments.add(mContactingFra);
        fragments.add(nopayFra);
        fragments.add(mOverFra);
        fragments.add(mGiveupFra);
        fragments.add(mGiveupFras);
    }

    private void initViewPager() {
        viewPager.setAdapter(new BusinessAdapter(getSupportFragmentManager()));
        slidingTab.setViewPager(viewPager);
        // The current item is set after the adapter and tab strip are attached, so the tab
        // indicator starts on the same page.
        viewPager.setCurrentItem(selectCurrent);
        // Keeps one page on each side of the visible one alive.
        viewPager.setOffscreenPageLimit(1);

    }

    @OnClick({R.id.title_back, R.id.ib_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // The search button has an empty case, so a tap on it does nothing.
                finish();
                break;
            case R.id.ib_search:

                break;
        }
    }

    private class BusinessAdapter extends FragmentPagerAdapter {

        public BusinessAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment instead of a new one, so the fields used by the
            // receiver point to the fragments the pager shows.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initBroadCase, so no refresh reaches the fragments after
        // the activity is gone.
        unregisterReceiver(onListentClickBroadCaseReceiver);
    }

    /**
     * 任务状态变化或支付成功后刷新对应的列表
     */
    private class OnListentClickBroadCaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Each task action refreshes the one tab whose status it produces, and only after
                // that fragment has finished loading, so a refresh does not overlap the first
                // load.
                if (intent.getAction().equals("bus_ad_task_pause")) {
                    if (mOverFra.isLoadFinish) {
                        mOverFra.UpDate();
                    }

                } else if (intent.getAction().equals("bus_ad_task_end")) {
                    // An ended task is listed in the "stop" tab, so that fragment is refreshed.
                    if (mGiveupFra.isLoadFinish) {
                        mGiveupFra.UpDate();
                    }
                } else if (intent.getAction().equals("bus_ad_task_restart")) {
                    // A restarted task moves back to the "on" list.
                    if (mContactingFra.isLoadFinish) {
                        mContactingFra.UpDate();
                    }
                } else if (intent.getAction().equals("successful_weixin_pay") || intent.getAction().equals("successful_Balance_pay")) {
                    // Either payment success refreshes both the running list and the unpaid list.
                    // Each refresh waits on its own list having finished loading.
                    if (mContactingFra.isLoadFinish) {
                        mContactingFra.UpDate();
                    }
                    if (nopayFra.isLoadFinish) {
                        nopayFra.UpDate();
                    }

                }
            }
        }
    }
}
