/*
 * Models the third-party installment detail response: an envelope whose data is a single
 * DetailInfo. Apart from the int id and userId, every DetailInfo field is a string that starts
 * empty. Period counts such as totalPeriod and waitPeriod, prices and dates therefore arrive as
 * text, and a reader must parse them itself.
 */
package cn.elvenia.secondhandcar.model.result;

/**
 * 第三方分期付款详情
 */

public class TenPayDetail {

    public String code;
    public DetailInfo data;
    public String msg;
    public boolean success;

    public static class DetailInfo {

        public String backPeriod = "";
        public String carFirstImg = "";
        public String carId = "";
        public String carMileage = "";
        public String carTitle = "";
        public String sellFirst = ""; //车辆状态
        public String endPeriod = ""; //分期期数
        public String firstDate = ""; //上牌时间
        public String gmtCreate = "";
        public String gmtModify = "";
        public int id;
        public String lookCity = "";
        public String sellLatermonth = "";
        public String sellMonth = "";
        public String guidePrice = ""; //指导价
        public String payDate = "";
        public String paymentRecord = "";
        public String totalPeriod = "";
        public int userId;
        public String waitPeriod = "";
    }
}
