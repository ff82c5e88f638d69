// Stand-in for the JPush Android SDK (not served by Maven). The push service is absent here:
// nothing is registered with a push server, so there is no registration id and tags and alias
// are only logged. The broadcast names and extras keep the SDK's values, so the app's receiver
// still matches a push broadcast sent to it by hand (e.g. from a test).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    public static void init(Context context) {
        Log.i(TAG, "init: push service absent, nothing registered");
    }

    /** Empty until the device has registered with the push server, which never happens here. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        Log.i(TAG, "setTags #" + sequence + " " + tags + ": push service absent, not sent");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        Log.i(TAG, "setAlias #" + sequence + " " + alias + ": push service absent, not sent");
    }
}
