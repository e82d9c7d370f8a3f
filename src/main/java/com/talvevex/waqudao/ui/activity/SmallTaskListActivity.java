/*
 * Shows the user's accepted small tasks in three swipeable tabs: not done, finished and given up.
 * Each tab is a fixed SmallTaskListFragment built with its index, and the tab titles come from a
 * string array. The intent's "type" extra chooses which tab opens first, and slidingTab follows
 * the ViewPager through the shared adapter.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.fragment.SmallTaskListFragment;

import java.util.ArrayList;

/**
 * 我接受小任务列表
 */

public class SmallTaskListActivity extends BaseActivity {

    /**
     * Each value is both the argument passed to its fragment and that fragment's tab index, so it
     * must match the order used in initFragment.
     */
    public static final int POSITION_NOT_DO = 0;
    public static final int POSITION_OVER = 1;
    public static final int POSITION_GIVEUP = 2;

    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ib_search)
    ImageButton ibSearch;

    private String[] tabs;

    private ArrayList<SmallTaskListFragment> fragments;

    private int mType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smalltask_list);
        ButterKnife.bind(this);

        // getPageTitle reads titles by position, so the array needs at least as many entries as
        // there are fragments.
        tabs = getResources().getStringArray(R.array.Small_TaskList_array);

        // With no "type" extra, the first tab (not done) opens.
        mType = getIntent().getIntExtra("type",POSITION_NOT_DO);

        // The fragments must exist before the adapter is created in initViewPager, since getItem
        // and getCount read this list.
        initFragment();

        initViewPager();
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }

    private void initFragment() {
        SmallTaskListFragment mNotDoTask = SmallTaskListFragment.newInstance(POSITION_NOT_DO);
        SmallTaskListFragment mOverTask = SmallTaskListFragment.newInstance(POSITION_OVER);
        SmallTaskListFragment mGiveupTask = SmallTaskListFragment.newInstance(POSITION_GIVEUP);

        fragments = new ArrayList<>();

        fragments.add(mNotDoTask);
        fragments.add(mOverTask);
        fragments.add(mGiveupTask);
    }


    private void initViewPager() {

        viewPager.setAdapter(new TaskAdapter(getSupportFragmentManager()));

        // Bound after the adapter is set, so the tab strip can take its titles and count from it.
        slidingTab.setViewPager(viewPager);

        // Selects the starting tab only after both views are connected, so the tab strip shows the
        // same tab.
        viewPager.setCurrentItem(mType);
    }

    /**
     * Returns the prebuilt fragments by index instead of creating new ones, and its page count
     * follows the list size.
     */
    private class TaskAdapter extends FragmentPagerAdapter {

        public TaskAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs[position];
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

    @OnClick({R.id.ib_search, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_search:

                break;
            case R.id.title_back:

                finish();

                break;
        }
    }
}
