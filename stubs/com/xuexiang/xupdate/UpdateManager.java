// Stand-in for the XUpdate 1.x library (com.xuexiang.xupdate, JitPack only, not served by Maven):
// one version check: the checker asks the app's IUpdateHttpService, the app's parser reads the
// answer, and a newer version goes to the app's prompter (which may download it through this
// manager); anything else ends in the failure listener (e.g. CHECK_NO_NEW_VERSION).
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;

import java.io.File;
import java.util.HashMap;

public class UpdateManager implements IUpdateProxy {
    private final Context context;
    private final String updateUrl;
    private final IUpdateChecker checker;
    private final boolean isGet;
    private final IUpdateParser parser;
    private final IUpdatePrompter prompter;

    private UpdateManager(Builder builder) {
        context = builder.context;
        updateUrl = builder.updateUrl;
        checker = builder.checker != null ? builder.checker : new DefaultUpdateChecker();
        isGet = builder.isGet;
        // A parser left unset stays null here, so parseJson throws a NullPointerException that
        // ends as CHECK_PARSE; XUpdate itself falls back to its default parser when none is given.
        parser = builder.parser;
        prompter = builder.prompter;
    }

    private static XUpdate settings() {
        return XUpdate.get();
    }

    public IUpdateHttpService getHttpService() {
        return settings().httpService;
    }

    public void update() {
        if (getHttpService() == null) {
            onFailure(new UpdateError(UpdateError.CHECK_NO_HTTP_SERVICE, "no IUpdateHttpService set"));
            return;
        }
        if (settings().wifiOnly && !onWifi()) {
            onFailure(new UpdateError(UpdateError.CHECK_NO_WIFI, "not on Wi-Fi"));
            return;
        }
        checker.onBeforeCheck();
        checker.checkVersion(isGet, updateUrl, new HashMap<String, Object>(), this);
    }

    /** The version request's answer, from the checker. */
    public void onVersionResult(String result) {
        UpdateEntity entity;
        try {
            entity = parser.parseJson(result);
        } catch (Exception e) {
            onFailure(new UpdateError(UpdateError.CHECK_PARSE, "version record unreadable: " + e.getMessage(), e));
            return;
        }
        if (entity == null || !entity.isHasUpdate()) {
            onFailure(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "no new version"));
        } else if (settings().autoMode) {
            startDownload(entity, null);
        } else if (prompter == null) {
            // Unlike XUpdate, which shows its own default prompt dialog when no prompter is set,
            // this stub ends the check with PROMPT_NO_PROMPTER.
            onFailure(new UpdateError(UpdateError.PROMPT_NO_PROMPTER, "no prompter for version " + entity.getVersionName()));
        } else {
            prompter.showPrompt(entity, this);
        }
    }

    public void onFailure(UpdateError error) {
        settings().onFailure(error);
    }

    @Override
    public void startDownload(UpdateEntity updateEntity, final IUpdateHttpService.DownloadCallback callback) {
        String url = updateEntity.getDownloadUrl();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || !name.endsWith(".apk")) name = "update_" + updateEntity.getVersionCode() + ".apk";
        getHttpService().download(url, new File(dir, "xupdate").getAbsolutePath(), name,
                callback != null ? callback : new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // With no callback given, a finished download is only logged in this stub,
                        // whereas XUpdate goes on to install the downloaded package.
                        Log.i(XUpdate.TAG, "downloaded " + file);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.w(XUpdate.TAG, "download failed", throwable);
                    }
                });
    }

    private boolean onWifi() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private IUpdateChecker checker;
        private boolean isGet = XUpdate.get().isGet;
        private IUpdateParser parser;
        private IUpdatePrompter prompter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder updateChecker(IUpdateChecker checker) {
            this.checker = checker;
            return this;
        }

        public Builder isGet(boolean isGet) {
            this.isGet = isGet;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }
}
