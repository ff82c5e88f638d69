package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * The order made by an annual-inspection submit, as handed to the pay screen: the amount, the
 * user's points and what they are worth.
 */
public class AtYearCheckSubmitRes {

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("orderAmount")
    private int orderAmount;

    @SerializedName("integral")
    private int integral;

    @SerializedName("toMoney")
    private int toMoney;

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public int getIntegral() {
        return integral;
    }

    public int getToMoney() {
        return toMoney;
    }
}
