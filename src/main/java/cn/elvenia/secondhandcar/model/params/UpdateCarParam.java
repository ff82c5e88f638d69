/*
 * Adds an int id to the InsertCarParam fields; it stays 0 until set.
 */
package cn.elvenia.secondhandcar.model.params;

public class UpdateCarParam extends InsertCarParam {

    public int id;
}
