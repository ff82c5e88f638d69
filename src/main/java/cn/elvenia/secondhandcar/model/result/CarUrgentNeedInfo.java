/*
 * Maps one urgent-need post from the reply through Gson's SerializedName keys into read-only
 * string fields. userId, headIcon, name and location describe the poster; the rest describe the
 * car wanted.
 */
package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * An urgent car-purchase request from the board, with its poster. Prices are in 10k yuan and
 * mileages in 10k km, as the screen labels them.
 */
public class CarUrgentNeedInfo {

    @SerializedName("userId")
    private String userId;

    @SerializedName("headIcon")
    private String headIcon;

    @SerializedName("name")
    private String name;

    @SerializedName("location")
    private String location;

    /**
     * The field is named getCarTel, so its getter reads getGetCarTel.
     */
    @SerializedName("getCarTel")
    private String getCarTel;

    @SerializedName("carType")
    private String carType;

    /**
     * Prices and mileages stay strings as sent, not numbers; a bound that is missing stays null.
     */
    @SerializedName("startPrice")
    private String startPrice;

    @SerializedName("endPrice")
    private String endPrice;

    @SerializedName("startMileage")
    private String startMileage;

    @SerializedName("endMileage")
    private String endMileage;

    @SerializedName("carColor")
    private String carColor;

    /**
     * bandTime is kept as the reply's string.
     */
    @SerializedName("bandTime")
    private String bandTime;

    @SerializedName("description")
    private String description;

    public String getUserId() {
        return userId;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getGetCarTel() {
        return getCarTel;
    }

    public String getCarType() {
        return carType;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getEndPrice() {
        return endPrice;
    }

    public String getStartMileage() {
        return startMileage;
    }

    public String getEndMileage() {
        return endMileage;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getBandTime() {
        return bandTime;
    }

    public String getDescription() {
        return description;
    }
}
