// Stand-in for the Pgyer (pgyer.com) update SDK (not served by Maven). register() asks Pgyer's
// server for a newer build of the app; that service is absent here, so the check finds no new
// version and says so on the main thread after the call returns. unregister() drops a check still
// waiting, so no answer reaches a closed screen.
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PgyUpdateManager {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static UpdateManagerListener listener;

    public static void register(Activity activity, String fileProviderAuthority, UpdateManagerListener updateListener) {
        listener = updateListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                UpdateManagerListener l = listener;
                listener = null;
                if (l != null) l.onNoUpdateAvailable();
            }
        });
    }

    public static void unregister() {
        listener = null;
    }
}
