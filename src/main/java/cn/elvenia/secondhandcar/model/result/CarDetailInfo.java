/*
 * Response envelope for one car's details: msg, success and code sit beside a CarDetail holding
 * the car's ids, descriptive strings, seller fields and flags. Both classes implement
 * Serializable, so the whole object, payload included, can be written with Java serialization.
 */
package cn.elvenia.secondhandcar.model.result;

import java.io.Serializable;

public class CarDetailInfo implements Serializable {

    public String msg;
    public boolean success;
    public String code;
    /**
     * Starts as an empty CarDetail, so reading data.id on a new object gives 0 rather than a
     * NullPointerException; assigning null removes that guarantee.
     */
    public CarDetail data = new CarDetail();

    /**
     * Must stay Serializable, because serializing the outer object also writes this field and a
     * non-serializable type here would throw NotSerializableException.
     */
    public static class CarDetail implements Serializable {

        public int id;
        public int brandId;
        public int seriesId;
        public int modelId;

        public String carTitle;
        public String carColor;
        public String carDescription;
        public String carEmission;

        public String carMileage;
        public String carRetailprice;
        public String carWholePrice;
        public String cardCity;

        public String firstDate;
        public String carApplication;
        public String sellSerieslevel;
        public String sellMouth;

        public String sellCarseat;
        public String sellFueltype;
        public String sendTel;
        public String sendMessage;

        public String userName;
        public String carImgurl;
        public String carDealers;
        public String lookCity;

        public int sellType;

        public String gmtCreate;
        public String gmtModify;
        public int userId;
        public String vin;
        public String gearboxname;
        public String vinImage;
        public String sellFirst;

        public String msgContent;
        public int sellFlag;

        public String detailsUrl;

        public double sellOutput;

    }
}
