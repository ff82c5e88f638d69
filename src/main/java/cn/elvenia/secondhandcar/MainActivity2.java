/*
 * Main screen that hosts four tab fragments in one container and switches between them by hiding
 * the current one and showing the chosen one, adding it first if needed. Fragments are looked up
 * by tag before being created, and the selected index is saved and restored, so a recreated screen
 * reuses the fragments the fragment manager brought back. Tab changes arrive as MainPageEvent on
 * EventBus, either live or as a sticky event taken at creation. Setup starts independent requests
 * for the version check, push tags, a home popup and a download count. Each resume refreshes
 * today's sign-in status, which decides whether the sign-in entrance is shown.
 */
package cn.elvenia.secondhandcar;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.elvenia.secondhandcar.Activities.BuyerNewFragment;
import cn.elvenia.secondhandcar.Activities.MeFragment;
import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Activities.SignInActivity;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.DeviceIdUtil;
import cn.elvenia.secondhandcar.Tools.TabFragment;
import cn.elvenia.secondhandcar.commonui.HomePopupDialogFragment;
import cn.elvenia.secondhandcar.event.MainPageEvent;
import cn.elvenia.secondhandcar.event.TodaySignStatusChangeEvent;
import cn.elvenia.secondhandcar.fragment.BottomBarFragment;
import cn.elvenia.secondhandcar.fragment.CarSellingFragment;
import cn.elvenia.secondhandcar.fragment.HomeFragment;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.HomeBannerPop;
import cn.elvenia.secondhandcar.model.result.JpushTagInfo;
import cn.elvenia.secondhandcar.model.result.UserInfoResult;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.appupdate.AppUpdate;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.VersionUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity2 extends BaseActivity {

    @Bind(R.id.content_frame)
    FrameLayout contentFrame;
    @Bind(R.id.base_extra_layout)
    FrameLayout baseExtraLayout;
    @Bind(R.id.sign_in_entrance)
    View signInEntrance;

    /**
     * Stays null until the first sign-status reply, and while null the entrance is kept hidden. It
     * is created once; after that only its flag changes.
     */
    private TodaySignStatusChangeEvent todaySignStatusChangeEvent;
    /**
     * fragments, fragmentTags and fragmentClasses are parallel by index: 0 HomeFragment, 1
     * CarSellingFragment, 2 BuyerNewFragment, 3 MeFragment (tag HOME_TAG_5). A
     * MainPageEvent.pageIndex is used directly as this index, so it must lie in 0..3.
     */
    private Fragment[] fragments = new Fragment[4];
    private List<String> fragmentTags = Arrays.asList(BottomBarFragment.HOME_TAG_1,
            BottomBarFragment.HOME_TAG_2,
            BottomBarFragment.HOME_TAG_3,
            BottomBarFragment.HOME_TAG_5);
    private List<Class<? extends TabFragment>> fragmentClasses = Arrays.asList(HomeFragment.class,
            CarSellingFragment.class,
            BuyerNewFragment.class,
            MeFragment.class);
    /**
     * Index of the fragment now shown; switchFragment hides this one before showing the next.
     */
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_main_2;
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // Runs before any pending tab is applied, because switchFragment needs every slot of
        // fragments filled.
        initFragments(savedInstanceState);
        // A tab that a notification asked for before this screen was running (MyReceiver posts it
        // sticky).
        MainPageEvent pending = EventBus.getDefault().removeStickyEvent(MainPageEvent.class);
        // onSwitchingTabs is not a sticky subscriber, so register does not deliver the stored
        // event; it is taken out and applied by hand here.
        if (pending != null) {
            onSwitchingTabs(pending);
        }
        //判断有没有传参
        if (getIntent().getBooleanExtra("popupLogin", false)) {
            //判断有没有登陆 没有登陆 弹出登陆页
            if (!MainLogic.instance().getDataManager().isLogin()) {
                // The login screen opens only when the extra popupLogin is true and no user is
                // logged in.
                presentActivity(new Intent(this, NewLoginActivity.class), 1001);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from calling onSwitchingTabs on this destroyed activity;
        // PgyUpdateManager.unregister drops the listener registered in updateApp.
        EventBus.getDefault().unregister(this);
        PgyUpdateManager.unregister();
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        ImmersionBar.with(this).init();

        // Each call starts its own request and handles the reply in a callback, so the replies can
        // arrive in any order.
        updateApp();
        setJPushTag();
        getPopupData();

        countDownload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Signed-out users get no request, and the entrance follows the last stored status; if no
        // reply ever came, that status is null and the entrance stays hidden.
        if (MainLogic.instance().getDataManager().isLogin()) {
            todaySignStatus();
        }
        refreshSignInEntrance();
    }

    @OnClick(R.id.sign_in_entrance)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_in_entrance:
                // A logged-in user opens the sign-in page; otherwise the login screen opens with
                // request code 1001, the same code used in onCreate.
                if (MainLogic.instance().getDataManager().isLogin()) {
                    SignInActivity.startAc(this);
                } else {
                    presentActivity(new Intent(this, NewLoginActivity.class), 1001);
                }
                break;
        }
    }

    private void updateApp() {
        RequestManager.instance().checkVersion(VersionUtil.getVersionName(MainActivity2.this)
                , new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException netException) {
                // Replies that arrive after the activity starts finishing are ignored, so no
                // dialog or update prompt is started for a closing screen.
                if (isFinishing()) return;
                if (netException == null && response != null && response instanceof JsonObject) {
                    JsonObject obj = (JsonObject) response;
                    // Both flags come from the reply's data object. isLocality true goes through
                    // AppUpdate; false registers with PgyUpdateManager, whose listener is called
                    // back with the result of its own check.
                    JsonObject data = (JsonObject) obj.get("data");

                    final boolean isMandatory = data.get("isMandatory").getAsBoolean(); //是否强制更新
                    final boolean isLocality = data.get("isLocality").getAsBoolean(); //false为蒲公英，true自行下载
                    if (isLocality) {//自行下载
                        String updateUrl = "xx";
                        AppUpdate.checkUpdate(MainActivity2.this, updateUrl);
                    } else {//蒲公英下载
                        PgyUpdateManager.register(MainActivity2.this
                                , "cn.elvenia.ustcar.fileprovider"
                                , new UpdateManagerListener() {

                                    @Override
                                    public void onUpdateAvailable(final String result) {

                                        // 将新版本信息封装到AppBean中
                                        final AppBean appBean = getAppBeanFromString(result);
                                            // A mandatory update shows a dialog that cannot be
                                            // cancelled and has only the confirm button, so the
                                            // only way out is to start the download. Otherwise the
                                            // dialog can be cancelled and also has a cancel
                                            // button.
                                            if (isMandatory) {
                                                new AlertDialog.Builder(MainActivity2.this)
                                                        .setCancelable(false)
                                                        .setTitle("更新")
                                                        .setMessage("新版本提示")
                                                        .setNegativeButton("确定",
                                                                new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        startDownloadTask(
                                                                                MainActivity2.this,
                                                                                appBean.getDownloadURL());
                                                                    }
                                                                }).show();
                                            } else {
                                                new AlertDialog.Builder(MainActivity2.this)
                                                        .setTitle("更新")
                                                        .setMessage("新版本提示")
                                                        .setPositiveButton("确定",
                                                                new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        startDownloadTask(
                                                                                MainActivity2.this,
                                                                                appBean.getDownloadURL());
                                                                    }
                                                                })
                                                        .setNegativeButton("取消", null).show();
                                            }


                                    }

                                    @Override
                                    public void onNoUpdateAvailable() {
                                    }
                                });
                    }


                }
            }
        });
    }


    private void countDownload() {
        // Reports this device's id; the reply is not used.
        RequestManager.instance().countAppDownload(DeviceIdUtil.getDeviceId(this), new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException netException) {

            }
        });
    }

    private void setJPushTag() {
        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
        UserInfoResult userInfo = MainLogic.instance().getDataManager().getUserInfoResult();
        // With no stored user info, the phone number is sent as an empty string.
        String phoneNum = "";
        if (null != userInfo) {
            phoneNum = userInfo.data.phoneNum;
        }
        RequestManager.instance().getJPushTag(registrationID, phoneNum, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException netException) {
                if (netException == null && response != null) {
                    Gson gson = new Gson();
                    JpushTagInfo jpushTagInfo = gson.fromJson(response.toString(), JpushTagInfo.class);
                    if (jpushTagInfo != null && jpushTagInfo.data != null) {
                        // The reply supplies the tags and the alias; 11 and 12 are the sequence
                        // numbers that let JPush's result callbacks tell the tag call from the
                        // alias call.
                        JPushInterface.setTags(MainActivity2.this.getApplication(), 11, jpushTagInfo.data.userTags);
                        JPushInterface.setAlias(MainActivity2.this.getApplication(), 12, jpushTagInfo.data.phoneNum);
                    }
                    return;
                }
            }
        });
    }

    private void getPopupData() {
        RequestManager.instance().getHomeBannerOrPop(3, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException netException) {

                if (null != response && netException == null) {
                    Gson gson = new Gson();
                    HomeBannerPop homeBannerPop = gson.fromJson(response.toString(), HomeBannerPop.class);
                    // Only the first entry of bannerList is shown, and only when data is present
                    // and the list is not empty.
                    if (homeBannerPop.data != null && homeBannerPop.data.bannerList.size() > 0) {
                        // DialogFragment.show throws IllegalStateException once the activity's
                        // state has been saved; the catch keeps a late reply from crashing the
                        // app.
                        try {
                            HomePopupDialogFragment homePopupDialogFragment = new HomePopupDialogFragment();
                            homePopupDialogFragment.setData(homeBannerPop.data.bannerList.get(0));
                            homePopupDialogFragment.show(getSupportFragmentManager(), null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * The entrance is visible only when a status exists and says not signed; a null status or a
     * signed one hides it. The method returns early once the activity is finishing, and any
     * exception is swallowed.
     */
    public void refreshSignInEntrance() {
        try {
            if (isFinishing()) return;
            if (null == todaySignStatusChangeEvent) {
                signInEntrance.setVisibility(View.GONE);
            } else {
                if (todaySignStatusChangeEvent.isSign()) {
                    signInEntrance.setVisibility(View.GONE);
                } else {
                    signInEntrance.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }
    }

    private void todaySignStatus() {

        RequestManager.instance().todayIsSignIn(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object response, NetException netException) {
                // Error code 100 is read as already signed today. Any other non-zero error code
                // leaves the status and the entrance unchanged. No error, or code 0, means not
                // signed. So a code 100 reply hides the entrance, and a reply without an error
                // shows it.
                if (netException != null && netException.getCode() != 0) {
                    //判断是否为100
                    if (netException != null && netException.getCode() == 100) {
                        if (null == todaySignStatusChangeEvent) {
                            todaySignStatusChangeEvent = new TodaySignStatusChangeEvent(true);
                        } else {
                            todaySignStatusChangeEvent.setSign(true);
                        }
                        refreshSignInEntrance();
                    }
                } else {
                    if (null == todaySignStatusChangeEvent) {
                        todaySignStatusChangeEvent = new TodaySignStatusChangeEvent(false);
                    } else {
                        todaySignStatusChangeEvent.setSign(false);
                    }
                    refreshSignInEntrance();
                }
            }
        });
    }

    /**
     * Runs on the main thread because it commits fragment transactions. It also handles the sticky
     * event applied in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchingTabs(MainPageEvent pageEvent) {
        // Taken here, a notification's tab is not applied again to a later main screen.
        EventBus.getDefault().removeStickyEvent(pageEvent);
        // A request for the tab already shown does nothing, so no transaction is committed.
        if (pageEvent.pageIndex != currentIndex) {
            switchFragment(pageEvent.pageIndex);
        }
    }

    private void initFragments(Bundle savedInstanceState) {
        // restore fragments
        for (int i = 0; i < fragments.length; i++) {
            // After a recreation, the fragment manager has already restored fragments under these
            // tags, so reusing them avoids adding a second copy of a tab.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(fragmentTags.get(i));
            if (null == fragments[i]) {
                try {
                    // newInstance needs a public no-argument constructor on each TabFragment
                    // class.
                    fragments[i] = fragmentClasses.get(i).newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Every restored fragment is hidden first, so only the one switchFragment shows below
            // ends up visible.
            if (fragments[i].isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(fragments[i]).commitAllowingStateLoss();
            }
        }
        if (null != savedInstanceState) {
            // The key "currentId" matches onSaveInstanceState; with no saved state, the first tab
            // (index 0) is shown.
            currentIndex = savedInstanceState.getInt("currentId", 0);
        }
        switchFragment(currentIndex);
    }


    /**
     * On first use, index equals currentIndex, so the fragment is hidden and then shown in one
     * transaction and ends up visible. Switching from 0 to 2 hides fragment 0, adds fragment 2
     * under its tag if it is not yet added, and shows it.
     */
    private void switchFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (fragments[index].isAdded()) {
            transaction.hide(fragments[currentIndex]);
            transaction.show(fragments[index]);
        } else {
            transaction.hide(fragments[currentIndex]);
            // initFragments searches for this tag after a recreation.
            transaction.add(R.id.content_frame, fragments[index], fragmentTags.get(index));
            transaction.show(fragments[index]);
        }

        // commitAllowingStateLoss lets a switch go through even after the state was saved, but
        // such a change may not survive a restore.
        transaction.commitAllowingStateLoss();
        // Run now, so a tab added here is registered for the events posted right after the switch.
        getSupportFragmentManager().executePendingTransactions();

        // Updated only after the transaction, because the hide above must target the fragment
        // shown before.
        currentIndex = index;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("currentId", currentIndex);
    }

    // 双击 返回 退出APP
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // exitTime starts at 0, so the first press always shows the tip. A press at 10,000 ms
        // followed by one at 11,500 ms gives 1,500, which is not over 2000, so the activity
        // finishes. A second press at 12,500 ms instead gives 2,500, so the tip shows again and
        // the timer restarts.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, R.string.back_exit_tips, Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
