/*
 * Maps the JSON of one annual-inspection order onto read-only fields through Gson's SerializedName
 * keys.
 */
package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * One annual-inspection order. orderStatus 1 means paid.
 */
public class AtYearCheckOrderDetailRes {

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("createTime")
    private String createTime;

    /**
     * payTime stays null when the reply omits it; all the strings are kept as sent, with no date
     * parsing.
     */
    @SerializedName("payTime")
    private String payTime;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("address")
    private String address;

    /**
     * A missing orderStatus reads as 0, the int default, which is not the paid value.
     */
    @SerializedName("orderStatus")
    private int orderStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
