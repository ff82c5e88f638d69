/*
 * Holds a single name string, null until assigned.
 */
package cn.elvenia.secondhandcar.model.result;

public class MobileOperatorsInfo {
    public String name;
}
