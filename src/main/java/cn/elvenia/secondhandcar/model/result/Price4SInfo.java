/*
 * Payment summary decoded with Gson: the JSON key "fee" lands in price and "account" in balance,
 * while the other fields match by their own names.
 */
package cn.elvenia.secondhandcar.model.result;

import com.google.gson.annotations.SerializedName;

public class Price4SInfo {

    @SerializedName("fee")
    public double price;
    public int toMoney;
    public Item selected;
    public int CouponNum;
    @SerializedName("account")
    public double balance;
    public int integral;

    /**
     * Has the same fields as SelectCouponInfo.DataBean.ListBean, apart from localCheck.
     */
    public class Item{

        public double fee;
        public String createTime;
        public String flag;
        public String id;
        public String model;
        public String remark;
        public String status;
        public String type;
        public String useTime;
        public String userid;
        public String validTime;
        public String value;
    }

}
