/*
 * Shows an invitation QR code and share options, built from share content fetched when the screen
 * opens. onCreate shows a loading dialog and requests that content. A response with status 1 is
 * stored in shareContentBean and turned into a QR code of its URL with a logo in the middle.
 * Tapping the title share button opens one PartyShareDialog built from that content. Its callbacks
 * open the contacts screen, show a QR dialog, or share a web page to the chosen platform. Until
 * the content arrives, shareContentBean stays null and taps on share do nothing.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.ShareContentBean;
import com.talvevex.waqudao.dialog.InviteFriendsDialog;
import com.talvevex.waqudao.dialog.PartyShareDialog;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 邀请好友
 */

public class InviteMyFriendsActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_title)
    TextView titleTitle;
    @BindView(R.id.title_collect)
    ImageButton titleCollect;
    @BindView(R.id.title_share)
    ImageButton titleShare;
    @BindView(R.id.title_help)
    ImageButton titleHelp;
    @BindView(R.id.title_more)
    ImageButton titleMore;
    @BindView(R.id.title_dec)
    TextView titleDec;
    @BindView(R.id.title_rule)
    TextView titleRule;
    @BindView(R.id.titlebar)
    RelativeLayout titlebar;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.text_invite_contasts)
    TextView textInviteContasts;

    /**
     * The dialogs and the UMWeb are created on the first share tap and reused afterwards.
     */
    InviteFriendsDialog inviteFriendsDialog;
    PartyShareDialog partyShareDialog;
    UMWeb web;
    Bitmap bitmap;

    /**
     * Null until a response with status 1; onPenShare checks it before building anything.
     */
    ShareContentBean shareContentBean = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_my_friends);
        ButterKnife.bind(this);
        showLoadingDialog();
        getShareContacts();
        titleTitle.setText("邀请好友");
    }

    /**
     * Encodes the share URL as a 500 by 500 pixel QR bitmap with the share logo; it must run only
     * after shareContentBean is set.
     */
    private void initView() {
        bitmap = CodeUtils.createImage(shareContentBean.getData().getUrl(), 500, 500, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share_logo));
        imgCode.setImageBitmap(bitmap);
    }

    @OnClick({R.id.title_back, R.id.title_share, R.id.text_invite_contasts})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_share:
                onPenShare();
                break;
            case R.id.text_invite_contasts:
                gotoActivity(ContactsFriendActivity.class);
                break;
            default:
                break;
        }
    }

    private void getShareContacts() {
        RetrofitUtils.getPubService().getShareContent("http://h5.shareapp.example/User/InviteFriends/shareContent").enqueue(new Callback<ShareContentBean>() {
            @Override
            public void onResponse(Call<ShareContentBean> call, Response<ShareContentBean> response) {
                // Only status 1 stores the content and draws the code; any other status leaves the
                // screen without a QR image. The loading dialog is dismissed in both callbacks.
                if (response.body() != null && response.body().getStatus() == 1) {
                    shareContentBean = response.body();
                    initView();
                }
                dismissLoadingDialog();
                Log.d("", "");
            }

            @Override
            public void onFailure(Call<ShareContentBean> call, Throwable t) {
                dismissLoadingDialog();
                Log.d("", "");
            }
        });
    }

    /**
     * The first tap builds the UMWeb (title, thumbnail, description) and the dialog with its
     * callbacks; later taps only show it again, so the content is fixed at the first tap.
     */
    public void onPenShare() {
        if (shareContentBean != null) {
            if (partyShareDialog == null) {
                web = new UMWeb(shareContentBean.getData().getUrl());
                web.setTitle(shareContentBean.getData().getTitle());//标题

                web.setThumb(new UMImage(this, "http://h5.shareapp.example/" + shareContentBean.getData().getCover_path()));  //缩略图
                web.setDescription(shareContentBean.getData().getContent());//描述

                partyShareDialog = new PartyShareDialog(this, 1);
                partyShareDialog.show();
                // Role title and role URL from the same content are handed to the dialog right
                // after it is shown.
                partyShareDialog.setShareUrlandTitle(shareContentBean.getData().getRole_title(), shareContentBean.getData().getRole_url());
                partyShareDialog.setPartyShareCallBack(new PartyShareDialog.PartyShareCallBack() {
                    @Override
                    public void Contacts() {
                        startActivity(new Intent(InviteMyFriendsActivity.this, ContactsFriendActivity.class));
                    }

                    @Override
                    public void Code() {
                        if (inviteFriendsDialog == null) {
                            inviteFriendsDialog = new InviteFriendsDialog(InviteMyFriendsActivity.this, shareContentBean.getData().getUrl());
                        }
                        inviteFriendsDialog.show();
                    }

                    @Override
                    public void PartShare(SHARE_MEDIA share_media) {
                        // Shares the prepared UMWeb to the platform picked in the dialog, through
                        // partyShare from BaseActivity.
                        partyShare(web, share_media);
                    }
                });
            } else {
                partyShareDialog.show();
            }
        }
    }

    /**
     * Only delegates to BaseActivity.
     */
    @Override
    public void partyShareSuccess(SHARE_MEDIA share_media) {
        super.partyShareSuccess(share_media);
    }

    @Override
    protected void onDestroy() {
        if (partyShareDialog != null && partyShareDialog.isShowing()) {
            partyShareDialog.dismiss();
        }
        if (inviteFriendsDialog != null && inviteFriendsDialog.isShowing()) {
            inviteFriendsDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Forwards results to UMShareAPI, using the application context, so share platforms can report
     * back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getApplicationContext()).onActivityResult(requestCode, resultCode, data);
    }
}
