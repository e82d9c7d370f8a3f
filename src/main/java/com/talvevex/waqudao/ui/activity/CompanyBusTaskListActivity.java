/*
 * Shows a swipeable four-page list of company tasks and lets the first page enter a tag-editing
 * mode. onCreate reads the starting page from the "type" intent extra, builds the fragments, then
 * wires the ViewPager, the tab strip and a page listener that shows title_optare only on page 0.
 * Tapping title_optare switches the page-0 fragment (mContactingFra) into edit mode and swaps the
 * header action to title_save. Tapping title_save posts that fragment's selected colors and, on
 * status 1, leaves edit mode and reloads the fragment. The editing state lives in mContactingFra,
 * so it must be built before any click arrives.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.fragment.CompanyBusTaskListFragment;
import com.talvevex.waqudao.utils.StatusBarUtil;
import com.talvevex.waqudao.utils.ToastUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompanyBusTaskListActivity extends BaseActivity {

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
    /**
     * Tab titles from R.array.Business_Company; the adapter indexes this array by page position,
     * so it needs at least as many entries as there are fragments (four).
     */
    private String[] tabs;
    @BindView(R.id.title_optare)
    TextView titleOptare;
    /**
     * Pages in display order. The index in this list is the ViewPager position, which is not the
     * same as the POSITION_ value each fragment was created with.
     */
    private ArrayList<CompanyBusTaskListFragment> fragments;
    /**
     * Page to open first, taken from the "type" extra; 0 also makes title_optare visible at start.
     */
    private int selectCurrent = 0;
    @BindView(R.id.ib_search)
    ImageButton ibSearch;
    /**
     * Page-0 fragment, kept as a field because the edit and save actions call it directly.
     */
    CompanyBusTaskListFragment mContactingFra;

    /**
     * Values passed to CompanyBusTaskListFragment.newInstance; POSITION_NOCANTACT is also compared
     * with the selected page index in onPageSelected.
     */
    public static final int POSITION_NOCANTACT = 0;
    public static final int POSITION_CANTACTING = 1;
    public static final int POSITION_OVER = 2;
    public static final int POSITION_GIVEUP = 3;
    public static final int POSITION_RESUlT = 4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bussiness_task_list_2);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.text_40b7f7), 0);

        tabs = getResources().getStringArray(R.array.Business_Company);
        // The extra must be a decimal integer string; a missing extra becomes "null" after the
        // concatenation and Integer.valueOf throws. For example, "2" opens the third page.
        selectCurrent = Integer.valueOf(getIntent().getStringExtra("type") + "");
        // The page listener is attached after setCurrentItem, so the starting page never fires
        // onPageSelected; the initial visibility of title_optare must be set here.
        if (selectCurrent == 0) {
            titleOptare.setVisibility(View.VISIBLE);
        }

        // Fragments must exist before initViewPager, because its adapter reads the list.
        initFragment();
        initViewPager();

    }

    private void initFragment() {
        // Page order is contacting, over, give-up, result. Page 0 is built with
        // POSITION_CANTACTING (1), so each page index is one less than its fragment's value.
        mContactingFra = CompanyBusTaskListFragment.newInstance(POSITION_CANTACTING);
        CompanyBusTaskListFragment mOverFra = CompanyBusTaskListFragment.newInstance(POSITION_OVER);
        CompanyBusTaskListFragment mGiveupFra = CompanyBusTaskListFragment.newInstance(POSITION_GIVEUP);
        CompanyBusTaskListFragment mGiveupFras = CompanyBusTaskListFragment.newInstance(POSITION_RESUlT);


        fragments = new ArrayList<>();
        fragments.add(mContactingFra);
        fragments.add(mOverFra);
        fragments.add(mGiveupFra);
        fragments.add(mGiveupFras);
    }

    private void initViewPager() {
        // The adapter returns the prebuilt instances from the list and does not create new ones.
        viewPager.setAdapter(new BusinessAdapter(getSupportFragmentManager()));
        slidingTab.setViewPager(viewPager);
        // With four pages, a limit of 3 keeps every page alive from any position, so
        // mContactingFra stays attached while other tabs are shown.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(selectCurrent);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("position-->", position + "");
                // Position 0 is the first page, which holds the POSITION_CANTACTING fragment; the
                // edit action is offered only there.
                if (position == POSITION_NOCANTACT) {
                    titleOptare.setVisibility(View.VISIBLE);
                } else {
                    titleOptare.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 适配器，提供各个任务列表页及其标题。
     */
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
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @OnClick({R.id.title_back, R.id.title_optare, R.id.title_save, R.id.ib_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_optare:

                // A null list does nothing at all; an empty list shows a toast and stays out of
                // edit mode.
                if (mContactingFra.getList() != null) {
                    if (mContactingFra.getList().size() > 0) {
                        // Puts the fragment into selection mode and swaps the header action to
                        // title_save until a save succeeds.
                        mContactingFra.Operate(true);
                        titleOptare.setVisibility(View.GONE);
                        titleSave.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showString("暂无数据");
                    }
                }
                break;
            case R.id.title_save:
                TaskResourceRgb();
                break;
        }
    }

    private void TaskResourceRgb() {

        // Read from the fragment's current selection; exactly "[]" counts as nothing chosen, and
        // no request is sent.
        String data = mContactingFra.getSelectColors();

        if (data.equals("[]")) {
            ToastUtils.showString("请选择标签");
        } else {
            // Both callbacks dismiss this dialog, so every enqueued request closes it.
            showLoadingDialog();
            RetrofitUtils
                    .getPubService()
                    .setTaskResourceRgb(data)
                    .enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            Log.d("", "");
                            dismissLoadingDialog();
                            if (response.body() != null){
                                int state = response.body().get("status").getAsInt();
                                String info = response.body().get("info").getAsString();
                                // Only status 1 leaves edit mode and reloads the list. Any other
                                // status, or a missing body, keeps the fragment in edit mode with
                                // title_save shown so the user can save again.
                                if (state == 1) {
                                    ToastUtils.showString("修改成功");
                                    mContactingFra.Operate(false);
                                    titleOptare.setVisibility(View.VISIBLE);
                                    titleSave.setVisibility(View.GONE);
                                    mContactingFra.RestartInitRes();
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Log.d("", "");
                            // A failure only closes the dialog; edit mode and the selection stay
                            // as they were.
                            dismissLoadingDialog();
                        }
                    });
        }

    }

}
