package cn.elvenia.secondhandcar;

import android.app.Application;

import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.utilities.appupdate.AppUpdate;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.socialize.PlatformConfig;

/**
 * The application: the app-wide logic, the request layer, crash reports, image loading, push,
 * share (WeChat keys) and self-update are set up here before the first screen.
 */
public class SCApplication extends Application {

    private static SCApplication mInstance;

    /**
     * The device's last known position; null while none is known.
     */
    public CurrentLocation mCurrentLocation;

    public static SCApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Thread.setDefaultUncaughtExceptionHandler(new BCWCrashExceptionHandler(this));

        MainLogic.initialize(this);
        RequestManager.instance().setContext(this);

        Fresco.initialize(this);
        JPushInterface.init(this);
        PlatformConfig.setWeixin(Constants.WX_APP_ID, Constants.WX_APP_KEY);
        AppUpdate.initUpdate(this);
    }

    /**
     * A position fix: coordinates in degrees and the city it lies in.
     */
    public static class CurrentLocation {
        private final double latitude;
        private final double longitude;
        private final String city;

        public CurrentLocation(double latitude, double longitude, String city) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.city = city;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getCity() {
            return city;
        }
    }
}
