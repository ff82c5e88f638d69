/*
 * Holds one financed car listing as Java-serializable strings and ints, with no logic.
 */
package cn.elvenia.secondhandcar.model.result;

import java.io.Serializable;

public class FinanceCar implements Serializable{
    public String lookCity;
    /**
     * This and carImgurl start empty rather than null.
     */
    public String carFirstImg = "";
    public String carId; //车源ID
    public String carMileage;//行驶里程
    public String carTitle;//车源标题
    public String carImgurl = "";//车源图片
    public String sellMonth;//月供
    public String sellFirst;//首付款
    public String firstDate;//上牌时间
    public String guidePrice;//新车指导价
    public String titlePic;//象册图片
    public int id;
    public String gmtCreate;
    public String gmtModify;
    public int sellType;
    public String financeFee;//车源预估手续费
    public int userId;
    public int flag;
    /**
     * These three status strings start at "0" instead of null, so an unfilled listing compares
     * equal to "0".
     */
    public String saleStatus = "0";//车源状态
    public String auditStatus = "0";//审核状态
    public String isNew = "0";//申请加急

}
