/*
 * Screen-size helpers: dip2px hands dp-to-pixel conversion to the shared DisplayUtil, and
 * getScreenMetrics reads the current display metrics into a Point.
 */
package cn.elvenia.secondhandcar.Tools;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import cn.elvenia.utilities.tools.DisplayUtil;

public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        return DisplayUtil.dip2px(context, dpValue);
    }

    /**
     * The screen's width (x) and height (y) in pixels.
     */
    public static Point getScreenMetrics(Context context) {
        // Values come from the context's resources, so they follow that context's current
        // configuration.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
