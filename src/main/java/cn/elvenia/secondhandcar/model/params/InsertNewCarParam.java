/*
 * Holds the fields for adding a new car. carId starts empty rather than null; the other strings
 * start null.
 */
package cn.elvenia.secondhandcar.model.params;

public class InsertNewCarParam extends BaseParam {
    public int brandId;
    public int seriesId;
    public int modelId;
    public String carColor;
    public String carImgurl;
    public String carTitle;
    public String carId = "";
    public String carDescription;


}
