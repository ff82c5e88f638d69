/*
 * Two-tab screen that shows the 4S record list or the insurance record list in one WebView. The
 * tab comes from the intent extra or saved state. setupView starts two async requests for the
 * tabs' base URLs, and each reply opens its tab if it is the current one and user info is present.
 * A tab switch recolours the headers, swaps dividers and loads base URL plus "?id=" and the user
 * id. The WebViewClient turns tel: links into a dial prompt and sends marked or "detail" links to
 * other activities. The back key walks the WebView history before leaving.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.commonui.WebViewActivity;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.enums.AppUrl;
import cn.elvenia.secondhandcar.model.result.UserInfoResult;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

public class ReportRecordActivity extends BaseActivity {
    public static final String RECORD_TYPE = "record_type";
    public static final String RECORD_INSURANCE = "record_insurance";
    public static final String RECORD_4S = "record_4s";

    /**
     * Both links start empty and are filled only by the getAppUrl replies.
     */
    private String INQUIRY_4S_LINK = "";
    private String INQUIRY_INSURANCE_LINK = "";

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_4s_title)
    TextView tv4sTitle;
    @Bind(R.id.view_4s_divider)
    View view4sDivider;
    @Bind(R.id.ll_4s)
    LinearLayout ll4s;

    @Bind(R.id.tv_insurance_title)
    TextView tvInsuranceTitle;
    @Bind(R.id.view_insurance_divider)
    View viewInsuranceDivider;
    @Bind(R.id.ll_insurance)
    LinearLayout llInsurance;

    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.circle)
    ProgressBar progressBar;

    private String type;

    /**
     * Set on a tab switch so doUpdateVisitedHistory clears history once more after the new page is
     * recorded.
     */
    private boolean isNeedClearHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_report_record;
        super.onCreate(savedInstanceState);
    }

    /**
     * Two independent requests whose replies may arrive in any order. Each reply stores only its
     * own link and opens its tab only if that tab is current and user info exists. A null result
     * leaves the link empty. The error argument is not checked.
     */
    private void getAppUrl(){
        RequestManager.instance().getAppUrl(AppUrl.APP_4S_LIST_URL.urlKey(), new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException error) {
                if (result != null){
                    INQUIRY_4S_LINK = (String) result;
                    if (MainLogic.instance().getDataManager().getUserInfoResult() != null && TextUtils.equals(type, RECORD_4S)) {
                        switchTo4s();
                    }
                }
            }
        });
        RequestManager.instance().getAppUrl(AppUrl.APP_INSURANCE_LIST_URL.urlKey(), new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException error) {
                if (result != null){
                    INQUIRY_INSURANCE_LINK = (String) result;
                    if (MainLogic.instance().getDataManager().getUserInfoResult() != null && TextUtils.equals(type, RECORD_INSURANCE)) {
                        switchToInsurance();
                    }
                }
            }
        });
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        // The intent extra wins, and the saved state is read only when the extra is null or empty.
        type = getIntent().getStringExtra(RECORD_TYPE);
        if(TextUtils.isEmpty(type))
            if(savedInstanceState != null) {
                type = savedInstanceState.getString(RECORD_TYPE);
            }

        getAppUrl();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        webView.setWebChromeClient(new WebChromeClient());
        // Every URL is consumed here and returns true, so the WebView never navigates on its own.
        // Checks run in order: tel:, the detail marker, "detail", and then a plain load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
                if(url.startsWith("tel:")) {
                    // Example: for "tel:123", i is 4 and the number is "123". A bare "tel:" gives
                    // i equal to the length, so no dialog appears but the link is still consumed.
                    int i = url.indexOf("tel:") + "tel:".length();
                    if(i < url.length()){
                        final String phonnum = url.substring(i,url.length());

                        AlertDialog alertDialog = new AlertDialog.Builder(ReportRecordActivity.this)
                                .setTitle("确认拨打电话咨询?")
                                .setMessage("呼叫:" + phonnum)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonnum));
                                        // The new-task flag lets the dial intent start a fresh
                                        // task.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", null).create();
                        alertDialog.show();
                    }

                    return true;
                }

                // The marker splits the URL. For "a-NEW_OPEN_CJD_DETAIL-b", realUrl is "a" and
                // qrcode_url is "b". contains is case-sensitive, so the uppercase marker is not
                // caught by the "detail" check below, which comes after this one.
                if(url.contains("-NEW_OPEN_CJD_DETAIL-")) {
                    int i = url.indexOf("-NEW_OPEN_CJD_DETAIL-");
                    String realUrl = url.substring(0, i);
                    String qrcode_url = url.substring(i + "-NEW_OPEN_CJD_DETAIL-".length());
                    Intent intent = new Intent(ReportRecordActivity.this, CjdHistoryActivity.class);
                    intent.putExtra(WebViewActivity.INTENT_KEY_URL, realUrl);
                    intent.putExtra("qrcode_url", qrcode_url);
                    pushActivity(intent);
                    return true;
                }

                // Any URL containing "detail" opens the detail screen, titled for the current tab.
                if (url.contains("detail")){
                    Intent intent = new Intent(ReportRecordActivity.this, ReportRecordDetailActivity.class);
                    intent.putExtra("Web_Title_Name", type.equals(RECORD_4S)? "车况查询" : "保险记录");
                    intent.putExtra("Web_Url", url);
                    pushActivity(intent);
                    return true;
                }

                // Other links load in this same WebView and add to its back history.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Null-checked because page callbacks may arrive after the views are unbound.
                if(progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // The flag is reset first, so only the first history update after a switch clears.
                // That keeps back navigation from reaching the other tab's pages.
                if(isNeedClearHistory){
                    isNeedClearHistory = false;
                    view.clearHistory();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the tab lets setupView restore it when the intent carries no type.
        outState.putString(RECORD_TYPE, type);
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.iv_back)
    void backClick(View v) {
        popActivity();
    }

    @Override
    public void onBackPressed() {
        // WebView history is consumed first, and the activity closes only when there is nothing to
        // go back to.
        if(webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.ll_4s, R.id.ll_insurance})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_4s:{
                switchTo4s();
                break;
            }
            case R.id.ll_insurance:{
                switchToInsurance();
                break;
            }
        }
    }

    /**
     * Marks 4S as current before loading, so the getAppUrl callback and the detail title see the
     * right type.
     */
    private void switchTo4s(){
        type = RECORD_4S;
        tv4sTitle.setTextColor(getResources().getColor(R.color.white));
        tvInsuranceTitle.setTextColor(getResources().getColor(R.color.gray01));

        viewInsuranceDivider.setVisibility(View.GONE);
        view4sDivider.setVisibility(View.VISIBLE);

        isNeedClearHistory = true;
        // Clearing now drops the old tab's history. The flag also clears it again once the new URL
        // enters history.
        webView.clearHistory();

        UserInfoResult result = MainLogic.instance().getDataManager().getUserInfoResult();
        // Without user info the tab is restyled but no page is loaded.
        if(result != null) {
            webView.loadUrl(INQUIRY_4S_LINK + "?id=" + result.data.id);
        }
    }

    private void switchToInsurance(){
        // Mirrors switchTo4s for the insurance tab: it updates the type, header colours and
        // divider, then loads the insurance link.
        type = RECORD_INSURANCE;
        tvInsuranceTitle.setTextColor(getResources().getColor(R.color.white));
        tv4sTitle.setTextColor(getResources().getColor(R.color.gray01));

        view4sDivider.setVisibility(View.GONE);
        viewInsuranceDivider.setVisibility(View.VISIBLE);

        isNeedClearHistory = true;
        webView.clearHistory();

        UserInfoResult result = MainLogic.instance().getDataManager().getUserInfoResult();
        // Requires user info, same as the 4S tab. The insurance link with the user id is loaded
        // only then.
        if(result != null) {
            webView.loadUrl(INQUIRY_INSURANCE_LINK + "?id=" + result.data.id);
        }
    }
}
