/*
 * Holds appointment booking fields, all of them strings.
 */
package cn.elvenia.secondhandcar.model.params;

public class MakeAppointmentParam extends BaseParam {

    public String orderName;
    public String carId;
    public String orderTime;
    public String gender;
    public String carTitle;
    public String phoneCode;
    public String userId;
    public String name;
    public String orderPlace;
    public String phoneNum;
    public String orderType;

    /**
     * Sets all eleven fields to an empty string, so none starts as null and callers can append or
     * compare without null checks. The order of the assignments doesn't matter.
     */
    public MakeAppointmentParam() {
        userId = "";
        carId = "";
        carTitle = "";
        name = "";
        gender = "";
        phoneNum = "";
        phoneCode = "";
        orderTime = "";
        orderName = "";
        orderPlace = "";
        orderType = "";
    }
}
