/*
 * Holds the fields for adding a car, mixing int ids and a float mileage with string prices and
 * dates. Subclasses add an id or finance fields.
 */
package cn.elvenia.secondhandcar.model.params;

public class InsertCarParam extends BaseParam {
    public int brandId;
    public String carApplication;
    public String carColor;
    public String carDescription;
    public String carEmission;
    public String carImgurl;
    public String firstDate;
    public String lookCity;
    /**
     * Is a float, so whole numbers above 16,777,216 can't all be held exactly.
     */
    public float carMileage;
    public String carRetailprice;
    public String carTitle;
    public String carWholePrice;
    public String cardCity;
    public int modelId;
    public int seriesId;
    public String vin;
    public String vinImage;
}
