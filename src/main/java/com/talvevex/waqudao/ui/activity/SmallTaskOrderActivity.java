/*
 * Shows one small-task order, fetched by the id passed in the "task_id" extra, and lets the user
 * cancel it. onCreate binds the views, hides the error layout and starts the fetch. A successful
 * fetch stores the first record in smallOrderDetail and calls initView to fill the fields. A
 * failed fetch reveals the error layout, whose retry button repeats the same request. Cancelling
 * sends the same id to the cancel endpoint and, on status 1, broadcasts a change, sets RESULT_OK
 * and closes the screen.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.SimpleHttpResult;
import com.talvevex.waqudao.bean.SmallOrderDetail;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.view.InfoDesView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmallTaskOrderActivity extends BaseActivity {


    @BindView(R.id.task_status) InfoDesView taskStatus;
    @BindView(R.id.task_time) InfoDesView taskTime;
    @BindView(R.id.task_num) InfoDesView taskNum;
    @BindView(R.id.img_logo) ImageView imgLogo;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.text_money) TextView textMoney;
    @BindView(R.id.text_des) TextView textDes;
    @BindView(R.id.btn_submit) Button btnSubmit;
    @BindView(R.id.error_view) LinearLayout errorView;
    @BindView(R.id.contact_name) InfoDesView contactName;
    @BindView(R.id.contact_phone) InfoDesView contactPhone;

    /**
     * Read once from the intent and used for both the detail request and the cancel request, so
     * both always target the same order; it is null when the extra is absent.
     */
    private String small_task_id;
    /**
     * Stays null until the first successful fetch; the title-row click checks it before use.
     */
    private SmallOrderDetail smallOrderDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smalltask_order);
        ButterKnife.bind(this);

        small_task_id = getIntent().getStringExtra("task_id");

        // Hidden at start so that it appears only after a failed request.
        errorView.setVisibility(View.GONE);

        getDataFromServer(small_task_id);

    }

    @OnClick({R.id.title_back, R.id.btn_submit, R.id.rl_title, R.id.btn_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn_submit:
                cancelTask();
                break;
            case R.id.rl_title:
                // Before the fetch has answered, the detail is null and tapping the title does
                // nothing.
                if (smallOrderDetail != null) {
                    Intent intent = new Intent(this, SmallTaskDetailActivity.class);
                    // Passes the detail's message_task_id, not small_task_id, so the detail screen
                    // receives a different id from the one this screen was opened with.
                    intent.putExtra("task_id", smallOrderDetail.getMessage_task_id());
                    startActivity(intent);
                }
                break;
            case R.id.btn_retry:

                // Retry reuses the id taken from the intent and shows the loading dialog again.
                getDataFromServer(small_task_id);

                break;
        }
    }

    private void getDataFromServer(String task_id) {

        // Both callbacks dismiss this dialog, so every outcome of the request closes it.
        showLoadingDialog();

        RetrofitUtils.getPubService()
                .getSmallOrderDetail(task_id)
                .enqueue(new Callback<HttpResult<SmallOrderDetail>>() {
                    @Override
                    public void onResponse(Call<HttpResult<SmallOrderDetail>> call, Response<HttpResult<SmallOrderDetail>> response) {

                        dismissLoadingDialog();

                        HttpResult<SmallOrderDetail> body = response.body();

                        if (body == null || body.data == null || body.data.isEmpty()) {
                            errorView.setVisibility(View.VISIBLE);
                            return;
                        }

                        // Only the first element of the returned data list is kept; any others are
                        // ignored.
                        smallOrderDetail = body.data.get(0);

                        // Clears an error layout left visible by an earlier failed attempt that a
                        // retry has now replaced.
                        errorView.setVisibility(View.GONE);
                        initView();

                    }

                    @Override
                    public void onFailure(Call<HttpResult<SmallOrderDetail>> call, Throwable t) {

                        dismissLoadingDialog();

                        errorView.setVisibility(View.VISIBLE);

                    }
                });

    }

    private void initView() {

        GlideUtils.loadCornerImg(this, smallOrderDetail.getTask_logo(), imgLogo);

        textTitle.setText(smallOrderDetail.getTitle());

        textMoney.setText(smallOrderDetail.getCommission());

        textDes.setText(smallOrderDetail.getMessage());

        contactName.setInfoDesText(smallOrderDetail.getLinkman());
        contactPhone.setInfoDesText(smallOrderDetail.getPhone());

        contactName.setInfoDesText(smallOrderDetail.getLinkman());
        taskNum.setInfoDesText(smallOrderDetail.getTask_order_sn());
        taskTime.setInfoDesText(smallOrderDetail.getAddtime());
        taskStatus.setInfoDesText(smallOrderDetail.getStatus_str());

        // The status string is parsed as an integer, and the cancel button is shown only for 0.
        // For example, "0" gives VISIBLE and "1" gives GONE.
        btnSubmit.setVisibility(Integer.valueOf(smallOrderDetail.getStatus()) == 0 ? View.VISIBLE : View.GONE);

    }


    private void cancelTask() {

        showLoadingDialog();

        RetrofitUtils.getPubService()
                .cancelSmallOrder(small_task_id)
                .enqueue(new Callback<SimpleHttpResult>() {
                    @Override
                    public void onResponse(Call<SimpleHttpResult> call, Response<SimpleHttpResult> response) {

                        dismissLoadingDialog();

                        SimpleHttpResult body = response.body();

                        if (body == null) {
                            ToastUtils.showNetError();
                            return;
                        }

                        // The server's info text is shown whatever the status, so the user also
                        // sees the reason when a cancel is refused.
                        ToastUtils.showString(body.getInfo());

                        // Only status 1 broadcasts, sets the result and closes the screen. Any
                        // other status leaves the screen open with just the toast.
                        if (body.getStatus() == 1) {

                            // Lets any registered receiver for this action refresh after the
                            // cancellation.
                            sendBroadcast(new Intent("taskcenter_frgment_changed"));

                            setResult(RESULT_OK);
                            finish();

                        }


                    }

                    @Override
                    public void onFailure(Call<SimpleHttpResult> call, Throwable t) {

                        dismissLoadingDialog();

                        // A network failure only shows a toast; the screen stays open, so the user
                        // can press cancel again.
                        ToastUtils.showNetError();

                    }
                });

    }

}
