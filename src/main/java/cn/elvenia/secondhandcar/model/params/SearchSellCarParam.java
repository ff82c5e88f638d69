/*
 * Holds a search query for cars on sale: keyword, city, range filters, brand and paging.
 */
package cn.elvenia.secondhandcar.model.params;

public class SearchSellCarParam extends BaseParam {

    /**
     * Starts null, while the other string filters start empty.
     */
    public String keyWord;

    /**
     * Defaults to "全国" (nationwide) rather than empty, so a query sent without setting a city
     * still carries a value.
     */
    public String lookCity = "全国";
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
    public String appBrandId = "";
    /**
     * Paging begins at page 1 with 20 per page; flag starts at 0.
     */
    public int currentPage = 1;
    public int pageSize = 20;
    public int flag = 0;
}
