package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * A coupon package for sale: count coupons for price fen, valid as validChn says; label is the
 * URL of its tag image.
 */
public class CouponGoodsInfo {

    @SerializedName("id")
    private String id;

    @SerializedName("count")
    private int count;

    @SerializedName("price")
    private int price;

    @SerializedName("validChn")
    private String validChn;

    @SerializedName("label")
    private String label;

    public String getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public int getPrice() {
        return price;
    }

    public String getValidChn() {
        return validChn;
    }

    public String getLabel() {
        return label;
    }
}
