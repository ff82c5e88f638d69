/*
 * Holds a response envelope of code, success flag and message around a DataBean that carries
 * account figures, counts, a selected Item and an InfoBean of report details. The types here only
 * store values and have no logic, so each field is null for objects and zero for numbers until
 * assigned. InfoBean keeps most report values as strings and its three lists as typed nested
 * beans.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.List;

public class EvaluatePayOrReportInfo {

    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    /**
     * Mixes double amounts, account and fee, with int counters; integral and status read 0 when
     * never set.
     */
    public static class DataBean {

        public double account;
        public int couponNum;
        public int toMoney;
        public double fee;
        /**
         * Typed as the non-static inner Item, so an Item built in code needs an enclosing
         * instance, as in outer.new Item().
         */
        public Item selected;
        public InfoBean info;
        public int integral;
        public int status;

        public static class InfoBean {

            public String order_id;
            public String number_of_accidents;
            public String vin;
            public String result_images;
            public String total_mileage;
            public String car_brand_id;
            public String last_time_to_shop;
            public String notify_time;
            public String car_brand;
            public String result_status;
            public String gmt_finish;
            public String gmt_create;
            public String notify_id;
            public String order_char;
            public String notify_type;
            public List<ResultDescriptionBean> result_description;
            public List<QueryTextBean> query_text;
            public List<CarStatusBean> car_status;

            /**
             * Has the same six string fields as QueryTextBean, yet the two are separate types, so
             * a value of one cannot be assigned to the other without copying fields.
             */
            public static class ResultDescriptionBean {
                public String other;
                public String detail;
                public String kilm;
                public String remark;
                public String cailiao;
                public String date;
            }

            public static class QueryTextBean {
                public String other;
                public String detail;
                public String kilm;
                public String remark;
                public String cailiao;
                public String date;
            }

            public static class CarStatusBean {
                public String status;
                public String desc;
                public String title;
            }
        }

    }

    public class Item {

        public String id;
        public String flag;
        public String status;
        public String createTime;
        public String userid;
        public String value;
        public String type;
        public String validTime;
        public String model;
        public String remark;
        public String useTime;
        public double fee;

    }
}
