/*
 * Screen width in pixels, read from the context's current display metrics.
 */
package cn.elvenia.secondhandcar.Tools;

import android.content.Context;

public class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
