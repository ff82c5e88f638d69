/*
 * Coupon choice with id, name and date; localCheck starts false.
 */
package cn.elvenia.secondhandcar.model.result;

public class SelectCouponBean {

    public String id;
    public String name;
    public String date;
    public boolean localCheck = false;
}
