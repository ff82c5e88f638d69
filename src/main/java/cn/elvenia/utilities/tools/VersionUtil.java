package cn.elvenia.utilities.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version name from its package info (sent as "versionCode" with every request).
 */
public class VersionUtil {

    /**
     * Returns "" when there is no context yet or the package cannot be read.
     */
    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
