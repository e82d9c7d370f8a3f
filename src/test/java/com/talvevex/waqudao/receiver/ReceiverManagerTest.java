/*
 * Checks that ReceiverManager.gotoLogin, called with the front MainActivity, ends with
 * LoginActivity started, after skipping one NewGuidePageActivity start if one comes first.
 */
package com.talvevex.waqudao.receiver;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talvevex.waqudao.AppTestRunner;
import com.talvevex.waqudao.ui.activity.LoginActivity;
import com.talvevex.waqudao.ui.activity.MainActivity;
import com.talvevex.waqudao.ui.activity.NewGuidePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * AppTestRunner provides the app setup the activities need.
 */
@RunWith(AppTestRunner.class)
public class ReceiverManagerTest {
    @Test
    public void gotoLoginOpensTheLoginScreenFromTheFrontScreen() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The looper is idled below so the work gotoLogin posts runs before the started intents
        // are read.
        ReceiverManager.instance().gotoLogin(main);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        // A NewGuidePageActivity start may be queued ahead of the login screen; if so, it is
        // skipped and the next intent is read instead.
        if (started.getComponent().getClassName().equals(NewGuidePageActivity.class.getName())) {
            started = shadowOf(main).getNextStartedActivity();
        }
        // Throws NullPointerException if nothing was started at all.
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
