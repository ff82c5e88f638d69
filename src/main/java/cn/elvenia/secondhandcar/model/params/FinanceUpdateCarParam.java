/*
 * Adds a string carId to every field of FinanceInsertCarParam.
 */
package cn.elvenia.secondhandcar.model.params;

public class FinanceUpdateCarParam extends FinanceInsertCarParam {

    public String carId;
}
