/*
 * Holds three counts as Strings, each null until assigned.
 */
package cn.elvenia.secondhandcar.model.result;

public class PersonalInfo {
    /**
     * 推荐车
     */
    public String recomend;
    /**
     * 收藏车数
     */

    public String favorite;
    /**
     * 优惠券数
     */
    public String coupon;
}
