package cn.elvenia.secondhandcar.model.result;

public class CarResultInfo {

    /**
     * brandId : 469
     * carApplication : 不营运
     * carColor : 红
     * carDealers : 湛江市
     * carDescription :
     * carEmission : 1.8L
     * carMileage : 100000
     * carRetailprice : 10.5
     * carTitle : 标致308
     * cardCity : 不限
     * firstDate : 2016-01-05
     * gearboxname : 自动
     * gmtCreate : 1492604582000
     * gmtModify : null
     * id : 1
     * lookCity : 不限
     * modelId : 10581
     * sellCarseat : 5座
     * sellFirst : 首次
     * sellFlag : 1
     * sellFueltype : 汽油
     * sellMouth : 免费
     * sellOutput : 2
     * sellSerieslevel : 家用
     * sellType : 1
     * sendMessage : 发短信给我
     * seriesId : 2
     * userId : 5
     */

    public int brandId;
    /**
     * Field types differ from CarDetail, e.g. carMileage is an int here but a String there.
     */
    public String carApplication;
    public String carColor;
    public String carDealers;
    public String carDescription;
    public String carEmission;
    public String carImgurl;
    public int carMileage;
    public String carRetailprice;
    public String carTitle;
    public String cardCity;
    public String detailsUrl;
    public String firstDate;
    public String gearboxname;
    public String gmtCreate;
    /**
     * gmtModify is typed Object, so its runtime type depends on what the parser produces.
     */
    public Object gmtModify;
    public int id;
    public String lookCity;
    public int modelId;
    public String sellCarseat;
    public String sellFirst;
    public int sellFlag;
    public String sellFueltype;
    public String sellMouth;
    /**
     * sellOutput is an int, while carEmission carries the displacement text such as 1.8L.
     */
    public int sellOutput;
    public String sellSerieslevel;
    public int sellType;
    public String sendMessage;
    public String sendTel;
    public int seriesId;
    public int userId;
    public String userName;
    public String vin;

}
