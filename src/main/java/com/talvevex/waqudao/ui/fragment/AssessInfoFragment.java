/*
 * Shows a review summary for one task area: up to three comments, the average score as stars and
 * text, and a button that opens the full list in AssessInfoActivity. getView binds the views,
 * reads the task id argument and starts the comment request, and its response fills the views
 * through initView. The request is kept in mCall so onDestroy can cancel it, and a failure caused
 * by that cancellation shows no toast.
 */
package com.talvevex.waqudao.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.adapter.AssessInfoAdapter;
import com.talvevex.waqudao.bean.AssessInfo;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseFragment;
import com.talvevex.waqudao.ui.activity.AssessInfoActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.WrapContentListView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssessInfoFragment extends BaseFragment {


    @BindView(R.id.rating_num)
    TextView ratingNum;
    @BindView(R.id.ratingbar)
    AppCompatRatingBar ratingbar;
    @BindView(R.id.listView)
    WrapContentListView listView;
    @BindView(R.id.btn_seemore)
    Button btnSeemore;


    private   String mTaskId;
    private AssessInfo mAssessInfo;
    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    private Call<AssessInfo> mCall;
    public static AssessInfoFragment newInstance(String taskId) {
        Bundle bundle = new Bundle();
        bundle.putString("task_area_id",taskId);
        AssessInfoFragment assessInfoFragment = new AssessInfoFragment();
        assessInfoFragment.setArguments(bundle);

        return assessInfoFragment;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        View view = View.inflate(getContext(), R.layout.fragment_assessinfo, null);
        ButterKnife.bind(this, view);
        mTaskId = getArguments().getString("task_area_id");
        getData();
        return view;
    }

    private void getData() {
        // Requests the comments for mTaskId with a fixed "1" as the second argument.
        mCall = RetrofitUtils.getPubService()
                .getCommentList(mTaskId, "1");
        mCall.enqueue(new Callback<AssessInfo>() {
            @Override
            public void onResponse(Call<AssessInfo> call, Response<AssessInfo> response) {
                mAssessInfo = response.body();
                // A missing body leaves the views unfilled without any message.
                if (mAssessInfo == null) {
                    return;
                }
                initView();
            }

            @Override
            public void onFailure(Call<AssessInfo> call, Throwable t) {
               if (getActivity() == null) {
                   return;
               }
               if (!call.isCanceled()){  //如果不是取消请求失败的，则吐司
                   ToastUtils.showNetError(getActivity().getApplicationContext());

               }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCall!=null){
            mCall.cancel();
        }
    }
    private void initView() {
        List<AssessInfo.DataBean> dataList = mAssessInfo.getData();
        //最多显示三条
        if (dataList.size()<=3){
            // Three or fewer comments are all shown and the button is hidden; for example, 2
            // comments show both with no button.
            listView.setAdapter(new AssessInfoAdapter(getActivity(),dataList));
            btnSeemore.setVisibility(View.GONE);
        }else{
            // subList(0, 3) shows the first three and the button is revealed; for example, 5
            // comments show items 0 to 2.
            List<AssessInfo.DataBean> dataBeen = dataList.subList(0, 3);
            listView.setAdapter(new AssessInfoAdapter(getActivity(),dataBeen));
            btnSeemore.setVisibility(View.VISIBLE);
        }
//        签名商品综合评分
        String average = "" + mAssessInfo.getAverage().get(0).getPjf();
        // Needs a non-empty average list; the integer part is kept without rounding, so a value
        // printing as "4.6" splits on the literal dot to "4", giving 4 stars and "4分".
        if (average != null && average.length() > 0) {
          String[]  rating = average.split("\\.");
            ratingbar.setRating(Integer.valueOf(rating[0]));
            ratingNum.setText(rating[0] + "分");
        }
    }

    /**
     * Opens the full review list, passing the task id under the same key.
     */
    @OnClick(R.id.btn_seemore)
    public void onClick() {
        Intent intent = new Intent(getContext(), AssessInfoActivity.class);//查看更多
        intent.putExtra("task_area_id", mTaskId);
        startActivity(intent);
    }
}
