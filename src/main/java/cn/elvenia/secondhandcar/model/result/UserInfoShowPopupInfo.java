/*
 * Profile summary for a popup, read and written through getters and setters. Each field's Gson
 * SerializedName equals its own name, so the JSON keys match the field names and stay fixed if a
 * field is renamed.
 */
package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

public class UserInfoShowPopupInfo {

    /**
     * carList is an int; userId is a String while userType is an int.
     */
    @SerializedName("carList")
    private int carList;
    @SerializedName("headIcon")
    private String headIcon;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("userType")
    private int userType;

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getCarList() {
        return carList;
    }

    public void setCarList(int carList) {
        this.carList = carList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
