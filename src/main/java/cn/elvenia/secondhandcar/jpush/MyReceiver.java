/*
 * Handles JPush broadcasts: each intent and its extras are logged, then dispatched by action, and
 * tapping a notification opens a screen chosen from the JSON in its extras. That JSON is parsed in
 * two layers: the outer object holds "h5_ordinary_key" or "jump_key", whose value is parsed again
 * as its own JSON object. "h5_ordinary_key" opens a web page with title and share fields.
 * "jump_key" picks a main tab, the 4S screen or the message screen by its "tabValue". Any parse
 * failure is logged and the tap then opens nothing.
 */
package cn.elvenia.secondhandcar.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.secondhandcar.Activities.Car4SActivity;
import cn.elvenia.secondhandcar.Activities.MessageActivity;
import cn.elvenia.secondhandcar.MainActivity2;
import cn.elvenia.secondhandcar.event.MainPageEvent;
import cn.elvenia.secondhandcar.fragment.BottomBarFragment;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    /**
     * Fetched lazily on the first broadcast this instance receives, then reused for later calls on
     * the same instance.
     */
    private NotificationManager nm;
    
    @Override
    public void onReceive(final Context context, Intent intent) {
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        // Runs for every broadcast before dispatch; a null extras bundle logs as an empty string.
        Log.e(TAG, "onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        // Comparing as constant.equals(action) means a null action matches no branch and reaches
        // the final log line without throwing.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.e(TAG, "JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
           
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            receivingNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            openNotification(context, bundle);
        } else {
            Log.e(TAG, "Unhandled intent - " + intent.getAction());
        }
    }
    
    private void processCustomMessage(Context context, Bundle bundle) {

    }
    
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
        
    }
    
    // 打开通知
    private void openNotification(Context context, Bundle bundle) {
        
        // Every failure below lands in the catch at the end, whether the JSON is invalid in either
        // layer or the extra is absent.
        String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            JSONObject extraJson = new JSONObject(message);
            // Checked first, so if both keys are present only the web page branch runs and
            // "jump_key" is ignored.
            if (extraJson.has("h5_ordinary_key")) {
                String web_Message = extraJson.optString("h5_ordinary_key");
                // optString returns the value's text, so the inner value parses here whether it
                // was sent as a nested object or as a JSON-encoded string.
                JSONObject extraObjectJson = new JSONObject(web_Message);
                // optString yields "" for a missing field, so absent web or share fields reach the
                // web screen as empty strings rather than nulls.
                String web_url = extraObjectJson.optString("web_url");
                String web_title = extraObjectJson.optString("web_title");
                String share_url = extraObjectJson.optString("share_url");
                String share_title = extraObjectJson.optString("share_title");
                String share_content = extraObjectJson.optString("share_content");

                // open the activity to the Web Page
                Intent intent = new Intent(context, ActivityWebActivity.class);
                intent.putExtra("Web_Title_Name", web_title);
                intent.putExtra("Web_Url", web_url);
                intent.putExtra("Share_Content", share_content);
                intent.putExtra("Share_Title", share_title);
                intent.putExtra("Share_Url", share_url);
                intent.putExtra("is_go_back_main",true);
                // Needed because the activity is started from a receiver's context, not from an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (extraJson.has("jump_key")) {

                String jump_key = extraJson.optString("jump_key");
                JSONObject JumpObjectJson = new JSONObject(jump_key);
                // A missing "tabValue" becomes "", which matches no branch, so nothing is opened.
                String tabValue = JumpObjectJson.optString("tabValue");

                // Each main tab starts MainActivity2 and then posts a sticky MainPageEvent.
                // Because it is sticky, EventBus keeps the event and delivers it to a subscriber
                // that registers after the post, such as the screen being started.
                if (tabValue.equals("main_tab1")){
                    Intent intent = new Intent(context, MainActivity2.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    EventBus.getDefault().postSticky(new MainPageEvent(BottomBarFragment.HOME_1));
                } else if (tabValue.equals("main_tab2")) {
                    Intent intent = new Intent(context, MainActivity2.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    EventBus.getDefault().postSticky(new MainPageEvent(BottomBarFragment.HOME_2));
                } else if (tabValue.equals("main_tab3")) {
                    Intent intent = new Intent(context, MainActivity2.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    EventBus.getDefault().postSticky(new MainPageEvent(BottomBarFragment.HOME_3));
                } else if (tabValue.equals("main_tab4")) {
                    Intent intent = new Intent(context, MainActivity2.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    EventBus.getDefault().postSticky(new MainPageEvent(BottomBarFragment.HOME_4));
                } else if (tabValue.equals("4s")) {
                    Intent intent = new Intent(context, Car4SActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (tabValue.equals("insurance")) {
                } else if (tabValue.equals("new_message")) {
                    Intent intent = new Intent(context, MessageActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // The return ends the method early; the notification tap then has no effect.
            Log.e(TAG, "Unexpected: extras is not a valid json", e);
            return;
        }
    }
    
    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per bundle key, reading each key with the getter that matches its stored
        // type.
        StringBuilder sb = new StringBuilder();
        if (bundle == null)
            return sb.toString();
        for (String key : bundle.keySet()) {
            // These two keys hold an int and a boolean, so reading them with getString would give
            // null instead of their values.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // A missing or empty extra appends nothing for this key and moves on to the next
                // key.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.e(TAG, "This message has no Extra data");
                    continue;
                }
                
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();
                    
                    // The JSON extra is expanded into one line per inner key. For example,
                    // {"a":"1","b":"2"} appends two lines, one ending "[a - 1]" and one ending "[b
                    // - 2]".
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                        myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Invalid JSON is logged and skipped, and the rest of the bundle is still
                    // printed.
                    Log.e(TAG, "Get message extra JSON error!");
                }
                
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
