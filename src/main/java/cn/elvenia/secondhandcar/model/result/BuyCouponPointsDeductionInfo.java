package cn.elvenia.secondhandcar.model.result;

/**
 * @describe: 买入时，使用积分抵现的金额和积分数
 */

public class BuyCouponPointsDeductionInfo {
    public int account;//抵扣积分数
    /**
     * All three values are ints, so no fractional amount can be held.
     */
    public int toMoney;//抵扣金额
    public int integral;//剩余积分数
}
