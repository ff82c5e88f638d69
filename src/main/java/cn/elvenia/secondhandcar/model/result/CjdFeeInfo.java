package cn.elvenia.secondhandcar.model.result;

public class CjdFeeInfo {
    /**
     * fee is a double, while coupon and amount hold whole numbers only.
     */
    public double fee;//原价
    public int coupon;//现金券
    public int amount;//优惠券个数
}
