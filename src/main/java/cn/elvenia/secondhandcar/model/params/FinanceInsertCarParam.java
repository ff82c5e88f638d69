/*
 * Extends the car insert fields with a transfer count and three dates, all held as strings.
 */
package cn.elvenia.secondhandcar.model.params;

public class FinanceInsertCarParam extends InsertCarParam {
    public String transferNum;
    public String businessDate;//商业险
    public String yearDate;
    public String payhighDate;
}
