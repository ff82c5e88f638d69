package cn.elvenia.secondhandcar.model.result;

import cn.elvenia.secondhandcar.model.params.BaseParam;

public class SearchFinanCarParam extends BaseParam {
    public String keyWord;//输入车系进行搜索
    /**
     * lookCity starts non-empty here, unlike the empty default in SearchCommonCarParam.
     */
    public String lookCity = "全国";//看车地点
    public String carColor = "";//车身颜色
    public String carEmission = "";//排量
    public String gearboxname = "";//变速箱
    public String sellCarseat = "";//座位数
    public String sellSerieslevel = "";//车价区间
    public String sellFueltype = "";//燃料类型
    public String carAppMinAge = "";//车龄区间
    public String carAppMaxAge = "";
    public String sellAppMinFirst = "";//首付区间
    public String sellAppMaxFirst = "";
    public String sellAppMinMonth = "";//每月租金区间
    public String sellAppMaxMonth = "";
    public String carAppMinMileage = "";//车辆里程
    public String carAppMaxMileage = "";
    public String sellAppMinOutput = "";//排量
    public String sellAppMaxOutput = "";
    public String appBrandId = "";//输入车辆品牌id(主要用于品牌车型那)
    /**
     * Starts at 1, so paging counts from 1 unless reset.
     */
    public int currentPage = 1;
    /**
     * A String sort code here, but an int in SearchCommonCarParam.
     */
    public String flag = "0";//排序：0 默认排序 1 按车龄升序 2 按车龄降序 3 按里程升序 4按里程降序
}
