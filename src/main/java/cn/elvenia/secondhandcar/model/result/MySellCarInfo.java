/*
 * Models a response envelope of code, msg and a success flag around a DataBean holding a
 * pagination block and a list of sell-car records. Every level, from the envelope down to each
 * ListBean, implements Serializable.
 */
package cn.elvenia.secondhandcar.model.result;

import java.io.Serializable;
import java.util.List;

public class MySellCarInfo implements Serializable{

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean implements Serializable{

        public PaginginatorBean paginginator;
        public List<ListBean> list;

        /**
         * This nested PaginginatorBean shadows the top-level class of the same name, so inside
         * MySellCarInfo the unqualified name means this copy.
         */
        public static class PaginginatorBean implements Serializable{

            public int itemsPerPage;
            public int pages;
            public int lastPage;
            public int nextPage;
            public int previousPage;
            public int items;
            public int length;
            public int offset;
            public int firstPage;
            public int beginIndex;
            public int page;
            public int endIndex;
            public List<Integer> slider;
        }

        public static class ListBean implements Serializable{

            /**
             * Prices, mileage, dates and emission are Strings, while ids, sellType and sellFlag
             * are ints that default to 0.
             */
            public String sellMouth;
            public String carDescription;
            public int sellType;
            public String sellFirst;
            public int id;
            public String businessDate;
            public int brandId;
            public String carTitle;
            /**
             * Typed Object, so its runtime type depends on whatever value gets assigned.
             */
            public Object gmtModify;
            public String yearDate;
            public String lookCity;
            public String carColor;
            public int modelId;
            public int sellFlag;
            public String carImgurl;
            public String vin;
            public String transferNum;
            public String firstDate;
            public String gmtCreate;
            public String cardCity;
            public String carEmission;
            public String vinImage;
            public String carMileage;
            public String carRetailprice;
            public String carWholePrice;
            public String carApplication;
            public int seriesId;
            public String payhighDate;
            public String sellTitle;
            public int userId;

        }
    }
}
