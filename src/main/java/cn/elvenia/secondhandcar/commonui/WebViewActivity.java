/*
 * Shows one web page in a WebView under a toolbar whose back button acts like the system Back key.
 * setupView wires the views, shows the passed title, turns on JavaScript and DOM storage, then
 * loads the URL. The WebViewClient shows the progress bar from each page start to its finish, and
 * the WebChromeClient takes the title from the page only when none was passed. onBackPressed walks
 * the WebView history before leaving, and onDestroy stops and destroys the WebView.
 */
package cn.elvenia.secondhandcar.commonui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.ustcar.R;

/**
 * Plain in-app browser for the page under INTENT_KEY_URL. The title is the one passed under
 * "INTENT_KEY_TITLE" (as CarDetailActivity does), otherwise the page's own title. Back walks the
 * page history before closing the screen.
 */
public class WebViewActivity extends BaseActivity {

    public static final String INTENT_KEY_URL = "INTENT_KEY_URL";

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private TextView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_web_view;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        mWebView = (WebView) findViewById(R.id.web_view);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mTitleView = (TextView) findViewById(R.id.tv_toolbar_title);
        // The toolbar back button goes through onBackPressed, so it also walks the page history
        // first.
        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This is null or empty when the caller passes no title; the toolbar then stays blank
        // until onReceivedTitle fills it.
        final String title = getIntent().getStringExtra("INTENT_KEY_TITLE");
        mTitleView.setText(title);

        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are enabled so that script-driven pages work and can keep
        // local storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns the default decision, leaving link navigation to the WebView itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is visible from each page start until its finish, including pages
                // reached by links.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // The title captured from the intent always wins over the page's own title.
                if (TextUtils.isEmpty(title)) {
                    mTitleView.setText(pageTitle);
                }
            }
        });

        String url = getIntent().getStringExtra(INTENT_KEY_URL);
        // Without a URL nothing is loaded, and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a Back press before setupView has assigned the WebView.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            // With no page history left, the screen is closed through the base class.
            popActivity();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Any load in progress is stopped, then the WebView is released before the activity's
            // own teardown.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
