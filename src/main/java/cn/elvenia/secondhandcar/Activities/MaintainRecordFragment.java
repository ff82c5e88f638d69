/*
 * Shows a web page whose address comes from the hosting activity's intent, in a WebView that
 * setupView configures with JavaScript on and zoom off. A WebViewClient shows the circular
 * progress bar when a page starts and hides it when the page finishes. onPause stops any load in
 * progress, and onBackPressed lets the host walk back through the page history before leaving.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.ustcar.R;

public class MaintainRecordFragment extends BaseFragment {

    @Bind(R.id.web_view)
    WebView mWebView;

    @Bind(R.id.circle)
    ProgressBar mCircleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is chosen through the inherited mLayoutId field, which is assigned before the
        // base onCreateView runs.
        mLayoutId = R.layout.fragment_maintain_record;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); //允许与JS交互
        webSettings.setSupportZoom(false); //禁止点击网页缩放
        webSettings.setBuiltInZoomControls(false);   //禁止使用页面上的缩放按钮
        mWebView.setWebChromeClient(new WebChromeClient()); // 辅助页面的js对话框等工作
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With a client set, the default keeps clicked links in this control instead of
                // handing them to another app, and redirects add no history entries.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The binder's unbind sets the bound fields to null, so a page callback arriving
                // afterwards is guarded here and in onPageFinished.
                if(mCircleBar != null){
                    mCircleBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(mCircleBar != null){
                    mCircleBar.setVisibility(View.GONE);
                }
            }
        });
        Intent intent = getActivity().getIntent();
        String url = intent.getStringExtra(CarConditionFistoricalRecordsActivity.INTENT_KEY_URL);
        // With no usable url the WebView stays empty and the progress bar keeps whatever
        // visibility it already had.
        if(Tools.isNotBlank(url)){
            mWebView.loadUrl(url); // 加载要显示的网页内容
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.stopLoading(); // 离开页面时停止加载
    }

    /**
     * 页面整体网页返回<br/>
     * return  true if the page is at the top<p/>
     *         false if webview go back page successfully<p/>
     */
    public boolean onBackPressed() {
        // Example: after the start page loads and one link is followed, the first back press goes
        // back and returns false, and the second finds no history and returns true.
        if(! mWebView.canGoBack()) { // 不能返回,证明在网页的首页，什么都不操作
            return true;
        }
        mWebView.goBack(); // 可以返回，让WebView做后退操作
        return false;
    }

}
