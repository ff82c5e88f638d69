/*
 * Passes a WebView's loading progress and page title on to a CallBack given at construction, after
 * the default handling runs. Any origin that asks for the device location is granted it, and the
 * grant is not kept beyond that request.
 */
package cn.elvenia.secondhandcar.Activities.web;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MWebChromeClient extends WebChromeClient {

    /**
     * Must be non-null, because both forwarding methods call it without a check.
     */
    private CallBack mCallBack;

    public MWebChromeClient(CallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        mCallBack.loadProgress(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        mCallBack.receivedTitle(view, title);
    }

    /**
     * 允许网页使用定位，不保留授权
     */
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        callback.invoke(origin, true,  false);
    }

    /**
     * Implemented by the screen hosting the WebView: receivedTitle runs for each title the page
     * reports, and loadProgress runs for each progress step, with values from 0 to 100.
     */
    public interface CallBack {
        void receivedTitle(WebView view, String title);

        void loadProgress(WebView webView, int progress);
    }
}
