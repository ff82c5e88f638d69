package cn.elvenia.secondhandcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.elvenia.secondhandcar.Activities.MessageActivity;
import cn.jpush.android.api.JPushInterface;

/** Opening a push notification: the SDK broadcasts it to the app's receiver, which opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.server();
    }

    @Test
    public void newMessageNotificationOpensMessageCentre() throws Exception {
        AppHost.launch();
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        opened.addCategory(app.getPackageName());
        opened.setPackage(app.getPackageName());
        opened.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        opened.putExtra(JPushInterface.EXTRA_ALERT, "您有新消息");
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"jump_key\":\"{\\\"tabValue\\\":\\\"new_message\\\"}\"}");
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(opened);
        AppHost.idle(200);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the receiver starts a screen", started);
        assertEquals(MessageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
