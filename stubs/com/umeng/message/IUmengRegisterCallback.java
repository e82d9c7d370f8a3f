// Stand-in for the Umeng push SDK's IUmengRegisterCallback, written from the app's calls.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);
}
