/*
 * Shows the invite-friends screen: the number of invited people and coupons, a rules popup, and
 * sharing of an invitation link through the Umeng share SDK. Every onResume reloads the invitation
 * data from RequestManager. It fills the two counts and caches a title, text, link and popup
 * content, which later taps read. A tap on the share view opens a SharePopupWindow, maps the
 * chosen position to a platform and hands the cached strings to shareTo. Umeng needs two lifecycle
 * calls: onActivityResult forwards results to UMShareAPI, and onDestroy releases it.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.InvitationGiftPop;
import cn.elvenia.secondhandcar.commonui.SharePopupWindow;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.InvitationInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class InvitationGiftActivity extends BaseActivity{

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.tv_my_invitation)
    TextView tvMyInvitation;
    @Bind(R.id.ll_invitation_rule)
    LinearLayout llInvitationRule;
    @Bind(R.id.tv_people_num)
    TextView tvPeopleNum;
    @Bind(R.id.tv_conpon_num)
    TextView tvConponNum;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * mTitle, mContent and mUrl stay null until the first successful load; share() checks only
     * mUrl before using them.
     */
    private String mTitle;
    private String mContent;
    private String mUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is assigned before super.onCreate, so the value is already in place when
        // the base class runs.
        mLayoutId = R.layout.activity_invitation_gift;
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void setupView(Bundle savedInstanceState){
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("邀请好友");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so Umeng can report the outcome of shares that come back through
        // another app's activity to the UMShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The data is loaded on every resume, so the counts refresh after the user returns from
        // sharing.
        getInvitationData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /*
    * 显示透明蒙层
    * */
    private InvitationGiftPop invitationGiftPop;
    /**
     * The popup is built once and reused, but its content is reset on each show. popContent is ""
     * until a load succeeds, so an early tap shows empty content.
     */
    private void showPop() {
        if (invitationGiftPop == null){
            invitationGiftPop = new InvitationGiftPop(this);
        }
        invitationGiftPop.setPopContent(popContent);
        invitationGiftPop.showAtLocation(
                (View) findViewById(android.R.id.content),
                Gravity.CENTER, 0, 0
        );
        // Dims the window to 80% alpha behind the popup.
        Tools.backgroundAlpha(this, 0.8f);
    }

    @OnClick(R.id.nav_back)
    void backClick(View backV) {
        popActivity();
    }
    @OnClick(R.id.tv_share)
    void shareClick(View shareC) {
        share();
    }

    @OnClick(R.id.ll_invitation_rule)
    void showPopClick(View popV) {
        showPop();
    }

    boolean isLoad;
    private SharePopupWindow popupWindow;
    /**
     * Any share window still showing is dismissed and replaced. The listener reads the popupWindow
     * field when it runs, so it always acts on the newest window.
     */
    private void share() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new SharePopupWindow(this);
        popupWindow.setTypeState(5,4);
        popupWindow.setPopupWindowListener(new SharePopupWindow.PopupWindowListener() {

            @Override
            public void share(int position) {
                // The positions map as 0 to WeChat, 1 to Moments, 2 to Sina, 3 to QQ and 4 to
                // Qzone. Any other position keeps the WEIXIN default.
                SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                if (position == 0) {
                    //微信再分享
                    platform = SHARE_MEDIA.WEIXIN;
                } else if (position == 1) {
                    //微信朋友圈分享
                    platform = SHARE_MEDIA.WEIXIN_CIRCLE;

                } else if (position == 3) {
                    //QQ分享
                    platform = SHARE_MEDIA.QQ;

                } else if (position == 2) {
                    //新浪分享
                    platform = SHARE_MEDIA.SINA;

                } else if (position == 4) {
                    //QQ空间再分享
                    platform = SHARE_MEDIA.QZONE;
                }
                // An empty mUrl means no load has succeeded yet. In that case the user gets a
                // toast and a fresh load starts instead of a share.
                if (!TextUtils.isEmpty(mUrl)) {
                    MainLogic.instance().getDataManager().getUserId();
                    String mobile = mUrl;
                    //分享
                    shareTo(popupWindow, mTitle, mContent, mobile, platform);
                } else {
                    Tools.showToast(InvitationGiftActivity.this, "分享数据加载出错");
                    getInvitationData();
                }
            }
        });
        popupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shares updateLink as a web card with the launcher icon as its thumbnail. The success, error
     * and cancel callbacks each dismiss the passed popup if it is showing and show a toast;
     * onStart does nothing.
     */
    public void shareTo(final PopupWindow popupWindow, String shareTitle, String shareText, String updateLink, SHARE_MEDIA platform) {
        ShareAction shareAction = new ShareAction(this);
        shareAction.setPlatform(platform);
        UMImage image = new UMImage(this, R.mipmap.ic_launcher);
        // Null or empty text is replaced by a fixed label; the title falls back to that text when
        // no title is given.
        if (shareText == null || shareText.length() <= 0) {
            shareText = "<斯考客>";
        }
        UMWeb web = new UMWeb(updateLink);
        // For example, a null title with text "abc" gives a card titled "abc" with description
        // "abc".
        web.setTitle(TextUtils.isEmpty(shareTitle) ? shareText : shareTitle);//标题
        web.setDescription(shareText);//描述
        web.setThumb(image);
        shareAction.withMedia(web);
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // popupWindow here is the parameter, which shadows the activity field of the same
                // name.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Tools.showToast(InvitationGiftActivity.this, "分享成功!");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Tools.showToast(InvitationGiftActivity.this, "分享失败!");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                Tools.showToast(InvitationGiftActivity.this, "分享取消!");
            }
        }).share();
    }

    /*
    * 获取邀请界面的内容信息
    * */
    private String popContent = "";

    private void getInvitationData() {
        // isLoad is true while the request is in flight and is reset first thing when it ends,
        // whatever the outcome.
        isLoad = true;
        RequestManager.instance().getInvitationData(new RequestManager.NetRequestHandler() {

            @Override
            public void onEnd(Object result, NetException e) {
                isLoad = false;
                // Data is parsed only when there is no exception and the result is non-null; any
                // other outcome hands e, possibly null, to the error toast.
                if (e == null && result != null) {
                    // Stops before touching the views if the activity is already finishing when
                    // the response arrives.
                    if (isFinishing()) return;
                    // The result's string form is parsed as JSON; the counts and share strings all
                    // come from the nested data.info object.
                    InvitationInfo invitationInfo = new Gson().fromJson(result.toString(), InvitationInfo.class);
                    tvPeopleNum.setText(String.valueOf(invitationInfo.data.info.member_num));
                    tvConponNum.setText(String.valueOf(invitationInfo.data.info.coupon_num));
                    mTitle = invitationInfo.data.info.title;
                    mUrl = invitationInfo.data.info.url;
                    mContent = invitationInfo.data.info.content;
                    // web_url is what the rules popup later displays.
                    popContent = invitationInfo.data.info.web_url;


                } else {
                    Tools.showErrorToast(InvitationGiftActivity.this, e);
                }
            }
        });


    }

}
