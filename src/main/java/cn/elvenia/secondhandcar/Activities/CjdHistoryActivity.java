/*
 * Shows a web page in a WebView with a loading spinner, plus a button that opens
 * ProduceQrcodeActivity with a QR code URL. Both URLs come from intent extras. onSaveInstanceState
 * stores them, and setupView restores them on recreation when no qrcode_url extra is present. The
 * spinner is shown when a page starts loading and hidden when it finishes, and onPause stops any
 * load still running.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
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

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.WebViewActivity;
import cn.elvenia.ustcar.R;

public class CjdHistoryActivity extends BaseActivity {

    @Bind(R.id.web_view)
    WebView mWebView;

    @Bind(R.id.progress_bar)
    ProgressBar mCircleBar;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * mQrcodeUrl is handed to the QR code screen; mUrl is the address loaded into the web view.
     */
    public String mQrcodeUrl, mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_cjd_history;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The "qrcode_url" key here must match the one read back in setupView.
        outState.putString("qrcode_url", mQrcodeUrl);
        outState.putString(WebViewActivity.INTENT_KEY_URL, mUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        mQrcodeUrl = getIntent().getStringExtra("qrcode_url");

        // Saved state is read only when the extra is null or empty, so an extra that is present
        // always wins.
        if (savedInstanceState != null && TextUtils.isEmpty(mQrcodeUrl)) {
            mQrcodeUrl = savedInstanceState.getString("qrcode_url");
            mUrl = savedInstanceState.getString(WebViewActivity.INTENT_KEY_URL);
        }

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default result lets the WebView load every link itself rather than
                // passing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The null check is there because the binder's unbind clears this field.
                if (mCircleBar != null) mCircleBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mCircleBar != null) mCircleBar.setVisibility(View.GONE);
            }
        });

        // This replaces any mUrl restored above with the intent's value, so the restored page
        // address is never the one loaded. Nothing loads unless Tools.isNotBlank accepts the URL.
        mUrl = getIntent().getStringExtra(WebViewActivity.INTENT_KEY_URL);
        if (Tools.isNotBlank(mUrl))
            mWebView.loadUrl(mUrl);
    }

    @OnClick(R.id.nav_back)
    void onBackClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.tv_qrcode)
    void onQrcode(View view) {
        Intent intent = new Intent(this, ProduceQrcodeActivity.class);
        // This is null when neither the intent nor the saved state provided a URL.
        intent.putExtra("qrcode_url", mQrcodeUrl);

        pushActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A load stopped here is not restarted by any code shown on resume.
        mWebView.stopLoading();
    }
}
