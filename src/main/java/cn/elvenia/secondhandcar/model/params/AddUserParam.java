/*
 * Holds user identity fields, including image URLs for both sides of a driving licence and of a
 * card. It exposes them as a HashMap built from toMap() and does not check which fields are set.
 */
package cn.elvenia.secondhandcar.model.params;

import java.util.HashMap;

public class AddUserParam extends BaseParam {
    public String realName;
    public String userRealPhone;
    public String idCard;
    public String driverFronturl;
    public String driverBackurl;
    public String cardFronturl;
    public String cardBackurl;
    public String wechatCode;

    public HashMap toHashMap() {
        HashMap map = new HashMap();
        map.putAll(this.toMap());
        return map;
    }
}
