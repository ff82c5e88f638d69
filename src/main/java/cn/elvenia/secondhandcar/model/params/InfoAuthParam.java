/*
 * Carries the fields of a verification submission as a plain bean with a getter and setter per
 * field; the field names are the same as those of AuthStatusInfo.
 */
package cn.elvenia.secondhandcar.model.params;

/**
 * 认证信息：个人（storeType "0"）或车商（storeType "1"）
 */
public class InfoAuthParam {
    /**
     * storeType is a string, so its values are the strings "0" and "1" rather than numbers;
     * nothing here restricts it to those two.
     */
    private String storeType;
    private String userName;
    /**
     * storeName, storeArea and storeAddress are kept whatever the store type; nothing here clears
     * them for an individual.
     */
    private String storeName;
    private String storeArea;
    private String storeAddress;
    private String otherContact;
    private String wxCode;
    /**
     * cardImg and licenseImg hold whatever image reference is set; no format is checked.
     */
    private String cardImg;
    private String licenseImg;

    public String getStoreType() {
        return storeType;
    }

    /**
     * Setters store the value as given, null included.
     */
    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreArea() {
        return storeArea;
    }

    public void setStoreArea(String storeArea) {
        this.storeArea = storeArea;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getOtherContact() {
        return otherContact;
    }

    public void setOtherContact(String otherContact) {
        this.otherContact = otherContact;
    }

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

    public String getCardImg() {
        return cardImg;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public void setLicenseImg(String licenseImg) {
        this.licenseImg = licenseImg;
    }
}
