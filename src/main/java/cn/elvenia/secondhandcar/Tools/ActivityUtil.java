package cn.elvenia.secondhandcar.Tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities; BaseActivity adds itself in onCreate and removes itself in
 * onDestroy.
 */
public class ActivityUtil {
    private static final List<Activity> sActivities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        sActivities.remove(activity);
    }

    /**
     * Finishes every open activity.
     */
    public static void exit() {
        for (Activity activity : new ArrayList<Activity>(sActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivities.clear();
    }
}
