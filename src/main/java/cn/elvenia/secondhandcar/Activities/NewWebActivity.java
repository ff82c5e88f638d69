/*
 * Hosts a web page whose address arrives in the "WebUrl" extra, adds the current user id and a
 * payment flag to it, and connects the page to native payment. setupView finds the views, iniWeb
 * wires the clients and the script bridge, and loadUrl builds and loads the address; iniWeb must
 * run first because loadUrl uses webViewClient. A pay request from the bridge goes through postPay
 * to the server and then to PayMiddlewareActivity. The outcome comes back in onActivityResult,
 * which reports it to the page with QXEndPay. Login events reload the page so that the new user id
 * is sent.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.elvenia.secondhandcar.Activities.web.MWebChromeClient;
import cn.elvenia.secondhandcar.Activities.web.MWebViewClient;
import cn.elvenia.secondhandcar.Activities.web.WebAppInterface;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.IpAdressUtils;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.event.LoginEvent;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.PayQxInfo;
import cn.elvenia.secondhandcar.model.result.UserInfoResult;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.socialize.UMShareAPI;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewWebActivity extends BaseActivity {
    /**
     * Request code that ties the PayMiddlewareActivity launch in postPay to its result in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PAYMENT = 101;

    private WebView webView;
    private TextView title;
    private ProgressBar progress;
    private String webUrl;
    private MWebViewClient webViewClient;
    private MWebChromeClient webChromeClient;
    private WebAppInterface webAppInterface;

    /**
     * Starts this screen for the given address; a null or empty address leaves the page unloaded
     * because loadUrl skips it.
     */
    public static void startAc(Context context, String webUrl) {
        Intent intent = new Intent(context, NewWebActivity.class);
        intent.putExtra("WebUrl", webUrl);
        context.startActivity(intent);
    }

    /**
     * True until the first onResume after a load. That resume only clears the flag, and later
     * resumes call QXOnRecover on the bridge.
     */
    private boolean firstOnResume = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // Reloads from the stored original address so the fresh user id is appended again. It is
        // skipped when the event carries no user id, when the screen is closing, or when the view
        // was never created.
        if (!TextUtils.isEmpty(loginEvent.getUserId()) && !isFinishing() && webView != null) {
            loadUrl(webUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_new_web;
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so login events reach this instance only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // A recreated instance is closed instead of restored, so webView stays null;
        // onBackPressed, onDestroy and onLoginEvent check for that.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        webView = (WebView) findViewById(R.id.web_view);
        title = (TextView) findViewById(R.id.title);
        progress = (ProgressBar) findViewById(R.id.progress);

        webUrl = getIntent().getStringExtra("WebUrl");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iniWeb();
        loadUrl(webUrl);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the screen only when there is none; the
        // close button always finishes at once.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webAppInterface != null && !firstOnResume) {
            webAppInterface.QXOnRecover();
        } else {
            firstOnResume = false;
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        UMShareAPI.get(this).release();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the share SDK first so its own request codes are handled; only the payment
        // code is handled below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_PAYMENT) {
            // Only an OK result whose pay_result is "success" reports true. "invalid" also shows a
            // toast, and any other value, a cancel or a failure reports false.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                if (result.equals("success")) {
                    webAppInterface.QXEndPay(true);
                } else if (result.equals("invalid")) {
                    Tools.showToast(this, "未安装微信客户端");
                    webAppInterface.QXEndPay(false);
                } else {
                    webAppInterface.QXEndPay(false);
                }
            } else {
                webAppInterface.QXEndPay(false);
            }
        }
    }


    private void iniWeb() {
        // startLoad is left empty; when a page finishes, a non-empty document title replaces the
        // header text.
        webViewClient = new MWebViewClient(this, new MWebViewClient.CallBack() {
            @Override
            public void startLoad(String webUrl) {

            }

            @Override
            public void loadFinished(WebView view, String webUrl) {
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    NewWebActivity.this.title.setText(title);
                }
            }
        });
        webChromeClient = new MWebChromeClient(new MWebChromeClient.CallBack() {
            @Override
            public void receivedTitle(WebView view, String title) {
                NewWebActivity.this.title.setText(title);
            }

            @Override
            public void loadProgress(WebView view, int progress) {
                // Negative progress is clamped to 0, and 100 or more resets the bar to 0 so it
                // empties once loading completes; for example, 40 shows 40 and 100 shows 0.
                progress = progress < 0 ? 0 : progress;
                if (progress >= 100) {
                    NewWebActivity.this.progress.setProgress(0);
                } else {
                    NewWebActivity.this.progress.setProgress(progress);
                }
            }
        });
        // Built after webView is found because it receives the view; its callback sends pay
        // requests to postPay and close requests to finish.
        webAppInterface = new WebAppInterface(this, webView, true, new WebAppInterface.WebCallBack() {
            @Override
            public void pay(String paytype, String orderNo, String totalFee) {
                postPay(paytype, orderNo, totalFee);
            }

            @Override
            public void closePage() {
                finish();
            }
        });
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Exposes the bridge to page script under the name qxa; JavaScript is enabled below so the
        // page can call it.
        webView.addJavascriptInterface(webAppInterface, "qxa");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //设置不需要视频播放需要手势触发才可进行
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        //兼容5.0+系统上原生webview代码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Appends a marker to the default user agent rather than replacing it.
        String UA = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(UA + ";QUXUN");
    }

    private void loadUrl(String url) {
        if (url != null && url.length() > 0) {
            //补全http协议
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            //补全参数
            if (url.indexOf("?") == -1) {
                url += "?";
            } else {
                url += "&";
            }
            String userId = null;
            // The user id is read fresh on every load, so a login or logout between loads changes
            // the parameter.
            UserInfoResult userInfoResult = MainLogic.instance().getDataManager().getUserInfoResult();
            if (userInfoResult != null && userInfoResult.data != null) {
                userId = userInfoResult.data.id;
            }
            url += "userid=" + (TextUtils.isEmpty(userId) ? "" : userId) + "&android_wx_pay=1";
            // Resets the resume flag so the first resume after this load does not call
            // QXOnRecover.
            firstOnResume = true;
            webViewClient.setNeedClearHistory(true);
            webView.loadUrl(url);
        }
    }

    /**
     * Called from the bridge with the page's pay type, order number and total fee; a
     * non-cancellable HUD is shown while the server request runs.
     */
    private void postPay(final String channel, String subject, String totalFee) {
        final KProgressHUD hud = Tools.createHUD(this);
        hud.setCancellable(false);
        hud.show();
        // Pay type for the middleware: channel "wx" maps to "2", and anything else, null included,
        // maps to "1".
        final String pt = TextUtils.equals("wx", channel) ? "2" : "1";
        RequestManager.instance().webPay(IpAdressUtils.getIpAdress(this), channel, subject, totalFee, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                // Returns without dismissing the HUD or reporting to the page if the screen is
                // already closing.
                if (isFinishing()) {
                    return;
                }
                hud.dismiss();
                if (e == null) {
                    // Any parse error, missing data or launch failure reports a failed payment to
                    // the page, so the page still gets an answer.
                    try {
                        Type type = new TypeToken<BaseResult<PayQxInfo>>() {
                        }.getType();
                        BaseResult<PayQxInfo> p = Tools.gson.fromJson(result.toString(), type);
                        PayQxInfo outInfo = p.data;
                        // The outcome returns through onActivityResult with REQUEST_CODE_PAYMENT.
                        PayMiddlewareActivity.startAc(NewWebActivity.this, new PayMiddlewareActivity.PayParam(pt, outInfo.getOrderNo(), outInfo.getFinalFee(), outInfo.getBody()), REQUEST_CODE_PAYMENT);
                    } catch (Exception ee) {
                        webAppInterface.QXEndPay(false);
                    }
                } else {
                    webAppInterface.QXEndPay(false);
                }
            }
        });
    }
}
