package cn.elvenia.secondhandcar.Activities.credit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.commonui.SavePicPop;
import cn.elvenia.ustcar.R;

import com.umeng.socialize.UMShareAPI;

public class AliAuthWebActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Intent extra keys read in setupView; an empty SHARE_URL hides the share button.
     */
    public final static  String  WEB_URL           = "Web_Url";
    public final static  String  WEB_TITLE_NAME    = "Web_Title_Name";
    public final static  String  SHARE_URL         = "Share_Url";
    public final static  String  SHARE_CONTENT     = "Share_Content";
    public final static  String  SHARE_TITLE       = "Share_Title";
    public static final  String  IS_GO_BACK_MAIN   = "is_go_back_main";
    /**
     * Result extra that carries the intercepted callback URL to the caller's onActivityResult.
     */
    public static final  String  KEY_RESULT_URL    = "key_result_url";
    private boolean          isGobackMain   = false;
    private WebView          mWebView;
    private String           mWebUrl;
    private String           mTitle;
    private String           mShareUrl;
    private String           mShareContent;
    private String           mShareTitle;
    private ProgressBar      mProgressbar;
    private View             mShare;
    private SavePicPop savePicPop;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        mLayoutId = R.layout.activity_activity_web;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState)
    {
        super.setupView(savedInstanceState);

        mProgressbar = (ProgressBar) findViewById(R.id.progress_bar);
        final TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.nav_back).setOnClickListener(this);
        mShare = findViewById(R.id.tv_share);
        mShare.setOnClickListener(this);

        ViewGroup mContentRL = (ViewGroup) findViewById(R.id.rl_content);
        // The WebView is created in code and inserted at index 0, so the other children of
        // rl_content are drawn on top of it.
        mWebView = new WebView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        mContentRL.addView(mWebView, 0);
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置网页可以正确放大缩小
        WebSettings settings = this.mWebView.getSettings();
        settings.getUserAgentString();
        // A wide viewport together with overview mode makes pages start zoomed out to the screen
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        Intent intent = getIntent();
        mWebUrl = intent.getStringExtra(WEB_URL);
        mTitle = intent.getStringExtra(WEB_TITLE_NAME);
        mShareContent = intent.getStringExtra(SHARE_CONTENT);
        mShareTitle = intent.getStringExtra(SHARE_TITLE);
        mShareUrl = intent.getStringExtra(SHARE_URL);
        isGobackMain = intent.getBooleanExtra(IS_GO_BACK_MAIN, false);
        tvTitle.setText(mTitle);
        // TextUtils.isEmpty treats null and "" alike, so a missing share extra also hides the
        // button.
        if (TextUtils.isEmpty(mShareUrl))
        {
            mShare.setVisibility(View.GONE);
        }


        // With no URL nothing loads and onPageFinished never runs, so the progress bar is hidden
        // here.
        if ((mWebUrl != null) && (mWebUrl.length() > 0))
        {
            String url = mWebUrl;
            if (!mWebUrl.startsWith("http://") && !mWebUrl.startsWith("https://"))
            {
                url = "http://" + mWebUrl;
            }
            mWebView.loadUrl(url);
        }
        else
        {
            mProgressbar.setVisibility(View.GONE);
        }
        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // A URL that contains the openapi.do prefix always loads normally, even when it
                // carries both "params" and "sign"; any other URL with both words counts as the
                // result.
                if (!url.contains("https://zmopenapi.zmxy.com.cn/openapi.do?") && url.contains("params") && url.contains("sign"))
                {
                    // The launch intent itself goes back as the result data, so the caller also
                    // gets its original extras along with KEY_RESULT_URL.
                    Intent intent = getIntent();
                    intent.putExtra(KEY_RESULT_URL, url);
                    setResult(RESULT_OK, intent);
                    AliAuthWebActivity.this.finish();
                    return true;
                }
                // Returning true after loading the URL here keeps every other navigation inside
                // this WebView instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                if (mProgressbar != null)
                {
                    mProgressbar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                if (mProgressbar != null)
                {
                    mProgressbar.setVisibility(View.GONE);
                }
                String title = view.getTitle();
                // The page title fills the toolbar only when no WEB_TITLE_NAME was passed, and an
                // empty page title leaves the toolbar text unchanged.
                if (TextUtils.isEmpty(mTitle))
                {
                    if (!TextUtils.isEmpty(title))
                    {
                        tvTitle.setText(title);
                    }
                }
            }

        });


    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.nav_back:
                popActivity();
                break;
        }

    }

    /**
     * 物理返回键
     */
    @Override
    public void onBackPressed()
    {
        // The hardware back key steps back through page history and closes the activity only when
        // there is no earlier page.
        if (mWebView.canGoBack())
        {
            mWebView.goBack();
        }
        else
        {
            popActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The Umeng share API instance for this activity is released when the activity is
        // destroyed.
        UMShareAPI.get(this).release();
        if (mWebView != null)
        {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }


    }

}
