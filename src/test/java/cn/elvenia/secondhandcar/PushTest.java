/*
 * Simulates opening a JPush notification by broadcasting the SDK's notification-opened action into
 * the app, then reads which activity the app's receiver started. The extra payload nests a JSON
 * string under jump_key, and its tabValue chooses the screen. One test runs with the main screen
 * launched. The other destroys it first, then builds MainActivity2 from the started intent to
 * check which tab shows.
 */
package cn.elvenia.secondhandcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.elvenia.secondhandcar.Activities.MessageActivity;
import cn.elvenia.secondhandcar.fragment.BottomBarFragment;
import cn.jpush.android.api.JPushInterface;

/** Opening a push notification: the SDK broadcasts it to the app's receiver, which opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.server();
    }

    /** The notification with this jump key opened: the screen that the receiver starts. */
    private static Intent open(String tabValue) {
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // The category and package aim the broadcast at this app's receiver only.
        opened.addCategory(app.getPackageName());
        opened.setPackage(app.getPackageName());
        opened.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        opened.putExtra(JPushInterface.EXTRA_ALERT, "您有新消息");
        // jump_key's value is itself a JSON string, so its quotes are escaped twice. For
        // new_message the extra reads {"jump_key":"{\"tabValue\":\"new_message\"}"}.
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"jump_key\":\"{\\\"tabValue\\\":\\\"" + tabValue + "\\\"}\"}");
        // Earlier starts are cleared, so the intent returned is the one this broadcast caused; it
        // is null if the receiver starts nothing.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(opened);
        AppHost.idle(200);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void newMessageNotificationOpensMessageCentre() throws Exception {
        AppHost.launch();
        Intent started = open("new_message");
        assertNotNull("the receiver starts a screen", started);
        assertEquals(MessageActivity.class.getName(), started.getComponent().getClassName());
        // A start from the application context needs the new-task flag, and the mask tests only
        // that bit.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void tabNotificationOpensItsTabWhenTheAppIsNotRunning() throws Exception {
        // The launched main screen is torn down first, so no screen is running when the
        // notification arrives.
        AppHost.launch().pause().stop().destroy();
        Intent started = open("main_tab2");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, started).setup().get();
        Fragment sell = main.getSupportFragmentManager().findFragmentByTag(BottomBarFragment.HOME_TAG_2);
        assertTrue("the Sell tab shows", sell != null && sell.isVisible());
    }
}
