/*
 * Thin static wrappers around Umeng's MobclickAgent event calls. Two of the overloads pack a type
 * string and a number into the string attribute map the agent takes.
 */
package cn.elvenia.secondhandcar.Tools;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MobClickUtils {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void onEvent(Context context, final String eventId, final String eventType, final int count) {
        // The count is stored as the string attribute "count"; for example, 3 becomes "3".
        Map<String, String> map = new HashMap<>();
        map.put("type", eventType);
        map.put("count", String.valueOf(count));
        MobclickAgent.onEvent(context, eventId, map);
    }

    //用于统计时长访问
    public static void onEventValue(Context context, String eventId, String eventType, int value) {
        // The value is sent twice: as the "duration" string attribute and as the numeric value
        // argument of onEventValue.
        Map<String, String> map = new HashMap<>();
        map.put("type", eventType);
        map.put("duration", String.valueOf(value));
        MobclickAgent.onEventValue(context, eventId, map, value);
    }

}
