/*
 * Models the car list response: a status envelope of code, msg and success around a DataBean that
 * carries paging data and a list of NormalCarInfo entries. The outer class and DataBean both
 * implement Serializable, so an instance can go where a Serializable is expected, provided its
 * contents serialize too.
 */
package cn.elvenia.secondhandcar.model.result;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆列表接口的返回
 */

public class SimpleCarInfo implements Serializable {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean implements Serializable {

        /**
         * Starts as an empty PaginginatorBean, and list starts as an empty ArrayList, so a newly
         * constructed DataBean never yields null for either.
         */
        public PaginginatorBean paginginator = new PaginginatorBean();
        public List<NormalCarInfo> list = new ArrayList<NormalCarInfo>();
        /**
         * Flat car record with int brand, series and model ids, mileage as a double and most other
         * details as strings; gmtModify is declared as Object, so it can hold a value of any type.
         */
        public static class ListBean {

            public String gmtCreate;
            public Object gmtModify;
            public int id;
            public int seriesId;
            public int brandId;
            public int modelId;
            public int sellType;
            public String carImgurl;
            public String firstDate;
            public String lookCity;
            public double carMileage;
            public String carEmission;
            public String sellCarseat;
            public String sellFirst;
            public int userId;
            public String userName;
            public String sendMessage;
            public int sellFlag;
            public String sellSerieslevel;
            public String sellFueltype;
            public int sellOutput;
            public String sellMouth;
            public String cardCity;
            public String carColor;
            public String vin;
            public String sendTel;
            public String carDealers;
            public String carRetailprice;
            public String detailsUrl;
            public String carDescription;
            public String carApplication;
            public String carTitle;
            public String gearboxname;
        }
    }
}
