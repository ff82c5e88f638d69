package cn.elvenia.utilities.tools;

import android.content.Context;

import cn.elvenia.secondhandcar.Activities.NewWebActivity;
import cn.elvenia.secondhandcar.Constants;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class CommonUtils {

    private static Gson gson;

    /**
     * One shared Gson, with the date format RequestManager parses with.
     */
    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        }
        return gson;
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
