/*
 * Links page JavaScript with the app. Its @JavascriptInterface methods can be called from scripts,
 * which run on a WebView background thread, so each one posts its work to mWebView so that it runs
 * on the UI thread before touching views or starting activities. Pages can ask to pay, close the
 * page, dial a number, log in, share, open a web page or open an app screen. The app replies by
 * loading javascript: URLs that call QXEndPay, QXShareSuccess or QXOnRecover in the page. Paying
 * and closing are handed to the WebCallBack, while the other requests act on the hosting
 * BaseActivity directly.
 */
package cn.elvenia.secondhandcar.Activities.web;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.secondhandcar.Activities.AtYearCheckTypeActivity;
import cn.elvenia.secondhandcar.Activities.CouponGoodsActivity;
import cn.elvenia.secondhandcar.Activities.InvitationGiftActivity;
import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Activities.NewWebActivity;
import cn.elvenia.secondhandcar.Activities.RechargeActivity;
import cn.elvenia.secondhandcar.Activities.SignInActivity;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.SharePopupWindow;
import cn.elvenia.secondhandcar.commonui.dialog.TipDialog;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.WebShareInfo;
import cn.elvenia.ustcar.R;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class WebAppInterface {
    public static final String WEB_CALL_NAME = "qxa";
    private BaseActivity mActivity;
    private WebView mWebView;
    /**
     * These are the only two values sent to the page's QXEndPay: "1" for success and "0" for
     * failure.
     */
    private final String PAY_SUCCESS = "1";
    private final String PAY_FAIL = "0";

    public static final String WEB_HEAD = ";QUXUN";//WebView head

    private WebCallBack mWebCallBack;
    /**
     * It is false when the three-argument constructor is used.
     */
    private boolean newWeb; //确定是否打开一个新的网页界面


    /**
     * Implemented by the host screen. pay always receives the channel "alipay" or "wx", because
     * unknown pay types are answered with a failure before this callback is reached.
     */
    public interface WebCallBack {
        void closePage();

        void pay(@NonNull String channel, @NonNull String orderNumber, @NonNull String money);
    }


    public WebAppInterface(BaseActivity activity, WebView webView, boolean newWeb, WebCallBack webCallBack) {
        this.mActivity = activity;
        this.mWebView = webView;
        this.newWeb = newWeb;
        this.mWebCallBack = webCallBack;
    }

    public WebAppInterface(BaseActivity baseActivity, WebView webView, WebCallBack webCallBack) {
        this(baseActivity, webView, false, webCallBack);
    }

    /**
     * 获取支付参数,在js调用pay
     *
     * @param payType
     * @param orderNumber
     * @param money
     */
    @JavascriptInterface
    public void QuickpaymentWithTypeAndOrderno(final String payType, final String orderNumber, final String money) {
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                // Without a callback the request is dropped silently, and the page gets no
                // QXEndPay reply.
                if (mWebCallBack == null) {
                    return;
                }
                String channel = "";
                //1:支付宝  2:微信
                if (TextUtils.equals("1", payType)) {
                    channel = "alipay";
                } else if (TextUtils.equals("2", payType)) {
                    channel = "wx";
                } else {
                    // An unknown or null payType, for example "3", is reported to the page as a
                    // failure at once; TextUtils.equals accepts null without throwing.
                    QXEndPay(false);
                    return;
                }
                // The order number and money are passed on unchanged as strings; only the pay type
                // is turned into a channel name.
                mWebCallBack.pay(channel, orderNumber, money);
            }
        });
    }

    /**
     * 结束支付 回调js通知支付结果
     *
     * @param isSuccess
     */
    public void QXEndPay(final boolean isSuccess) {
        // This is not exposed to scripts; app code calls it once a payment ends, and posting makes
        // it safe to call from any thread.
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                String payResult = isSuccess ? PAY_SUCCESS : PAY_FAIL;
                // For example, true produces javascript:QXEndPay('1'), so the page must define a
                // global QXEndPay function.
                mWebView.loadUrl("javascript:QXEndPay('" + payResult + "')");
            }
        });
    }

    /**
     * 关闭当前界面
     */
    @JavascriptInterface
    public void ClosePage() {
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                // With no callback the request to close does nothing.
                if (mWebCallBack != null) {
                    mWebCallBack.closePage();
                }
            }
        });
    }

    @JavascriptInterface
    public void CallPhone(String phone) {
        // A null or empty number is ignored, and no dialog is shown.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        final String phoneNumber = phone;
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                // The confirm slot carries the cancel label and the cancel slot carries the call
                // label, so dialing happens in onCancel and onConfirm is left empty.
                new TipDialog.Builder()
                        .setMessage(phoneNumber)
                        .setConfirm("取消")
                        .setCancel("呼叫")
                        .setTipDialogListener(new TipDialog.TipDialogListener() {

                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {
                                try {
                                    // ACTION_DIAL only opens the dialer with the number filled in
                                    // and places no call. Failures, such as having no dialer app,
                                    // are swallowed.
                                    Uri uri = Uri.parse("tel:" + phoneNumber);
                                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                                    mActivity.startActivity(it);
                                } catch (Exception e) {

                                }
                            }
                        })
                        .show(mActivity.getSupportFragmentManager(), "tipDialog");
            }
        });
    }

    @JavascriptInterface
    public void NeedLogin() {
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                // Only opens the login screen; the page is not told when login finishes.
                NewLoginActivity.goLogin(mActivity);
            }
        });
    }

    @JavascriptInterface
    public void ShareUrl(final String json) {
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                try {
                    // Malformed JSON ends in the catch below, and a missing result or an empty
                    // shareUrl returns before any popup is shown.
                    final WebShareInfo info = Tools.gson.fromJson(json, WebShareInfo.class);
                    if (null == info || TextUtils.isEmpty(info.shareUrl)) {
                        return;
                    }
                    final SharePopupWindow popupWindow = new SharePopupWindow(mActivity);
                    popupWindow.setTypeState(5, 4);
                    popupWindow.setPopupWindowListener(new SharePopupWindow.PopupWindowListener() {

                        @Override
                        public void share(int type) {
                            // The picker closes as soon as a target is chosen; the later dismiss
                            // calls only run if it is still showing.
                            popupWindow.dismiss();
                            //微信：0 朋友圈：1   QQ：3  微博：2  空间：4
                            SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN;
                            // Any type outside 0 to 4 keeps the WeChat default set just above.
                            if (type == 0) {
                                shareMedia = SHARE_MEDIA.WEIXIN;
                            } else if (type == 1) {
                                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                            } else if (type == 3) {
                                shareMedia = SHARE_MEDIA.QQ;
                            } else if (type == 2) {
                                shareMedia = SHARE_MEDIA.SINA;
                            } else if (type == 4) {
                                shareMedia = SHARE_MEDIA.QZONE;
                            }
                            UMWeb web = new UMWeb(info.shareUrl);
                            web.setTitle(info.title);
                            web.setDescription(info.content);
                            UMImage thumb;
                            // Without an icon URL, the app's launcher icon is used as the
                            // thumbnail.
                            if (TextUtils.isEmpty(info.iconUrl)) {
                                thumb = new UMImage(mActivity, R.mipmap.ic_launcher);
                            } else {
                                thumb = new UMImage(mActivity, info.iconUrl);
                            }
                            web.setThumb(thumb);

                            new ShareAction(mActivity)
                                    .withMedia(web)
                                    .setPlatform(shareMedia)
                                    .setCallback(new UMShareListener() {

                                        @Override
                                        public void onStart(SHARE_MEDIA shareMedia) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA shareMedia) {
                                            try {
                                                if (null != popupWindow && popupWindow.isShowing()) {
                                                    popupWindow.dismiss();
                                                }
                                            } catch (Exception e) {

                                            }
                                            // Only a successful share is reported back to the
                                            // page. An error shows a toast and a cancel just
                                            // closes the popup, and neither is sent to the page.
                                            QXShareSuccess();
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                                            try {
                                                if (null != popupWindow && popupWindow.isShowing()) {
                                                    popupWindow.dismiss();
                                                }
                                            } catch (Exception e) {

                                            }
                                            Tools.showToast(mActivity, "分享失败!");
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA shareMedia) {
                                            try {
                                                if (null != popupWindow && popupWindow.isShowing()) {
                                                    popupWindow.dismiss();
                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                    }).share();
                        }
                    });
                    // The picker is shown at the bottom of the activity's root content view.
                    popupWindow.showAtLocation((android.view.View) mActivity.findViewById(android.R.id.content),
                            Gravity.BOTTOM, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 通知页面分享成功
     */
    public void QXShareSuccess() {
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                // The page has to define a global QXShareSuccess function to receive this call.
                mWebView.loadUrl("javascript:QXShareSuccess()");
            }
        });
    }

    @JavascriptInterface
    public void OpenNewPage(final String url) {
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                // The newWeb setting chosen at construction decides which web screen opens the
                // link.
                if (newWeb) {
                    NewWebActivity.startAc(mActivity, url);
                } else {
                    Intent intent = new Intent(mActivity, ActivityWebActivity.class);
                    // The URL is passed under the Web_Url extra key.
                    intent.putExtra("Web_Url", url);
                    mActivity.pushActivity(intent);
                }
            }
        });
    }

    /**
     * 通知页面已恢复
     */
    public void QXOnRecover() {
        mWebView.post(new Runnable() {

            @Override
            public void run() {
                // App code calls this when the screen comes back, so the page needs a global
                // QXOnRecover function.
                mWebView.loadUrl("javascript:QXOnRecover()");
            }
        });
    }

    @JavascriptInterface
    public void OpenAppPage(final String pageKey) {

        mWebView.post(new Runnable() {

            @Override
            public void run() {
                // at_year_check opens without checking login, while every other key needs a
                // logged-in user first.
                if ("at_year_check".equals(pageKey)) {
                    AtYearCheckTypeActivity.startAc(mActivity);
                } else {
                    if (!MainLogic.instance().getDataManager().isLogin()) {
                        // When the user is not logged in, only the login screen opens, and the
                        // requested page is not opened afterwards.
                        Intent loginIntent = new Intent(mActivity, NewLoginActivity.class);
                        mActivity.startActivity(loginIntent);
                    } else {
                        // A key that matches none of these cases does nothing, even for a
                        // logged-in user.
                        if ("buy_conpon".equals(pageKey)) {
                            CouponGoodsActivity.startAc(mActivity);
                        } else if ("wallet_recharge".equals(pageKey)) {
                            RechargeActivity.startAc(mActivity);
                        } else if ("sign_in".equals(pageKey)) {
                            SignInActivity.startAc(mActivity);
                        } else if ("invitation_gift".equals(pageKey)) {
                            mActivity.startActivity(new Intent(mActivity, InvitationGiftActivity.class));
                        } else if ("auth_manage".equals(pageKey)) {
                            Tools.goInfoAuth(mActivity);
                        }
                    }
                }
            }
        });
    }
}
