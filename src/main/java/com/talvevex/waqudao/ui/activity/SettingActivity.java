/*
 * Settings screen that shows the cache size and installed version, and routes taps to clearing the
 * cache, flipping the message switch, checking for a newer version, opening the dialer, opening
 * info screens and logging out. Logout sends the encrypted device token to the server. Only on
 * status 1 does it log out of the chat client, wipe the stored account and saved credentials,
 * close the application and open the login screen. The version check compares the server's version
 * string with the installed versionName; if they differ, it shows a reusable update dialog whose
 * confirm button opens a download page.
 */
package com.talvevex.waqudao.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.orhanobut.logger.Logger;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.bean.Account;
import com.talvevex.waqudao.bean.CheckVersionBean2;
import com.talvevex.waqudao.hx.DemoHelper;
import com.talvevex.waqudao.manager.ThreadManager;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.ui.BaseActivity;
import com.talvevex.waqudao.ui.BaseApplication;
import com.talvevex.waqudao.utils.FileUtils;
import com.talvevex.waqudao.utils.GlideCacheUtils;
import com.talvevex.waqudao.utils.RSAUtils;
import com.talvevex.waqudao.utils.SPUtils;
import com.talvevex.waqudao.utils.ToastUtils;
import com.talvevex.waqudao.utils.VersionUitls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.text_version)
    TextView textVersion;
    @BindView(R.id.tv_is_refresh)
    TextView tvIsRefresh;
    @BindView(R.id.fl_msg)
    FrameLayout flMsg;
    @BindView(R.id.switch_msg)
    Switch switchMsg;
    @BindView(R.id.text_clean)
    TextView textClean;
    /**
     * Created on the first version check that finds a different version and reused afterwards;
     * onDestroy dismisses it.
     */
    private AlertDialog mUpdateDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        // The cache size is computed once here. Afterwards only the 0KB text set after a clean
        // changes it, until the screen is created again.
        String size = FileUtils.getFormatSize(getCacheSize());
        textClean.setText(size);
        textVersion.setText(getVersionName());
        // Any non-null isOpenRefresh extra, whatever its value, makes the refresh hint visible.
        if (getIntent().getStringExtra("isOpenRefresh") != null) {
            tvIsRefresh.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 退出登录，调用接口后清除本地账号信息
     */
    private void closeApplication() {
        // Both callbacks dismiss the loading dialog, so every outcome ends it.
        showLoadingDialog();
        RetrofitUtils.getPubService().outLogin(RSAUtils.encryptPwd(((BaseApplication) getApplication()).getDavicesToke())).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                dismissLoadingDialog();
                // A missing body is reported as a service error, and the user stays logged in.
                if (response.body() == null) {
                    ToastUtils.showServiceError(getApplicationContext());
                } else {
                    JsonObject jsonObject = response.body();
                    Logger.json(jsonObject.toString());
                    int status = jsonObject.get("status").getAsInt();
                    String info = jsonObject.get("info").getAsString();
                    // Status 1 means the server accepted the logout; any other value shows the
                    // server's info text and leaves the session untouched.
                    if (status == 1) {
                        logout();
                        // Both the in-memory account and the saved preference entries are cleared,
                        // so neither one can restore the session.
                        Account account = getAccount();
                        account.setSid(null);
                        account.setToken(null);
                        account.setPassword(null);
                        account.setTelephone(null);
                        SPUtils.putString(getApplicationContext(), "phone", "");
                        SPUtils.putString(getApplicationContext(), "password", "");
                        SPUtils.putString(getApplicationContext(), "sid", "");
                        SPUtils.putString(getApplicationContext(), "token", "");
                        SPUtils.putString(getApplicationContext(), "acc_type", "");
                        // 退出应用程序
                        BaseApplication application = (BaseApplication) getApplication();
                        // The application is closed first, then the login screen is started from
                        // this activity.
                        application.closeApplication();
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                    } else {
                        ToastUtils.showString(SettingActivity.this, info);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure only closes the loading dialog; no message is shown and the
                // user stays logged in.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Logs out of the chat client through DemoHelper with false as the first argument. onSuccess
     * posts its toast to the UI thread with runOnUiThread, while onError shows its toast directly
     * from the callback.
     */
    void logout() {
        DemoHelper.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ToastUtils.showString("成功");
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showString("失败");
            }
        });
    }
    /**
     * 友好的用户体验效果
     */
    private void showSuccessToast() {
        // A fresh ThreadManager supplies a small pool. A pooled thread sleeps one second, then
        // posts the toast, the dialog dismissal and the 0KB text back to the UI thread.
        ThreadManager threadManager = new ThreadManager();
        threadManager.createSmallThradPool().execute(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1000);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showString(SettingActivity.this, "清理成功");
                        //关闭等待的Dialog
                        dismissLoadingDialog();
                        //更新textView中的大小
                        textClean.setText("0KB");
                    }
                });
            }
        });
    }

    /**
     * 清理缓存
     */
    private void cleanCache() {
        //清理Glide缓存
        GlideCacheUtils.getInstance().clearImageAllCache(this);
        //清理文件缓存
        FileUtils.deleteFolderFile(FileUtils.getExtraCacheFile(this, "file_cache").getAbsolutePath(), false);
        // Both the external and the internal file_cache folders are passed to deleteFolderFile
        // with false. This runs on the UI thread before showSuccessToast starts its delay.
        FileUtils.deleteFolderFile(FileUtils.getInternalCacheFile(this, "file_cache").getAbsolutePath(), false);
    }

    /**
     * 获取总缓存数
     */
    private long getCacheSize() {
        // Sum of the internal and external file_cache folders plus the Glide cache; initView
        // formats it with FileUtils.getFormatSize for display.
        long folderSize = FileUtils.getFolderSize(FileUtils.getInternalCacheFile(this, "file_cache")) +
                FileUtils.getFolderSize(FileUtils.getExtraCacheFile(this, "file_cache")) +
                GlideCacheUtils.getInstance().getGlideCacheSize(this);

        return folderSize;
    }

    @OnClick({R.id.title_back, R.id.fl_msg, R.id.fl_clean, R.id.text_waqudao, R.id.text_suggest,
            R.id.fl_update, R.id.fl_call, R.id.text_over})
    @Override
    public void onClick(View view) {
        // One handler serves every id listed in @OnClick; an id with no matching case does
        // nothing.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // 消息勿打扰开关
            case R.id.fl_msg:
                doSwitchMsgSetting();
                break;
            // 清楚缓存
            case R.id.fl_clean:
                // The loading dialog opened here is closed by showSuccessToast after its delay,
                // not by cleanCache.
                showLoadingDialog();
                cleanCache();
                showSuccessToast();
                break;
            // 关于挖渠道
            case R.id.text_waqudao:
                startActivity(new Intent(this,WqdDesActivity.class));
                break;
            // 投诉建议
            case R.id.text_suggest:
                startActivity(new Intent(this,WqdSuggestActivity.class));
                break;
            //检查版本跟新
            case R.id.fl_update:
                checkServerVersion();
                break;
            // 拨打电话
            case R.id.fl_call:
                doCall();
                break;
            // 退出登录
            case R.id.text_over:
                closeApplication();
                break;
        }
    }

    /**
     * 是否接受消息
     */
    private void doSwitchMsgSetting() {
        // Tapping the surrounding row flips the switch's checked state.
        switchMsg.setChecked(!switchMsg.isChecked());
    }

    /**
     * 弹出版本更新提示
     */
    private void doUpdata(final String downPath) {
        // Built once and reused. The positive button passes downPath to downloadApk; the negative
        // button only closes the dialog.
        if (mUpdateDialog == null) {
            mUpdateDialog = new AlertDialog.Builder(this)
                    .setTitle("新版本").setMessage("挖渠道1.1\n增加了很多功能，快来体验吧")
                    .setPositiveButton("立即体验", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            downloadApk(downPath);
                        }
                    })
                    .setNegativeButton("暂不更新", null)
                    .create();
        }
        mUpdateDialog.show();
    }

    /**
     * 获取当前版本号
     *
     * @return 版本名，获取失败时为空字符串
     */
    private String getVersionName() {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // Starts empty and stays empty if the package lookup throws NameNotFoundException.
        String versionName = "";
        try {
            //getPackageName()是当前应用的包名，0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 检查服务器的版本更新 2
     */
    private void checkServerVersion() {
        Logger.d("ffffffffffffffffffffffffffffff");
        // Sends the installed version from VersionUitls; the reply is later compared with
        // getVersionName.
        RetrofitUtils.getService().checkVersion2(VersionUitls.getVersionName(getApplicationContext())).enqueue(new Callback<CheckVersionBean2>() {
            @Override
            public void onResponse(Call<CheckVersionBean2> call, Response<CheckVersionBean2> response) {
                if (response.body() == null) {
                    // No body means no action and no message.
                    return;
                }
                // Only status 1 is handled. The first element of data is taken as the release to
                // compare, and any string difference from the installed versionName, not only a
                // higher version, offers the update.
                if (response.body().getStatus() == 1) {
                    CheckVersionBean2.DataBean versionBean = response.body().getData().get(0);
                    String version = versionBean.getExtra_version();
                    if (!version.equals(getVersionName())) {
                        doUpdata(versionBean.getDownload_link());
                    } else {
                        ToastUtils.showString("您已经是最新版本");
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckVersionBean2> call, Throwable t) {
                Logger.d(t.getMessage());
            }
        });
    }

    /**
     * 下载apk
     */
    private void downloadApk(String url) {
        // Checks only that external storage is mounted. The built path and the url are logged, and
        // downApkFromH5 opens the download in a web page.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/waqudao.apk";
            Logger.d("开始下载");
            Logger.d(url);
            Logger.d(path);
            downApkFromH5();
        } else {
            Toast.makeText(this, "没有找到sdcard!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 从H5下载apk
     */
    private void downApkFromH5() {
        // ACTION_VIEW with an http URI lets the system open the fixed page in a browser or another
        // app that handles it.
        Intent i = new Intent();
        String apkUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.talvevex.waqudao#opened";
        Uri url = Uri.parse(apkUrl);
        i.setAction(Intent.ACTION_VIEW);
        i.setData(url);
        startActivity(i);
    }

    /**
     * 跳转至系统打电话系统
     */
    private void doCall() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:400-000-0000"));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here keeps a visible dialog from staying attached to the destroyed
        // activity.
        super.onDestroy();
        if (mUpdateDialog != null) {
            mUpdateDialog.dismiss();
        }
    }
}
