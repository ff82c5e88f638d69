/*
 * Loads an evaluation page in a WebView and tells the caller whether it produced data. The URL is
 * a fixed base plus the query string from the PARAMS extra, and the page client shows a spinner
 * while loading and records when loading has finished. The toolbar back button and the back key
 * both close with RESULT_OK only if a load has finished and the parameters contain "_id=";
 * otherwise they close with RESULT_CANCELED. The back key first steps back through the web
 * history.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.ustcar.R;

/** 评估界面 */
public class EvalDataActivity extends BaseActivity {
  public static final String PARAMS = "params";
  private boolean isReturnData;//如果有id这项，就是返回有数据的状态
  /**
   * Set on the first finished page load and never cleared, so later navigations do not reset it.
   */
  private boolean isLoadFinished;

  @Bind(R.id.web_view)
  WebView mWebView;

  @Bind(R.id.circle)
  ProgressBar mCircleBar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    mLayoutId = R.layout.activity_eval_data;
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void setupView(Bundle savedInstanceState) {
    super.setupView(savedInstanceState);

    WebSettings webSettings = mWebView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    mWebView.setWebChromeClient(new WebChromeClient());
    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link opens inside this WebView rather than another app, as the default does once
        // a client is set.
        return super.shouldOverrideUrlLoading(view, url);
      }

      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mCircleBar != null) mCircleBar.setVisibility(View.VISIBLE);

      }

      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mCircleBar != null) mCircleBar.setVisibility(View.GONE);
        isLoadFinished = true;

      }
    });
    String url = "http://service.example/app/eval/v2/eval.php?";
    String startUrl = getIntent().getStringExtra(PARAMS);
    if (startUrl != null) {
      url += startUrl;
      // For example, "brand=x&car_id=5" contains "_id=", so a finished load returns RESULT_OK,
      // while "brand=x" alone gives RESULT_CANCELED.
      isReturnData=startUrl.indexOf("_id=")!=-1;//返回值不为空
    }
    mWebView.loadUrl(url);
  }

  @OnClick(R.id.nav_back)
  protected void onBackClick(View view){
      if (isLoadFinished&&isReturnData){
          popActivity(Activity.RESULT_OK);
      }else {
          popActivity(Activity.RESULT_CANCELED);
      }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override public void onBackPressed() {
    if (!mWebView.canGoBack()) {
      if (isLoadFinished&&isReturnData){
        popActivity(Activity.RESULT_OK);
      }else {
        popActivity(Activity.RESULT_CANCELED);
      }
    } else {
      mWebView.goBack();
    }
  }
}
