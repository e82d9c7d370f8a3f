/*
 * Shows the account's money records as two swipeable tabs, each backed by an AccountDetailFragment
 * built for one list type. onCreate binds the views, builds the fragment list and then attaches
 * the adapter. The adapter reads the fragment list and TABS at the same position, so both must
 * keep the same order and length. The tab strip is driven by the pager, so titles and page count
 * both come through that adapter.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.fragment.AccountDetailFragment;

import java.util.ArrayList;

public class AccountDetailActivity extends BaseActivity {
    /**
     * Tab titles by page index: index 0 pairs with the TYPE_ACCOUT_LIST fragment and index 1 with
     * the TYPE_CASH_LIST fragment.
     */
    private static final String[] TABS = {"流水明细","提现记录"};

    public static final int TYPE_ACCOUT_LIST = 1;//统计流水
    public static final int TYPE_CASH_LIST = 2;//提现流水

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;

    private ArrayList<BaseFragment> fragments;//存放子页面

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        ButterKnife.bind(this);
        // initData must run before initView, because the adapter's getCount and getItem read
        // fragments, which is null until initData fills it.
        initData();
        initView();
    }

    private void initData() {
        fragments = new ArrayList<>();
        fragments.add(AccountDetailFragment.newInstance(TYPE_ACCOUT_LIST));
        fragments.add(AccountDetailFragment.newInstance(TYPE_CASH_LIST));
    }

    private void initView() {
        viewpager.setAdapter(new AccountPageAdapter(getSupportFragmentManager()));
        // The tab strip takes its titles and count from the pager's adapter, so it is linked only
        // after the adapter is set.
        slidingTab.setViewPager(viewpager);
    }


    @OnClick(R.id.title_back)
    public void onClick(View view) {
        finish();
    }

    /**
     * Serves the prebuilt fragments. getCount follows the list size, so adding a fragment also
     * needs a matching TABS entry, or getPageTitle indexes past the array.
     */
    private class AccountPageAdapter extends FragmentPagerAdapter {
        public AccountPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TABS[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
