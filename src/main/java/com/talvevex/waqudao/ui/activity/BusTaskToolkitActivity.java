/*
 * A screen that shows a task's cooperation document in a WebView and can share it. onCreate reads
 * the title, file path, type and task id from the intent, then fetches the task details. A
 * successful fetch stores the response, picks the cooperation tool whose type matches, and loads
 * the file page. Sharing depends on that fetch: until a matching tool is found, the share button
 * only shows an error toast.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.NewTaskInfoBean;
import com.talvevex.waqudao.dialog.PartyShareDialog;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusTaskToolkitActivity extends BaseActivity {

    /**
     * FileUrl is the path appended to the host for both the WebView page and the shared link.
     */
    private String TitleStr = "", FileUrl;
    @BindView(R.id.webView)
    WebView webView;
    private String DoxUrl = "Public/Uploads/Data/test.docx";
    private String DoxUrl2 = "Public/Uploads/Data/test1.pdf";
    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_rule)
    TextView titleRule;
    @BindView(R.id.title_more)
    ImageButton titleMore;
    @BindView(R.id.title_share)
    ImageButton titleShare;
    @BindView(R.id.title_help)
    ImageButton titleHelp;
    @BindView(R.id.title_collect)
    ImageButton titleCollect;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    /**
     * Selects which cooperation tool entry is used for sharing. getCooperationDate may lower it.
     */
    private int type;
    NewTaskInfoBean dataBean;
    PartyShareDialog partyShareDialog;
    /**
     * Set only when a tool's type equals type. If no tool matches it stays null, and doShare then
     * shows the service-error toast.
     */
    NewTaskInfoBean.DataBean.DescriptionBean.CooperationToolBean cooperationToolBean;
    List<NewTaskInfoBean.DataBean.DescriptionBean.CooperationToolBean> cooperation_tool;
    UMWeb web;
    private String mTaskId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_task_toolkit);
        ButterKnife.bind(this);
        initView();
        getDate();
    }

    private void initView() {
        TitleStr = getIntent().getStringExtra("title");
        FileUrl = getIntent().getStringExtra("fileUrl");
        titleTitle.setText(TitleStr);
        type = getIntent().getIntExtra("type", 0);
        mTaskId = getIntent().getStringExtra("task_area_id");
    }

    private void loadPDF() {
        // The value -1 is MATCH_PARENT, so the WebView fills its parent in both directions.
        LinearLayout.LayoutParams mWebViewLP = new LinearLayout.LayoutParams(-1, -1);
        webView.setLayoutParams(mWebViewLP);
        // The page starts at 25 percent scale. The wide viewport and zoom support let the user
        // enlarge it.
        webView.setInitialScale(25);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        String path = "http://h5.app-host.example/" + FileUrl;
        webView.loadUrl(path);
        // Returning true after view.loadUrl keeps followed links inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

    }

    @OnClick({ R.id.title_back, R.id.title_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_share:
                doShare();
                break;
        }
    }

    /**
     * There are three cases: no matching tool gives an error toast; the first valid tap builds the
     * share content and dialog; later taps just show the existing dialog again.
     */
    private void doShare() {
        if (cooperationToolBean == null) {
            ToastUtils.showServiceError(getApplicationContext());
        } else if (partyShareDialog == null) {
            // The share link, thumbnail, title and description are built once. The thumbnail and
            // role data come from the first entry of the fetched data.
            web = new UMWeb("http://h5.app-host.example/" + FileUrl);
            web.setTitle(cooperationToolBean.getTool_name());//标题
            web.setThumb(new UMImage(BusTaskToolkitActivity.this, "http://h5.app-host.example/" + dataBean.getData().get(0).getLogo_path()));  //缩略图
            web.setDescription(cooperationToolBean.getShare_description());//描述

            partyShareDialog = new PartyShareDialog(BusTaskToolkitActivity.this, 6);
            partyShareDialog.show();
            partyShareDialog.setShareItemCounts(6);
            partyShareDialog.setShareUrlandTitle(dataBean.getData().get(0).getRole_title(), dataBean.getData().get(0).getRole_url());
            partyShareDialog.setPartyShareCallBack(new PartyShareDialog.PartyShareCallBack() {
                @Override
                public void Contacts() {

                }

                @Override
                public void Code() {
                }

                @Override
                public void PartShare(SHARE_MEDIA share_media) {
                    partyShare(web, share_media);
                }
            });
        } else {
            partyShareDialog.show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so that share flows it starts in other apps can
        // complete.
        UMShareAPI.get(getApplicationContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取数据
     */
    private void getDate() {
        // Fetches the details for mTaskId. Every response path dismisses the loading dialog. Only
        // status 1 stores the data, and the tool list is read from the first data entry.
        showLoadingDialog();
        RetrofitUtils.getPubService().NewtaskInfo2(mTaskId).enqueue(new Callback<NewTaskInfoBean>() {
            @Override
            public void onResponse(Call<NewTaskInfoBean> call, Response<NewTaskInfoBean> response) {
                dismissLoadingDialog();
                if (response == null || response.body() == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                    return;
                }
                if (response.body().getStatus() == 1) {
                    dataBean = response.body();
                    cooperation_tool = response.body().getData().get(0).getDescription().getCooperation_tool();
                    getCooperationDate();
                    loadPDF();
                } else {
                    ToastUtils.showString(getApplicationContext(), response.body().getInfo());
                }
            }

            @Override
            public void onFailure(Call<NewTaskInfoBean> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showServiceError(getApplicationContext());
            }
        });
    }

    private void getCooperationDate() {
        // type is first capped at the list size, then the loop keeps the last tool whose getType()
        // equals it. For example, with type 7 and three tools, type becomes 3 and a tool of type 3
        // is chosen if one exists.
        if (type > cooperation_tool.size()) {
            type = cooperation_tool.size();
        }
        for (int i = 0; i < cooperation_tool.size(); i++) {
            if (type == cooperation_tool.get(i).getType()) {
                cooperationToolBean = cooperation_tool.get(i);
            }
        }
    }
}
