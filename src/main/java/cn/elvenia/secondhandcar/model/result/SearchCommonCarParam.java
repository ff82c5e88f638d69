package cn.elvenia.secondhandcar.model.result;

import cn.elvenia.secondhandcar.model.params.BaseParam;

/**
 * Search filters for ordinary cars. Filters default to "", while keyWord has no default and is
 * null until set.
 */
public class SearchCommonCarParam extends BaseParam {
    public String keyWord;//输入车系进行搜索
    public String lookCity = "";//看车地点
    public String carColor = "";//车身颜色
    public String carEmission = "";//排量
    public String gearboxname = "";//变速箱
    public String sellCarseat = "";//座位数
    public String sellSerieslevel = "";//车价区间
    public String sellFueltype = "";//燃料类型
    public String startAppTime = "";//首次上牌时间
    public String endAppTime = "";
    public String carAppMinMileage = "";//车辆里程
    public String carAppMaxMileage = "";
    public String sellAppMinOutput = "";//排量
    public String sellAppMaxOutput = "";
    public String carAppMinPrice = "";//价格区间
    public String carAppMaxPrice = "";
    public String appBrandId = "";//输入车辆品牌id(主要用于品牌车型那)
    /**
     * An int sort code here, but a String in SearchFinanCarParam.
     */
    public int flag = 0;//排序：0 默认排序 1 按车龄升序 2 按车龄降序 3 按里程升序 4按里程降序
}
