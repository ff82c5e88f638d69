/*
 * Sets up and starts in-app update checks with XUpdate. initUpdate configures the library for the
 * application, routes its HTTP calls to UpdateHttpService and discards failures in an empty
 * listener. checkUpdate then runs a check for one activity as a POST, so the request goes through
 * UpdateHttpService.asyncPost, CustomUpdateParser reads the reply and CustomUpdatePrompter shows
 * the result.
 */
package cn.elvenia.utilities.appupdate;

import android.app.Activity;
import android.app.Application;

import cn.elvenia.secondhandcar.SCApplication;
import cn.elvenia.utilities.tools.CommonUtils;

import com.google.gson.Gson;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;

public class AppUpdate {

    public static Gson getGson() {
        return CommonUtils.getGson();
    }

    public static Application getApplication() {
        return SCApplication.getInstance();
    }

    public static void initUpdate(final Application application) {
        XUpdate.get().debug(false).isWifiOnly(false).isGet(true).isAutoMode(false).setOnUpdateFailureListener(new OnUpdateFailureListener() {
            @Override
            public void onFailure(UpdateError error) {
            }
        }).setIUpdateHttpService(new UpdateHttpService()).init(application);
    }

    public static void checkUpdate(Activity activity, String url) {
        // The check hooks only call through to DefaultUpdateChecker, so its default flow is kept.
        XUpdate.newBuild(activity).updateUrl(url).updateChecker(new DefaultUpdateChecker() {
            @Override
            public void onBeforeCheck() {
                super.onBeforeCheck();
            }

            @Override
            public void onAfterCheck() {
                super.onAfterCheck();
            }
        }).isGet(false).updateParser(new CustomUpdateParser()).updatePrompter(new CustomUpdatePrompter(activity)).update();
    }


}
