/*
 * Shows the daily sign-in calendar and the points task list together in one RecyclerView. loadData
 * clears both cached results and fires two requests in parallel. Whichever callback finishes
 * second renders both and may offer a make-up sign-in. signIn posts a sign-in, where types "2" and
 * "3" count as make-up, then quietly refreshes both results. checkDataDate compares the day the
 * sign-in data was stored with today's device date and reloads everything once the day has
 * changed; it runs on resume and before any sign-in.
 */
package cn.elvenia.secondhandcar.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Activities.info.UserInfoActivity;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.adapter.SignInAdapter;
import cn.elvenia.secondhandcar.commonui.SharePopupWindow;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.model.result.IntegralTaskInfo;
import cn.elvenia.secondhandcar.model.result.SignInInfo;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.widge.SignInIntegralRetroactivePopup;
import cn.elvenia.secondhandcar.widge.SignInRetroactiveSucceedPopup;
import cn.elvenia.secondhandcar.widge.SignInShareRetroactivePopup;
import cn.elvenia.secondhandcar.widge.WebExplainPopup;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SignInActivity extends BaseActivity {

    @Bind(R.id.rc)
    RecyclerView rc;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.reload)
    TextView reload;

    /**
     * Formats device dates as yyyy-MM-dd, both for stamping signInInfoDay and for turning
     * signInInfo.cur__Date into a string comparable with each entry's signDate.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Latest task list from the server. It is null while a full load is in flight, which is how
     * the sign-in callback knows the task half has not arrived yet.
     */
    private IntegralTaskInfo integralTaskInfo;
    /**
     * Latest sign-in calendar. It is null until loaded, and checkDataDate treats null as nothing
     * stale to check.
     */
    private SignInInfo signInInfo;
    /**
     * Device day (yyyy-MM-dd) on which signInInfo was stored.
     */
    private String signInInfoDay;
    private SignInAdapter adapter;
    /**
     * Set when a task jump opens another screen, so the next onResume re-fetches the task list
     * once, quietly, to pick up progress made there.
     */
    private boolean isRefreshTask;

    /**
     * Opens this screen through the base activity's own navigation; the overload below uses a
     * plain startActivity for any other Activity.
     */
    public static void startAc(BaseActivity ac) {
        Intent ii = new Intent(ac, SignInActivity.class);
        ac.pushActivity(ii);
    }

    public static void startAc(Activity ac) {
        Intent ii = new Intent(ac, SignInActivity.class);
        ac.startActivity(ii);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_sign_in;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to UMShareAPI so that share flows started from shareRetroactive
        // get their outcome callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API instance tied to this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before the task check: if the day changed, loadData runs and resets isRefreshTask,
        // so the quiet refresh below is skipped in favour of the full reload.
        checkDataDate();
        if (isRefreshTask) {
            isRefreshTask = false;
            // Passing false keeps a failure from showing the reload button and keeps a success
            // from offering the make-up popup again.
            getIntegralTaskList(false);
        }
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // setStatusBarColor and the system-bar flag exist only from API 21, so older devices keep
        // the default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#fec500"));
        }

        adapter = new SignInAdapter();
        adapter.setSignInCallBack(new SignInAdapter.SignInCallBack() {
            @Override
            public void onRetroactive(SignInInfo.DateInfo dateInfo) {
                // Uses the cached data, not the tapped day; checkNeedStartRetroactivePopup chooses
                // the earliest unsigned day itself and also rechecks the date.
                checkNeedStartRetroactivePopup(signInInfo, integralTaskInfo);
            }

            @Override
            public void onClickJump(IntegralTaskInfo.Task task) {
                // taskJump picks the action: 1 opens UserInfoActivity, 2 calls Tools.goInfoAuth, 3
                // opens InvitationGiftActivity, 4 opens ReleaseCarActivity, 5 opens NeedsActivity,
                // and 6 scrolls this list to the top. 0 and any other value do nothing.
                int jumpType = task.taskJump;
                if (0 == jumpType) {


                } else if (1 == jumpType) {

                    // Every branch that leaves this screen sets the flag, so onResume refreshes
                    // the tasks on return.
                    isRefreshTask = true;

                    Intent intent;
                    intent = new Intent(SignInActivity.this, UserInfoActivity.class);
                    pushActivity(intent);


                } else if (2 == jumpType) {

                    isRefreshTask = true;

                    Tools.goInfoAuth(SignInActivity.this);

                } else if (3 == jumpType) {

                    isRefreshTask = true;

                    Intent inviteIntent = new Intent(SignInActivity.this, InvitationGiftActivity.class);
                    pushActivity(inviteIntent);


                } else if (4 == jumpType) {


                    isRefreshTask = true;

                    Intent intent;
                    intent = new Intent(SignInActivity.this, ReleaseCarActivity.class);
                    pushActivity(intent);

                } else if (5 == jumpType) {


                    isRefreshTask = true;
                    Intent intent;
                    intent = new Intent(SignInActivity.this, NeedsActivity.class);
                    pushActivity(intent);


                } else if (6 == jumpType) {


                    // Stays on this screen and scrolls back to the first row, so no refresh flag
                    // is needed.
                    rc.smoothScrollToPosition(0);

                }
            }

            @Override
            public void integralInstructions() {
                // Both explanation pages are fixed paths under RequestManager.BASE_URL, shown in
                // the one shared WebExplainPopup.
                showWebExplain(RequestManager.BASE_URL + "views/introduce/Integral.html");
            }

            @Override
            public void signInRule() {
                showWebExplain(RequestManager.BASE_URL + "views/introduce/signIn.html");
            }

            @Override
            public void signIn(String signDate, String type, String signIntegral) {
                // If the stored data is from an earlier day, checkDataDate has already started a
                // full reload, so the tap is dropped and no sign-in is sent against stale dates.
                if (!checkDataDate()) {
                    return;
                }
                SignInActivity.this.signIn(signDate, type, signIntegral);
            }
        });
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.setAdapter(adapter);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        loadData();
    }


    /**
     * Starts a full load. Clearing both results lets each callback tell whether it arrived first,
     * and only the progress bar shows until both are in.
     */
    void loadData() {
        isRefreshTask = false;
        signInInfo = null;
        integralTaskInfo = null;
        reload.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        rc.setVisibility(View.GONE);
        // true on both requests: a failure shows the reload button, and success may offer the
        // make-up popup.
        getSignInInfo(true);
        getIntegralTaskList(true);
    }

    /**
     * Returns true when no data is loaded or the data was stored today. Otherwise it starts
     * loadData and returns false so the caller stops. Example: data stored on day D and checked
     * after midnight on day D+1 gives a mismatched string, so the screen reloads.
     */
    boolean checkDataDate() {
        if (signInInfo == null) {
            return true;
        }
        if (TextUtils.equals(signInInfoDay, dateFormat.format(new Date()))) {
            return true;
        }
        loadData();
        return false;
    }

    private WebExplainPopup webExplainPopup;


    /**
     * Keeps one popup and reuses it, updating the URL on each call. It is shown only when not
     * already visible; any exception from showing is printed and the popup stays hidden.
     */
    private void showWebExplain(String url) {
        if (webExplainPopup == null) {
            webExplainPopup = WebExplainPopup.newInstance(url);
        }
        try {
            webExplainPopup.setUrl(url);
            if (!webExplainPopup.isVisible()) {
                webExplainPopup.show(getSupportFragmentManager(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.nav_back, R.id.sign_in_detail})
    public void onViewClicked(View view) {
        // The back view pops this screen; the detail view opens SignInDetailActivity.
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;
            case R.id.sign_in_detail:
                SignInDetailActivity.startAc(this);
                break;
        }
    }


    /**
     * isShowReload is true for full loads, where a failure reveals the reload button and success
     * may offer the make-up popup. It is false for quiet refreshes after a sign-in or a return
     * from a task.
     */
    void getSignInInfo(final boolean isShowReload) {
        RequestManager.instance().getSignInInfo(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object data, NetException error) {
                // Results that arrive after the activity began finishing are dropped, so its views
                // are not touched.
                if (isFinishing()) {
                    return;
                }
                if (error == null) {
                    try {
                        BaseResult<SignInInfo> baseResult = Tools.gson.fromJson(data.toString(), new TypeToken<BaseResult<SignInInfo>>() {
                        }.getType());
                        SignInInfo signInInfo = baseResult.data;

                        // A missing payload is thrown into the catch block and handled like a
                        // parse failure.
                        if (signInInfo == null) {
                            throw new Exception("服务器返回数据出错");
                        }

                        SignInActivity.this.signInInfo = signInInfo;
                        // Stamps the device day at arrival; checkDataDate compares today against
                        // this stamp.
                        signInInfoDay = dateFormat.format(new Date());

                        // Renders only when the task list is already here; otherwise
                        // getIntegralTaskList's callback renders once it stores its result.
                        if (integralTaskInfo != null) {
                            progressBar.setVisibility(View.GONE);
                            adapter.setData(signInInfo, integralTaskInfo);
                            rc.setVisibility(View.VISIBLE);
                            if (isShowReload) {
                                checkNeedStartRetroactivePopup(signInInfo, integralTaskInfo);
                            }
                        }
                    } catch (Exception e) {

                        // Once the reload button is showing, a failure of the other request
                        // changes nothing more. With isShowReload false the button never shows, so
                        // each quiet failure just hides the progress bar.
                        if (View.GONE == reload.getVisibility()) {
                            progressBar.setVisibility(View.GONE);
                            if (isShowReload) {
                                reload.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {

                    if (View.GONE == reload.getVisibility()) {
                        // Only transport or server errors toast; parse failures above fail
                        // silently apart from the reload button.
                        Tools.showErrorToast(SignInActivity.this, error);
                        progressBar.setVisibility(View.GONE);
                        if (isShowReload) {
                            reload.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Mirrors getSignInInfo for the task list: it stores the result, then renders only if the
     * sign-in data is already present.
     */
    void getIntegralTaskList(final boolean isShowReload) {
        RequestManager.instance().getIntegralTaskList(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object data, NetException error) {
                if (isFinishing()) {
                    return;
                }
                if (error == null) {
                    try {


                        BaseResult<IntegralTaskInfo> baseResult = Tools.gson.fromJson(data.toString(), new TypeToken<BaseResult<IntegralTaskInfo>>() {
                        }.getType());
                        IntegralTaskInfo integralTaskInfo = baseResult.data;

                        if (integralTaskInfo == null) {
                            throw new Exception("服务器返回数据出错");
                        }

                        SignInActivity.this.integralTaskInfo = integralTaskInfo;

                        // Waits for the sign-in half; the sign-in callback renders if it arrives
                        // second.
                        if (signInInfo != null) {
                            progressBar.setVisibility(View.GONE);
                            adapter.setData(signInInfo, integralTaskInfo);
                            rc.setVisibility(View.VISIBLE);
                            if (isShowReload) {
                                checkNeedStartRetroactivePopup(signInInfo, integralTaskInfo);
                            }
                        }
                    } catch (Exception e) {

                        if (View.GONE == reload.getVisibility()) {
                            progressBar.setVisibility(View.GONE);
                            if (isShowReload) {
                                reload.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    if (View.GONE == reload.getVisibility()) {
                        Tools.showErrorToast(SignInActivity.this, error);
                        progressBar.setVisibility(View.GONE);
                        if (isShowReload) {
                            reload.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * A non-cancellable HUD blocks the screen while the request runs. signIntegral goes to the
     * server and into the success popup.
     */
    void signIn(final String signDate, final String type, final String signIntegral) {
        final KProgressHUD hud = Tools.createHUD(this);
        hud.setCancellable(false);
        hud.show();

        // Type "2" comes from the points make-up popup and "3" from the share flow; any other type
        // is an ordinary sign-in.
        final boolean isRetroactive = TextUtils.equals(type, "2") || TextUtils.equals(type, "3");

        RequestManager.instance().signIn(signDate, type, signIntegral, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object data, NetException error) {
                if (isFinishing()) {
                    return;
                }
                // Dismissed before branching, so the HUD closes on both success and error.
                hud.dismiss();
                if (error == null) {

                    SignInRetroactiveSucceedPopup popup;

                    popup = SignInRetroactiveSucceedPopup.newInstance(isRetroactive, signIntegral);
                    try {
                        popup.show(getSupportFragmentManager(), null);
                    } catch (Exception e) {
                    }

                    // Marks the day in the adapter at once, with 2 for make-up and 1 for normal,
                    // before the refreshed data arrives.
                    adapter.changeSignInStatus(signDate, isRetroactive ? 2 : 1);

                } else {
                    Tools.showErrorToast(SignInActivity.this, error);
                }

                // Both refreshes run whether or not the sign-in succeeded. false keeps them from
                // showing the reload button or offering the popup again.
                getSignInInfo(false);
                getIntegralTaskList(false);
            }
        });
    }

    /**
     * Offers a make-up sign-in for the earliest missed day before today, in the form chosen by
     * integralTaskInfo.checkPopup.
     */
    void checkNeedStartRetroactivePopup(SignInInfo signInInfo, IntegralTaskInfo integralTaskInfo) {
        if (!checkDataDate()) {
            return;
        }

        // Nothing to offer when both flags are 0. Otherwise checkPopup 1 gives the points popup
        // and 2 the share popup; any other value finds the day but shows nothing.
        if (signInInfo.missBox == 0 && integralTaskInfo.checkPopup == 0) {
            return;
        }

        // Formatting with dateFormat makes today comparable with signDate strings.
        String curDate = dateFormat.format(signInInfo.cur__Date);
        // first day before today that has not been signed in
        SignInInfo.DateInfo dateInfo = null;
        try {
            // Scans from the start and stops at today's entry, so only earlier days count, and the
            // first with checkIn 0 wins. Example: entries [signed, unsigned, today] pick the
            // second; [signed, today, unsigned] pick none.
            for (int i = 0; i < signInInfo.list.size(); i++) {
                SignInInfo.DateInfo item = signInInfo.list.get(i);
                if (TextUtils.equals(curDate, item.signDate)) {
                    break;
                }
                if (0 == item.checkIn) {
                    dateInfo = item;
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure while scanning, such as a null list, ends with no offer.
            dateInfo = null;
        }

        if (dateInfo == null) {
            return;
        }


        final String signDate = dateInfo.signDate;
        // The missed day's checkNum becomes the points string sent with the sign-in and shown on
        // success.
        final String signIntegral = String.valueOf(dateInfo.checkNum);


        if (1 == integralTaskInfo.checkPopup) {
            // Shows patchNum in the popup; confirming signs in the missed day as type "2".
            SignInIntegralRetroactivePopup popup = SignInIntegralRetroactivePopup.newInstance(integralTaskInfo.patchNum);
            popup.setRetroactiveCallBack(new SignInIntegralRetroactivePopup.RetroactiveCallBack() {
                @Override
                public void onRetroactive() {
                    signIn(signDate, "2", signIntegral);
                }
            });
            try {
                popup.show(getSupportFragmentManager(), null);
            } catch (Exception e) {
            }
        } else if (2 == integralTaskInfo.checkPopup) {
            // The share flow signs in the missed day as type "3", and only after a successful
            // share.
            shareRetroactive(integralTaskInfo.shareTitle, integralTaskInfo.shareInfo, integralTaskInfo.shareUrl, signDate, "3", signIntegral);
        }
    }

    /**
     * Shows a share offer. Tapping share opens a SharePopupWindow, maps the chosen index to a
     * platform, and shares a web link with the app icon as thumbnail. Only a successful share
     * result posts signIn with the given date, type and points; error or cancel only toast.
     */
    public void shareRetroactive(final String title, final String content, final String targetUrl, final String signDate, final String type, final String signIntegral) {
        SignInShareRetroactivePopup popup = SignInShareRetroactivePopup.newInstance();
        popup.setShareCallBack(new SignInShareRetroactivePopup.ShareCallBack() {
            @Override
            public void onShare() {
                final SharePopupWindow popupWindow = new SharePopupWindow(SignInActivity.this);
                popupWindow.setTypeState(5, 4);
                popupWindow.setPopupWindowListener(new SharePopupWindow.PopupWindowListener() {
                    @Override
                    public void share(int outIndex) {
                        popupWindow.dismiss();

                        // Index 0 maps to WEIXIN, 1 to WEIXIN_CIRCLE, 2 to SINA, 3 to QQ and 4 to
                        // QZONE; any other index keeps the WEIXIN default.
                        SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN;
                        if (outIndex == 0) {
                            shareMedia = SHARE_MEDIA.WEIXIN;
                        } else if (outIndex == 1) {
                            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                        } else if (outIndex == 3) {
                            shareMedia = SHARE_MEDIA.QQ;
                        } else if (outIndex == 2) {
                            shareMedia = SHARE_MEDIA.SINA;
                        } else if (outIndex == 4) {
                            shareMedia = SHARE_MEDIA.QZONE;
                        }

                        ShareAction action = new ShareAction(SignInActivity.this);

                        action.setPlatform(shareMedia);
                        UMImage image = new UMImage(SignInActivity.this, R.mipmap.ic_launcher);
                        UMWeb web = new UMWeb(targetUrl);
                        web.setTitle(title);
                        web.setDescription(content);
                        web.setThumb(image);
                        action.withMedia(web);
                        action.setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // The sign-in is sent only from this success callback, so an
                                // abandoned share earns nothing.
                                signIn(signDate, type, signIntegral);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                Tools.showToast(SignInActivity.this, "分享失败!");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                Tools.showToast(SignInActivity.this, "分享取消!");
                            }
                        });
                        action.share();
                    }
                });
                // Anchored to the bottom of the activity's content root.
                popupWindow.showAtLocation((View) findViewById(android.R.id.content),
                        Gravity.BOTTOM, 0, 0);
            }
        });

        // Showing a dialog fragment can throw, for example after state is saved. The failure is
        // ignored and no popup appears.
        try {
            popup.show(getSupportFragmentManager(), null);
        } catch (Exception e) {
        }
    }
}
