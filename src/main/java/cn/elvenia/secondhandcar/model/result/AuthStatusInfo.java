/*
 * Maps the verification record reply through Gson; its keys are the same as the field names of
 * InfoAuthParam, so the record and the submission carry the same fields.
 */
package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * The user's current verification record. storeType "0" is an individual, "1" a car dealer.
 */
public class AuthStatusInfo {

    /**
     * storeType is compared as text, "0" or "1", not as a number.
     */
    @SerializedName("storeType")
    private String storeType;

    @SerializedName("userName")
    private String userName;

    /**
     * Any key missing from the reply leaves its field null.
     */
    @SerializedName("storeName")
    private String storeName;

    @SerializedName("storeArea")
    private String storeArea;

    @SerializedName("storeAddress")
    private String storeAddress;

    @SerializedName("otherContact")
    private String otherContact;

    @SerializedName("wxCode")
    private String wxCode;

    /**
     * cardImg and licenseImg are kept as sent; no URL is built here.
     */
    @SerializedName("cardImg")
    private String cardImg;

    @SerializedName("licenseImg")
    private String licenseImg;

    public String getStoreType() {
        return storeType;
    }

    public String getUserName() {
        return userName;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreArea() {
        return storeArea;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getOtherContact() {
        return otherContact;
    }

    public String getWxCode() {
        return wxCode;
    }

    public String getCardImg() {
        return cardImg;
    }

    public String getLicenseImg() {
        return licenseImg;
    }
}
