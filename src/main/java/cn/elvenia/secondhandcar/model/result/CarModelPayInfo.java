/*
 * Response envelope whose DataBean carries a pay fee, a VIN, two share fields and a user account
 * amount.
 */
package cn.elvenia.secondhandcar.model.result;

public class CarModelPayInfo {

    /**
     * code : 1
     * msg :
     * data : {"payFee":0,"vin":"","shareType":"","shareInfo":"","userAccount":0}
     * success : true
     */

    public String code;
    public String msg;
    public DataBean data;
    public boolean success;

    public static class DataBean {
        /**
         * payFee : 0
         * vin :
         * shareType :
         * shareInfo :
         * userAccount : 0
         */

        public double payFee;
        /**
         * Defaults to an empty string rather than null, so a new DataBean gives "" for vin and for
         * both share fields.
         */
        public String vin = "";
        public String shareType = "";
        public String shareInfo = "";
        public double userAccount;

    }
}
