/*
 * Null-safe toast helper that shows text through the application context.
 */
package cn.elvenia.secondhandcar.Tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts; duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
 */
public class ToastSet {

    public static void showText(Context context, String text) {
        showText(context, text, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, String text, int duration) {
        // A null context or null text shows nothing instead of throwing.
        if (context == null || text == null) {
            return;
        }
        // The application context keeps the toast from holding a reference to the calling
        // activity.
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
