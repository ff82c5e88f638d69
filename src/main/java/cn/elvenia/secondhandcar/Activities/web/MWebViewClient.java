/*
 * Steers a WebView's navigation. URLs for WeChat and Alipay payments are opened in the external
 * app through an ACTION_VIEW intent instead of being loaded in the page, and all other URLs load
 * normally. The start and finish of each page load are reported to a CallBack given at
 * construction. A one-shot flag set with setNeedClearHistory makes the next history update wipe
 * the WebView's back list and then resets itself.
 */
package cn.elvenia.secondhandcar.Activities.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.support.annotation.NonNull;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.elvenia.secondhandcar.Tools.Tools;

public class MWebViewClient extends WebViewClient {

    public interface CallBack {
        void startLoad(String url);

        /**
         * 标志该页面加载完成后
         *
         * @param view
         * @param url
         */
        void loadFinished(WebView view, String url);
    }

    private Context context;
    /**
     * Called on every page start and finish without a null check, which is why the constructor
     * marks it NonNull.
     */
    private CallBack mCallBack;

    /**
     * true : 确保当前页面重定向  然后清楚掉上一个页面地址
     */
    private boolean isNeedClearHistory;

    public MWebViewClient(@NonNull Context context, @NonNull CallBack callBack) {
        this.context = context;
        this.mCallBack = callBack;
    }

    /**
     * 跳转 微信 和 支付宝的交互逻辑
     *
     * @param view
     * @param url
     * @return
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView that the app has handled the URL, so the page does not
        // try to load the payment scheme itself.
        if (url.startsWith("weixin://wap/pay?")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (Exception e1) {
                Tools.showToast(view.getContext(), "请下载安装最新版微信");
            }
            return true;
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                Tools.showToast(view.getContext(), "请下载安装最新版支付宝");
            }
            // True is returned even when launching the app failed, so the WebView never navigates
            // to the unsupported scheme.
            return true;
        } else {
            // Returning false lets the WebView load ordinary http and https URLs itself.
            return false;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        mCallBack.startLoad(url);
    }

    /**
     * 清理history
     *
     * @param view
     * @param url
     * @param isReload
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // The flag is reset before clearing, so only the first history update after
        // setNeedClearHistory(true) wipes the back list and later pages build history again.
        if (isNeedClearHistory) {
            isNeedClearHistory = false;
            view.clearHistory();
        }
    }

    /**
     * ssl证书验证失败时，取消加载
     *
     * @param view
     * @param handler
     * @param error
     */
    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The callback runs for every finished load, and the base class implementation is not
        // called.
        mCallBack.loadFinished(view, url);
    }

    /**
     * Must be set before the redirecting load starts, because the flag is checked when the WebView
     * next updates its visited history.
     */
    public void setNeedClearHistory(boolean needClearHistory) {
        isNeedClearHistory = needClearHistory;
    }
}
