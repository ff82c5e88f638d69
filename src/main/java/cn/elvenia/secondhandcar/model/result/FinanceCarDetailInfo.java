/*
 * Carries the full detail of one financed car inside a code, success and message envelope. Both
 * the envelope and Car implement Serializable, which the whole object graph needs: if Car lost it,
 * serializing the outer object would fail with NotSerializableException. Car has no defaults, so
 * every string is null and every int 0 until assigned.
 */
package cn.elvenia.secondhandcar.model.result;

import java.io.Serializable;

public class FinanceCarDetailInfo implements Serializable {
    public String code;
    public boolean success;
    public String msg;
    public Car data;


    public static class Car implements Serializable {

        public int id;
        public String carId;
        public int flag;
        public int userId;
        /**
         * An int here, whereas FinanceCar keeps auditStatus as a String, so moving values between
         * the two types needs conversion.
         */
        public int auditStatus;
        public String userName;
        public String reStatus;
        public String saleStatus;
        public String detailsUrl;
        public String sellDetailsUrl;
        public String businessDate;
        public String yearDate;
        public String backReason;
        public String msgContent;
        public String carTitle;
        public String carAge;
        public String vin;
        public String vinImage;
        public String carImgurl;
        public String cardCity;
        public String detailAddress;
        public int modelId;
        public int brandId;
        public int bandId;
        public int seriesId;
        public String carColor;
        public String guidePrice;
        public String carWholePrice;//裸车价 万元
        public String carRetailprice;
        public String sellCarseat;//车辆乘用人数
        public String sellSerieslevel;//车型级别
        public String sellFueltype;//燃油类型
        public String sellOutput;
        public String carEngine;//排量
        public String payhighDate;
        public String carDescription;
        public String carEmission;//排放水平
        public String carDealers;
        public String dealersTel;
        public String carApplication;
        public String remark;
        /**
         * Held as a string, so checks for 1 or 2 must compare text such as "1", not numbers.
         */
        public String sellType;//销售类型1全款 2.分期
        public String sellFirst;//首付
        public String sellMonth;//月供
        public String financeFee;
        public String lastFee;//最后一笔
        public String periods;//期数
        public String lookCity;
        public String transferNum;//过户次数
        public String testReport;//检车报告
        public String gearboxname;//变速箱类型
        public String carMileage;
        public String firstDate;
        public String gmtCreate;
        public String gmtModify;

    }
}
