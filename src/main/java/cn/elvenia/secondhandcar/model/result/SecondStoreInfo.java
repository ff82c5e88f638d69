/*
 * Response envelope whose data names one car and its dealer; every DataBean field starts as ""
 * rather than null.
 */
package cn.elvenia.secondhandcar.model.result;

public class SecondStoreInfo {

    public String code;
    public DataBean data;
    public String msg;
    public boolean success;

    public static class DataBean {

        public String carId = "";
        public String carTitle = "";
        public String carDealers = "";
        public String dealersTel = "";
        public String detailAddress = "";
        public String userId = "";

    }
}
