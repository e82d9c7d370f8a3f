/*
 * Drives app screens under Robolectric to check two flows. On its first launch, MainActivity must
 * start the guide page with type "1". Clicking img_kown must finish that page, and a second
 * MainActivity launch must then start nothing, so the dismissal has to outlive the activity. The
 * second test expects a non-empty getDavicesToke value. It also hands a push message straight to
 * the click handler and expects MyProjectDetailsActivity to open with record_id as taskId.
 */
package com.talvevex.waqudao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvevex.waqudao.AppTestRunner;
import com.talvevex.waqudao.R;
import com.talvevex.waqudao.ui.activity.MainActivity;
import com.talvevex.waqudao.ui.activity.MyProjectDetailsActivity;
import com.talvevex.waqudao.ui.activity.NewGuidePageActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(AppTestRunner.class)
public class GuideAndPushJobsTest {

    @Test
    public void homeGuideShowsOnlyUntilDismissed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(NewGuidePageActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("1", guide.getStringExtra("type"));

        // The guide page is built from the intent MainActivity sent, so it receives the same type
        // extra.
        NewGuidePageActivity page = Robolectric.buildActivity(NewGuidePageActivity.class, guide).setup().get();
        page.findViewById(R.id.img_kown).performClick();
        assertTrue(page.isFinishing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void pushIsRegisteredAndItsClickOpensTheProject() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertFalse(app.getDavicesToke().isEmpty());

        UMessage msg = new UMessage();
        msg.extra = new HashMap<>();
        msg.extra.put("record_id", "42");
        msg.extra.put("extra", "{\"role\":1}");
        PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, msg);
        // The handler starts the screen from the application context, so the intent is read from
        // the application's shadow.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MyProjectDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("taskId"));
    }
}
