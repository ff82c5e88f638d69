package cn.elvenia.secondhandcar.Tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

public class PermissionManager {

    /**
     * Whether the permission is granted. Apps targeting below API 23 get runtime permissions at
     * install time but the user can revoke them through app ops, which PermissionChecker sees.
     */
    public static boolean selfPermissionGranted(Context context, String permission) {
        int targetSdk = context.getApplicationInfo().targetSdkVersion;
        if (targetSdk >= 23) {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
    }

    /**
     * Opens the system page of this app's details, where its permissions are switched.
     */
    public static void goPermissSettingPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
