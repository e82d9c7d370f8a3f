/*
 * Shows the user's projects in four swipeable tabs, each a MyProjectFragment built for one status
 * code, with a sliding tab strip bound to the pager. The fragments array is shared state: onCreate
 * fills it, the adapter's instantiateItem overwrites each slot with the fragment the
 * FragmentManager actually attaches, and the broadcast receiver walks it to refresh. The receiver
 * is registered at the end of onCreate for the pay-success and photo-upload actions and
 * unregistered in onDestroy.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.globe.GlobeConstants;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.fragment.MyProjectFragment;

/**
 * My projects: the channel user's orders in tabs by order status, one MyProjectFragment each, with
 * the reached projects and the search one tap away. A paid commission or changed contract photos
 * reload the tabs already loaded.
 */
public class MyProjectActivity extends BaseActivity {
    /**
     * Tab titles; TABS[i] labels the fragment for STATUS[i], so both arrays must keep the same
     * length and order.
     */
    private static final String[] TABS = {"全部", "双方确认", "待合约签立", "待支付佣金"};
    /**
     * Status code handed to each fragment; the fragments array and the page count are sized from
     * this array.
     */
    private static final String[] STATUS = {"0", "1000", "1001", "1003"};

    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private final MyProjectFragment[] fragments = new MyProjectFragment[STATUS.length];

    private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refreshes only fragments whose isLoadFinish flag is set; the others are left
            // untouched.
            for (MyProjectFragment fragment : fragments) {
                if (fragment.isLoadFinish) {
                    fragment.UpDate();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        ButterKnife.bind(this);
        titleTitle.setText("我的工程");
        for (int i = 0; i < STATUS.length; i++) {
            fragments[i] = MyProjectFragment.newInstance(STATUS[i]);
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the FragmentManager holds no
                // fragment for this position yet.
                return fragments[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the activity is recreated the FragmentManager returns its restored
                // fragment instead of the new instance, so storing the returned item keeps the
                // receiver refreshing the fragment that is actually shown.
                Object item = super.instantiateItem(container, position);
                fragments[position] = (MyProjectFragment) item;
                return item;
            }

            @Override
            public int getCount() {
                // Equals STATUS.length, since fragments is sized from it.
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        });
        slidingTab.setViewPager(viewPager);
        IntentFilter filter = new IntentFilter(GlobeConstants.pay_success);
        filter.addAction(GlobeConstants.Upload_photo);
        // Registered after the array is filled, so any broadcast finds a fragment in every slot.
        registerReceiver(mUpdateReceiver, filter);
    }

    @OnClick({R.id.title_back, R.id.text_reached, R.id.text_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.text_reached:
                gotoActivity(MyProjectReachedActivity.class);
                break;
            case R.id.text_search:
                gotoActivity(MyProjectSearchActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver does not outlive the activity.
        unregisterReceiver(mUpdateReceiver);
        super.onDestroy();
    }
}
