package cn.elvenia.secondhandcar.model.params;

/**
 * @descrition : APP挂牌接口参数
 */
public class FinancePlanParam extends BaseParam {
    /**
     * All amounts and the month count are Strings, and every field starts null.
     */
    public String carId;         //二手车汽车ID

    public String carWholePrice; //汽车全款价格
    public String carRetailprice;//汽车零售价格

    public String sellFirst;    //首付多少元
    public String sellLatermonth; //分期提成金额
    public String sellMonth;    //还款月份
    public String lastFee;    //尾款多少元
    public String repurchasePrice;//回购价多少元
}
