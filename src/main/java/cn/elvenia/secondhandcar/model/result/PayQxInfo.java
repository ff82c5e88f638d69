package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

/**
 * A payment order made by the server before the pay SDK is called: finalFee is the amount in fen
 * and body the goods description.
 */
public class PayQxInfo {

    @SerializedName("orderNo")
    private String orderNo;

    @SerializedName("finalFee")
    private int finalFee;

    @SerializedName("body")
    private String body;

    public String getOrderNo() {
        return orderNo;
    }

    public int getFinalFee() {
        return finalFee;
    }

    public String getBody() {
        return body;
    }
}
