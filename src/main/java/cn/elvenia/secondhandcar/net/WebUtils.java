package cn.elvenia.secondhandcar.net;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import cn.elvenia.secondhandcar.Tools.Tools;

public class WebUtils {

    /**
     * Links that belong to another app (dialer, mail, SMS, WeChat and Alipay pay pages) are handed
     * to that app and true is returned. For any other link false is returned, so the page's own
     * handling and the WebView go on with it.
     */
    public static boolean shouldOverrideUrlLoading(Activity activity, WebView webView, String url) {
        if (url == null) {
            return false;
        }
        Intent intent;
        if (url.startsWith("tel:")) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        } else if (url.startsWith("mailto:") || url.startsWith("sms:") || url.startsWith("weixin:")
                || url.startsWith("alipays:") || url.startsWith("alipay:")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            return false;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (url.startsWith("weixin:")) {
                Tools.showToast(activity, "请下载安装最新版微信");
            } else if (url.startsWith("alipay")) {
                Tools.showToast(activity, "请下载安装最新版支付宝");
            }
        }
        return true;
    }
}
