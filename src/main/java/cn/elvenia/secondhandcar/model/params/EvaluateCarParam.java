/*
 * Holds car evaluation inputs, all as strings, and implements Serializable so an instance can be
 * written with Java serialization.
 */
package cn.elvenia.secondhandcar.model.params;

import java.io.Serializable;

public class EvaluateCarParam extends BaseParam implements Serializable {
    public String modelId;
    public String vin;
    public String cityName;
    public String engineNum;
    public String firstDate;
    public String carMileage;
    public String carColor;
    public String estimateName;

}
