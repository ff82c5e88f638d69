/*
 * Wraps car pricing and plan fields, each an empty string by default, in a code, success and
 * message envelope.
 */
package cn.elvenia.secondhandcar.model.result;

public class FinanceEditPlanInfo {

    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    /**
     * A non-static inner class, so creating one in code needs an enclosing FinanceEditPlanInfo.
     */
    public class DataBean {

        public String guidePrice = "";
        public String carFirstImg = "";
        public String carTitle = "";
        public String carRetailprice = "";
        public String repurchasePrice = "";
        public String sellLatermonth = "";
        public String sellFirst = "";
        public String sellMonth = "";
        public String lastFee = "";
        public String periods = "";
        public String periodsLast = "";
        public String tagSign = "";
    }
}
