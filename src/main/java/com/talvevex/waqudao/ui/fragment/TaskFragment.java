/*
 * Hosts four TaskListFragment pages in a ViewPager, one for each state constant, with tab titles
 * from the TaskList_array resource shown in a SlidingTabLayout. getView binds the views, reads the
 * titles, builds the page list and only then attaches the adapter, because the adapter reads both
 * arrays. The title-bar button opens the search screen.
 */
package com.talvevex.waqudao.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.activity.SearchBusTaskAct;

import java.util.ArrayList;

public class TaskFragment extends BaseFragment {


    /**
     * These values become each TaskListFragment's type. Page index i carries value i+1 because of
     * the order in which initFragment adds them.
     */
    public static final int POSITION_NOCANTACT = 1;
    public static final int POSITION_CANTACTING = 2;
    public static final int POSITION_OVER = 3;
    public static final int POSITION_GIVEUP = 4;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    private ArrayList<TaskListFragment> fragments;
    private String[] tabs;

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_task, null);
        ButterKnife.bind(this, view);
        // The array needs at least as many entries as there are pages, because getPageTitle
        // indexes it by position.
        tabs = getResources().getStringArray(R.array.TaskList_array);
        initFragment();
        initViewPager();
        return view;
    }

    private void initFragment() {
//        未联系
        TaskListFragment mNotContactFra = TaskListFragment.newInstance(POSITION_NOCANTACT);
//        联系中
        TaskListFragment mContactingFra = TaskListFragment.newInstance(POSITION_CANTACTING);

        //已结束
        TaskListFragment mOverFra = TaskListFragment.newInstance(POSITION_OVER);

        //已放弃
        TaskListFragment mGiveupFra = TaskListFragment.newInstance(POSITION_GIVEUP);

        // The order of these additions sets the tab order.
        fragments = new ArrayList<>();
        fragments.add(mNotContactFra);
        fragments.add(mContactingFra);
        fragments.add(mOverFra);
        fragments.add(mGiveupFra);
    }

    private void initViewPager() {
        viewPager.setAdapter(new TaskAdapter(getFragmentManager()));
        slidingTab.setViewPager(viewPager);
    }

    /**
     * The badge on the tab at this position is hidden only while it is visible.
     */
    public void hidePointMsg(int position) {
        if (slidingTab.getMsgView(position).isShown()) {
            slidingTab.hideMsg(position);
        }
    }

    /**
     * Serves the prebuilt fragments by index, and its page count follows the size of the fragments
     * list.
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

    @OnClick(R.id.title_right_ibtn1)
    public void onClick() {
        startActivity(new Intent(getActivity(),SearchBusTaskAct.class));
    }
}
