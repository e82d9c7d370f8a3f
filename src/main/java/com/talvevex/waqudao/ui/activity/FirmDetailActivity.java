/*
 * Loads a firm with getFirmInfo and, from the first element of the result, fills in its logo,
 * name, two summary lines and a row of photos. mFirmInfo stays null until that load succeeds, and
 * every action except back waits for it. The introduction, task list and comments each open
 * WebActivity with a title and one URL taken from the firm's url_list. Following sends
 * FollowCompany, then takes the new follow flag and follower count from the reply instead of
 * reloading.
 */
package com.talvevex.waqudao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.FirmInfo;
import com.talvevex.waqudao.netutils.GlideUtils;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A firm's detail by "company_id": its figures and photos, following it or no longer, and its
 * introduction, tasks and comments pages.
 */
public class FirmDetailActivity extends BaseActivity {
    @BindView(R.id.civ_icon)
    CircleImageView civIcon;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_follow)
    TextView textFollow;
    @BindView(R.id.text_firm_data)
    TextView textFirmData;
    @BindView(R.id.text_firm_info)
    TextView textFirmInfo;
    @BindView(R.id.ll_photos)
    LinearLayout llPhotos;
    private String mCompanyId;
    private FirmInfo mFirmInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firm_detail);
        ButterKnife.bind(this);
        mCompanyId = getIntent().getStringExtra("company_id");
        showLoadingDialog();
        RetrofitUtils.getPubService().getFirmInfo(mCompanyId).enqueue(new Callback<HttpResult<FirmInfo>>() {
            @Override
            public void onResponse(Call<HttpResult<FirmInfo>> call, Response<HttpResult<FirmInfo>> response) {
                dismissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                } else if (response.body().status == 1) {
                    // Only the first item of data is used, and showFirm is called only from here.
                    mFirmInfo = response.body().data.get(0);
                    showFirm();
                } else {
                    ToastUtils.showString(response.body().info);
                }
            }

            @Override
            public void onFailure(Call<HttpResult<FirmInfo>> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }

    private void showFirm() {
        GlideUtils.loadToCircleView(this, mFirmInfo.getBusi_logo(), civIcon);
        textName.setText(mFirmInfo.getBusi_name());
        // Values are joined as the server sends them, with two spaces between items; a task count
        // of 12 starts the line with 任务数:12.
        textFirmData.setText("任务数:" + mFirmInfo.getTask_num() + "  完成率:" + mFirmInfo.getComplete_rate()
                + "  评分:" + mFirmInfo.getScore() + "  好评率:" + mFirmInfo.getFavourable_comment_rate());
        textFirmInfo.setText("经营类型:" + mFirmInfo.getBusi_type() + "  经营区域:" + mFirmInfo.getBusi_area()
                + "  面积:" + mFirmInfo.getHouse_size());
        // Every photo is a square ImageView of 80 dp, converted to pixels once for the whole row.
        int size = UiUtils.dp2px(this, 80);
        // Views are appended to ll_photos without clearing it first. This runs once per successful
        // load, and a load starts only in onCreate.
        for (FirmInfo.BusiPicturesBean picture : mFirmInfo.getBusi_pictures()) {
            ImageView image = new ImageView(this);
            llPhotos.addView(image, new LinearLayout.LayoutParams(size, size));
            GlideUtils.loadNormalImg(this, picture.getPic(), image);
        }
        showFollow();
    }

    private void showFollow() {
        // Joins the state and the follower count with a space. A flag of 1 with 35 followers gives
        // 已关注 35, and any flag other than 1 counts as not followed.
        textFollow.setText((mFirmInfo.getIsFollowCompany() == 1 ? "已关注" : "关注") + " " + mFirmInfo.getFollows());
    }

    @OnClick({R.id.title_back, R.id.text_follow, R.id.text_company_info, R.id.text_all_task, R.id.text_comment})
    public void onClick(View view) {
        // Back is handled before the null check, so it still works while loading or after a failed
        // load.
        if (view.getId() == R.id.title_back) {
            finish();
            return;
        }
        if (mFirmInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.text_follow:
                // As with collecting on the task screen, following needs a login. Without one it
                // opens LoginActivity, and the user has to tap again afterwards.
                if (checkIsLogin()) {
                    follow();
                } else {
                    gotoActivity(LoginActivity.class);
                }
                break;
            case R.id.text_company_info:
                // Each of the three pages is a web view, so its content comes from the URL the
                // server put in url_list.
                gotoActivity(WebActivity.class, new String[]{"title", "strUrl"}, new String[]{"企业介绍", mFirmInfo.getUrl_list().getCompany_info_url()});
                break;
            case R.id.text_all_task:
                gotoActivity(WebActivity.class, new String[]{"title", "strUrl"}, new String[]{"全部任务", mFirmInfo.getUrl_list().getAll_task_list_url()});
                break;
            case R.id.text_comment:
                gotoActivity(WebActivity.class, new String[]{"title", "strUrl"}, new String[]{"企业评价", mFirmInfo.getUrl_list().getComment_list_url()});
                break;
        }
    }

    private void follow() {
        showLoadingDialog();
        RetrofitUtils.getPubService().FollowCompany(mCompanyId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                dismissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                    return;
                }
                if (response.body().get("status").getAsInt() == 1) {
                    // Both values come from the follow reply itself, so the label shows the
                    // server's state after the toggle rather than a count worked out here.
                    mFirmInfo.setIsFollowCompany(response.body().get("isFollowCompany").getAsInt());
                    mFirmInfo.setFollows(response.body().get("follows").getAsString());
                    showFollow();
                }
                // info is shown for any status, so a failed follow leaves the label as it was but
                // still shows the server's message.
                ToastUtils.showString(response.body().get("info").getAsString());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissLoadingDialog();
                ToastUtils.showNetError(getApplicationContext());
            }
        });
    }
}
