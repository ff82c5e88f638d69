/*
 * Shows a web page in a full-width, title-less dialog anchored to the bottom of the screen. A
 * progress bar appears when a link is followed and hides when a page finishes. The URL is given at
 * creation and loaded in onCreateView; setUrl can change it later, and reloads at once only while
 * the view exists, as tracked by isDestroyView. A re-created instance closes itself, and the ok
 * button dismisses the dialog.
 */
package cn.elvenia.secondhandcar.widge;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.elvenia.ustcar.R;

public class WebExplainPopup extends DialogFragment {
    public static WebExplainPopup newInstance(String url) {
        WebExplainPopup popup = new WebExplainPopup();
        popup.url = url;
        return popup;
    }

    private boolean isDestroyView = true;
    private String url;
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Before the view exists the new URL is only stored, and onCreateView loads it; once the view
     * exists it goes straight into the live WebView.
     */
    public void setUrl(String url) {
        this.url = url;
        if (!isDestroyView) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        //设置布局
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom-anchored, full-width window that uses the PopupBottomAnim style; the transparent
        // background leaves the visible frame to the layout.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.PopupBottomAnim;
        window.setAttributes(params);
        //设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.popup_web_explain, container, false);

        //设置内容布局
        if (savedInstanceState != null) {
            // A saved state means re-creation, and the url field was not restored, so the dialog
            // closes.
            dismiss();
        } else {
            //获取控件
            progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
            webView = (WebView) rootView.findViewById(R.id.web_view);

            //完善WEB显示
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView load the link itself; the bar shown here is
                    // hidden again by onPageFinished.
                    progressBar.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    progressBar.setVisibility(View.GONE);
                }
            });
            webView.setBackgroundColor(Color.parseColor("#f2f2f2"));
            webView.loadUrl(url);

            rootView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        isDestroyView = false;

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Set before the superclass tears the view down, so setUrl stops loading into the WebView
        // from then on.
        isDestroyView = true;
        super.onDestroyView();
    }

}
