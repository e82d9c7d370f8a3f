/*
 * Holds one process-wide chat helper that signs the chat client in again at start, when a session
 * id and token are saved. init asks the backend, through the session-signed service, for the chat
 * account. It records the account's user name and logs in. On success it loads groups and
 * conversations, and UserProfileManager fetches the user's display name into DemoDBManager under
 * that chat name. logout reverses this, but only a successful sign-out clears the current name and
 * the saved names.
 */
package com.talvevex.waqudao.hx;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.talvevex.waqudao.bean.HXUserBean;
import com.talvevex.waqudao.bean.MeInfoBean;
import com.talvevex.waqudao.hx.db.DemoDBManager;
import com.talvevex.waqudao.netutils.HttpResult;
import com.talvevex.waqudao.netutils.RetrofitUtils;
import com.talvevex.waqudao.utils.SPUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The chat helper: the chat user of this login, the chat client's sign-in again at start when a
 * login was saved (the chat service keeps no session across starts), and its sign-out.
 */
public class DemoHelper {
    private static final DemoHelper INSTANCE = new DemoHelper();

    private final UserProfileManager mUserProfileManager = new UserProfileManager();
    /**
     * Set in init before login and cleared on a successful logout. asyncGetCurrentUserInfo reads
     * it as the key for the saved display name.
     */
    private String mCurrentUserName;

    public static DemoHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Both saved values must be non-empty. If either is missing, init does nothing and the
        // chat client stays signed out.
        if (!TextUtils.isEmpty(SPUtils.getString(context, "sid")) && !TextUtils.isEmpty(SPUtils.getString(context, "token"))) {
            RetrofitUtils.getPubService().getHXID().enqueue(new Callback<HXUserBean>() {
                @Override
                public void onResponse(Call<HXUserBean> call, Response<HXUserBean> response) {
                    // Only a status-1 reply is used, and it must carry at least one entry, since
                    // get(0) is read. Any other reply, or a network failure, leaves the chat
                    // signed out without notice.
                    if (response.body() != null && response.body().getStatus() == 1) {
                        HXUserBean.DataBean user = response.body().getData().get(0);
                        // Recorded before login, so the profile fetch started on login success
                        // finds it.
                        setCurrentUserName(user.getUser_name());
                        EMClient.getInstance().login(user.getUser_name(), user.getPassword(), new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                EMClient.getInstance().groupManager().loadAllGroups();
                                EMClient.getInstance().chatManager().loadAllConversations();
                                // Runs only after the chat login succeeds. Login errors are
                                // ignored, so after a failed login no display name is fetched.
                                mUserProfileManager.asyncGetCurrentUserInfo();
                            }

                            @Override
                            public void onError(int code, String error) {
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<HXUserBean> call, Throwable t) {
                }
            });
        }
    }

    public void setCurrentUserName(String username) {
        mCurrentUserName = username;
    }

    public UserProfileManager getUserProfileManager() {
        return mUserProfileManager;
    }

    /** Signs the chat client out; on success the chat user and its saved names are dropped. */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                mCurrentUserName = null;
                DemoDBManager.getInstance().closeDB();
                // callback is used without a null check, so every caller must pass one.
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                // On error nothing is cleared: the current name and the saved names stay as they
                // were.
                callback.onError(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
                callback.onProgress(progress, status);
            }
        });
    }

    /** The signed-in user's own profile, as shown beside the chat user's messages. */
    public class UserProfileManager {

        /** Fetches the user's name and saves it as the current chat user's name. */
        public void asyncGetCurrentUserInfo() {
            // Captured at the call, so the reply is saved under the chat user who was current
            // then, even if the field changes before the reply arrives.
            final String username = mCurrentUserName;
            RetrofitUtils.getPubService().getMyinfo().enqueue(new Callback<HttpResult<MeInfoBean>>() {
                @Override
                public void onResponse(Call<HttpResult<MeInfoBean>> call, Response<HttpResult<MeInfoBean>> response) {
                    // A name is saved only for a status-1 reply whose first entry has a non-empty
                    // name. Otherwise DemoDBManager keeps returning the chat name itself.
                    if (response.body() != null && response.body().status == 1
                            && !TextUtils.isEmpty(response.body().data.get(0).getName())) {
                        DemoDBManager.getInstance().saveUserName(username, response.body().data.get(0).getName());
                    }
                }

                @Override
                public void onFailure(Call<HttpResult<MeInfoBean>> call, Throwable t) {
                }
            });
        }
    }
}
