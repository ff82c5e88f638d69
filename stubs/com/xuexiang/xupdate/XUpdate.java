// Stand-in for the XUpdate 1.x library (com.xuexiang.xupdate, JitPack only, not served by Maven):
// the global settings (set once by the app's AppUpdate.initUpdate) and the entry to a check.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

public class XUpdate {
    static final String TAG = "XUpdate";
    private static XUpdate instance;

    Application application;
    boolean debug;
    boolean wifiOnly;
    boolean isGet;
    boolean autoMode;
    OnUpdateFailureListener failureListener;
    IUpdateHttpService httpService;

    public static synchronized XUpdate get() {
        if (instance == null) instance = new XUpdate();
        return instance;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Check only while on Wi-Fi. */
    public XUpdate isWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    /** Default request method of a check: GET when true, else POST. */
    public XUpdate isGet(boolean isGet) {
        this.isGet = isGet;
        return this;
    }

    /** Download a new version at once, without asking. */
    public XUpdate isAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    public void init(Application application) {
        this.application = application;
    }

    void onFailure(UpdateError error) {
        if (debug) Log.d(TAG, "update ended: " + error);
        if (failureListener != null) failureListener.onFailure(error);
    }
}
