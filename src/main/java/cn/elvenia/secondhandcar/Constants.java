/*
 * Holds a preference key, the privacy statement version and the WX app identifiers, and builds
 * three web page URLs by appending fixed paths to RequestManager.BASE_URL.
 */
package cn.elvenia.secondhandcar;

import cn.elvenia.secondhandcar.net.RequestManager;

public class Constants {
    public static final String SP_STR_PERMISSION_PRIVACY_STATEMENT = "PermissionPrivacyStatement";
    public static final int PERMISSION_PRIVACY_STATEMENT_VERSION = 1; //权限隐私声明 版本

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_KEY = "YOUR_WX_APP_KEY";

    /**
     * The URL is concatenated on every call rather than stored, so it uses whatever BASE_URL holds
     * at call time.
     */
    public static String getUrlUserAgreement() {
        return RequestManager.BASE_URL + "views/introduce/userAgree.html";
    }

    public static String getUrlPrivacyAgreement() {
        return RequestManager.BASE_URL + "views/introduce/userPrivacy.html";
    }

    public static String getUrlAtYearCheckNotice() {
        return RequestManager.BASE_URL + "views/act/notice.html";
    }
}
