/*
 * Pages through full-size images, one prepared Fragment per page. getItem returns the caller's
 * Fragment at that position and getCount is the list size, so adding pages later needs
 * notifyDataSetChanged.
 */
package com.talvevex.waqudao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 看大图界面的翻页, 一页一个图片 Fragment
 */
public class ShowImgPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public ShowImgPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
