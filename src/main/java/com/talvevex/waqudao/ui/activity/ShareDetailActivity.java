/*
 * Shows one share task fetched from the server by the id passed in the intent, fills the header
 * views from the returned bean, and loads the task's content page in a WebView that can call back
 * into the activity through script methods. Network results arrive through Retrofit callbacks on
 * the main thread and write the shared mShareDetailBean, which the click handlers, the popup
 * callbacks, the share dialog and the script bridge then read. Sharing goes through a lazily built
 * dialog; a reported success is sent to the server, which then broadcasts account changes. A
 * broadcast receiver reloads the task whenever payment or task-message events arrive.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.globe.GlobeConstants;
import com.talvevex.waqudao.bean.AdTaskZanBean;
import com.talvevex.waqudao.bean.ShareDetailBean;
import com.talvevex.waqudao.dialog.InviteFriendsDialog;
import com.talvevex.waqudao.dialog.NotEnughIntegralActivaionDialog;
import com.talvevex.waqudao.dialog.PartyShareDialog;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.receiver.ReceiverManager;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.UiUtils;
import com.talvevex.waqudao.widget.TaskMorePop;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareDetailActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageButton titleBack;
    @BindView(R.id.title_more)
    ImageButton titleMore;
    @BindView(R.id.civ_icon)
    ImageView civIcon;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.text_time_begin)
    TextView textTimeBegin;
    @BindView(R.id.text_bounty)
    TextView textBounty;
    @BindView(R.id.text_access_bounty)
    TextView textAccessBounty;
    @BindView(R.id.text_money)
    TextView textMoney;

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.ib_call_phone)
    ImageButton ibCallPhone;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.text_phone_nums)
    TextView textPhoneNums;
    @BindView(R.id.text_time_over)
    TextView textTimeOver;

    @BindView(R.id.title_share)
    ImageButton titleShare;
    @BindView(R.id.text_message_consultation)
    TextView textMessageConsultation;

    private ShareDetailBean mShareDetailBean;
    /**
     * Task id read from the "share_task_id" extra; every request in this activity sends it, so it
     * must be set before getData runs.
     */
    private String mShareId;
    /**
     * Declared but never assigned here; sharing goes through partyShareDialog instead.
     */
    private ShareAction mUMshareAction;
    TaskMorePop taskMorePop;
    @BindView(R.id.text_like)
    TextView textLike;
    /**
     * Reused holder for the like icon; replaced whenever the like state is redrawn.
     */
    Drawable dwPlaut;

    InviteFriendsDialog inviteFriendsDialog;
    /**
     * Registered in initBroadCast and unregistered in onDestroy, so both must run exactly once per
     * instance.
     */
    OpenMemberSuccess openMemberSuccessBroadcastReceiver;

    /**
     * Created on the first VIP refusal and reused afterwards; its confirm callback is set again on
     * every show.
     */
    NotEnughIntegralActivaionDialog activaionDialog;
    /**
     * Stays null until the first doShare; after that, the same dialog and its share content are
     * reused.
     */
    PartyShareDialog partyShareDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_detail);
        // Views must be bound before FristInitView touches titleShare and titleMore.
        ButterKnife.bind(this);
        // Must run before getData, since it reads mShareId from the intent and the request sends
        // that id.
        FristInitView();
        getData();
        // Registered after the first request is sent, so an event that arrives before registration
        // does not trigger a reload.
        initBroadCast();
    }

    /**
     * Called after every successful load; shows the share guide overlay until it has been dismissed once.
     */
    public void initGuidePop() {
        showGuide(GlobeConstants.guide_ad, "2");
    }


    private void initBroadCast() {
        // Any of these five actions leads to one full reload through getData; the receiver does
        // not look at the intent contents.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("successful_weixin_pay");
        intentFilter.addAction("successful_Balance_pay");
        intentFilter.addAction("successful_interag_pay");
        intentFilter.addAction("bus_task_reply");
        intentFilter.addAction("bus_task_leave_sms");
        openMemberSuccessBroadcastReceiver = new OpenMemberSuccess();
        registerReceiver(openMemberSuccessBroadcastReceiver, intentFilter);
    }

    private void FristInitView() {
        mShareId = getIntent().getStringExtra("share_task_id");
        // The header share button stays hidden and disabled here; initView enables it later, but
        // it stays GONE, so sharing starts from btnShare.
        titleShare.setEnabled(false);
        titleShare.setVisibility(View.GONE);

        taskMorePop = new TaskMorePop(this);
        titleMore.setVisibility(View.VISIBLE);
        // Both callbacks read data the server returned: Complains reads mShareDetailBean, so it
        // depends on getData having already filled it.
        taskMorePop.setCompCallBack(new TaskMorePop.ComplainsCallback() {
            @Override
            public void Complains() {
                if (mShareDetailBean == null)
                    return;
                // Passes the keys and the values as two arrays matched by position; "2" is the
                // type value this screen also sends to AdvisoryActivity.
                gotoLoginActivity(ComplaintsActivity.class, new String[]{"type", "task_area_id", "CompanyImg", "dec", "hits", "task_share_reward", "share_click_reward", "title"},
                        new String[]{"2", "" + mShareId, mShareDetailBean.getShare_cover(),
                                mShareDetailBean.getSummary(), mShareDetailBean.getHits(), mShareDetailBean.getEvery_task_share_reward(),
                                mShareDetailBean.getEvery_share_click_reward(), mShareDetailBean.getShare_title()});
            }

            @Override
            public void Collection() {
                // Collecting needs a logged-in user; the loading dialog shown here is dismissed in
                // the callbacks of CollectionList.
                if (!checkIsLogin()) {
                    gotoActivity(LoginActivity.class);
                } else {
                    showLoadingDialog();
                    CollectionList();
                }
            }
        });
    }


    private void getData() {
        showLoadingDialog();
        // The asynchronous request completes on the main thread, so the callbacks can touch views
        // directly.
        RetrofitUtils.getPubService().getShareDetail(mShareId)
                .enqueue(new Callback<HttpResult<ShareDetailBean>>() {
                    @Override
                    public void onResponse(Call<HttpResult<ShareDetailBean>> call, Response<HttpResult<ShareDetailBean>> response) {
                        HttpResult<ShareDetailBean> result = response.body();
                        if (result == null) {
                            ToastUtils.showNetError(getApplicationContext());
                            dismissLoadingDialog();
                            return;
                        }
                        // Status 1 and 3 both count as success; only the first element of the data
                        // list is used, and it replaces any bean loaded before, for example on a
                        // reload triggered by a broadcast.
                        if ((result.status == 1 || result.status == 3) && result.data != null && !result.data.isEmpty()) {
                            mShareDetailBean = result.data.get(0);
                            initView();
                            initGuidePop();
                        } else {
                            ToastUtils.showString(result.info);
                        }
                        // Dismissed on both branches, so the dialog closes whether the server
                        // accepted or rejected the request.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<HttpResult<ShareDetailBean>> call, Throwable t) {
                        // On a network failure mShareDetailBean keeps its previous value, which is
                        // null on the first load.
                        ToastUtils.showNetError(getApplicationContext());
                        dismissLoadingDialog();
                    }
                });
    }

    private void initView() {


        // Sharing is enabled only after a bean exists, because doShare reads its fields.
        btnShare.setEnabled(true);
        titleShare.setEnabled(true);

        // Only the collected state is pushed to the popup; when is_collect is not 1 the popup
        // keeps its own initial state.
        if (mShareDetailBean.getIs_collect() == 1) {
            taskMorePop.setCollctionState(true, R.mipmap.icon_collection_success);
        }
        // The cover field holds a relative path that is appended to a fixed host before Picasso
        // loads it.
        Picasso.with(this).load("http://h5.shop.example/" + mShareDetailBean.getShare_cover()).into(civIcon);

        textBounty.setText(mShareDetailBean.getEvery_task_share_reward());
        textAccessBounty.setText(mShareDetailBean.getEvery_share_click_reward());

        textName.setText(mShareDetailBean.getShare_title());
        // textMoney and textBounty both show the per-share reward value.
        textMoney.setText(mShareDetailBean.getEvery_task_share_reward());
        textNum.setText(mShareDetailBean.getShare_remaining_number() + "份");
        textTimeOver.setText("截止  " + mShareDetailBean.getDeadtime());
        textPhoneNums.setText("联系电话：" + mShareDetailBean.getPhone());
        // addtime is a count of days: 0 shows the "today" label, and 3 shows "3天前发布".
        int addTime = mShareDetailBean.getAddtime();
        if (addTime == 0)
            textTimeBegin.setText("今天发布");
        else
            textTimeBegin.setText(addTime + "天前发布");

        //刷新已点赞 or 点赞
        if (mShareDetailBean.getIs_click_like() == 1) {
            dwPlaut = getResources().getDrawable(R.mipmap.icon_new_ad_zan_down);
            // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set to
            // the minimum size first; without this the icon would not show.
            dwPlaut.setBounds(0, 0, dwPlaut.getMinimumWidth(), dwPlaut.getMinimumHeight());
            textLike.setCompoundDrawables(null, dwPlaut, null, null);
            textLike.setText("已点赞");
        } else {
            // In the not-liked branch the label text is left as the layout set it; only Zan writes
            // "点赞" back.
            dwPlaut = getResources().getDrawable(R.mipmap.icon_new_ad_zan_up);
            dwPlaut.setBounds(0, 0, dwPlaut.getMinimumWidth(), dwPlaut.getMinimumHeight());
            textLike.setCompoundDrawables(null, dwPlaut, null, null);
        }

        //电话为空的话 拨打客服电话
        if (mShareDetailBean.getPhone().isEmpty())
            mShareDetailBean.setPhone("400-000-0000");


        // The WebView loads only once a bean exists, because the page address comes from that
        // bean.
        initWebView(mShareDetailBean.getContent_url());


    }


    private void initWebView(String url) {
        // The bridge is added only on API 17 and above, where scripts can reach only the methods
        // marked with @JavascriptInterface: LeaveMsg, Reply and HtmlToAppTakePhone.
        if (Build.VERSION.SDK_INT >= 17) {
            // Page scripts reach this activity under the name "android".
            webView.addJavascriptInterface(this, "android");
        }

        webView.requestFocusFromTouch();// 触摸焦点起作用,如果不设置，则在点击网页文本输入框时，不能弹出软键盘及不响应其他的一些事件。
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);  // 设定支持viewport
        settings.setSupportZoom(true);
        // 设定支持JavaScript脚本
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //就是不取浏览器缓存，总是从服务器获取最新的数据
        webView.loadUrl(url);
        // Host of the content page, used to decide which links stay inside the WebView; it stays
        // null when the address is null.
        final String contentHost = url == null ? null : Uri.parse(url).getHost();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlaf) {
                // Only http or https links whose host equals the content host load inside the
                // WebView; every other link, for example a tel: link or a page on another host,
                // goes to an external app through ACTION_VIEW.
                Uri target = Uri.parse(urlaf);
                String scheme = target.getScheme();
                boolean webScheme = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
                if (webScheme && contentHost != null && contentHost.equalsIgnoreCase(target.getHost())) {
                    view.loadUrl(urlaf);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (ActivityNotFoundException e) {
                        // When no app handles the link, it is only logged and the page stays where
                        // it is.
                        Log.d("ShareDetailActivity", "no activity for " + urlaf);
                    }
                }
                // Returning true in both branches means the WebView never handles navigation by
                // itself.
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before it is stopped and destroyed.
        UiUtils.removerParent(webView);
        webView.stopLoading();
        webView.destroy();
        // Releases the share API's hold on this activity, then removes the receiver registered in
        // onCreate.
        UMShareAPI.get(this).release();
        unregisterReceiver(openMemberSuccessBroadcastReceiver);


    }


    /**
     * 拦截android设备上的后退键
     *
     * @return true: 拦截 false:本身拦截
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first moves through the page history; only when there is no history does the normal
        // back handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * R.id.title_collect only shows a toast and makes no request; the real collect action is the
     * popup's Collection callback.
     */
    @OnClick({R.id.title_back, R.id.title_collect, R.id.title_share, R.id.ib_call_phone, R.id.btn_share, R.id.text_like, R.id.text_message_consultation, R.id.title_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_more:
                taskMorePop.showAsDropDown(titleMore);
                break;
            case R.id.text_message_consultation:
                // Same target and extras as the script method LeaveMsg, so the button and the page
                // open the same message screen.
                gotoLoginActivity(AdvisoryActivity.class, new String[]{"task_id", "type"},
                        new String[]{mShareId + "", "2"});
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_collect:
                ToastUtils.showString(this, "收藏成功");
                break;
            case R.id.title_share:
                doShare();
                break;
            case R.id.ib_call_phone:
                // Guards against a tap before the first load; after a load the number is the task
                // phone or the replacement set in initView.
                if (null != mShareDetailBean) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + mShareDetailBean.getPhone());
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    ToastUtils.showString("暂无手机号码");
                }
                break;
            case R.id.text_like:
                Zan();
                break;
            case R.id.btn_share:
                // A VIP task (is_vip 1) can be shared only when is_member_vip is the string "1"; a
                // non-member instead gets the activation dialog. A user who is not logged in is
                // sent to login.
                if (checkIsLogin()) {
                    if (mShareDetailBean.getIs_vip() == 1) {
                        if (mShareDetailBean.getIs_member_vip().equals("1")) {
                            doShare();
                        } else {
                            if (activaionDialog == null)
                                activaionDialog = new NotEnughIntegralActivaionDialog(this, "2000");
                            activaionDialog.show();
                            activaionDialog.ActivationMemberHint("非会员不能分享VIP任务", true, "去激活");
                            activaionDialog.setAdequateIntegralActivaionCallBack(new NotEnughIntegralActivaionDialog.AdequateIntegralActivaionCallBack() {
                                @Override
                                public void Comfirm() {
                                    // Confirm leads to the activation screen through the helper
                                    // that also covers the login case.
                                    IsLogingotoAcitivy(ActivationMemberActivity.class);
                                }
                            });
                        }
                    } else {
                        doShare();
                    }
                } else {
                    ReceiverManager.instance().gotoLogin(this);
                }
                break;
        }
    }


    /*******************点赞**********************************/
    private void Zan() {
        // Each call sends a like request, and the label follows the like state the server sends
        // back, so repeated taps can switch between liked and not liked. Any status other than 1
        // leaves the view unchanged.
        showLoadingDialog();
        RetrofitUtils.getPubService().clickLike(mShareId)
                .enqueue(new Callback<AdTaskZanBean>() {
                    @Override
                    public void onResponse(Call<AdTaskZanBean> call, Response<AdTaskZanBean> response) {
                        dismissLoadingDialog();
                        // The body is dereferenced without a null check, so any response without a
                        // body throws here.
                        if (response.body().getStatus() == 1) {
                            if (response.body().getData().getIs_click_like() == 1) {
                                dwPlaut = getResources().getDrawable(R.mipmap.icon_new_ad_zan_down);
                                dwPlaut.setBounds(0, 0, dwPlaut.getMinimumWidth(), dwPlaut.getMinimumHeight());
                                textLike.setCompoundDrawables(null, dwPlaut, null, null);
                                textLike.setText("已点赞");
                            } else {
                                dwPlaut = getResources().getDrawable(R.mipmap.icon_new_ad_zan_up);
                                dwPlaut.setBounds(0, 0, dwPlaut.getMinimumWidth(), dwPlaut.getMinimumHeight());
                                textLike.setCompoundDrawables(null, dwPlaut, null, null);
                                textLike.setText("点赞");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AdTaskZanBean> call, Throwable t) {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 分享成功之后的等级积分等信息更改
     *
     * @param share_media
     */
    private void doSubmit(final SHARE_MEDIA share_media) {
        // Maps the share platform to the server's platform key. WEIXIN and WEIXIN_CIRCLE both send
        // "weixin_share", and any platform not listed, for example a contacts share, falls back to
        // "qq_share".
        String platform;
        if (share_media == SHARE_MEDIA.QQ) {
            platform = "qq_share";
        } else if (share_media == SHARE_MEDIA.DINGTALK) {
            platform = "dingtalk_share";// 钉钉分享
        } else if (share_media == SHARE_MEDIA.SINA) {
            platform = "sina_share";
        } else if (share_media == SHARE_MEDIA.WEIXIN) {
            platform = "weixin_share";// 微信好友
        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            platform = "weixin_share";
        } else {
            platform = "qq_share";
        }
        showLoadingDialog();
        RetrofitUtils.getPubService().shareCallBack(mShareId, platform).enqueue(new Callback<HttpResult>() {
            @Override
            public void onResponse(Call<HttpResult> call, Response<HttpResult> response) {
                dismissLoadingDialog();
                if (response.body() != null) {
                    // On status 1 or 3 the two broadcasts tell other screens the account and the
                    // task changed; neither action is in this activity's filter, so it does not
                    // reload itself. The server message is shown in every case.
                    if (response.body().status == 1 || response.body().status == 3) {
                        sendBroadcast(new Intent("account_info_changed"));
                        sendBroadcast(new Intent().setAction("share_task_success"));
                    }
                    ToastUtils.showString(getApplicationContext(), response.body().info);
                }
            }

            @Override
            public void onFailure(Call<HttpResult> call, Throwable t) {
                dismissLoadingDialog();
                // The failure toast names the platform by the enum's string form.
                ToastUtils.showString(getApplicationContext(), share_media + "分享失败");
            }
        });
    }

    UMWeb web;
    UMWeb web2;

    private void doShare() {
        if (null == partyShareDialog) {
            // Both share objects are built once from the bean as it was on the first call; web
            // uses the share description, web2 uses the title as its description and is used only
            // for SINA.
            web = new UMWeb(mShareDetailBean.getShare_url());
            web.setTitle(mShareDetailBean.getShare_title());
            web.setThumb(new UMImage(ShareDetailActivity.this, "http://h5.shop.example/" + mShareDetailBean.getShare_cover()));
            web.setDescription(mShareDetailBean.getShare_description());
            web2 = new UMWeb(mShareDetailBean.getShare_url());
            web2.setTitle(mShareDetailBean.getShare_title());
            web2.setThumb(new UMImage(ShareDetailActivity.this, "http://h5.shop.example/" + mShareDetailBean.getShare_cover()));
            web2.setDescription(mShareDetailBean.getShare_title());

            // The dialog is shown before it is set up, so the item count, the role link and the
            // callback are applied to a dialog already on screen.
            partyShareDialog = new PartyShareDialog(this, 4);
            partyShareDialog.show();
            partyShareDialog.setShareItemCounts(4);
            partyShareDialog.setShareUrlandTitle(mShareDetailBean.getRole_title(), mShareDetailBean.getRole_url());
            partyShareDialog.setPartyShareCallBack(new PartyShareDialog.PartyShareCallBack() {
                @Override
                public void Contacts() {
                    gotoActivity(ContactsFriendActivity.class);
                }

                @Override
                public void Code() {
                    if (inviteFriendsDialog == null)
                        inviteFriendsDialog = new InviteFriendsDialog(ShareDetailActivity.this, mShareDetailBean.getShare_url());
                    inviteFriendsDialog.show();
                }

                @Override
                public void PartShare(SHARE_MEDIA share_media) {
                    if (share_media == SHARE_MEDIA.SINA)
                        partyShare(web2, share_media);
                    else
                        partyShare(web, share_media);
                }
            });
        } else {
            partyShareDialog.show();
        }
    }

    /**
     * Runs the base handling first, then reports the platform to the server through doSubmit.
     */
    @Override
    public void partyShareSuccess(SHARE_MEDIA share_media) {
        super.partyShareSuccess(share_media);
        doSubmit(share_media);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can finish handling the third-party app it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     *   收藏
     */
    private void CollectionList() {
        // The response is read as raw JSON; on status 1, data.is_collect chooses the popup icon,
        // so the state on screen follows the server. Any other status shows the server's info
        // text.
        RetrofitUtils.getPubService().collectTaskShare("" + mShareId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                dismissLoadingDialog();
                JsonObject jsonObject = response.body();
                // The body and its "status" and "info" fields are read without null checks; a
                // missing body or field throws here.
                int status = jsonObject.get("status").getAsInt();
                String info = jsonObject.get("info").getAsString();
                if (status == 1) {
                    int is_collect = jsonObject.get("data").getAsJsonObject().get("is_collect").getAsInt();
                    if (is_collect == 1) {
                        taskMorePop.setCollctionState(true, R.mipmap.icon_collection_success);
                    } else {
                        taskMorePop.setCollctionState(false, R.mipmap.icon_task_collection_start);
                    }


                    ToastUtils.showString(ShareDetailActivity.this, "操作成功!!!");
                } else {
                    ToastUtils.showString(ShareDetailActivity.this, info);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("", "");
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Script bridge methods are called on a WebView background thread, so each one moves its work
     * to the UI thread before starting an activity.
     */
    @JavascriptInterface
    public void LeaveMsg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gotoLoginActivity(AdvisoryActivity.class, new String[]{"task_id", "type"},
                        new String[]{mShareId + "", "2"});
            }
        });
    }

    /**
     * The reply count gets "回复" appended for display, and the id is passed on as a string.
     */
    @JavascriptInterface
    public void Reply(final String id, final String ReplyCounts) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(ShareDetailActivity.this, LeaveMsReplyActivity.class)
                        .putExtra("ReplyCounts", ReplyCounts + "回复")
                        .putExtra("replyId", "" + id));
            }
        });
    }

    //    html 点击拨打手机
    @JavascriptInterface
    public void HtmlToAppTakePhone() {
        // Reads mShareDetailBean with no null check; the page is loaded only after initView, so
        // the bean is set by the time a page script can call this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mShareDetailBean.getPhone());
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    /**
     * Reloads the whole task on any registered action, which redraws the views and reloads the
     * WebView through initView.
     */
    private class OpenMemberSuccess extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getData();
        }
    }
}
