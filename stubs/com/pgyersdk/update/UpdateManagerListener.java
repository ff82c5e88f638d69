// Stand-in for the Pgyer (pgyer.com) update SDK (not served by Maven): the answer of a version
// check, with the helpers that read a new version's details and start its download.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {

    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /** Reads the version details handed to onUpdateAvailable (an object, or one under "data"). */
    public static AppBean getAppBeanFromString(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONObject data = json.optJSONObject("data");
            if (data != null) json = data;
            return new AppBean(json.optString("downloadURL", null));
        } catch (JSONException e) {
            Log.w("UpdateManagerListener", "not a version record: " + result);
            return new AppBean(null);
        }
    }

    /** Hands the package URL to whatever can download it (the browser). */
    public static void startDownloadTask(Activity activity, String url) {
        if (url == null || url.length() == 0) return;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.w("UpdateManagerListener", "nothing can download " + url);
        }
    }
}
