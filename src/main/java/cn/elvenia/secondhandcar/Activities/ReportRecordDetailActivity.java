/*
 * Shows a web page whose address and title come from the launching Intent, in a WebView built at
 * runtime, and lets the user share it through the Umeng share SDK. The share button opens a
 * SharePopupWindow. The chosen platform goes to stringByEvaluatingJavaScriptFromString, which runs
 * the page's setShareInfo() script and passes the parsed result to shareTo. On KitKat and later
 * the result comes back through evaluateJavascript's callback. On older systems it comes back as a
 * marked JavaScript alert caught in onJsAlert, with the platform kept in mType in between.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.SharePopupWindow;
import cn.elvenia.ustcar.R;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;
import java.util.List;

/**
 * 记录详情
 */
public class ReportRecordDetailActivity extends BaseActivity implements View.OnClickListener {
    private WebView mWebView;
    private SharePopupWindow popupWindow;
    private ProgressBar mProgressbar;

    private String mWebUrl;
    private String mTitle;
    /**
     * Intent extra keys a caller uses to pass the page address and the title shown in tv_title.
     */
    public static final String WEB_URL = "Web_Url";
    public static final String WEB_TITLE_NAME = "Web_Title_Name";
    private boolean isCanShare;
    /**
     * Platform for the pre-KitKat share path, written by stringByEvaluatingJavaScriptFromString
     * and read by the alert handler.
     */
    private SHARE_MEDIA mType;

    private View mShare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the layout id is already set when the base class's
        // onCreate runs.
        mLayoutId = R.layout.activity_activity_web;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        mProgressbar = (ProgressBar) findViewById(R.id.progress_bar);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);

        findViewById(R.id.nav_back).setOnClickListener(this);

        mShare = findViewById(R.id.iv_share);
        mShare.setOnClickListener(this);

        ViewGroup contentView = (ViewGroup) findViewById(R.id.rl_content);
        mWebView = new WebView(this);
        ViewGroup.LayoutParams pLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(pLayoutParams);
        // Index 0 puts the WebView first among the container's children, so the container's other
        // children draw on top of it.
        contentView.addView(mWebView, 0);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar is shown at each page start and hidden on finish or error, so it works
                // as an on/off indicator; onProgressChanged does not touch it.
                mProgressbar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                mProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressbar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView load each link itself instead of passing it to
                // another app.
                return false;
            }
        });

        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Only alerts that start with the marker added by the pre-KitKat branch of
                // stringByEvaluatingJavaScriptFromString are intercepted; any other alert gets the
                // default handling.
                if (!TextUtils.isEmpty(message) && message.startsWith("00000000")) {
                    // confirm() closes the JavaScript alert without showing a dialog, and the
                    // later return of true tells the WebView the alert was handled.
                    result.confirm();
                    // replace removes every occurrence of the marker, not only the leading one.
                    message = message.replace("00000000", "");
                    try {
                        // Strips one pair of surrounding double quotes, so "\"a|||b|||c\"" becomes
                        // "a|||b|||c".
                        if (message.startsWith("\"") && message.endsWith("\""))
                            message = message.substring(1, message.length() - 1);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Text starting with "undefined" ends handling, and the alert is still
                    // reported as handled, so no dialog appears.
                    if (message.startsWith("undefined"))
                        return true;

                    String decode_message = Tools.URLDecode(message);
                    // The pipes are escaped because a bare | means alternation in a regex, so the
                    // split is on the literal "|||".
                    List<String> arr = Arrays.asList(decode_message.split("\\|\\|\\|"));
                    if (arr != null && arr.size() >= 3) {
                        String desc = "";
                        // Pieces from the third onward are joined back with "|||": "T|||D|||a|||b"
                        // gives arr [T, D, a, b] and "a|||b" as the third argument to shareTo.
                        // Fewer than three pieces means no share.
                        for (int i = 2; i < arr.size(); i++) {
                            desc += arr.get(i);
                            if ((i + 1) < arr.size())
                                desc += "|||";
                        }
                        shareTo(arr.get(0), arr.get(1), desc, mType);
                    }
                    return true;

                } else
                    return super.onJsAlert(view, url, message, result);
            }
        };

        mWebView.setWebChromeClient(wvcc);
        mWebView.setHorizontalScrollBarEnabled(false);// 水平不显示
        mWebView.setVerticalScrollBarEnabled(false); // 垂直不显示
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);

        Intent intent = getIntent();
        mWebUrl = intent.getStringExtra(WEB_URL);
        mTitle = intent.getStringExtra(WEB_TITLE_NAME);
        mShare.setVisibility(View.VISIBLE);
        findViewById(R.id.tv_share).setVisibility(View.GONE);
        tvTitle.setText(mTitle);
        if (mWebUrl != null && mWebUrl.length() > 0) {
            String loadUrl = mWebUrl;
            if (!mWebUrl.startsWith("http://") && !mWebUrl.startsWith("https://")) {
                loadUrl = "http://" + mWebUrl;
            }
            mWebView.loadUrl(loadUrl);
        } else {
            mProgressbar.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                share();
                break;
            case R.id.nav_back: {
                // Back first walks the WebView's history and closes the activity only when there
                // is no earlier page.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    popActivity();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives the result so it can finish its callbacks after the target app
        // returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        if (mWebView != null) {
            // The WebView is detached from its parent before destroy(), since a WebView should not
            // be destroyed while still attached to the view hierarchy.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            parent.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    private void share() {
        // A popup still showing is dismissed before the reference is replaced, so at most one is
        // on screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new SharePopupWindow(this);
        popupWindow.setTypeState(5, 4);
        popupWindow.setPopupWindowListener(new SharePopupWindow.PopupWindowListener() {
            @Override
            public void share(int position) {
                // Positions map 0 to WEIXIN, 1 to WEIXIN_CIRCLE, 2 to SINA, 3 to QQ and 4 to
                // QZONE; any other position keeps the WEIXIN default. This local hides the mType
                // field.
                SHARE_MEDIA mType = SHARE_MEDIA.WEIXIN;
                if (position == 0)
                    mType = SHARE_MEDIA.WEIXIN;
                else if (position == 1)
                    mType = SHARE_MEDIA.WEIXIN_CIRCLE;
                else if (position == 3)
                    mType = SHARE_MEDIA.QQ;
                else if (position == 2)
                    mType = SHARE_MEDIA.SINA;
                else if (position == 4)
                    mType = SHARE_MEDIA.QZONE;
                popupWindow.dismiss();

                // Share data is read from the page first; shareTo is reached only from that
                // script's result.
                stringByEvaluatingJavaScriptFromString(mType);
            }
        });
        popupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    public void shareTo(String title, String desc, String url, SHARE_MEDIA media) {
        ShareAction action = new ShareAction(this);
        action.setPlatform(media);

        // The thumbnail is the app's launcher icon whatever the page shows.
        UMImage imgLogo = new UMImage(this, R.mipmap.ic_launcher);

        // A null or empty description is replaced with a placeholder text.
        if (desc == null || desc.length() <= 0)
            desc = "<示例应用>";

        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        web.setThumb(imgLogo);

        action.withMedia(web);
        // Only success and error give feedback, as toasts; start and cancel do nothing.
        action.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Tools.showToast(ReportRecordDetailActivity.this, "分享成功!");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Tools.showToast(ReportRecordDetailActivity.this, "分享失败!");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
        action.share();
    }


    public void stringByEvaluatingJavaScriptFromString(final SHARE_MEDIA type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4及以上直接执行脚本获取分享信息

            // evaluateJavascript hands back the script result JSON-encoded, so a string result
            // arrives wrapped in double quotes, which the callback strips before parsing.
            mWebView.evaluateJavascript("javascript:setShareInfo()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // The isFinishing check stops a result that arrives while the activity is
                    // closing from starting a share.
                    if (!isFinishing() && !TextUtils.isEmpty(value)) {
                        try {
                            if (value.startsWith("\"") && value.endsWith("\""))
                                value = value.substring(1, value.length() - 1);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (value.startsWith("undefined"))
                            return;
                        String decode_message = Tools.URLDecode(value);
                        List<String> arr = Arrays.asList(decode_message.split("\\|\\|\\|"));
                        // Same parsing as in onJsAlert: first piece, second piece, and the rest
                        // rejoined with "|||" as the third argument.
                        if (arr != null && arr.size() >= 3) {
                            String desc = "";
                            for (int i = 2; i < arr.size(); i++) {
                                desc += arr.get(i);
                                if ((i + 1) < arr.size())
                                    desc += "|||";
                            }
                            shareTo(arr.get(0), arr.get(1), desc, type);
                        }
                    }
                }
            });
        } else {
            // Older WebViews give no return value, so the result is sent back as an alert carrying
            // the marker prefix, which onJsAlert intercepts.
            mWebView.loadUrl("javascript:alert(\"00000000\" + setShareInfo())");
            // The alert handler has no parameter for the platform, so the platform is kept in the
            // field for onJsAlert to read.
            mType = type;
        }
    }
}
