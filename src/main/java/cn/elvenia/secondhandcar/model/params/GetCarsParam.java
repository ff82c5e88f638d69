package cn.elvenia.secondhandcar.model.params;

public class GetCarsParam extends BaseParam {

    public String output = ""; // 功率
    public String age = "";//车龄
    public String mile = "";//里程
    public int serieslevel = -1;//级别
    public int color = -1;//颜色
    public int gearbox = -1;//变速器
    public int seat = -1;//座位数
    /**
     * Every int filter uses -1 as its unset value.
     */
    public int fuel = -1;//燃料类型 0.汽油 1.柴油 2.电力 3.油电混合 4.气混动... 5.氢燃料 6.太阳能 7.乙醇
    public int outputtype = -1;//功率类型 -1:全部 0.无涡轮增压 1.涡轮增压
    public int pageIndex = 1;//页码
    public int pageSize = 20;//每页数量
    /**
     * Range format is min;smax, e.g. "3300;s45000". null leaves the price range unset.
     */
    public String price = null;//价格区间，用;s隔开（格式:3300;s45000);
    public int sort = 0;//排序 0.默认排序 1.车龄从小到大 2.车龄从大到小 3.里程从小到大 4.里程从大到小 5.售价从低到高 6.售价从高到低
    public int saleType = 0;//标识出售方式，0:全款,1:按揭
    public String keyword = "";

    public int brandId = -1;
    public int seriesId;
    public String cityName;

    /**
     * Overrides the "" field defaults with min-max ranges, e.g. age "0-20" and mile "0-1000000".
     * seriesId stays 0.
     */
    public GetCarsParam() {
        output = "0.0-20";// 功率
        age = "0-20";//车龄
        mile = "0-1000000";//里程
        serieslevel = -1;//级别
        color = -1;//颜色
        gearbox = -1;//变速器
        seat = -1;//座位数
        fuel = -1;//燃料类型 0.汽油 1.柴油 2.电力 3.油电混合 4.气混动... 5.氢燃料 6.太阳能 7.乙醇
        outputtype = -1;//功率类型 -1:全部 0.无涡轮增压 1.涡轮增压
        cityName = "";
    }
}
