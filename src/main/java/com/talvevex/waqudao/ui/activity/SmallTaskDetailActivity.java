/*
 * Shows one small task's details, loaded by the id passed in "task_id". The submit and share
 * buttons stay disabled until the detail request returns status 1, because both rely on data in
 * mSmallTaskDetail. The task description appears in a WebView that keeps link navigation inside
 * itself and lets Back step through its history. Submitting requires login and passes the same id
 * on to the next screen. Sharing builds a share panel once from the response's share data and
 * reuses it.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.SmallTaskDetail;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.receiver.ReceiverManager;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmallTaskDetailActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.text_trade)
    TextView textTrade;
    @BindView(R.id.text_person_num)
    TextView textPersonNum;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.text_city)
    TextView textCity;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.title_collect)
    ImageButton titleCollect;
    @BindView(R.id.title_share)
    ImageButton titleShare;

    /**
     * Set by every detail response, including ones whose status is not 1. initView and doShare
     * read from it.
     */
    private SmallTaskDetail mSmallTaskDetail;

    private String mTaskId;
    private ShareAction mUMshareAction;
    /**
     * Kept so onDestroy can cancel the request if it is still pending when the screen closes.
     */
    private Call<SmallTaskDetail> detailCal;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_smalltask_detail);
        ButterKnife.bind(this);

        mTaskId = getIntent().getStringExtra("task_id");

        //初始状态，按钮不可点
        btnSubmit.setEnabled(false);
        // Both buttons are enabled only in initView, which guarantees mSmallTaskDetail holds a
        // successful response before doShare or gotoSubmit can run.
        titleShare.setEnabled(false);

        getData();
    }

    @OnClick({R.id.title_back, R.id.btn_submit, R.id.title_collect, R.id.title_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:

                finish();

                break;
            case R.id.btn_submit:

                // Only logged-in users reach the task-taking screen. Everyone else is routed to
                // login through ReceiverManager.
                if (checkIsLogin()){

                    gotoSubmit();

                }else{
                    ReceiverManager.instance().gotoLogin(this);
                }

                break;

            case R.id.title_share:

                doShare();

                break;
        }
    }

    private void gotoSubmit() {
        Intent intent  = new Intent(this,GetSmallTaskActvitiy.class);

        intent.putExtra("task_id",mTaskId);

        startActivity(intent);
    }

    /**
     * Status 1 fills the view. Any other status shows the server's info text. A network failure
     * shows a toast unless the call was cancelled, which onDestroy does, so leaving mid-request
     * shows no error.
     */
    private void getData() {

        detailCal =  RetrofitUtils.getService().getSmallTaskDetail(mTaskId);

        detailCal.enqueue(new Callback<SmallTaskDetail>() {
                @Override
                public void onResponse(Call<SmallTaskDetail> call, Response<SmallTaskDetail> response) {

                    mSmallTaskDetail = response.body();

                    if (mSmallTaskDetail == null) {
                        ToastUtils.showNetError();
                        return;
                    }

                    if (mSmallTaskDetail.getStatus()==1){
                        initView();
                    }else{
                        ToastUtils.showString(mSmallTaskDetail.getInfo());
                    }
                }

                @Override
                public void onFailure(Call<SmallTaskDetail> call, Throwable t) {

                    if (!call.isCanceled()) {
                        ToastUtils.showNetError();
                    }
                }
            });

    }

    private void initView() {

        btnSubmit.setEnabled(true);
        titleShare.setEnabled(true);

        // Only the first element of the data list is displayed.
        SmallTaskDetail.DataBean dataBean = mSmallTaskDetail.getData().get(0);

        GlideUtils.loadCornerImg(this,dataBean.getLogo(),imgLogo);
        textName.setText(dataBean.getTitle());
        textMoney.setText(dataBean.getCommission());
        textTrade.setText(dataBean.getIndustry());
        textPersonNum.setText(dataBean.getRecommend_total()+"人推荐");
        textTime.setText(dataBean.getEnd_date()+"截止");
        textCity.setText(dataBean.getArea());

        // The description is a URL loaded into the WebView rather than text set on a view.
        initWebView(dataBean.getDescription_url());
    }

    private void initWebView(String url) {
        webView.loadUrl(url);

        // Loading the URL here and returning true keeps clicked links inside this WebView, so they
        // build the history that onKeyDown walks back through.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * The share action is built on the first tap and then reused, so every later share uses the
     * share data from that first successful response.
     */
    private void doShare() {
        if (mUMshareAction == null) {

            SmallTaskDetail.ShareBean share = mSmallTaskDetail.getShare();

            UMWeb surl_href = new UMWeb(share.getUrl());
            surl_href.setTitle(share.getTitle());
            surl_href.setThumb(new UMImage(this, share.getCover_path()));
            surl_href.setDescription(share.getContent());

            mUMshareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ,
                    SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.SINA,
                    SHARE_MEDIA.DINGTALK).withMedia(surl_href)
                    .setCallback(umShareListener);

        }
        // Opens the panel listing the chosen share targets. The result is reported to
        // umShareListener.
        mUMshareAction.open();
    }

    /**
     * @解释 实现分享回调接口
     **/
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        // A successful share shows a toast. Errors and cancellations are only logged.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("onResult", "platform" + platform);

            Toast.makeText(SmallTaskDetailActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {

                Log.e("onError", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.e("onCancel", platform + " 分享取消了");
        }
    };


    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event) {
        // Back first steps through pages opened inside the WebView. The activity closes only when
        // no history remains.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {

            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so it can deliver the share outcome to
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The WebView is detached from its parent before stopLoading and destroy run on it.
        UiUtils.removerParent(webView);

        webView.stopLoading();
        webView.destroy();

        // Cancelling makes onFailure run with isCanceled true, which the callback uses to suppress
        // the error toast.
        if (detailCal!=null&&detailCal.isExecuted()){
            detailCal.cancel();
        }
    }
}
