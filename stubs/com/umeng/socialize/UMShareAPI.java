// Stand-in for the UMeng share SDK (U-Share, not served by Maven): keeps the shares still waiting
// for their answer, per activity, so release() drops those of a closing activity.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final List<ShareAction> pending = new ArrayList<>();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    synchronized void add(ShareAction action) {
        pending.add(action);
    }

    synchronized boolean remove(ShareAction action) {
        return pending.remove(action);
    }

    /** Results of a share app come back here; no share app is present, so none is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops the waiting shares of activities that are finishing, so no callback reaches them. */
    public synchronized void release() {
        for (int i = pending.size() - 1; i >= 0; i--) {
            Activity activity = pending.get(i).getActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) pending.remove(i);
        }
    }
}
