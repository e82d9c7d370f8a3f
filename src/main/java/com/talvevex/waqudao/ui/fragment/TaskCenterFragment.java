package com.talvevex.waqudao.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.BusinessInfoAdapter;
import com.talvevex.waqudao.adapter.ProjectHeadGridAdapter;
import com.talvevex.waqudao.bean.BusinessInfo;
import com.talvevex.waqudao.bean.UnreadMesCountsBean;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.activity.AllBusOrderListActivity;
import com.talvevex.waqudao.ui.activity.BusTaskCentSearchActivity;
import com.talvevex.waqudao.ui.activity.BusTaskDetailActivity;
import com.talvevex.waqudao.ui.activity.BusinessTaskActivity;
import com.talvevex.waqudao.ui.activity.LoginActivity;
import com.talvevex.waqudao.ui.activity.TaskListShareActivity;
import com.talvevex.waqudao.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskCenterFragment extends BaseFragment {

    public static final int[] types = {0, 1, 2, 3};

    public static final String ALL = "0";
    public static final String WAIT_ORDER = "1001";
    public static final String WAIT_PRODUCED = "66666";
    public static final String WAIT_PAY_MENOY = "1007";
    private TaskCenterTowFragment WaitOrderFrg;
    private WaitOrderCreateFragment WaitProducedFrg;
    private TaskCenterTowFragment WaitPayMemoyFrg;
    private TaskCenterTowFragment AllFrg;
    @BindView(R.id.ib_search)
    ImageButton ibSearch;
    @BindView(R.id.list_recommend)
    ListView listRecommend;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.btn_tologin)
    Button btnTologin;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.grid_head_list)
    GridView gridHeadList;
    @BindView(R.id.project_pager)
    ViewPager projectPager;
    @BindView(R.id.text_all_order)
    TextView textAllOrder;

    @BindView(R.id.text_ad_task)
    TextView textAdTask;
    @BindView(R.id.img_empyt)
    ImageView imgEmpyt;
    @BindView(R.id.text_empty_hint_1)
    TextView textEmptyHint1;
    @BindView(R.id.text_go_grab)
    TextView textGoGrab;

    private BusinessInfoAdapter mAdapter;
    @BindView(R.id.ll_task_empty)
    LinearLayout llTaskEmpty;
    @BindView(R.id.ll_task)
    LinearLayout llTask;

    private ArrayList<BaseFragment> fragments;

    private BaseActivity mActivity;


    private boolean WaitCreateOder;
    private boolean Allboolean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!mActivity.checkIsLogin()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {

            emptyView.setVisibility(View.GONE);
            if (projectHeadGridAdapter == null) {
                initView();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (taskCenterBroadCast != null) {
            getActivity().unregisterReceiver(taskCenterBroadCast);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

    }

    private void initView() {
        initGrid();
        getUnreadMeg();
        initFragment();

        textAdTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(types[0], TaskListShareActivity.class);
            }
        });
    }

    ProjectHeadGridAdapter projectHeadGridAdapter;
    private HashMap<Integer, String> hashMap;
    TaskCenterBroadCast taskCenterBroadCast;
    private void initFragment() {
        fragments = new ArrayList<>();

        WaitProducedFrg = WaitOrderCreateFragment.newInstance("");
        WaitOrderFrg = TaskCenterTowFragment.newInstance(WAIT_ORDER);
        WaitPayMemoyFrg = TaskCenterTowFragment.newInstance(WAIT_PAY_MENOY);
        AllFrg = TaskCenterTowFragment.newInstance(ALL);

        fragments.add(AllFrg);


        fragments.add(WaitProducedFrg);
        fragments.add(WaitOrderFrg);
        fragments.add(WaitPayMemoyFrg);

        projectPager.setAdapter(new ProjectsPageAdapter(getActivity().getSupportFragmentManager()));
        projectPager.setCurrentItem(0);
        projectPager.setOffscreenPageLimit(1);

        taskCenterBroadCast = new TaskCenterBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GEABSING_ORDER");
        intentFilter.addAction("task_center__all_empty");
        intentFilter.addAction("task_center_empty");
        getActivity().registerReceiver(taskCenterBroadCast, intentFilter);

        // Consume all touches so the pager can only be switched from the grid
        projectPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        if (hashMap == null) {
            hashMap = new HashMap<>();

            for (int i = 0; i < 5; i++) {
                hashMap.put(i, "0");
            }
        }
    }

    int[] defualtImg = {R.mipmap.icon_wait_order_normal, R.mipmap.icon_wait_commission_normal, R.mipmap.icon_wait_contract_normal,
    };
    int[] pressedImg = {R.mipmap.icon_wait_order_pressed, R.mipmap.icon_wait_commission_pressed, R.mipmap.icon_wait_contract_pressed,
    };

    private void initGrid() {
        projectHeadGridAdapter = new ProjectHeadGridAdapter(getActivity(), new String[]{"待订单生成", "待合约签立", "待佣金签收"});

        projectHeadGridAdapter.setDefaultHeadImgAndPressedImg(defualtImg, pressedImg);
        projectHeadGridAdapter.MapAllFlase();
        gridHeadList.setAdapter(projectHeadGridAdapter);
        gridHeadList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                try {
                    if (!projectHeadGridAdapter.hashMap.get(position)) {
                        projectHeadGridAdapter.initMap();
                        projectHeadGridAdapter.getUnreadMegsCounts().put(position, "0");
                        projectHeadGridAdapter.hashMap.put(position, true);
                        projectHeadGridAdapter.notifyDataSetChanged();
                        projectPager.setCurrentItem(position + 1);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_task_center, null);
        ButterKnife.bind(this, view);
        return view;
    }

    private void gotoActivity(int type, Class<?> cls) {
        if (!mActivity.checkIsLogin()) {
            startActivity(new Intent(mActivity, LoginActivity.class));
        } else {
            Intent intent = new Intent(mActivity, cls);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @OnClick({R.id.btn_tologin, R.id.text_all_order, R.id.ib_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_search:
                startActivity(new Intent(mActivity, BusTaskCentSearchActivity.class));
                break;
            case R.id.btn_tologin:
                startActivity(new Intent(mActivity, LoginActivity.class));
                break;
            case R.id.text_all_order:
                startActivity(new Intent(mActivity, AllBusOrderListActivity.class));
                break;
        }
    }

    private class ProjectsPageAdapter extends FragmentPagerAdapter {

        public ProjectsPageAdapter(FragmentManager fm) {
            super(fm);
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

    @OnClick(R.id.text_go_grab)
    public void onClick() {

        startActivity(new Intent(getContext(), BusinessTaskActivity.class).putExtra("cityName", "全国").putExtra("Parentid", "0").putExtra("cityID", "0"));

    }

    private void getUnreadMeg() {
       RetrofitUtils.getPubService().countPerStatus("2","1001,1007").enqueue(new Callback<UnreadMesCountsBean>() {
           @Override
           public void onResponse(Call<UnreadMesCountsBean> call, Response<UnreadMesCountsBean> response) {
               if (getActivity() == null) {
                   return;
               }
               if (response.body()==null){
                   ToastUtils.showServiceError(getActivity().getApplicationContext());
               }else {

                   response.body().getData().get(0).getValue1007();
                   hashMap.put(0,"0");
                   hashMap.put(1, "0");
                   hashMap.put(1, response.body().getData().get(0).getValue1001());
                   hashMap.put(2, response.body().getData().get(0).getValue1007());
                   hashMap.put(4, "0");


                   projectHeadGridAdapter.setUnreadMegsCounts(hashMap);

               }
           }

           @Override
           public void onFailure(Call<UnreadMesCountsBean> call, Throwable t) {


                Log.d("", "onResponse: "+t.toString());
           }

       });
    }

    private class TaskCenterBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("GEABSING_ORDER")) {

                WaitProducedFrg.setRefresh();
                llTask.setVisibility(View.VISIBLE);
                llTaskEmpty.setVisibility(View.GONE);


            }
            else if (intent.getAction().equals("task_center__all_empty")){

               Allboolean = intent.getBooleanExtra("allOrder",false);
               initEmptyTaskCent(WaitCreateOder,Allboolean);
            }else if (intent.getAction().equals("task_center_empty")){

               WaitCreateOder = intent.getBooleanExtra("wait_create_order",false);
               initEmptyTaskCent(WaitCreateOder,Allboolean);

            }
        }
    }
    private void initEmptyTaskCent(boolean wait , boolean all){
        if (wait && all){
            llTask.setVisibility(View.GONE);
            llTaskEmpty.setVisibility(View.VISIBLE);
            getDataFromServer("0");

        }else {
            llTask.setVisibility(View.VISIBLE);
            llTaskEmpty.setVisibility(View.GONE);
        }
    }
    public void getDataFromServer(String cityId) {

        RetrofitUtils.getPubService().getTuiJianTask(cityId).enqueue(new Callback<HttpResult<BusinessInfo>>() {
            @Override
            public void onResponse(Call<HttpResult<BusinessInfo>> call, final Response<HttpResult<BusinessInfo>> response) {
                if (getActivity() == null) {
                    return;
                }
                if (response.body() != null) {
                    Logger.d(response.body().toString());
                    mAdapter = new BusinessInfoAdapter(getActivity(), response.body().data);
                    listRecommend.setAdapter(mAdapter);
                    listRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(getContext().getApplicationContext(), BusTaskDetailActivity.class);
                            intent.putExtra("task_area_id", response.body().data.get(i).getTask_area_id());
                            intent.putExtra("type", "HomeFragment");
                            startActivity(intent);
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<HttpResult<BusinessInfo>> call, Throwable t) {
                ToastUtils.showNetError();
            }
        });
    }

}
