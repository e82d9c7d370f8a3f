// Stand-in for the Umeng share SDK's WXCallbackActivity, written from the app's calls: the screen the
// WeChat app returns to; with no such app here it has nothing to hand on and closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
