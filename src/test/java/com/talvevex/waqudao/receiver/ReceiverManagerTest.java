package com.talvevex.waqudao.receiver;

import android.app.Activity;
import android.os.Looper;

import com.talvevex.waqudao.AppTestRunner;
import com.talvevex.waqudao.ui.activity.LoginActivity;
import com.talvevex.waqudao.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ReceiverManagerTest {
    @Test
    public void gotoLoginOpensTheLoginScreenFromTheFrontScreen() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReceiverManager.instance().gotoLogin(main);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
