/*
 * Keeps the user's session state in the app's preferences through SpManage: saved credentials, the
 * login result stored as Gson JSON, and a finance flag. Login is a chain of async requests.
 * goLogin calls appLogin, and on success sets the session header and saves the credentials.
 * getAndSaveUserInfo then fetches the profile, stores it, registers JPush tags through
 * setJPushTag, posts LoginEvent and closes the calling activity. isLogin and getUserId read the
 * stored result from preferences on every call, so the login state lasts across restarts and is
 * cleared by storing null. Other code reaches this class through MainLogic's single instance.
 */
package cn.elvenia.secondhandcar.logic;

import android.app.Activity;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.elvenia.secondhandcar.SCApplication;
import cn.elvenia.secondhandcar.Tools.DeviceIdUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.event.LoginEvent;
import cn.elvenia.secondhandcar.model.result.JpushTagInfo;
import cn.elvenia.secondhandcar.model.result.UserInfo;
import cn.elvenia.secondhandcar.model.result.UserInfoResult;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.sp.SP;
import cn.elvenia.secondhandcar.sp.SpManage;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DataManager {
    private static final String PREFERENCE_KEY_USER = "PREFERENCE_KEY_USER";
    private static final String PREFERENCE_KEY_NEW_USERINFO = "PREFERENCE_KEY_NEW_USERINFO";
    private static final String PREFERENCE_KEY_IS_FINANCE = "PREFERENCE_KEY_IS_FINANCE";
    private static final String PREFERENCE_KEY_USERNAME = "PREFERENCE_KEY_USERNAME";
    private static final String PREFERENCE_KEY_PASSWORD = "PREFERENCE_KEY_PASSWORD";
    /**
     * Static, so each new DataManager replaces the context used by every instance.
     */
    private static Context mContext;

    /**
     * Filled only from PREFERENCE_KEY_USER in initUser; it is separate from the UserInfoResult
     * kept under PREFERENCE_KEY_NEW_USERINFO, which this class does write.
     */
    private UserInfo mUserInfo;

    public DataManager(Context ctx) {
        mContext = ctx;
        initUser();
    }

    public void initUser() {
        String userJson = SpManage.getAppSp(mContext).getString(PREFERENCE_KEY_USER, null);
        // Only non-blank JSON is parsed; otherwise mUserInfo keeps its previous value, which is
        // null on the first call.
        if (Tools.isNotBlank(userJson)) {
            Gson gson = new Gson();
            mUserInfo = gson.fromJson(userJson, UserInfo.class);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public void setUsernameAndPassword(String username, String password) {
        SP sp = SpManage.getAppSp(mContext);
        sp.setString(PREFERENCE_KEY_USERNAME, username);
        // A null is stored as given; loginOut relies on this to drop the password while keeping
        // the username.
        sp.setString(PREFERENCE_KEY_PASSWORD, password);
    }

    /**
     * Returns null when no username is stored. Otherwise it returns the username followed by the
     * password if one exists, so the list has one or two entries.
     */
    public List<String> loadUsernameAndPassword() {
        SP sp = SpManage.getAppSp(mContext);
        String username = sp.getString(PREFERENCE_KEY_USERNAME, null);
        String password = sp.getString(PREFERENCE_KEY_PASSWORD, null);
        if (username != null) {
            List<String> list = new ArrayList<String>();
            list.add(username);
            if (password != null) {
                list.add(password);
            }
            return list;
        }
        return null;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public boolean isLogin() {
        // Gson writes null as "null" and reads it back as null, so after setUserInfoResult(null)
        // this returns false.
        return getUserInfoResult() != null;
    }

    public String getUserId() {
        // Each call to getUserInfoResult parses preferences again; "" is returned when no result
        // is stored.
        if (getUserInfoResult() != null) return getUserInfoResult().data.id;
        return "";
    }

    public void loginOut() {
        List<String> list = MainLogic.instance().getDataManager().loadUsernameAndPassword();
        // The stored result and the session header are cleared locally before the server is told,
        // so the app counts as logged out even if the request below fails.
        MainLogic.instance().getDataManager().setUserInfoResult(null);
        RequestManager.instance().addSessionIdHeader("");

        // Index 0 is present because a non-null list always starts with the username; only the
        // password is cleared.
        if (list != null) MainLogic.instance().getDataManager().setUsernameAndPassword(list.get(0), null);
        else {

            MainLogic.instance().getDataManager().setUsernameAndPassword(null, null);
        }
        MainLogic.instance().getDataManager().setUserInfoResult(null);
        // The server's reply is not used; local state has already been reset.
        RequestManager.instance().appLoginOut(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException ex) {

            }
        });

    }

    public void goLogin(final Activity activity, final String username, final String password, String registrationID, String deviceToken) {
        // A non-cancellable progress HUD is shown here and dismissed on failure below, or in
        // getAndSaveUserInfo's callback on success.
        final KProgressHUD hud = Tools.createHUD(activity).setCancellable(false).show();

        //唯一标识deviceId
        String deviceId = DeviceIdUtil.getDeviceId(SCApplication.getInstance());

        RequestManager.instance().appLogin(username, password, registrationID, deviceToken, deviceId, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException ex) {
                // Success needs no exception and a JsonObject reply; its "data" object must hold
                // biCarSessionId, phoneNum and userId.
                if (ex == null && result != null && result instanceof JsonObject) {
                    JsonObject json = (JsonObject) result;
                    JsonObject data = (JsonObject) json.get("data");
                    String sessionId = data.get("biCarSessionId").getAsString();
                    final String mobile = data.get("phoneNum").getAsString();
                    final String userId = data.get("userId").getAsString();

                    // The header is set before the profile request in getAndSaveUserInfo is made.
                    RequestManager.instance().addSessionIdHeader(sessionId);
                    MainLogic.instance().getDataManager().setUsernameAndPassword(username, password);

                    getAndSaveUserInfo(activity, hud, mobile, userId);

                } else {
                    hud.dismiss();
                    // The error toast needs a live activity; the HUD is dismissed either way.
                    if (activity != null) Tools.showErrorToast(activity, ex);
                }
            }
        });
    }

    private void getAndSaveUserInfo(final Activity activity, final KProgressHUD hud, final String phoneNum, final String userId) {
        RequestManager.instance().getUserInfo(userId, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException ex) {
                // Dismissed first so the HUD goes away on every outcome of the profile request.
                hud.dismiss();
                if (ex == null && result != null) {
                    Gson gson = new Gson();
                    UserInfoResult resultBean = gson.fromJson(result.toString(), UserInfoResult.class);
                    if (resultBean != null) {
                        //用户信息获得成功,设置JPush tag --->登录成功
                        setJPushTag(phoneNum);
                        MainLogic.instance().getDataManager().setUserInfoResult(resultBean);
                        EventBus.getDefault().post(new LoginEvent(userId));
                        if (activity != null) {
                            Tools.showToast(activity, "登录成功");
                            activity.setResult(Activity.RESULT_OK, null);
                            activity.finish();
                            activity.overridePendingTransition(R.animator.hold_place, R.animator.out_to_bottom);
                        }
                    } else {
                        Tools.showToast(activity, "登录失败");
                    }
                } else {
                    Tools.showToast(activity, "登录失败");
                }
            }
        });

    }

    private void setJPushTag(final String phoneNum) {

        // The registration ID is read from JPush when this runs and is sent with the phone number
        // to fetch the tags.
        String registrationID = JPushInterface.getRegistrationID(SCApplication.getInstance());

        RequestManager.instance().getJPushTag(registrationID, phoneNum, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException ex) {

                if (ex == null && result != null) {
                    Gson gson = new Gson();
                    JpushTagInfo tagInfo = gson.fromJson(result.toString(), JpushTagInfo.class);
                    if (tagInfo != null && tagInfo.data != null) {
                        // The tags and alias come from the server's response, not from the
                        // phoneNum argument; a missing body or "data" leaves JPush unchanged.
                        JPushInterface.setTags(SCApplication.getInstance(), 11, tagInfo.data.userTags);
                        JPushInterface.setAlias(SCApplication.getInstance(), 12, tagInfo.data.phoneNum);
                    }
                }
            }
        });
    }

    public UserInfoResult getUserInfoResult() {
        Gson gson = new Gson();
        // Returns null when nothing has been stored, because Gson returns null for a null input
        // string.
        return gson.fromJson(SpManage.getAppSp(mContext).getString(PREFERENCE_KEY_NEW_USERINFO, null), UserInfoResult.class);
    }

    public void setUserInfoResult(UserInfoResult userInfoResult) {
        Gson gson = new Gson();
        SpManage.getAppSp(mContext).setString(PREFERENCE_KEY_NEW_USERINFO, gson.toJson(userInfoResult));
    }

    public void saveIsFinance(int value) {
        SpManage.getAppSp(mContext).setInt(PREFERENCE_KEY_IS_FINANCE, value);
    }

    public int getIsFinance() {
        // Defaults to 0 when no value has been saved.
        return SpManage.getAppSp(mContext).getInt(PREFERENCE_KEY_IS_FINANCE, 0);
    }
}
