package com.talvevex.waqudao.receiver;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReceiverManagerTest {
    @Test
    public void gotoLoginBroadcastsTheLoginAction() {
        Application app = RuntimeEnvironment.getApplication();
        ReceiverManager.instance().gotoLogin(app);
        List<Intent> sent = Shadows.shadowOf(app).getBroadcastIntents();
        assertEquals(ReceiverManager.action_goto_login, sent.get(sent.size() - 1).getAction());
    }
}
