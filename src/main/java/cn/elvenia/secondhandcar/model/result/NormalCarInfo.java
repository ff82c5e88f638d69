/*
 * Serializable flat record of one car listing, made of public fields with no methods.
 */
package cn.elvenia.secondhandcar.model.result;

import java.io.Serializable;

public class NormalCarInfo implements Serializable {

    /**
     * Most String fields start as "", so reading them gives an empty string rather than null.
     * carMileage and carWholePrice have no initializer and start null, and the int fields start at
     * 0.
     */
    public String detailAddress = "";
    public String carApplication = "";
    public String carFirstImg = "";
    public String carTitle = "";
    public String carMileage;
    public String carDealers = "";
    public int brandId;
    public String carWholePrice;
    public String carImgurl = "";
    public String vin = "";
    public int id;
    public String carDescription = "";
    public String carColor = "";
    public int modelId;
    public String userName = "";

    public String sellCarseat = "";
    public String carRetailprice = "";
    public String carEmission = "";
    public String cardCity = "";
    public String firstDate = "";
    public int userId;
    public String vinImage = "";
    public String sellSerieslevel = "";
    public String gearboxname = "";
    public int seriesId;
    /**
     * An Object that starts as an empty String; any other value can later replace it.
     */
    public Object gmtModify = "";
    public String gmtCreate = "";
    public int sellOutput;
    public String sellMouth = "";
    public int sellFlag;
    public int sellType;
    public String sellFueltype = "";
    public String lookCity = "";
    public String detailsUrl = "";
    public String sellFirst = "";
    public String sendMessage = "";
    public String sendTel = "";

}
