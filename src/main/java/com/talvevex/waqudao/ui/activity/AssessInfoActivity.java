/*
 * Shows the paged list of comments for the task area id passed in the intent, together with an
 * average score. Page 1 is loaded in onCreate: it fills the list, builds the adapter and sets the
 * rating bar. Pulling up requests the next page and appends the results. mCurrentPage is raised
 * before each pull-up request and lowered again when that page comes back empty or fails, so the
 * next pull asks for the same page.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.AssessInfoAdapter;
import com.talvevex.waqudao.bean.AssessInfo;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;
import com.talvevex.waqudao.view.BasePullupView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 评价列表界面
 */
public class AssessInfoActivity extends BaseActivity {

    @BindView(R.id.baseview)
    BasePullupView pullupView;
    @BindView(R.id.ratingbar)
    AppCompatRatingBar ratingbar;
    @BindView(R.id.rating_num)
    TextView ratingNum;

    private AssessInfo mAssessInfo;
    private List<AssessInfo.DataBean> mDataList;
    private AssessInfoAdapter mAdapter;
    /**
     * The highest page loaded so far, starting at 1; onRefresh increments it before requesting.
     */
    private int mCurrentPage = 1;
    private String mTaskId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessinfo);
        ButterKnife.bind(this);
        mTaskId = getIntent().getStringExtra("task_area_id");
        getData(mCurrentPage);
    }

    private void getData(final int page) {
        // Logs mCurrentPage, which onRefresh has already set to the same value as page.
        Logger.d(mCurrentPage);
        RetrofitUtils.getPubService().getCommentList(mTaskId, String.valueOf(page)).enqueue(new retrofit2.Callback<AssessInfo>() {

            @Override
            public void onResponse(Call<AssessInfo> call, Response<AssessInfo> response) {
                //加载更多
                if (page > 1) {
                    List<AssessInfo.DataBean> data = response.body() == null ? null : response.body().getData();
                    if (data == null || data.size() == 0) {
                        ToastUtils.showString(getApplicationContext(), getString(R.string.no_more_data));
                        mCurrentPage--;
                        Logger.d(mCurrentPage);
                    } else {
                        mAdapter.addList(data);
                    }
                    pullupView.setRefreshCompleted();
                } else {
                    if (response.body() == null) {
                        onFailure(call, new Throwable("HTTP " + response.code()));
                        return;
                    }
                    // The first page keeps the whole response, because initSuccessView later reads
                    // the average score from it.
                    mAssessInfo = response.body();
                    mDataList = mAssessInfo.getData();
                    //获取数据成功
                    pullupView.showByData(mDataList);
                    initSuccessView();
                }
            }

            @Override
            public void onFailure(Call<AssessInfo> call, Throwable t) {
                Logger.d(t.getMessage());
                // Page 1 and later pages fail differently: for later pages the page number is
                // rolled back and the pull indicator is stopped.
                if (page > 1) {
                    //数据获取失败,内容页数-1
                    ToastUtils.showNetError(getApplicationContext());
                    mCurrentPage--;
                    Logger.d(mCurrentPage);
                    pullupView.setRefreshCompleted();
                } else {
                    //页面加载数据为空
                    pullupView.showByData(mDataList);
                }
            }
        });
    }

    private void initSuccessView() {
        //成功加载布局的当前视图
        if (pullupView.isSuccessfulShow()) {
            if (mAdapter == null) {
                mAdapter = new AssessInfoAdapter(this, mDataList);
                pullupView.getmRefreshView().getRefreshableView().setDivider(null);
                pullupView.setAdapter(mAdapter);
                ListView listView = pullupView.getmRefreshView().getRefreshableView();
                listView.setDivider(getResources().getDrawable(R.color.app_bg));
                listView.setDividerHeight(UiUtils.dp2px(getApplicationContext(), 1));

                // The score is made a String and split on a literal dot, which needs escaping
                // because split takes a regex. Only the whole part is shown. Example: 4.6 gives 4
                // stars and the text 4分.
                String rat = mAssessInfo.getAverage().get(0).getPjf() + "";
                if (null != rat && rat.length() > 0) {
                    String[] rats = rat.split("\\.");
                    ratingbar.setRating(Integer.valueOf(rats[0]));
                    ratingNum.setText(rats[0] + "分");
                }

                // Listeners are attached only on the first successful load, the same time the
                // adapter is created, so they are not added twice.
                initListener();
            } else {
                mAdapter.updateData(mDataList);
            }
        }
    }

    private void initListener() {
        pullupView.setItemClickListener(new BasePullupView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        pullupView.setOnFrefreshListener(new BasePullupView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pre-increment moves mCurrentPage to the next page before the request goes
                // out; getData rolls it back if that page fails or is empty.
                getData(++mCurrentPage);
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }
}
