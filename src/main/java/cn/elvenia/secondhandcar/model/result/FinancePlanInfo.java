/*
 * Wraps seven plan strings in a code, success and message envelope; unlike
 * FinanceEditPlanInfo.DataBean they have no defaults and stay null until assigned.
 */
package cn.elvenia.secondhandcar.model.result;

public class FinancePlanInfo {

    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String sellFirst;
        public String lastFee;
        public String sellMonth;
        public String sellLatermonth;
        public String periods;
        public String periodsLast;
        public String tagSign;
    }
}
