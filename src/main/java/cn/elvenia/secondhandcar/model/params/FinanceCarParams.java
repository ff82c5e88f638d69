/*
 * Holds list query parameters: string filter bounds defaulting to empty, a flag defaulting to 0,
 * and paging that starts at page 1 with 20 items.
 */
package cn.elvenia.secondhandcar.model.params;

/**
 * @descrition : 列表参数
 */
public class FinanceCarParams extends BaseParam {

    public int flag = 0;
    public String appBrandId = "";
    public String appBrandName = "";
    public String carColor = "";
    public String carEmission = "";
    public String gearboxname = "";
    public String sellCarseat = "";
    public String sellSerieslevel = "";
    public String sellFueltype = "";
    public String startAppTime = "";
    public String endAppTime = "";
    public String carAppMinMileage = "";
    public String carAppMaxMileage = "";
    public String sellAppMinOutput = "";
    public String sellAppMaxOutput = "";
    public String carAppMinPrice = "";
    public String carAppMaxPrice = "";
    /**
     * keyWord alone has no default and starts null, unlike the other string filters, so code
     * reading it must handle null.
     */
    public String keyWord;
    public int currentPage = 1;
    public int pageSize = 20;


}
