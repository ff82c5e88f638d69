/*
 * Holds two plain strings, fliterName and showName, with no behavior.
 */
package cn.elvenia.secondhandcar.model.result;

public class FliterCondition {
    public String fliterName;
    public String showName;
}
