/*
 * Valuation record for one car: every field is a String except saleyear, which is an int. Prices
 * are text such as "7.1", so they must be parsed before any arithmetic or comparison.
 */
package cn.elvenia.secondhandcar.model.result;

public class EvalCarIndo {

    //{"title":"宝骏560 2017款 改款 1.8L 手动 豪华型 国V",
    // "saleyear":"2017","licenseyear":"2017","id":"958","provincename":"广东","licensemonth":"06",
    // "create_time":"1492160252000","roadhaul":"20000","userid":"1","individual_low_sold_price":"6.8","areaname":"全省","cityid":"240",
    // "individual_high_sold_price":"7.5","tagid":"2744","carid":"51936","seriesname":"宝骏560","modelname":"宝骏560 2017款 改款 1.8L 手动 豪华型 国V",
    // "dealer_individual_avg_price":"8.4","individual_avg_sold_price":"7.1","dealer_high_sold_price":"7.8",
    // "adanceprice":"","dealer_low_sold_price":"7.3","dealer_individual_left_price":"6.8",
    // "provinceid":"24","year1":"0","dealer_individual_right_price":"9.1","dealer_high_buy_price":"7.6","year2":"0","dealer_avg_buy_price":"6.8","brandid":"281","dealer_low_buy_price":"6.5","brandname":"宝骏"}

    public String id;
    public String brandname;
    public String brandid;
    public String seriesname;
    public String modelname;
    /**
     * The only int field, so it defaults to 0 where the string fields default to null.
     */
    public int saleyear;
    public String licenseyear;
    public String licensemonth;
    public String areaname;
    public String cityid;
    public String provincename;
    public String provinceid;
    public String tagid;
    public String carid;
    public String roadhaul;//里程
    public String year1;
    public String year2;
    public String userid;
    /**
     * Field names keep the underscores of the sample keys, such as create_time and
     * individual_low_sold_price.
     */
    public String create_time;

// 个人估价
    public String individual_low_sold_price;
    public String individual_high_sold_price;
    public String dealer_individual_avg_price;
    /**
     * Prices stay as text: Double.parseDouble("7.1") gives 7.1, while an empty string makes it
     * throw NumberFormatException.
     */
    public String individual_avg_sold_price;

    public String dealer_individual_left_price;
    public String dealer_individual_right_price;

    public String dealer_high_buy_price;//商家同行收购-高价
    public String dealer_high_sold_price;//商家零售-高价
    public String dealer_avg_buy_price;//商家同行收购-好价
    public String dealer_low_buy_price;//商家同行收购-低价
    public String dealer_low_sold_price;//商家零售-低价
}
