/*
 * Carries one order's car, payment-period and agreement fields as strings inside a serializable
 * code, success and message envelope. DataBean is Serializable too, which the outer object needs
 * for its data to serialize.
 */
package cn.elvenia.secondhandcar.model.result;

import java.io.Serializable;

public class FinanceCarOrderInfo implements Serializable {

    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    /**
     * Every field starts as an empty string, so a fresh DataBean never yields null text.
     */
    public static class DataBean implements Serializable {
        public String carTitle = "";
        public String carMileage = "";
        public String carFirstImg = "";
        public String guidePrice = "";
        public String firstDate = "";
        public String lastFee = "";
        public String endPeriod = "";
        public String sellLatermonth = "";
        /**
         * The one non-empty default; "0.0" parses as a number, where an empty string would make
         * Double.parseDouble throw NumberFormatException.
         */
        public String sellFirst = "0.0";
        public String sellMonth = "";
        public String flag = "";
        public String infoUrl = "";
        public String carId = "";
        public String processUrl = "";
        public String lookCity = "";
        public String totalPeriod = "";
        public String paymentRecord = "";
        public String payDate = "";
        public String isApply = "";
        public String proStatus = "";
        public String tagSign = "";
        public String payStatus = "";
        public String waitPeriod = "";
        public String backPeriod = "";
        public String orderNo = "";
        public String planStatus = "";
        public String stageTime = "";
        public String userId = "";
        public String protocolNum = "";
        public String protocoName = "";
        public String protocolLink = "";
    }
}
