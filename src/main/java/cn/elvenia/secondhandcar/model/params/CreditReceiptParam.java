/*
 * Holds applicant and contact fields for a credit request as plain strings with no defaults, so
 * any unset field is null. Contact name, phone and type appear twice, the second set marked by the
 * Two suffix.
 */
package cn.elvenia.secondhandcar.model.params;

public class CreditReceiptParam extends BaseParam {

    public String idCard;
    public String maritalStatus;
    public String workAddress;
    public String homeAddress;
    public String companyAddress;
    public String contactName;
    public String contactNameTwo;
    public String contactTel;
    public String contactType;
    public String contactTelTwo;
    public String name;
    public String contactTypeTwo;
    public String yearIncome;
    public String workStatus;
    public String telNum;

}
