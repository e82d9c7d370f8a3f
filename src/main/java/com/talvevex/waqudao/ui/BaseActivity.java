package com.talvevex.waqudao.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.Account;
import com.talvevex.waqudao.globe.GlobeConstants;
import com.talvevex.waqudao.receiver.ReceiverManager;
import com.talvevex.waqudao.ui.activity.LoginActivity;
import com.talvevex.waqudao.ui.activity.NewGuidePageActivity;
import com.talvevex.waqudao.utils.SPUtils;
import com.talvevex.waqudao.utils.StatusBarUtil;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.widget.DialogLoading;

/**
 * Base of the app's screens: the loading dialog, the login check and login-aware navigation, the
 * status bar colour (setStatusBar, called after setContentView) and, while the screen is in front,
 * the receiver that opens the login screen on ReceiverManager.action_goto_login.
 */
public class BaseActivity extends AppCompatActivity {
    protected DialogLoading mDialogLoading;

    private final BroadcastReceiver mGotoLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(new Intent(BaseActivity.this, LoginActivity.class));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseApplication) getApplication()).activitys.add(this);
        mDialogLoading = new DialogLoading(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    /** Colours the status bar; screens with another bar override it. */
    public void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusbar_gray), GlobeConstants.STATUSBAR_ALPHA);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(mGotoLoginReceiver, new IntentFilter(ReceiverManager.action_goto_login));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mGotoLoginReceiver);
    }

    @Override
    protected void onDestroy() {
        mDialogLoading.dismiss();
        ((BaseApplication) getApplication()).activitys.remove(this);
        super.onDestroy();
    }

    public Account getAccount() {
        return Account.getAccount();
    }

    /** Logged in once the account holds a session (sid and token). */
    public boolean checkIsLogin() {
        return !TextUtils.isEmpty(getAccount().getSid()) && !TextUtils.isEmpty(getAccount().getToken());
    }

    public void showLoadingDialog() {
        mDialogLoading.show();
    }

    public void dismissLoadingDialog() {
        mDialogLoading.dismiss();
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Opens cls with the string extras keys[i] = values[i]. */
    public void gotoActivity(Class<?> cls, String[] keys, String[] values) {
        Intent intent = new Intent(this, cls);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        startActivity(intent);
    }

    /** Shows the guide overlay of this type until it has been dismissed once (which sets key). */
    public void showGuide(String key, String type) {
        if (!SPUtils.getBoolean(this, key)) {
            gotoActivity(NewGuidePageActivity.class, new String[]{"type"}, new String[]{type});
        }
    }

    /** Opens cls if logged in, the login screen otherwise. */
    public void IsLogingotoAcitivy(Class<?> cls) {
        gotoActivity(checkIsLogin() ? cls : LoginActivity.class);
    }

    /** As gotoActivity(cls, keys, values) if logged in; the login screen otherwise. */
    public void gotoLoginActivity(Class<?> cls, String[] keys, String[] values) {
        if (checkIsLogin()) {
            gotoActivity(cls, keys, values);
        } else {
            gotoActivity(LoginActivity.class);
        }
    }

    /** Pull-down refresh with the app's labels. */
    public void initPullToRefreshScrollView(PullToRefreshScrollView scrollView) {
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.getLoadingLayoutProxy().setPullLabel(GlobeConstants.START_PULLLABEL);
        scrollView.getLoadingLayoutProxy().setReleaseLabel(GlobeConstants.START_RELEASELABEL);
        scrollView.getLoadingLayoutProxy().setRefreshingLabel(GlobeConstants.START_REFRESHINGLABEL);
    }

    /** Shares web to the platform; partyShareSuccess runs when it went through. */
    public void partyShare(UMWeb web, SHARE_MEDIA platform) {
        new ShareAction(this).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                partyShareSuccess(share_media);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.showString(BaseActivity.this, share_media + "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        }).share();
    }

    public void partyShareSuccess(SHARE_MEDIA share_media) {
    }
}
