// Stand-in for the Umeng share SDK's WBShareCallBackActivity, written from the app's calls: the screen the
// Sina Weibo app returns to; with no such app here it has nothing to hand on and closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
