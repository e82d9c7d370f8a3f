/*
 * A four-tab task list that pairs a SlidingTabLayout with a ViewPager. onCreate loads the tab
 * titles, builds one TaskListFragment per status constant, and then binds the pager. The "type"
 * extra picks the page that opens first.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.fragment.TaskListFragment;

import java.util.ArrayList;

/**
 * 任务列表
 */

public class BusTaskListActivity extends BaseActivity {

    /**
     * Tab titles are indexed by pager position. The string array therefore needs at least as many
     * entries as there are fragments (four).
     */
    private String[] tabs;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ArrayList<TaskListFragment> fragments;
    /**
     * These values are passed to TaskListFragment.newInstance. They are 1-based, while pager
     * positions run from 0 to 3.
     */
    public static final int POSITION_NOCANTACT = 1;
    public static final int POSITION_CANTACTING = 2;
    public static final int POSITION_OVER = 3;
    public static final int POSITION_GIVEUP = 4;
    private int mType;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bustask_list);
        ButterKnife.bind(this);
        tabs = getResources().getStringArray(R.array.TaskList_array);
        // The extra is used directly as a 0-based page index. With no extra the default is 0,
        // which opens the first tab.
        mType = getIntent().getIntExtra("type", 0);
        initFragment();
        initViewPager();
    }


    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }

    private void initFragment() {
        TaskListFragment mNotContactFra = TaskListFragment.newInstance(POSITION_NOCANTACT);
        TaskListFragment mContactingFra = TaskListFragment.newInstance(POSITION_CANTACTING);
        TaskListFragment mOverFra = TaskListFragment.newInstance(POSITION_OVER);
        TaskListFragment mGiveupFra = TaskListFragment.newInstance(POSITION_GIVEUP);
        // The order of these adds fixes the page order: position 0 gets POSITION_NOCANTACT, 1 gets
        // POSITION_CANTACTING, 2 gets POSITION_OVER and 3 gets POSITION_GIVEUP.
        fragments = new ArrayList<>();
        fragments.add(mNotContactFra);
        fragments.add(mContactingFra);
        fragments.add(mOverFra);
        fragments.add(mGiveupFra);
    }

    private void initViewPager() {
        // The adapter must be set before setViewPager, since the tab layout reads its pages and
        // titles. The starting page is selected last.
        viewPager.setAdapter(new TaskAdapter(getSupportFragmentManager()));
        slidingTab.setViewPager(viewPager);
        viewPager.setCurrentItem(mType);
    }

    /**
     * getItem hands back the pre-built instances from the list rather than creating a new fragment
     * per position.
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
}
