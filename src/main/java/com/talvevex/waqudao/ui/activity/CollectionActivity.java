/*
 * Shows the user's collected tasks as two swipeable tabs: business-recruitment tasks and ad tasks.
 * initData builds one ColletionFragement for each type constant, and initView connects a pager
 * adapter to the ViewPager and the sliding tab strip. TABS and the fragments list are matched by
 * index, so both must keep the same order and length.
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
import com.talvevex.waqudao.ui.fragment.ColletionFragement;

import java.util.ArrayList;

public class CollectionActivity extends BaseActivity {

    public static final int TYPE_Coll_Bus_LIST = 1;
    public static final int TYPE_Coll_Ad_LIST = 2;
    private static final String[] TABS = new String[]{"招商任务", "广告任务"};
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<BaseFragment> fragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        fragments = new ArrayList<>();
        // Index 0 is type 1 and index 1 is type 2, matching TABS[0] and TABS[1].
        fragments.add(ColletionFragement.newInstance(TYPE_Coll_Bus_LIST));
        fragments.add(ColletionFragement.newInstance(TYPE_Coll_Ad_LIST));
    }

    private void initView() {
        viewpager.setAdapter(new ColletionFragementAdpater(getSupportFragmentManager()));
        slidingTab.setViewPager(viewpager);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }

    /**
     * Hands back the instances built in initData rather than creating new fragments. It reads them
     * through the outer fragments field, so initData must run before the adapter is set.
     */
    private class ColletionFragementAdpater extends FragmentPagerAdapter {

        public ColletionFragementAdpater(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Title and page come from the same position, so a third fragment would need a third
            // TABS entry or this lookup would go out of bounds.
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
