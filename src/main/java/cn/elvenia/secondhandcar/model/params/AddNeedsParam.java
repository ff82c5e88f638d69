/*
 * Carries the fields for posting a car request. It converts them to a map typed for string keys
 * and values, and checks that the required fields are filled before use.
 */
package cn.elvenia.secondhandcar.model.params;

import android.text.TextUtils;

import java.util.HashMap;

public class AddNeedsParam extends BaseParam {

    public String carType;
    public String startPrice;
    public String endPrice;
    public String location;
    public String startMileage;
    public String endMileage;
    public String carColor;
    public String description;
    public String getcarTel;
    public String bandTime;
    public String label;

    /**
     * Builds a fresh map from toMap() on each call; its generic type lets callers read values as
     * strings without casts.
     */
    public HashMap<String, String> toHashMap() {
        HashMap<String, String> map = new HashMap<>();
        map.putAll(this.toMap());
        return map;
    }

    /**
     * Uses TextUtils.isEmpty, unlike AddNeedParam, so both null and "" fail. Ten fields must be
     * filled, including location, description and bandTime; only label may be left out.
     */
    public boolean checkParam() {
        // The local copy shadows the field and holds the same value.
        String carType = this.carType;
        if (TextUtils.isEmpty(carType)) {
            return false;
        } else if (TextUtils.isEmpty(startPrice)) {
            return false;
        } else if (TextUtils.isEmpty(endPrice)) {
            return false;
        } else if (TextUtils.isEmpty(location)) {
            return false;
        } else if (TextUtils.isEmpty(startMileage)) {
            return false;
        } else if (TextUtils.isEmpty(endMileage)) {
            return false;
        } else if (TextUtils.isEmpty(carColor)) {
            return false;
        } else if (TextUtils.isEmpty(description)) {
            return false;
        } else if (TextUtils.isEmpty(getcarTel)) {
            return false;
        } else if (TextUtils.isEmpty(bandTime)) {
            return false;
        }
        return true;
    }
}
