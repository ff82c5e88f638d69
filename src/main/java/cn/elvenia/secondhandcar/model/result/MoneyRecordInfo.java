/*
 * Holds one record: an int amount plus creation time and remark strings.
 */
package cn.elvenia.secondhandcar.model.result;

public class MoneyRecordInfo {

    public int amount;
    public String create_time;
    public String remark;
}
