/*
 * Shows a paged, pull-to-refresh list of channel orders fetched with fixed filter arguments, and
 * lets each row open a chat or a call dialog. getDataFromServer drives everything. The first load
 * fills mTaskBeanList and, through initBaseView, creates the adapter and registers the refresh,
 * load-more and row callbacks once. Later pulls either reload page 1 or append the next page.
 * mCurrentPage is shared across these paths: it is advanced before a load-more request and rolled
 * back when that page is empty or fails.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.MyProjectAdapter;
import com.talvevex.waqudao.bean.ChannelOrderBean;
import com.talvevex.waqudao.dialog.CallPhoneDialog;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ChatUitls;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.BaseRefreshView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProjectReachedActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.ib_message)
    ImageButton ibMessage;
    @BindView(R.id.bsview)
    BaseRefreshView baseView;
    /**
     * Starts at 1; only onLoadMore raises it, and empty or failed pages lower it again so the next
     * pull retries the same number.
     */
    private int mCurrentPage =1;
    /**
     * Assigned only by an initial page-1 load with a body; onFailure uses null here to tell a
     * first-ever failure from a later one.
     */
    private List<ChannelOrderBean.DataBean> mTaskBeanList;
    /**
     * Created at most once in initBaseView, and the refresh and load-more callbacks are registered
     * only after that, so those paths can use it without a null check.
     */
    private MyProjectAdapter mAdapter;
    /**
     * Built on the first call request and then reused; later requests only update the number.
     */
    private CallPhoneDialog callPhoneDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_reached);
        ButterKnife.bind(this);
        // Initial load uses page 1 with isRefreshing false, which takes the branch that builds the
        // adapter.
        getDataFromServer(mCurrentPage, false);

    }
    /**
     * page picks the request and isRefreshing separates a pull-down of page 1 from the first load.
     * For example, the first load is (1, false), a pull-down is (1, true), and a pull-up from page
     * 2 is (3, false).
     */
    private void getDataFromServer(final int page, final boolean isRefreshing){
        // The second and third arguments are the same for every page; only the page number varies.
        RetrofitUtils.getPubService().channelOrder(String.valueOf(page), "1102", "1").enqueue(new Callback<ChannelOrderBean>() {
            @Override
            public void onResponse(Call<ChannelOrderBean> call, Response<ChannelOrderBean> response) {
                if (response.body() == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                    if (page != 1) {
                        mCurrentPage--;
                    }
                    if (page != 1 || isRefreshing) {
                        baseView.setRefreshCompleted();
                    }
                } else {
                    List<ChannelOrderBean.DataBean> data = response.body().getData();
                    if (page == 1) {
                        if (!isRefreshing) {
                            mTaskBeanList = data;
                            baseView.showByData(mTaskBeanList);
                            // initBaseView builds the adapter only if baseView reports a
                            // successful show after the showByData call above.
                            initBaseView();
                        } else {
                            // Resetting to 1 makes the next load-more ask for page 2 again,
                            // whatever page had been reached before the refresh.
                            mCurrentPage = 1;
                            mAdapter.updateData(data);
                            baseView.setRefreshCompleted();
                        }
                    } else {
                        // An empty or null later page counts as the end: the counter steps back,
                        // so if page 4 is empty mCurrentPage returns to 3.
                        if (data == null || data.size() == 0) {
                            ToastUtils.showNomore(getApplicationContext());
                            mCurrentPage--;
                        } else {
                           mAdapter.addList(data);
                        }
                        // Runs for every later-page outcome so the refresh view leaves its loading
                        // state.
                        baseView.setRefreshCompleted();
                    }
                }

            }

            @Override
            public void onFailure(Call<ChannelOrderBean> call, Throwable t) {
                if (page == 1) {
                    if (isRefreshing) {
                        ToastUtils.showNetError();
                        baseView.setRefreshCompleted();
                    } else {
                        // With nothing loaded yet, baseView gets the null case instead of a toast;
                        // with earlier data the list is kept and only a toast appears.
                        if (mTaskBeanList == null) {
                            baseView.showByData(null);
                        } else {
                            ToastUtils.showNetError();
                        }
                    }
                } else {
                    ToastUtils.showNetError();
                    // Undoes the increment made in onLoadMore so the failed page is requested
                    // again next time.
                    mCurrentPage--;
                    baseView.setRefreshCompleted();
                }
            }
        });


    }

    private void initBaseView() {
        if (baseView.isSuccessfulShow()) {
            if (mAdapter == null) {
                mAdapter = new MyProjectAdapter(MyProjectReachedActivity.this, mTaskBeanList);
                baseView.setAdapter(mAdapter);
                initListener();
            } else {
                mAdapter.updateData(mTaskBeanList);
            }
        }
    }
    private void initListener() {
        baseView.setOnFrefreshListener(new BaseRefreshView.OnRefreshViewListen() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(1, true);
            }

            @Override
            public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
                // Pre-increment moves the counter before the request, say from 2 to 3, and the
                // response handlers move it back if page 3 fails or is empty.
                getDataFromServer(++mCurrentPage, false);
            }
        });

        mAdapter.setOnMyProjectCallBack(new MyProjectAdapter.OnMyProjectCallBack() {
            @Override
            public void MoreOpt(String DotPhone, int type, int position) {
                // Type 6 opens a chat using the row's id and title taken from the adapter's
                // current data; type 7 opens the call dialog; any other type does nothing.
                switch (type){
                    case 6:
                        ChatUitls.goToChat(MyProjectReachedActivity.this,""+DotPhone,""+mAdapter.getDatas().get(position).getId(),mAdapter.getDatas().get(position).getTask_title());
                        break;
                    case 7:
                        CallPhone(DotPhone);
                        break;
                }
            }
        });
    }
    private void CallPhone(final String tel){
        if(callPhoneDialog==null) {
            callPhoneDialog = new CallPhoneDialog(this, tel);
            callPhoneDialog.setOnTakePhoneCallBack(new CallPhoneDialog.TakePhoneCallBack() {
                @Override
                public void LeaveSms() {

                }

                @Override
                public void Call(String phone) {
                    // ACTION_CALL places the call directly without the dialer screen and needs the
                    // CALL_PHONE permission; the number comes from the dialog's callback argument,
                    // not from tel.
                    Intent _Intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + phone);
                    _Intent.setData(data);
                    startActivity(_Intent);
                }
            });
        }
        // setPhone runs after show on every call, so a reused dialog shows the number passed now
        // rather than the one it was first built with.
        callPhoneDialog.show();
        callPhoneDialog.setPhone(tel);
        callPhoneDialog.setLeaveSmsText("取消");
    }
    /**
     * ib_message goes through IsLogingotoAcitivy rather than startActivity, so the message list
     * opens by way of that method.
     */
    @OnClick({R.id.ib_back, R.id.ib_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_message:
                IsLogingotoAcitivy(MessageListActivity.class);
                break;
        }
    }
}
