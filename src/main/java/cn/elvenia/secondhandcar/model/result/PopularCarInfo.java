/*
 * Holds four String fields describing a model, each null until set.
 */
package cn.elvenia.secondhandcar.model.result;

public class PopularCarInfo {

    public String modelName;
    public String modelTitle;
    public String modelDesc;
    public String modelPic;

}
