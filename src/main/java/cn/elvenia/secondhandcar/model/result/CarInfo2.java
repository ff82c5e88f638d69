/*
 * Car listing record where every value, numbers and dates included, is a public String field, plus
 * two string lists for imgUrl and remoend; it extends BaseInfo for code, success, data and msg.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;

public class CarInfo2 extends BaseInfo {
    public String carNo;
    public String userId;
    public String brandId;
    public String loginname;
    public String managerid;

    public String cardDate;
    public String mileage;
    public String color;
    public String lowPrice;
    public String newPrice;
    public String priceStatus;
    public String telStatus;
    /**
     * Price, lowPrice and newPrice are strings, so callers must parse them before comparing; a
     * plain string compare would put "9" after "10".
     */
    public String price;

    public String modelname;
    public String modelId;

    public String modelStatus;
    public String seriesId;
    public String seriesname;

    public String phoneNum;
    public String status;

    public String output;
    public String cityCode;
    /**
     * Declared as the concrete ArrayList type and null until assigned.
     */
    public ArrayList<String> imgUrl;
    public String cityName;

    public String strongTime;
    public String saleType;
    public String fueltype;

    public String is_top;
    public ArrayList<String> remoend;

    public String commericalTime;
    public String transferNumber;
    public String yearTime;
    public String createTime;
    public String seats;
    public String origCarId;

    public String id;
    public String brand_favorlink;
    public String title;
    public String userName;
    public String brandname;

    public String saleTime;
    public String remark;
    public String carStatus;
    public String orderStatus;

}
