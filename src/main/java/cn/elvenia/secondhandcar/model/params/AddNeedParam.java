/*
 * Carries the fields for posting a car request, with a map conversion and a check for missing
 * fields.
 */
package cn.elvenia.secondhandcar.model.params;

import java.util.HashMap;

public class AddNeedParam extends BaseParam {
    public String carType;
    public String startPrice;
    public String endPrice;
    public String startMileage;
    public String endMileage;
    public String carColor;
    public String description;
    public String getcarTel;
    public String location;
    public String label;


    /**
     * Returns a new HashMap filled from toMap() on every call, so putting into or removing from it
     * leaves this object alone.
     */
    public HashMap toHashMap() {
        HashMap map = new HashMap();
        map.putAll(this.toMap());
        return map;
    }

    /**
     * Tests seven fields in order and returns false at the first null. It checks only for null, so
     * an empty string "" passes. description, location and label are not checked at all.
     */
    public boolean checkParam() {
        if (carType == null) {
            return false;
        } else if (startPrice == null) {
            return false;
        } else if (endPrice == null) {
            return false;
        } else if (startMileage == null) {
            return false;
        } else if (endMileage == null) {
            return false;
        } else if (carColor == null) {
            return false;
        } else if (getcarTel == null) {
            return false;
        }
        return true;
    }
}
