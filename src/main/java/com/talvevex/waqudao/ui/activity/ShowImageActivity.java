/*
 * Shows the FirmPhotoBean images from the "FirmPhotoBean" parcelable extra as swipeable pages, one
 * ShowImgFragment per image, with a circle indicator. It opens at the "position" extra. initData
 * must run before initView, because the fragment list the pager adapter needs is built there.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.ShowImgPagerAdapter;
import com.talvevex.waqudao.bean.FirmPhotoBean;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.fragment.ShowImgFragment;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ShowImageActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.circle_indicator)
    CirclePageIndicator circleIndicator;
    private List<FirmPhotoBean> mImglist;
    private List<Fragment> fragments;
    private int mCurrentPostion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showimage);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // The list extra must be present, since its size is read next.
        mImglist = getIntent().getParcelableArrayListExtra("FirmPhotoBean");
        // The start page defaults to 0. For example, position 2 opens on the third image.
        mCurrentPostion = getIntent().getIntExtra("position", 0);

        fragments = new ArrayList<>();
        for (int i = 0; i < mImglist.size(); i++) {
            ShowImgFragment imgFragment = ShowImgFragment.newInstance(mImglist.get(i));
            fragments.add(imgFragment);
        }
    }


    private void initView() {
        viewPager.setAdapter(new ShowImgPagerAdapter(getSupportFragmentManager(), fragments));
        circleIndicator.setViewPager(viewPager);
        // The page is selected after the indicator is attached, so the indicator shows the
        // starting page as well.
        viewPager.setCurrentItem(mCurrentPostion);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
