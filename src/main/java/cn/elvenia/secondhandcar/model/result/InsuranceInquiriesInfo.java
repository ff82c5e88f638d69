/*
 * Holds four int values, each 0 until assigned, with no logic.
 */
package cn.elvenia.secondhandcar.model.result;

public class InsuranceInquiriesInfo {

    public int amount;
    public int coupon;
    public int fee;
    public int claimCount;
}
