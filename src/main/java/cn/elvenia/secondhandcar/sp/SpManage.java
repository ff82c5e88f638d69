package cn.elvenia.secondhandcar.sp;

import android.content.Context;

public class SpManage {

    private static final String APP_SP_NAME = "app_sp";

    /**
     * The app-wide preference file (the context keeps one SharedPreferences per file name).
     */
    public static SP getAppSp(Context context) {
        return new SP(context.getApplicationContext().getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE));
    }
}
