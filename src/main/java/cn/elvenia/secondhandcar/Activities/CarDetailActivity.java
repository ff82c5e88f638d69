/*
 * Shows one car's detail page in a WebView framed by native buttons, for ordinary cars and for
 * installment cars (used, new, or already bought). setupView reads the intent extras to pick the
 * variant and the bottom bar. It then starts independent requests: getSellCarInf for the detail
 * JSON, getWebUrl for the page address and favorite state, and addLookHistory to record the visit.
 * The parsed carDetailInfo or financeCarDetailInfo stays null until its request succeeds, and the
 * buttons, sharing and CarDetailWebViewClient all read it, so those actions do nothing before
 * then. CarDetailWebViewClient turns links clicked in the page into native screens, dialogs or
 * order checks.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.SCApplication;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.MapUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.SharePopupWindow;
import cn.elvenia.secondhandcar.commonui.WebViewActivity;
import cn.elvenia.secondhandcar.commonui.dialog.TipDialog;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.enums.AppUrl;
import cn.elvenia.secondhandcar.model.enums.CarFlag;
import cn.elvenia.secondhandcar.model.enums.CollectAndBrower;
import cn.elvenia.secondhandcar.model.result.CarDetailInfo;
import cn.elvenia.secondhandcar.model.result.FinanceCarDetailInfo;
import cn.elvenia.secondhandcar.model.result.FisrtJudge;
import cn.elvenia.secondhandcar.model.result.UserInfoResult;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.CarImgUrlUtils;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;
import java.util.List;

/**
 * 汽车详情
 */
public class CarDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final String CAR_DETAIL_INFO = "CAR_DETAIL_INFO";

    public static final String CAR_DETAIL_TYPE = "CAR_DETAIL_TYPE";

    /**
     * 需要显示的车的ID
     */
    public static final String CAR_ID = "CAR_ID";
    /**
     * String id used by every installment variant, while ordinary cars use the int CAR_ID; which
     * one is read depends on IS_FINANCE_CAR.
     */
    public static final String FINANCE_CAR_ID = "FINANCE_CAR_ID";

    /**
     * 是否隐藏底部栏
     */
    public static final String IS_HIDE_BOTTOM_BAR = "IS_HIDE_BOTTOM_BAR";

    /**
     * 进入配置参数的标记
     */
    public static final String IS_SETTING = "IS_SETTING";
    /**
     * 是否是分期车
     */
    public static final String IS_FINANCE_CAR = "IS_FINANCE_CAR";
    /**
     * 是否是已购买的分期车
     */
    public static final String IS_ALREADY_BUY_FINANCE_CAR = "IS_ALREADY_BUY_FINANCE_CAR";

    /**
     * Read only together with IS_FINANCE_CAR; when picking the CarFlag for favorites and history
     * it is tested before IS_FINANCE_CAR.
     */
    public static final String IS_FINANCE_NEW_CAR = "IS_FINANCE_NEW_CAR";

    /**
     * Assigned by the ButterKnife binder, so these fields must stay non-private.
     */
    @Bind(R.id.progress_bar)
    ProgressBar mCircleBar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_favorite)
    ImageView ivFavorite;
    @Bind(R.id.iv_share)
    ImageView ivShare;

    @Bind(R.id.tv_btn_left)
    TextView tvBtnLeft;
    @Bind(R.id.tv_btn_right)
    TextView tvBtnRight;

    /**
     * Outer container for the three alternative bottom bars; setupView makes at most one of them
     * visible, or hides this container entirely.
     */
    @Bind(R.id.ll_bottom)
    View mBottomParent;
    /**
     * 普通车详情提供的底部
     */
    @Bind(R.id.ll_normal_bottom)
    View llNormalBottom;
    /**
     * 分期车详情提供的底部
     */
    @Bind(R.id.ll_finance_bottom)
    View llFinanceBottom;
    /**
     * 已购的分期车
     */
    @Bind(R.id.ll_already_buy_finance_bottom)
    View llAlreadyBuyFinanceBottom;

    @Bind(R.id.tv_btn_finance_left)
    TextView tvBtnFinanceLeft;
    @Bind(R.id.tv_btn_finance_right)
    TextView tvBtnFinanceRight;

    /** 加载提示框 */
    private KProgressHUD hud;
    /**
     * Built in code rather than from the layout and inserted at index 0 of rl_content, so it is
     * drawn behind that container's other children.
     */
    private WebView mmWebView;
    /**
     * Null until the detail request succeeds; every button and web-link handler that needs a phone
     * number or id checks it first.
     */
    private CarDetailInfo carDetailInfo = null;
    private FinanceCarDetailInfo financeCarDetailInfo = null;
    //进入时的carId
    private int carId;

    /**
     * Null when the activity was opened for an ordinary car.
     */
    private String financeCarId;
    /**
     * 是否是分期车
     */
    private boolean isFinanceCar = false;
    /**
     * 是否是已买的分期车
     */
    private boolean isAlreadyFinanceCar = false;

    private boolean isFinanceNewCar = false;

    private boolean isHideBottomBar = false;

    /**
     * Base page address returned by getAppUrl, without the query string; stays empty until that
     * request succeeds and doubles as the fallback share link.
     */
    private String loadWebUrl = "";
    /**
     * Stays "" when no user info is stored, so the page URLs then carry an empty userId parameter.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is assigned before super.onCreate so it is already set while the base
        // class's creation logic runs.
        mLayoutId = R.layout.car_detail_activity;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);

        String title = getIntent().getStringExtra("INTENT_KEY_TITLE");
        // 需要显示的车的ID
        carId = getIntent().getIntExtra(CAR_ID, -1);
        isFinanceCar = getIntent().getBooleanExtra(IS_FINANCE_CAR, false);
        financeCarId = getIntent().getStringExtra(FINANCE_CAR_ID);
        isAlreadyFinanceCar = getIntent().getBooleanExtra(IS_ALREADY_BUY_FINANCE_CAR, false);
        isFinanceNewCar = getIntent().getBooleanExtra(IS_FINANCE_NEW_CAR, false);
        boolean isSetting = getIntent().getBooleanExtra(IS_SETTING, false);
        isHideBottomBar = getIntent().getBooleanExtra(IS_HIDE_BOTTOM_BAR, false);

        // The hide flag overrides everything, and an already-bought car wins over the other
        // installment cases. Example: goFinanceCar(activity, id) gives isFinanceCar true and
        // isFinanceNewCar false, so the whole bar ends up GONE.
        if (isHideBottomBar) {
            mBottomParent.setVisibility(View.GONE);
        } else {
            mBottomParent.setVisibility(View.VISIBLE);
            if (isAlreadyFinanceCar) {
                //显示已购车的底部
                llAlreadyBuyFinanceBottom.setVisibility(View.VISIBLE);
                llFinanceBottom.setVisibility(View.GONE);
                llNormalBottom.setVisibility(View.GONE);
            } else if (isFinanceCar) {
                if (isFinanceNewCar) {
                    // mBottomParent is set again here because this branch, unlike the others, can
                    // hide the whole bar.
                    mBottomParent.setVisibility(View.VISIBLE);
                    llFinanceBottom.setVisibility(View.VISIBLE);
                } else {
                    mBottomParent.setVisibility(View.GONE);
                    llFinanceBottom.setVisibility(View.GONE);
                }
                //分期按钮
                llNormalBottom.setVisibility(View.GONE);
                llAlreadyBuyFinanceBottom.setVisibility(View.GONE);
            } else {
                //普通按钮
                llNormalBottom.setVisibility(View.VISIBLE);
                llFinanceBottom.setVisibility(View.GONE);
                llAlreadyBuyFinanceBottom.setVisibility(View.GONE);
            }
        }

        // Both icons start INVISIBLE, so their space is kept; checkFavorite and getSellCarInf make
        // them visible when their answers arrive.
        ivFavorite.setVisibility(View.INVISIBLE);
        ivFavorite.setOnClickListener(this);

        ivShare.setVisibility(View.INVISIBLE);
        ivShare.setOnClickListener(this);

        tvBtnLeft.setOnClickListener(this);
        tvBtnRight.setOnClickListener(this);

        tvBtnFinanceLeft.setOnClickListener(this);
        tvBtnFinanceRight.setOnClickListener(this);
        // The whole already-bought container is the tap target; onClick dials the dealer from it.
        llAlreadyBuyFinanceBottom.setOnClickListener(this);

        ViewGroup frameLayout = (ViewGroup) findViewById(R.id.rl_content);
        mmWebView = new WebView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mmWebView.setLayoutParams(layoutParams);
        frameLayout.addView(mmWebView, 0);
        mmWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mmWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        // DOM storage and JavaScript are enabled for the pages loaded here.
        mmWebView.getSettings().setDomStorageEnabled(true);
        mmWebView.getSettings().setJavaScriptEnabled(true);
        String userAgentString = mmWebView.getSettings().getUserAgentString();
        // Pages loaded here see the default user agent with ";QUXUN" appended.
        mmWebView.getSettings().setUserAgentString(userAgentString + ";QUXUN");

        // Together these make the page lay out at its viewport width and start zoomed out to fit
        // the screen.
        mmWebView.getSettings().setUseWideViewPort(true);
        mmWebView.getSettings().setLoadWithOverviewMode(true);

        // 设置webView基本属性
        mmWebView.setWebViewClient(new CarDetailWebViewClient());// 使自己的webview处理跳转
        mmWebView.setWebChromeClient(new WebChromeClient());

        if (Tools.isNotBlank(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText(getResources().getString(R.string.app_default_title));
        }

        // Read once here; a login made later in this activity does not update userId or the URLs
        // already built.
        UserInfoResult userInfoResult = MainLogic.instance().getDataManager().getUserInfoResult();
        if (userInfoResult != null) {
            userId = String.valueOf(userInfoResult.data.id);
        }

        // Parameter-settings mode loads a fixed page from BASE_URL and skips the detail and URL
        // requests, so no detail object is loaded and the share and favorite icons stay invisible.
        if (isSetting){
            mBottomParent.setVisibility(View.GONE);
            mmWebView.loadUrl(RequestManager.BASE_URL + "views/VehicleDetails/setting.html?id=" + carId +
                    "&userId=" + userId);
        } else {
            getSellCarInf();
            getWebUrl();
        }

        // Runs in both modes, so opening a settings page also records a browse entry.
        addLookHistory();
    }

    /**
     * 获取网路请求的url
     */
    private void getWebUrl() {
        if (isFinanceCar) {
            checkFavorite(financeCarId);
            if (isAlreadyFinanceCar) {
                RequestManager.instance().getAppUrl(AppUrl.CAR_DETAIL_FINANCE_ALREDAY.urlKey(), new RequestManager.NetRequestHandler() {
                    @Override
                    public void onEnd(Object object, NetException error) {
                        // The WebView is checked because this callback runs whenever the request
                        // finishes, independent of other setup.
                        if (error == null && object != null) {
                            if (mmWebView != null) {
                                loadWebUrl = (String) object;
                                mmWebView.loadUrl(loadWebUrl + "?carId=" + financeCarId + "&userId=" + userId + "&isHiddenbtn=1");
                            }
                        }
                    }
                });
            } else {
                if (isFinanceNewCar) {
                    RequestManager.instance().getAppUrl(AppUrl.CAR_DETAIL_FINANCE_NEW_CAR.urlKey(), new RequestManager.NetRequestHandler() {
                        @Override
                        public void onEnd(Object object, NetException error) {
                            if (error == null && object != null) {
                                if (mmWebView != null) {
                                    loadWebUrl = (String) object;
                                    // Example: a location of latitude 31.8 and longitude 117.2
                                    // gives origins=31.8,117.2. A missing location, or either
                                    // value zero or negative, leaves origins as a bare ",".
                                    String origins = ",";
                                    if (SCApplication.getInstance().mCurrentLocation != null) {
                                        Double latitude = SCApplication.getInstance().mCurrentLocation.getLatitude();
                                        Double longitude = SCApplication.getInstance().mCurrentLocation.getLongitude();
                                        if (latitude > 0 && longitude > 0) {
                                            origins = latitude + "," + longitude;
                                        }
                                    }
                                    mmWebView.loadUrl(loadWebUrl + "?carId=" + financeCarId + "&userId=" + userId + "&isHiddenbtn=1" + "&origins=" + origins);
                                }
                            }
                        }
                    });
                } else {
                    RequestManager.instance().getAppUrl(AppUrl.CAR_DETAIL_FINANCE.urlKey(), new RequestManager.NetRequestHandler() {
                        @Override
                        public void onEnd(Object object, NetException error) {
                            if (error == null && object != null) {
                                if (mmWebView != null) {
                                    loadWebUrl = (String) object;
                                    mmWebView.loadUrl(loadWebUrl + "?carId=" + financeCarId + "&userId=" + userId + "&isHiddenbtn=1");
                                }
                            }
                        }
                    });
                }
            }
        } else {
            RequestManager.instance().getAppUrl(AppUrl.CAR_DETAIL_NORMAL.urlKey(), new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object object, NetException error) {
                    if (error == null && object != null) {
                        if (mmWebView != null) {
                            loadWebUrl = (String) object;
                            mmWebView.loadUrl(loadWebUrl + "?id=" + carId + "&userId=" + userId);
                        }
                    }
                }
            });
            // Ordinary cars check the favorite after starting the URL request; installment cars
            // check it first. Either way the two requests are independent.
            checkFavorite(String.valueOf(carId));
        }
    }

    /**
     * The selected state set here is what onClick reads to choose between adding and cancelling a
     * favorite, so image and state must change together.
     */
    private void changeFavoriteButton(boolean b) {
        ivFavorite.setSelected(b);
        if (b) {
            ivFavorite.setImageResource(R.drawable.car_detail_favorite_sel);
        } else {
            ivFavorite.setImageResource(R.drawable.car_detail_favorite_nor);
        }
    }

    /**
     * Both the toolbar back and the system back step through the WebView history first and leave
     * the activity only when there is none.
     */
    @OnClick(R.id.nav_back)
    void onBackClick(View view) {

        if (mmWebView.canGoBack()) {
            mmWebView.goBack();
        } else {
            popActivity();
        }
    }

    @Override
    public void onBackPressed() {
        if (mmWebView.canGoBack()) {
            mmWebView.goBack();
        } else {
            popActivity();
        }
    }

    /**
     * Each launcher below sets the fixed title "汽车详情" plus the extras that setupView reads. This
     * one opens a used installment car, which shows no bottom bar.
     */
    public static void goFinanceCar(BaseActivity baseActivity, String financeCarId) {
        Intent intent = new Intent(baseActivity, CarDetailActivity.class);
        intent.putExtra("INTENT_KEY_TITLE", "汽车详情");
        intent.putExtra(FINANCE_CAR_ID, financeCarId);
        intent.putExtra(IS_FINANCE_CAR, true);
        baseActivity.pushActivity(intent);
    }

    /**
     * New installment car: shows the installment bottom bar and loads the new-car page with the
     * origins parameter.
     */
    public static void goFinanceNewCar(BaseActivity baseActivity, String financeCarId) {
        Intent intent = new Intent(baseActivity, CarDetailActivity.class);
        intent.putExtra("INTENT_KEY_TITLE", "汽车详情");
        intent.putExtra(FINANCE_CAR_ID, financeCarId);
        intent.putExtra(IS_FINANCE_CAR, true);
        intent.putExtra(IS_FINANCE_NEW_CAR, true);
        baseActivity.pushActivity(intent);
    }

    /**
     * Lets the caller choose the hide flag and the new-car flag explicitly.
     */
    public static void goFinanceCar(BaseActivity baseActivity, String financeCarId, boolean isHideBottomBar, boolean isFinanceNew) {
        Intent intent = new Intent(baseActivity, CarDetailActivity.class);
        intent.putExtra("INTENT_KEY_TITLE", "汽车详情");
        intent.putExtra(FINANCE_CAR_ID, financeCarId);
        intent.putExtra(IS_FINANCE_CAR, true);
        intent.putExtra(IS_HIDE_BOTTOM_BAR, isHideBottomBar);
        intent.putExtra(IS_FINANCE_NEW_CAR, isFinanceNew);
        baseActivity.pushActivity(intent);
    }

    /**
     * Also sets IS_FINANCE_CAR, so the installment detail request runs, while setupView shows the
     * already-bought bottom bar.
     */
    public static void goAlreadyBuyFinanceCar(BaseActivity baseActivity, String financeCarId, boolean financeNewCar) {
        Intent intent = new Intent(baseActivity, CarDetailActivity.class);
        intent.putExtra("INTENT_KEY_TITLE", "汽车详情");
        intent.putExtra(FINANCE_CAR_ID, financeCarId);
        intent.putExtra(IS_FINANCE_CAR, true);
        intent.putExtra(IS_FINANCE_NEW_CAR, financeNewCar);
        intent.putExtra(IS_ALREADY_BUY_FINANCE_CAR, true);
        baseActivity.pushActivity(intent);
    }

    /**
     * Ordinary car, identified by the int CAR_ID.
     */
    public static void goNormalCar(BaseActivity baseActivity, int carId) {
        Intent intent = new Intent(baseActivity, CarDetailActivity.class);
        intent.putExtra("INTENT_KEY_TITLE", "汽车详情");
        intent.putExtra(CAR_ID, carId);
        baseActivity.pushActivity(intent);
    }

    public static void goNormalCar(BaseActivity baseActivity, int carId, boolean isHideBottomBar) {
        Intent intent = new Intent(baseActivity, CarDetailActivity.class);
        intent.putExtra("INTENT_KEY_TITLE", "汽车详情");
        intent.putExtra(CAR_ID, carId);
        intent.putExtra(IS_HIDE_BOTTOM_BAR, isHideBottomBar);
        baseActivity.pushActivity(intent);
    }

    /**
     * Loads the detail JSON for this variant and parses it with Gson from object.toString(). Each
     * callback returns early once the activity is finishing, so views of a closing screen are not
     * touched. Success reveals the share icon; failure shows a toast and leaves the detail null.
     */
    private void getSellCarInf() {
        if (isFinanceCar) {
            if (isFinanceNewCar) {
                RequestManager.instance().getFinanceNewCarDetail(financeCarId, new RequestManager.NetRequestHandler() {
                    @Override
                    public void onEnd(Object object, NetException error) {
                        if (isFinishing()) return;
                        if (error == null && object != null) {
                            ivShare.setVisibility(View.VISIBLE);
                            financeCarDetailInfo = new Gson().fromJson(object.toString(), FinanceCarDetailInfo.class);
                        } else {
                            Tools.showToast(CarDetailActivity.this, "加载车辆信息失败!");
                        }
                    }
                });
            } else {
                RequestManager.instance().getFinanceCarDetail(financeCarId, new RequestManager.NetRequestHandler() {
                    @Override
                    public void onEnd(Object object, NetException error) {
                        if (isFinishing()) return;
                        if (error == null && object != null) {
                            ivShare.setVisibility(View.VISIBLE);
                            financeCarDetailInfo = new Gson().fromJson(object.toString(), FinanceCarDetailInfo.class);
                        } else {
                            Tools.showToast(CarDetailActivity.this, "加载车辆信息失败!");
                        }
                    }
                });
            }
        } else {
            RequestManager.instance().getCarDetail(String.valueOf(carId), new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object object, NetException error) {
                    if (isFinishing()) return;
                    if (error == null && object != null) {
                        ivShare.setVisibility(View.VISIBLE);
                        carDetailInfo = new Gson().fromJson(object.toString(), CarDetailInfo.class);
                    } else {
                        Tools.showToast(CarDetailActivity.this, "加载车辆信息失败!");
                    }
                }
            });
        }
    }

    /**
     * Any non-null error, including a network failure, is shown as not favorited; only an
     * error-free reply marks the car as favorited. The icon becomes visible in both cases.
     */
    private void checkFavorite(String favoriteId) {
        // isFinanceNewCar is tested first. Example: a new installment car gives FINANCE_NEW_CAR, a
        // used one gives FINANCE_SECOND_CAR, and anything else gives NORMAL_CAR.
        CarFlag carFlag = isFinanceNewCar ? CarFlag.FINANCE_NEW_CAR : (isFinanceCar ? CarFlag.FINANCE_SECOND_CAR :
                CarFlag.NORMAL_CAR);
        RequestManager.instance().checkCollect(favoriteId, carFlag, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object object, NetException error) {
                if (isFinishing()) return;

                ivFavorite.setVisibility(View.VISIBLE);
                if (error == null) {
                    changeFavoriteButton(true);
                } else {
                    changeFavoriteButton(false);
                }
            }
        });
    }

    /**
     * 添加浏览历史
     */
    private void addLookHistory() {
        // Same id and flag choice as addCollect and cancelCollect; the result of this request is
        // ignored.
        String collectId;
        CarFlag carFlag;
        if (isFinanceNewCar) {
            collectId = financeCarId;
            carFlag = CarFlag.FINANCE_NEW_CAR;
        } else if (isFinanceCar) {
            collectId = financeCarId;
            carFlag = CarFlag.FINANCE_SECOND_CAR;
        } else {
            collectId = String.valueOf(carId);
            carFlag = CarFlag.NORMAL_CAR;
        }
        RequestManager.instance().addCollectOrBrower(collectId, CollectAndBrower.BROWER, carFlag, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object object, NetException error) {

            }
        });
    }

    /**
     * Expects onClick to have stored a shown HUD in hud, because the callback dismisses it. On
     * success it marks the icon favorited; on error the icon keeps its state.
     */
    private void addCollect() {
        String collectId;
        CarFlag carFlag;
        if (isFinanceNewCar) {
            collectId = financeCarId;
            carFlag = CarFlag.FINANCE_NEW_CAR;
        } else if (isFinanceCar) {
            collectId = financeCarId;
            carFlag = CarFlag.FINANCE_SECOND_CAR;
        } else {
            collectId = String.valueOf(carId);
            carFlag = CarFlag.NORMAL_CAR;
        }
        RequestManager.instance().addCollectOrBrower(collectId, CollectAndBrower.COLLECT, carFlag, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object object, NetException error) {
                hud.dismiss();
                Tools.showErrorToast(CarDetailActivity.this, error);
                if (error == null) {
                    Tools.showToast(CarDetailActivity.this, "收藏成功");
                    changeFavoriteButton(true);
                }
            }
        });
    }

    /**
     * Mirror of addCollect using the delete request; on success the icon returns to not favorited,
     * so the next tap adds the favorite again.
     */
    private void cancelCollect() {
        String collectId;
        CarFlag carFlag;
        if (isFinanceNewCar) {
            collectId = financeCarId;
            carFlag = CarFlag.FINANCE_NEW_CAR;
        } else if (isFinanceCar) {
            collectId = financeCarId;
            carFlag = CarFlag.FINANCE_SECOND_CAR;
        } else {
            collectId = String.valueOf(carId);
            carFlag = CarFlag.NORMAL_CAR;
        }
        RequestManager.instance().deleteCollectOrBrower(collectId,
                CollectAndBrower.COLLECT, carFlag, new RequestManager.NetRequestHandler() {
                    @Override
                    public void onEnd(Object object, NetException error) {
                        hud.dismiss();
                        Tools.showErrorToast(CarDetailActivity.this, error);
                        if (error == null) {
                            Tools.showToast(CarDetailActivity.this, "取消收藏成功");
                            changeFavoriteButton(false);
                        }
                    }
                });
    }

    /**
     * Kept as a field so that share can dismiss a popup that is still open and the share callbacks
     * can close it afterwards.
     */
    private SharePopupWindow popupWindow;

    private void share() {

        // Dismisses a popup that is still showing before a new one replaces the field.
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();

        popupWindow = new SharePopupWindow(this);
        popupWindow.setPopupWindowListener(new SharePopupWindow.PopupWindowListener() {
            @Override
            public void share(int type) {
                // Mapping: 0 WEIXIN, 1 WEIXIN_CIRCLE, 2 SINA, 3 QQ, 4 QZONE, and 5 copies the
                // link. Any other value keeps the WEIXIN default.
                SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                if (type == 0) {
                    platform = SHARE_MEDIA.WEIXIN;
                } else if (type == 1) {
                    platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if (type == 3) {
                    platform = SHARE_MEDIA.QQ;
                } else if (type == 2) {
                    platform = SHARE_MEDIA.SINA;
                } else if (type == 4) {
                    platform = SHARE_MEDIA.QZONE;
                } else if (type == 5) {
                    // Copy-link returns before shareTo, so no share is started. It succeeds only
                    // when getShareUrl yields a non-empty link.
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    if (!TextUtils.isEmpty(getShareUrl())) {
                        ClipData myClip = ClipData.newPlainText("text", getShareUrl());
                        myClipboard.setPrimaryClip(myClip);
                        Tools.showToast(CarDetailActivity.this, "复制完成");

                    } else {
                        Tools.showToast(CarDetailActivity.this, "复制失败");
                    }
                    return;
                }
                shareTo(platform);
            }
        });
        popupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Prefers the link from the loaded detail: sellDetailsUrl for an already-bought car, otherwise
     * detailsUrl. An empty one falls back to loadWebUrl. Returns "" while the relevant detail is
     * still null.
     */
    private String getShareUrl() {
        String shareLink = "";
        if (isFinanceCar) {
            if (financeCarDetailInfo != null) {
                if (isAlreadyFinanceCar) {
                    shareLink = TextUtils.isEmpty(financeCarDetailInfo.data.sellDetailsUrl) ?
                            getShareLink() : financeCarDetailInfo.data.sellDetailsUrl;
                } else {
                    shareLink = TextUtils.isEmpty(financeCarDetailInfo.data.detailsUrl) ?
                            getShareLink() : financeCarDetailInfo.data.detailsUrl;
                }
            }
        } else {
            if (carDetailInfo != null) {
                shareLink = TextUtils.isEmpty(carDetailInfo.data.detailsUrl) ? getShareLink() : carDetailInfo.data.detailsUrl;
            }
        }

        return shareLink;
    }

    private String getShareLink(){
        return loadWebUrl;
    }

    /**
     * Does nothing until some detail is loaded; carDetailInfo wins when present. The first entry
     * of the carImgurl list becomes the image, falling back to the launcher icon. The title, or a
     * fixed label when it is empty, serves as both title and description of the shared web link.
     */
    public void shareTo(SHARE_MEDIA platform) {
        if (carDetailInfo == null && financeCarDetailInfo == null) return;
        UMImage image;
        UMImage thumb;

        String imgUrl = null;
        String title;

        if (carDetailInfo != null) {
            if (!TextUtils.isEmpty(carDetailInfo.data.carImgurl)) {
                imgUrl = CarImgUrlUtils.stringToList(carDetailInfo.data.carImgurl).get(0);
            }

            title = carDetailInfo.data.carTitle;
        } else {
            if (!TextUtils.isEmpty(financeCarDetailInfo.data.carImgurl)) {
                imgUrl = CarImgUrlUtils.stringToList(financeCarDetailInfo.data.carImgurl).get(0);
            }
            title = financeCarDetailInfo.data.carTitle;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            image = new UMImage(CarDetailActivity.this, R.mipmap.ic_launcher);
            thumb = new UMImage(CarDetailActivity.this, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(CarDetailActivity.this, imgUrl);
            thumb = new UMImage(CarDetailActivity.this, imgUrl);
        }
        image.setThumb(thumb);

        if (TextUtils.isEmpty(title)) {
            title = "<示例车行>";
        }
        ShareAction shareAction = new ShareAction(this);
        UMWeb web = new UMWeb(getShareUrl());
        web.setTitle(title);//标题
        web.setDescription(title);//描述
        web.setThumb(image);  //缩略图

        shareAction.withMedia(web);
        // The listener closes the share popup whether the share succeeds, fails or is cancelled.
        shareAction.setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA media) {

            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                Tools.showToast(CarDetailActivity.this, "分享成功!");
                if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable throwable) {
                Tools.showToast(CarDetailActivity.this, "分享失败!");
                if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
            }
        }).share();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can report a platform's outcome to the
        // UMShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent and emptied before destroy is called.
        UMShareAPI.get(this).release();
        if (mmWebView != null) {
            ((ViewGroup) mmWebView.getParent()).removeView(mmWebView);
            mmWebView.removeAllViews();
            mmWebView.destroy();
        }

    }

    /**
     * Buttons that need detail data do nothing while it is null. The favorite tap and the
     * installment buy tap first send a user who is not logged in to NewLoginActivity, with request
     * codes 0 and 1001, and stop there.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_btn_left:
                if (carDetailInfo != null) {
                    // 发短信
                    Uri uri = Uri.parse("smsto:" + carDetailInfo.data.sendMessage);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.putExtra("sms_body", carDetailInfo.data.msgContent);
                    startActivity(it);
                }
                break;
            case R.id.tv_btn_right:
                if (carDetailInfo != null) {
                    // 拨号
                    Uri uri = Uri.parse("tel:" + carDetailInfo.data.sendTel);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                }
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.iv_favorite:
                if (!MainLogic.instance().getDataManager().isLogin()) {
                    intent = new Intent(this, NewLoginActivity.class);
                    presentActivity(intent, 0);
                    return;
                }

                // The HUD is stored before the request starts so the collect callbacks can dismiss
                // it.
                hud = Tools.showHUD(this);
                if (ivFavorite.isSelected()) {
                    cancelCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.tv_btn_finance_left:
                if (financeCarDetailInfo != null) {
                    // 拨号
                    Uri uri = Uri.parse("tel:" + financeCarDetailInfo.data.dealersTel);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                }
                break;
            case R.id.tv_btn_finance_right:
                if (financeCarDetailInfo != null) {
                    // 分期购买
                    if (!MainLogic.instance().getDataManager().isLogin()) {
                        intent = new Intent(this, NewLoginActivity.class);
                        presentActivity(intent, 1001);
                        return;
                    }

                    // 先判断是否可购买，可购买则弹出选分期和商家的界面
                    if (isFinanceNewCar) {
                        firstJudgeOrder(financeCarDetailInfo.data.carId, CarFlag.FINANCE_NEW_CAR.getFlag(), "", "");
                    } else {
                        firstJudgeOrder(financeCarDetailInfo.data.carId, CarFlag.FINANCE_SECOND_CAR.getFlag(), "", "");
                    }

                }
                break;
            case R.id.ll_already_buy_finance_bottom:
                // 已购分期车拨打商家电话
                if (financeCarDetailInfo != null) {
                    Uri uri = Uri.parse("tel:" + financeCarDetailInfo.data.dealersTel);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server whether this order may proceed and routes on the outcome. No error, or error
     * code 100, opens the store selection with the same arguments. Code 103 opens
     * FinanceCarOrderActivity. Code 108 shows a confirm dialog built from the response body. Every
     * other code shows an error toast.
     */
    private void firstJudgeOrder(final String carId, final String fianceFlag, final String planTypeId,
                                  final String scaleTypeId) {
        RequestManager.instance().judgeOrder(carId, fianceFlag, planTypeId, scaleTypeId,
                new RequestManager.NetRequestHandler() {
                    @Override
                    public void onEnd(Object object, NetException error) {
                        if (error == null) {
                            StoreActivity.goSelectActivity(CarDetailActivity.this, carId, fianceFlag,
                                    planTypeId, scaleTypeId);
                        } else {
                            if (error.getCode() == 100) {
                                StoreActivity.goSelectActivity(CarDetailActivity.this, carId, fianceFlag,
                                        planTypeId, scaleTypeId);
                            } else if (error.getCode() == 103) {
                                FinanceCarOrderActivity.goActivity(CarDetailActivity.this);
                            } else if (error.getCode() == 101) {
                                Tools.showErrorToast(CarDetailActivity.this, error);
                            } else if (error.getCode() == 102) {
                                Tools.showErrorToast(CarDetailActivity.this, error);
                            } else if (error.getCode() == 108) {
                                // 提示信息并可拨打返回的电话
                                final FisrtJudge fisrtJudge = new Gson().fromJson(object.toString(), FisrtJudge.class);
                                new TipDialog.Builder().setMessage(fisrtJudge.data.info).setConfirm("确定拨打").setCancel("取消")
                                        .setTipDialogListener(new TipDialog.TipDialogListener() {
                                            @Override
                                            public void onConfirm() {
                                                //直接跳转到dialing页面并把号码付过去
                                                Uri uri = Uri.parse("tel:" + fisrtJudge.data.tel);
                                                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                                                startActivity(it);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        }).show(getSupportFragmentManager(), "tipDialog");
                            } else {
                                Tools.showErrorToast(CarDetailActivity.this, error);
                            }
                        }
                    }
                });
    }

    /**
     * Checks each link in a fixed order and handles it at the first substring match, so earlier
     * checks win. For example, any URL containing "tel" is treated as a phone link before "type=1"
     * is tested. Links that match nothing are loaded in this same WebView.
     */
    private class CarDetailWebViewClient extends WebViewClient {

        // 拦截跳转地址
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            if (!TextUtils.isEmpty(url)) {
                // 如果跳转到的是贷款服务页面
                if (url.contains("/detail_loan.html")) {
                    // Loan-service pages open in a separate WebViewActivity rather than inside
                    // this one.
                    Intent it = new Intent(CarDetailActivity.this, WebViewActivity.class);
                    it.putExtra("INTENT_KEY_TITLE", "贷款分期");
                    it.putExtra(WebViewActivity.INTENT_KEY_URL, url);
                    pushActivity(it);
                    return true;
                }
                // 判断是否跳转到电话呼叫界面
                else if (url.contains("tel")) {
                    // The number comes from the loaded detail, not from the URL: the ordinary
                    // car's sendTel, or else the dealer's phone. With neither loaded no dialog
                    // appears, but the link is still consumed.
                    String phone = "";
                    if (carDetailInfo != null) {
                        phone = carDetailInfo.data.sendTel;
                    } else if (financeCarDetailInfo != null) {
                        phone = financeCarDetailInfo.data.dealersTel;
                    }

                    if (!TextUtils.isEmpty(phone)) {

                        final String phonnum = phone;
                        new AlertDialog.Builder(CarDetailActivity.this).setTitle("确认拨打电话咨询?")
                                .setMessage("呼叫:" + phone).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonnum));
                                // NEW_TASK is set because this dialer intent is started from a
                                // dialog callback.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", null).create().show();
                    }

                    return true;
                }
                // 判断是否跳转到普通车详情页面
                else if (url.contains("type=1")) {
                    // Example: ".../detail?type=1&id=42" becomes ".../detail/type/1/id/42", and
                    // the element after "id" is "42". A missing or non-numeric id ends in the
                    // catch and leaves 0, so nothing opens.
                    String strs = url.replace("&", "/").replace("=", "/").replace("?", "/");
                    strs = Tools.URLDecode(strs);
                    List<String> strList = Arrays.asList(strs.split("/"));
                    int carId = 0;
                    try {
                        String carIdStr = strList.get(strList.indexOf("id") + 1);
                        carId = Integer.parseInt(carIdStr);
                    } catch (Exception e) {
                    }
                    if (carId != 0) {
                        Intent it = new Intent(CarDetailActivity.this, CarDetailActivity.class);
                        it.putExtra("INTENT_KEY_TITLE", "汽车详情");
                        it.putExtra(CAR_ID, carId);
                        pushActivity(it);
                    }
                    return true;
                }
                // 判断是否跳转参数配置界面
                else if (url.contains("USTCarConfigure")) {
                    // Only URL-decoding is applied here, so the id must appear as a path segment,
                    // as in ".../USTCarConfigure/id/7".
                    String strs = Tools.URLDecode(url);
                    List<String> strList = Arrays.asList(strs.split("/"));
                    int carId = 0;
                    try {
                        String configString = strList.get(strList.indexOf("id") + 1);
                        carId = Integer.parseInt(configString);
                    } catch (Exception e) {
                    }
                    if (carId != 0) {
                        Intent it = new Intent(CarDetailActivity.this, CarDetailActivity.class);
                        it.putExtra("INTENT_KEY_TITLE", "配置参数");
                        it.putExtra(CAR_ID, carId);
                        it.putExtra(IS_SETTING, true);
                        pushActivity(it);
                    }
                    return true;
                }
                // 用已安装的地图应用查找商家地址
                else if (url.contains("map")) {
                    // Without installment detail loaded this branch returns nothing, and the link
                    // falls through to the plain load at the end.
                    if (financeCarDetailInfo != null && financeCarDetailInfo.data != null) {

                        final String[] array = MapUtil.getMapArray(CarDetailActivity.this);
                        if (array.length > 0) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(CarDetailActivity.this);
                            builder.setTitle("使用以下地图");
                            builder.setItems(array, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // The chosen label is matched by substring to decide which map
                                    // app searches for the dealer's detailAddress.
                                    if (array[which].contains("百度")) {
                                        MapUtil.goBaiduMapSerch(CarDetailActivity.this, financeCarDetailInfo.data.detailAddress);
                                    } else if (array[which].contains("高德")) {
                                        MapUtil.goGaodeMapSerch(CarDetailActivity.this, financeCarDetailInfo.data.detailAddress);
                                    } else if (array[which].contains("腾讯")) {
                                        MapUtil.goQQMapSerch(CarDetailActivity.this, financeCarDetailInfo.data.detailAddress);
                                    }
                                }
                            });
                            builder.show();
                        } else {
                            new AlertDialog.Builder(CarDetailActivity.this).setCancelable(false).setMessage("检测到您未安装地图应用，请去应用市场下载地图应用").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            }).show();
                        }

                        return true;
                    }

                } else if (url.contains("carShipLink")) {

                    // Example: "...?carId=55" becomes ".../carId/55", giving id "55". If "carId"
                    // is the last segment, the lookup runs past the end and the catch leaves id
                    // empty, so no store opens.
                    String str = url.replace("&", "/");
                    str = str.replace("=", "/").replace("?", "/");
                    str = Tools.URLDecode(str);
                    List<String> strList = Arrays.asList(str.split("/"));
                    String id = "";
                    try {
                        id = strList.get(strList.indexOf("carId") + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(id)) {
                        StoreActivity.goActivity(CarDetailActivity.this, id);
                    }

                    return true;
                } else if (url.contains("toBuyCar")) {

                    // These ids are split out without URL-decoding and default to "" when the
                    // lookup throws.
                    String str = url.replace("&", "/");
                    str = str.replace("=", "/").replace("?", "/");
                    List<String> strList = Arrays.asList(str.split("/"));
                    String planTypeId = "";
                    try {
                        planTypeId = strList.get(strList.indexOf("planTypeId") + 1);
                    } catch (Exception e) {
                    }
                    String scaleTypeId = "";
                    try {
                        scaleTypeId = strList.get(strList.indexOf("scaleTypeId") + 1);
                    } catch (Exception e) {
                    }

                    // 先判断是否可购买，可购买则弹出选分期和商家的界面
                    if (financeCarDetailInfo == null) return true;
                    if (isFinanceNewCar) {
                        firstJudgeOrder(financeCarDetailInfo.data.carId, CarFlag.FINANCE_NEW_CAR.getFlag(), planTypeId, scaleTypeId);
                    } else {
                            firstJudgeOrder(financeCarDetailInfo.data.carId, CarFlag.FINANCE_SECOND_CAR.getFlag(), planTypeId, scaleTypeId);
                    }

                    return true;
                }
            }
            // Loading the link here and returning true keeps every navigation inside this WebView.
            view.loadUrl(url);
            return true;
        }

        /**
         * The progress bar is shown at the start of every page load, including in-page
         * navigations, and hidden when each load finishes.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            super.onPageStarted(view, url, facIcon);
            if (mCircleBar != null){
                mCircleBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mCircleBar != null){
                mCircleBar.setVisibility(View.GONE);
            }
        }
    }
}
