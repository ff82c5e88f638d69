// Stand-in for the UMeng share SDK (U-Share, not served by Maven). A share hands the content to the
// platform's own app (WeChat, QQ, Weibo). No such app or share SDK is present here, so a share
// starts and then fails the way the SDK reports a missing client: onStart, then onError, both on
// the main thread after the call returns.
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String TAG = "ShareAction";
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    Activity getActivity() {
        return activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        Log.i(TAG, "share to " + platform + ": " + web);
        final UMShareAPI api = UMShareAPI.get(activity);
        api.add(this);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!api.remove(ShareAction.this) || listener == null) return;
                listener.onStart(platform);
                listener.onError(platform, new Throwable(failureReason()));
            }
        });
    }

    private String failureReason() {
        if (platform == null) return "no share platform chosen";
        if (web == null) return "nothing to share";
        String pkg = clientPackage(platform);
        if (!isInstalled(pkg)) return "client of " + platform + " not installed (" + pkg + ")";
        if (!PlatformConfig.isConfigured(platform)) return "platform " + platform + " not configured";
        return "share SDK of " + platform + " not available";
    }

    private static String clientPackage(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            default:
                return "com.sina.weibo";
        }
    }

    private boolean isInstalled(String pkg) {
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
