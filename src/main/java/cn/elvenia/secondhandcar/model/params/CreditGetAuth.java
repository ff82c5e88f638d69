/*
 * Holds credit authorisation fields, each defaulting to an empty string so none starts as null.
 * Fields are written directly, with no validation or map conversion here.
 */
package cn.elvenia.secondhandcar.model.params;

/**
 * @descrition : 授信相关参数
 */
public class CreditGetAuth extends BaseParam {

    public String QRcodeInformation = "";//二维码信息
    public String businessId = "";//业务id

    public String name = "";
    public String idCard = "";
    public String telnum = "";

    public String idCardFront = "";
    public String idCardBack = "";
    public String idCardHand = "";

    public String drivingLicenseOne = "";
    public String drivingLicenseTwo = "";


}
