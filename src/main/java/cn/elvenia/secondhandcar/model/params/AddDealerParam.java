/*
 * Carries the fields for registering a dealer. toHashMap() copies the result of toMap() into a new
 * HashMap, and checkUpload() reports whether the required fields are filled.
 */
package cn.elvenia.secondhandcar.model.params;

import android.text.TextUtils;

import java.util.HashMap;

public class AddDealerParam extends BaseParam {
    public String dealerName;
    public String dealershipAdd;
    public String detailAddress;
    public String dealershipLicense;
    public String dealerPic;
    public String wechatCode;

    public HashMap toHashMap() {
        HashMap map = new HashMap();
        map.putAll(this.toMap());
        return map;
    }

    /**
     * Returns false at the first of five fields that is null or empty. wechatCode is not checked,
     * so it may be left blank.
     */
    public boolean checkUpload() {
        if (TextUtils.isEmpty(dealerName)) return false;
        if (TextUtils.isEmpty(dealershipAdd)) return false;
        if (TextUtils.isEmpty(detailAddress)) return false;
        if (TextUtils.isEmpty(dealershipLicense)) return false;
        if (TextUtils.isEmpty(dealerPic)) return false;
        return true;
    }
}
