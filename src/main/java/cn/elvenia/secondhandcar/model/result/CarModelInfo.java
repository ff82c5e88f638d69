/*
 * Serializable pair of a model name and integer model id.
 */
package cn.elvenia.secondhandcar.model.result;

import java.io.Serializable;

public class CarModelInfo implements Serializable {
    public String modelName;
    public int modelId;
}
