package cn.elvenia.utilities.tools;

import android.content.Context;

import cn.elvenia.secondhandcar.Activities.NewWebActivity;
import cn.elvenia.secondhandcar.Constants;
import cn.elvenia.secondhandcar.Tools.Tools;

import com.google.gson.Gson;

public class CommonUtils {

    public static Gson getGson() {
        return Tools.gson;
    }

    /**
     * Opens the user agreement page in the app's web screen.
     */
    public static void goUserAgreement(Context context) {
        NewWebActivity.startAc(context, Constants.getUrlUserAgreement());
    }

    /**
     * Opens the privacy policy page in the app's web screen.
     */
    public static void goPrivacyAgreement(Context context) {
        NewWebActivity.startAc(context, Constants.getUrlPrivacyAgreement());
    }
}
