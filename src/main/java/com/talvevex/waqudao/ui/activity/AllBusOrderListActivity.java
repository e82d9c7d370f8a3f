/*
 * Shows the commission summary for business orders across five pager tabs, each backed by a
 * fragment and by a status code at the same index in listStatus. Selecting a tab shows that tab's
 * cached summary, or requests one if none is stored. A successful response is kept in hashMap
 * under the tab position and written into the two header text views by setValues. The TABS titles,
 * the fragments list and listStatus all share positions 0 to 4, so their order has to stay
 * aligned.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.CommissionSummaryBean;
import com.talvevex.waqudao.callBack.RfCallBack;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.fragment.AllBusOrderListFragment;
import com.talvevex.waqudao.ui.fragment.WaitOrderCreateFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class AllBusOrderListActivity extends BaseActivity {
    AllBusOrderListFragment allFrg;
    AllBusOrderListFragment BothConfirmFrg;
    AllBusOrderListFragment WaitSignedFrg;
    AllBusOrderListFragment WaitReceiveCommissionFrg;
    WaitOrderCreateFragment WaitOrderFr;
    /**
     * Titles indexed by pager position in getPageTitle; the order must match the fragments list
     * built in initFragment.
     */
    public static final String[] TABS = { "全部", "待生成订单", "双方确认", "待合约签立", "待签收佣金" };


    @BindView(R.id.detail_tab)
    SlidingTabLayout detailTab;
    @BindView(R.id.detail_pager)
    ViewPager detailPager;
    @BindView(R.id.text_all_res_nums)
    TextView textAllResNums;
    @BindView(R.id.text_all_menoy)
    TextView textAllMenoy;
    /**
     * Filled once in initFragment; its order fixes pager positions 0 to 4, which also index TABS
     * and listStatus.
     */
    private ArrayList<BaseFragment> fragments;
    /**
     * 订单数据
     */
    private HashMap<Integer,CommissionSummaryBean> hashMap;
    /**
     * Status code per pager position, used as the request argument in signCommission; the entry at
     * index 1, 66666, selects the separate commissionCarSummary request instead.
     */
    private List<String> listStatus;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_order_list);

        // Binding must come first, because initFragment uses detailPager and detailTab, which are
        // null until ButterKnife assigns them.
        ButterKnife.bind(this);
        initFragment();
        // initDate must run before signCommission(0), which reads listStatus. initFragment can run
        // earlier because its listener reads listStatus only when a page is later selected.
        initDate();
        // The first tab is visible at start without any page-select event, so its summary is
        // loaded here directly.
        signCommission(0);
    }

    /**
     * Keys 0 to 4 in hashMap are pager positions, each preset to null to mean that no summary is
     * cached yet.
     */
    private void initDate() {
        listStatus = new ArrayList<>();
        hashMap = new HashMap<>();
        listStatus.add("0");
        listStatus.add("66666");
        listStatus.add("1000");
        listStatus.add("1001");
        listStatus.add("1007");
        for (int i=0;i<listStatus.size() ;i++) {
            hashMap.put(i,null);
        }
    }

    private void initFragment() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        allFrg = AllBusOrderListFragment.newInstance("0");
        WaitOrderFr = WaitOrderCreateFragment.newInstance("1003");
        BothConfirmFrg = AllBusOrderListFragment.newInstance("1000");
        WaitSignedFrg = AllBusOrderListFragment.newInstance("1001");
        WaitReceiveCommissionFrg = AllBusOrderListFragment.newInstance("1007");

        fragments.add(allFrg);
        fragments.add(WaitOrderFr);
        fragments.add(BothConfirmFrg);
        fragments.add(WaitSignedFrg);
        fragments.add(WaitReceiveCommissionFrg);

        // The adapter is attached before setViewPager, so the tab strip can take its titles from
        // getPageTitle.
        detailPager.setAdapter(new AllBusOrderListPageAdapter(getSupportFragmentManager()));
        detailTab.setViewPager(detailPager);
        detailPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (hashMap.get(position) == null) {
                    signCommission(position);
                } else {
                    try {
                        setValues(hashMap.get(position));
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Shows the loading dialog, then chooses the request by the position's status code: 66666
     * calls commissionCarSummary with no argument, and any other code calls commissionSummary with
     * that code. On status 1 the bean is cached under the position and shown.
     */
    private void signCommission(int position){
        showLoadingDialog();
        if (listStatus.get(position).equals("66666")){
        RetrofitUtils.getPubService().commissionCarSummary()
                .enqueue(new RfCallBack<CommissionSummaryBean>() {
                    @Override
                    public void onFailure(Call<CommissionSummaryBean> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void MyonResponse(CommissionSummaryBean data) {
                        super.MyonResponse(data);
                        // Any exception while handling the response, for example inside setValues,
                        // is caught here and only logged.
                        try {
                            dismissLoadingDialog();
                            if (data.getStatus() == 1) {
                                hashMap.put(position,data);
                                setValues(data);
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
        }else {
            RetrofitUtils.getPubService().commissionSummary(listStatus.get(position))
                    .enqueue(new RfCallBack<CommissionSummaryBean>() {
                        @Override
                        public void onFailure(Call<CommissionSummaryBean> call, Throwable t) {
                            super.onFailure(call, t);
                            dismissLoadingDialog();
                        }

                        @Override
                        public void MyonResponse(CommissionSummaryBean data) {
                            super.MyonResponse(data);
                            try {
                                dismissLoadingDialog();
                                if (data.getStatus() == 1) {
                                    hashMap.put(position,data);
                                    setValues(data);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Shows only the first element of the bean's data list. Concatenating an empty string turns
     * the commission into a String, so setText treats it as text.
     */
    private void setValues(CommissionSummaryBean commissionSummaryBean) {
        textAllResNums.setText("所有资源数:" + commissionSummaryBean.getData().get(0).getResource_quantity());
        textAllMenoy.setText(commissionSummaryBean.getData().get(0).getTotal_channel_commission() + "");
    }

    /**
     * Serves the prebuilt fragments by position. FragmentPagerAdapter keeps fragments it has
     * created in the FragmentManager, so getItem is only asked for a position whose fragment is
     * not already there.
     */
    private class AllBusOrderListPageAdapter extends FragmentPagerAdapter {

        public AllBusOrderListPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TABS[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
