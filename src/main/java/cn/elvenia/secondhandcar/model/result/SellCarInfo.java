/*
 * Flat record of a car to publish; ids, price and status are all Strings, and imgUrl starts null.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;

/**
 * 发布车辆
 */

public class SellCarInfo {

    public String userId;
    public String brandId;
    public String carStatus;
    public String cityName;
    public String price;
    public String phoneNum;
    public String title;
    public String id;
    public String userName;
    public String cityCode;
    public ArrayList<String> imgUrl;

}
