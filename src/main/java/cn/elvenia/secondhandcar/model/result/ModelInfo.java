/*
 * Pairs a name string with an int modelId, 0 until assigned.
 */
package cn.elvenia.secondhandcar.model.result;

public class ModelInfo {

    public String name;
    public int modelId;
}
