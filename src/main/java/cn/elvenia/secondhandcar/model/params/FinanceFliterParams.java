/*
 * Holds four filter strings for financed cars, each empty by default; the class doesn't extend
 * BaseParam.
 */
package cn.elvenia.secondhandcar.model.params;

/**
 * @descrition : 金融二手车筛选参数
 */
public class FinanceFliterParams {
    public String appBrandName = "";
    public String carColor = "";
    public String monthMoney = "";
    public String downMoney = "";
}
